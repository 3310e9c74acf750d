package framework.model3D;

import java3d.Vector3d;

/**
 * 回転を表す単位四元数。軸 (x, y, z) と角度 angle（ラジアン）から作る。
 */
public class Quaternion3D {
	private double x;
	private double y;
	private double z;
	private double w;

	private Quaternion3D(){
	}

	public Quaternion3D(double x, double y, double z, double angle){
		// The axis is normalised, so (0,2,0) and (0,1,0) give the same turn.
		double l = Math.sqrt(x * x + y * y + z * z);
		double s = Math.sin(angle / 2) / l;
		this.x = x * s;
		this.y = y * s;
		this.z = z * s;
		this.w = Math.cos(angle / 2);
	}

	public double getW(){
		return w;
	}

	/**
	 * v をこの回転で回したベクトルを返す（v は変えない）。
	 */
	public Vector3d rotate(Vector3d v){
		// v + 2w(u×v) + 2u×(u×v), u being the vector part.
		Vector3d u = new Vector3d(x, y, z);
		Vector3d uv = new Vector3d();
		uv.cross(u, v);
		Vector3d uuv = new Vector3d();
		uuv.cross(u, uv);
		uv.scale(2 * w);
		uuv.scale(2);
		Vector3d result = v.clone();
		result.add(uv);
		result.add(uuv);
		return result;
	}

	/**
	 * q で回した後にこの回転をかける回転を返す。
	 */
	public Quaternion3D mul(Quaternion3D q){
		Quaternion3D r = new Quaternion3D();
		r.w = w * q.w - x * q.x - y * q.y - z * q.z;
		r.x = w * q.x + x * q.w + y * q.z - z * q.y;
		r.y = w * q.y - x * q.z + y * q.w + z * q.x;
		r.z = w * q.z + x * q.y - y * q.x + z * q.w;
		return r;
	}
}
