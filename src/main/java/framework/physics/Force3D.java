/*
 * Value object for a force, read by Solid3D.move through getVector3d; no method writes the stored
 * vector, so the shared ZERO cannot be altered.
 */
package framework.physics;

import java3d.Vector3d;

/**
 * 力のベクトル。作成時のベクトルを写して持ち、getVector3d は毎回新しいベクトルを返す。
 */
public class Force3D {
	public static final Force3D ZERO = new Force3D(0.0, 0.0, 0.0);
	private Vector3d force;

	public Force3D(double x, double y, double z){
		force = new Vector3d(x, y, z);
	}

	public Force3D(Vector3d v){
		force = v.clone();
	}

	public Vector3d getVector3d(){
		return force.clone();
	}
}
