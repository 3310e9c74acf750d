/*
 * Indexed geometry whose indices are read three at a time, one triangle each. Coordinates and
 * normals are written per vertex; getCoordinate reads a vertex back as a Vector3d.
 */
package java3d;

public class IndexedTriangleArray extends IndexedGeometryArray {
	public IndexedTriangleArray(int vertexCount, int vertexFormat, int indexCount) {
		super(vertexCount, vertexFormat, indexCount);
	}

	public void setCoordinate(int index, Point3d p) {
		vertexBuffer.put(3*index, (float)p.x);
		vertexBuffer.put(3*index+1, (float)p.y);
		vertexBuffer.put(3*index+2, (float)p.z);
	}

	public Vector3d getCoordinate(int index) {
		return new Vector3d(vertexBuffer.get(3*index), vertexBuffer.get(3*index+1), vertexBuffer.get(3*index+2));
	}

	public void setNormal(int index, Vector3f n) {
		normalBuffer.put(3*index, n.x);
		normalBuffer.put(3*index+1, n.y);
		normalBuffer.put(3*index+2, n.z);
	}

	@Override
	public NodeComponent cloneNodeComponent() {
		// As in IndexedTriangleFanArray, the clone shares the source's contents.
		IndexedTriangleArray newOne = new IndexedTriangleArray(vertexCount, vertexFormat, indexCount);
		newOne.vertexBuffer = vertexBuffer.duplicate();
		if(normalBuffer != null) newOne.normalBuffer = normalBuffer.duplicate();
		if(uvBuffer     != null) newOne.uvBuffer     = uvBuffer.duplicate();
		newOne.indexBuffer = indexBuffer.duplicate();
		return newOne;
	}
}
