/*
 * Rigid body that move advances one step at a time. It sums the forces and their torques about the
 * position, updates velocity and angular velocity, and then moves the position and turns the
 * rotation using the new values.
 */
package framework.physics;

import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.model3D.Quaternion3D;

import java.util.ArrayList;

import java3d.Vector3d;

/**
 * 動く剛体。元の物体の形と変換を引き継ぎ、質量、慣性モーメント、速度、角速度を持つ。
 * 重心は物体の原点（位置）とする。
 */
public class Solid3D extends Object3D {
	private double mass = 1.0;
	private double inertia = 1.0;
	private Velocity3D velocity = new Velocity3D(new Vector3d());
	/** 角速度（各軸まわりの毎秒のラジアン） */
	private Velocity3D angularVelocity = new Velocity3D(new Vector3d());

	public Solid3D(Object3D obj){
		super(obj);
	}

	public double getMass(){
		return mass;
	}

	public Position3D getGravityCenter(){
		return getPosition3D();
	}

	public Velocity3D getVelocity(){
		return velocity;
	}

	public void setVelocity(Velocity3D v){
		velocity = v;
	}

	public Velocity3D getAngularVelocity(){
		return angularVelocity;
	}

	/**
	 * forces[i] を点 appPoints[i] に interval ミリ秒かけたときの運動を進める。
	 * 速度と角速度を先に更新し、その速度で位置と向きを動かす。
	 */
	public void move(long interval, ArrayList<Force3D> forces, ArrayList<Position3D> appPoints){
		double dt = interval / 1000.0;
		Vector3d gc = getGravityCenter().getVector3d();
		Vector3d force = new Vector3d();
		Vector3d torque = new Vector3d();
		for(int i = 0; i < forces.size(); i++){
			Vector3d f = forces.get(i).getVector3d();
			force.add(f);
			Vector3d r = appPoints.get(i).getVector3d();
			r.sub(gc);
			// r is the lever arm from the gravity centre, and Vector3d.cross allows r as both
			// input and output, giving the torque r×f. A force applied at the centre gives zero
			// torque.
			r.cross(r, f);
			torque.add(r);
		}
		Vector3d v = velocity.getVector3d();
		force.scale(dt / mass);
		v.add(force);
		velocity = new Velocity3D(v);
		Vector3d w = angularVelocity.getVector3d();
		torque.scale(dt / inertia);
		w.add(torque);
		angularVelocity = new Velocity3D(w);

		// This uses the velocity just updated. With interval 100, dt is 0.1; with mass 1, gravity
		// lowers velocity y by 0.98 and the position by 0.098.
		v.scale(dt);
		gc.add(v);
		apply(new Position3D(gc), false);
		double angle = w.length() * dt;
		// A zero angular velocity would give a zero axis, which Quaternion3D divides by. The new
		// turn multiplies on the left, so it is applied after the current rotation.
		if(angle > 0.0){
			apply(new Quaternion3D(w.getX(), w.getY(), w.getZ(), angle).mul(getQuaternion()), false);
		}
	}
}
