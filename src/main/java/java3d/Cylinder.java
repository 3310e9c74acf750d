/*
 * Cylinder centred on its origin with its axis along y; height is its full length. getVertices
 * gives its outline as a prism of SEGMENTS sides, bottom ring first, and getFaces the side quads
 * and the two end caps as loops of vertex indices, for the collision checks of framework.physics.
 */
package java3d;

public class Cylinder {
	private static final int SEGMENTS = 16;
	private float radius, height;
	private Appearance appearance;

	public Cylinder(float radius, float height, Appearance ap){
		this.radius = radius;
		this.height = height;
		appearance = ap;
	}

	public Vector3d[] getVertices(){
		Vector3d[] vertices = new Vector3d[2*SEGMENTS];
		for(int i = 0; i < SEGMENTS; i++){
			double a = 2.0 * Math.PI * i / SEGMENTS;
			vertices[i] = new Vector3d(radius * Math.cos(a), -height / 2, radius * Math.sin(a));
			vertices[SEGMENTS + i] = new Vector3d(radius * Math.cos(a), height / 2, radius * Math.sin(a));
		}
		return vertices;
	}

	public int[][] getFaces(){
		int[][] faces = new int[SEGMENTS + 2][];
		faces[SEGMENTS] = new int[SEGMENTS];
		faces[SEGMENTS + 1] = new int[SEGMENTS];
		for(int i = 0; i < SEGMENTS; i++){
			int next = (i + 1) % SEGMENTS;
			faces[i] = new int[]{i, next, SEGMENTS + next, SEGMENTS + i};
			faces[SEGMENTS][i] = i;
			faces[SEGMENTS + 1][i] = SEGMENTS + i;
		}
		return faces;
	}
}
