/*
 * Indexed geometry whose strip counts describe triangle fans. Cloning builds a new array with the
 * same sizes and a copy of the per-fan counts.
 */
package java3d;

public class IndexedTriangleFanArray extends IndexedGeometryStripArray {
	public IndexedTriangleFanArray(int vertexCount, int vertexFormat,
			int indexCount, int[] fanIndexCounts) {
		super(vertexCount, vertexFormat, indexCount, fanIndexCounts);
	}
	
	@Override
	public NodeComponent cloneNodeComponent() {
    	IndexedTriangleFanArray newOne = new IndexedTriangleFanArray(vertexCount,vertexFormat,indexCount,stripIndexCounts.clone());
    	// duplicate shares the source's contents but keeps its own position and limit. The clone's
    	// vertex, normal, uv and index data therefore track the original.
    	newOne.vertexBuffer = vertexBuffer.duplicate();
    	if(normalBuffer != null) newOne.normalBuffer = normalBuffer.duplicate();
        if(uvBuffer     != null) newOne.uvBuffer     = uvBuffer.duplicate();
    	newOne.indexCount = indexCount;
    	newOne.indexBuffer = indexBuffer.duplicate();
		return newOne;
	}
}
