/*
 * Point of three public doubles, used for vertex coordinates.
 */
package java3d;

public class Point3d {
	public double x, y, z;

	public Point3d(double px, double py, double pz){
		x = px;
		y = py;
		z = pz;
	}
}
