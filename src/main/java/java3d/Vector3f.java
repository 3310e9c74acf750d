/*
 * Vector of three public floats, used for normals and light directions.
 */
package java3d;

public class Vector3f {
	public float x, y, z;

	public Vector3f(float px, float py, float pz){
		x = px;
		y = py;
		z = pz;
	}
}
