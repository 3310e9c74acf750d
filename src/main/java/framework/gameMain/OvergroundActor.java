/*
 * Moves a solid body over the ground each tick. motion sums the one force the mode gives, lets the
 * body integrate it over the interval, and then tests the body against the ground. On contact,
 * onIntersect pushes the body out and cancels the part of its velocity that heads into the ground.
 * Position and velocity are read from and written to the body itself, so the actor keeps no copy
 * of them.
 */
package framework.gameMain;

import framework.model3D.CollisionResult;
import framework.model3D.Position3D;
import framework.physics.Force3D;
import framework.physics.Ground;
import framework.physics.PhysicsUtility;
import framework.physics.Solid3D;
import framework.physics.Velocity3D;

import java.util.ArrayList;

import java3d.TransformGroup;
import java3d.Vector3d;

/**
 * 地面の上で動く物体。剛体 body を包み、その位置をそのまま自分の位置とする。
 * motion ごとに重力をかけて速度で動かし、地面に触れていれば onIntersect を呼ぶ。
 * 向きは初期の向きと現在の向きを別に持つ。ベクトルは写して受け渡す。
 */
public class OvergroundActor implements Movable {
	protected Solid3D body;
	protected Mode mode;
	/**
	 * Both directions start facing -z, and the getters and setters clone them, so no caller shares
	 * these vectors.
	 */
	private Vector3d initialDirection = new Vector3d(0, 0, -1);
	private Vector3d direction = new Vector3d(0, 0, -1);

	/**
	 * mode が null なら自由落下（ModeFreeFall）とする。
	 */
	public OvergroundActor(Solid3D body, Mode mode){
		this.body = body;
		this.mode = (mode == null) ? new ModeFreeFall() : mode;
	}

	public Force3D getGravity(){
		return mode.getForce(body);
	}

	/**
	 * 地面に触れたとき、地面の外へ押し戻し、地面へ向かう速度を打ち消す。
	 */
	public void onIntersect(CollisionResult cr, long interval){
		Vector3d p = getPosition().getVector3d();
		// cr.normal has unit length, so scaling it by the penetration length moves the body just
		// clear of the ground along the normal.
		Vector3d push = cr.normal.clone();
		push.scale(cr.length);
		p.add(push);
		setPosition(new Position3D(p));
		Vector3d v = getVelocity().getVector3d();
		// Only velocity pointing into the ground is changed: for v (2,-3,0) and normal (0,1,0),
		// into is -3, and adding (0,3,0) gives (2,0,0), which keeps the sideways part.
		double into = v.dot(cr.normal);
		if(into < 0.0){
			Vector3d n = cr.normal.clone();
			n.scale(-into);
			v.add(n);
			setVelocity(new Velocity3D(v));
		}
	}

	@Override
	public void motion(long interval, Ground ground){
		ArrayList<Force3D> forces = new ArrayList<Force3D>();
		ArrayList<Position3D> appPoints = new ArrayList<Position3D>();
		forces.add(getGravity());
		// The force acts at the gravity centre, so it gives the body no torque.
		appPoints.add(body.getGravityCenter());
		body.move(interval, forces, appPoints);
		CollisionResult cr = PhysicsUtility.doesIntersect(body, ground);
		if(cr != null) onIntersect(cr, interval);
	}

	public Vector3d getInitialDirection(){
		return initialDirection.clone();
	}

	public void setInitialDirection(Vector3d v){
		initialDirection = v.clone();
	}

	public Vector3d getDirection(){
		return direction.clone();
	}

	public void setDirection(Vector3d v){
		direction = v.clone();
	}

	public Position3D getPosition(){
		return body.getPosition3D();
	}

	public void setPosition(Position3D p){
		body.apply(p, false);
	}

	public Velocity3D getVelocity(){
		return body.getVelocity();
	}

	public void setVelocity(Velocity3D v){
		body.setVelocity(v);
	}

	@Override
	public Solid3D getBody(){
		return body;
	}

	@Override
	public TransformGroup getTransformGroupToPlace(){
		// Nothing is rendered, so no scene group is made (Player and LaserTurret return null too).
		return null;
	}
}
