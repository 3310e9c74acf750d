/*
 * Base of the vertex arrays: direct, native-order float buffers of three coordinates per vertex,
 * and of three normal components per vertex when the format asks for normals.
 */
package java3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class GeometryArray extends NodeComponent {
	/** 頂点数 */
	protected int vertexCount;
	/** 頂点フォーマット: bit 1 は座標、bit 2 は法線 */
	protected int vertexFormat;
	protected FloatBuffer vertexBuffer = null;
	protected FloatBuffer normalBuffer = null;
	protected FloatBuffer uvBuffer = null;

	public GeometryArray(int vertexCount, int vertexFormat) {
		this.vertexCount = vertexCount;
		this.vertexFormat = vertexFormat;
		vertexBuffer = newFloatBuffer(3*vertexCount);
		if((vertexFormat & 2) != 0) normalBuffer = newFloatBuffer(3*vertexCount);
	}

	private static FloatBuffer newFloatBuffer(int floatCount) {
		// Four bytes a float; the order is set before the float view is made.
		ByteBuffer vbb = ByteBuffer.allocateDirect(4*floatCount);
		vbb.order(ByteOrder.nativeOrder());
		return vbb.asFloatBuffer();
	}
}
