/*
 * Indexed geometry cut into strips; stripIndexCounts holds how many indices each strip takes.
 */
package java3d;

public abstract class IndexedGeometryStripArray extends IndexedGeometryArray {
	protected int[] stripIndexCounts;

	public IndexedGeometryStripArray(int vertexCount, int vertexFormat,
			int indexCount, int[] stripIndexCounts) {
		super(vertexCount, vertexFormat, indexCount);
		this.stripIndexCounts = stripIndexCounts;
	}
}
