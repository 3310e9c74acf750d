/*
 * Holds a point as three doubles with no setters; code that moves something makes a new
 * Position3D, as Object3D.apply and OvergroundActor do.
 */
package framework.model3D;

import java3d.Vector3d;

/**
 * 3次元空間上の位置。値は作成時に決まり、getVector3d は毎回新しいベクトルを返す。
 */
public class Position3D {
	private double x;
	private double y;
	private double z;

	public Position3D(){
		this(0.0, 0.0, 0.0);
	}

	public Position3D(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Position3D(Vector3d v){
		this(v.getX(), v.getY(), v.getZ());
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

	public Vector3d getVector3d(){
		return new Vector3d(x, y, z);
	}
}
