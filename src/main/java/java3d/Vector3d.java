/*
 * Mutable vector of three public doubles. add, sub, scale, cross and normalize change this vector
 * in place; clone makes an independent copy.
 */
package java3d;

public class Vector3d {
	public double x, y, z;

	public Vector3d(){
		x = 0.0;
		y = 0.0;
		z = 0.0;
	}

	public Vector3d(double px, double py, double pz){
		x = px;
		y = py;
		z = pz;
	}

	public double getX(){
		return x;
	}

	public double getY(){
		return y;
	}

	public double getZ(){
		return z;
	}

	public void add(Vector3d v){
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void sub(Vector3d v){
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	public void scale(double s){
		x *= s;
		y *= s;
		z *= s;
	}

	public double dot(Vector3d v){
		return x * v.x + y * v.y + z * v.z;
	}

	public void cross(Vector3d a, Vector3d b){
		// Both products are computed before any component is written, so a or b may be this.
		double cx = a.y * b.z - a.z * b.y;
		double cy = a.z * b.x - a.x * b.z;
		double cz = a.x * b.y - a.y * b.x;
		x = cx;
		y = cy;
		z = cz;
	}

	public double length(){
		return Math.sqrt(dot(this));
	}

	public void normalize(){
		// A zero vector is left as it is.
		double l = length();
		if(l > 0.0) scale(1.0 / l);
	}

	@Override
	public Vector3d clone(){
		return new Vector3d(x, y, z);
	}
}
