/*
 * Adds a direct, native-order buffer of 16-bit vertex indices to a geometry array. Indices are
 * written one at a time at an absolute position or in bulk from an offset, and are read back as
 * ints.
 */
package java3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public abstract class IndexedGeometryArray extends GeometryArray {
	/** インデックス値リストの要素数 */
    protected int indexCount;
    /** インデックス値 */
    protected ShortBuffer indexBuffer = null;

	public IndexedGeometryArray(int vertexCount, int vertexFormat, int indexCount) {
		super(vertexCount, vertexFormat);
		this.indexCount = indexCount;
		// Each index takes two bytes, so an indexCount of 6 allocates 12 bytes. The order is set
		// before the short view is made because the view takes its order at creation.
		ByteBuffer vbb = ByteBuffer.allocateDirect(2*indexCount);
		vbb.order(ByteOrder.nativeOrder());
		indexBuffer = vbb.asShortBuffer();
	}

	public int getIndexCount() {
		return indexCount;
	}

	public int getCoordinateIndex(int index) {
		return indexBuffer.get(index);
	}

	public void setCoordinateIndex(int index, int coordinateIndex) {
		// The value is narrowed to a short, so values above 32767 wrap and are read back as
		// negative ints.
		indexBuffer.put(index, (short)coordinateIndex);
	}

	public void setCoordinateIndices(int index, int[] coordinateIndicies) {
		// The bulk write starts at the given index and throws BufferOverflowException if index
		// plus the array length exceeds indexCount. Afterwards the position is reset to 0.
		indexBuffer.position(index);
		for(int i=0;i<coordinateIndicies.length;i++){
            indexBuffer.put((short)coordinateIndicies[i]);
        }
		indexBuffer.position(0);
	}

	public ShortBuffer getIndexBuffer() {
		return indexBuffer;
	}
}
