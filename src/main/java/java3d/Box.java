/*
 * Box centred on its origin. The three sizes are half-extents, so Box(2,2,2) spans -2 to 2 on each
 * axis. getVertices gives the eight corners and getFaces the six faces as loops of corner indices,
 * which is how the collision checks of framework.physics see the box.
 */
package java3d;

public class Box {
	private float xdim, ydim, zdim;
	private Appearance appearance;

	public Box(float xdim, float ydim, float zdim, Appearance ap){
		this.xdim = xdim;
		this.ydim = ydim;
		this.zdim = zdim;
		appearance = ap;
	}

	public Vector3d[] getVertices(){
		// Bit 0 of the index picks +x, bit 1 +y and bit 2 +z.
		Vector3d[] vertices = new Vector3d[8];
		for(int i = 0; i < 8; i++){
			vertices[i] = new Vector3d((i & 1) == 0 ? -xdim : xdim,
					(i & 2) == 0 ? -ydim : ydim,
					(i & 4) == 0 ? -zdim : zdim);
		}
		return vertices;
	}

	public int[][] getFaces(){
		return new int[][]{{0, 2, 6, 4}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 3, 7, 6}, {0, 1, 3, 2}, {4, 5, 7, 6}};
	}
}
