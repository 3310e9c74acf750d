/*
 * Value object read by Solid3D.move and OvergroundActor.onIntersect, which build a new one rather
 * than changing it.
 */
package framework.physics;

import java3d.Vector3d;

/**
 * 速度のベクトル（毎秒の移動量）。作成時のベクトルを写して持ち、getVector3d は毎回新しいベクトルを返す。
 */
public class Velocity3D {
	private Vector3d velocity;

	public Velocity3D(Vector3d v){
		velocity = v.clone();
	}

	public Vector3d getVector3d(){
		return velocity.clone();
	}
}
