/*
 * Shape made of an indexed triangle geometry and its appearance. getVertices and getFaces read the
 * geometry back, one face per triangle, for the collision checks of framework.physics.
 */
package java3d;

public class Shape3D {
	private IndexedTriangleArray geometry;
	private Appearance appearance;

	public Shape3D(IndexedTriangleArray geometry, Appearance ap){
		this.geometry = geometry;
		appearance = ap;
	}

	public Vector3d[] getVertices(){
		Vector3d[] vertices = new Vector3d[geometry.vertexCount];
		for(int i = 0; i < vertices.length; i++){
			vertices[i] = geometry.getCoordinate(i);
		}
		return vertices;
	}

	public int[][] getFaces(){
		int[][] faces = new int[geometry.getIndexCount() / 3][];
		for(int i = 0; i < faces.length; i++){
			faces[i] = new int[]{geometry.getCoordinateIndex(3*i), geometry.getCoordinateIndex(3*i+1), geometry.getCoordinateIndex(3*i+2)};
		}
		return faces;
	}
}
