/*
 * Builds a turret body from a box and a cylinder as an overground actor, aims it by a horizontal
 * angle, and fires one Laser at a time. createLaser puts the new laser at the turret body's
 * position with velocity 20 along the turret's direction. It then keeps that laser as the turret's
 * own, replacing any earlier one. Game reads the state (comp or on) to decide whether the laser is
 * tested, and uses startTime, which stays 0 until Game stamps it, to expire the turret.
 */
package game;

import framework.gameMain.Movable;
import framework.gameMain.OvergroundActor;
import framework.model3D.BaseObject3D;
import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.model3D.Quaternion3D;
import framework.physics.Ground;
import framework.physics.Solid3D;
import framework.physics.Velocity3D;

import java3d.Appearance;
import java3d.Box;
import java3d.Cylinder;
import java3d.Material;
import java3d.TransformGroup;
import java3d.Vector3d;

/**
 * NAME:LaserTurret
 */
public class LaserTurret implements Movable{

	/**
	 * Holds the body plus the position and direction that setAngle and createLaser read.
	 */
	OvergroundActor actor;

	/**
	 * laserTurretの水平回転角度
	 */
	double angle;

	/**
	 * laserTurretの状態
	 */
	String state;

	/**
	 * laserTurretを設置したプレイヤーのsId
	 */
	String sId;

	/**
	 * laserTurretの経過時間を計測する変数
	 */
	int startTime = 0;

	/**
	 * laser
	 */
	private Laser laser;

	/**
	 * LaserTurretのコンストラクタ
	 *
	 * @param x 位置x
	 * @param y 位置y
	 * @param z 位置z
	 * @param angle 角度（ラジアン）
	 * @param  state 状態
	 * @param  sId LaserTurretを設置したプレイヤーのセッションID
	 */
	public LaserTurret(double x, double y, double z, double angle, String state, String sId){
		System.out.println("LaserBody.java const in");

		// 見た目(3D)に関わるインスタンス
		Appearance appearance = new Appearance();
		Material color = new Material();
		color.setEmissiveColor(0, 0.5f, 1.0f);

		appearance.setMaterial(color);

		// A 5×5×5 box with a cylinder of radius 3 and length 10, moved 5 toward -z, the side the
		// turret faces.
		Box box = new Box(5,5,5,appearance);
		Cylinder cylinder = new Cylinder(3, 10, appearance);

		Object3D boxObject = new Object3D("LaserTurretBox", box);
		boxObject.apply(new Position3D(0,0,0), false);
		Object3D cylinderObject = new Object3D("LasserTurretCylin", cylinder);
		cylinderObject.apply(new Quaternion3D(-1,0,0,Math.PI/2), false);
		cylinderObject.apply(new Position3D(0,0,-5), false);

		Object3D turretBody = new Object3D("LasserTurret", new Object3D[]{ cylinderObject,boxObject });
		// The combined body is shifted by (0,50,0) inside its object before the actor position is
		// set.
		turretBody.apply(new Position3D(0, 50, 0), false);

		Solid3D turretSolid = new Solid3D(turretBody);

		actor = new OvergroundActor(turretSolid, null);
		actor.setPosition(new Position3D(x,y,z));
		actor.setInitialDirection(new Vector3d(0,0,-1));

		// setAngle rotates the initial direction, so it must run after the initial direction is
		// set above.
		setAngle(angle);
		setState(state);
		this.sId = sId;

		System.out.println("LaserBody.java const out");
	}

	/**
     * 水平回転角度（ラジアン）のゲッター
     *
     * @return double 水平回転角度
     */
	public double getAngle(){
		return this.angle;
    }

	/**
     * 水平回転角度（ラジアン）のセッター
     */
	public void setAngle(double dany){
		// Rotates the initial direction about y by dany and stores dany as given, so getAngle
		// returns it unchanged; with initial (0,0,-1), π/2 faces (-1,0,0).
		Vector3d iniDir = actor.getInitialDirection().clone();

		double x = iniDir.getZ() * Math.sin(dany) + iniDir.getX() * Math.cos(dany);
		double z = iniDir.getZ() * Math.cos(dany)  - iniDir.getX() * Math.sin(dany);

		actor.setDirection(new Vector3d(x,0.0,z));
		this.angle = dany;
    }

	/**
	 * getLaser　lasergun銃身から発射したArticleの取得
	 * @return  laser
	 */
	public Laser getLaser() {
		return laser;
	}

	/**
	 * createLaser
	 */
	public Laser createLaser(double x, double y, double z){
		// A new laser replaces any earlier one held here; placing it in the universe is left to
		// the caller, such as Game.placeLaser.
		Laser laser = new Laser(x, y, z);

		// 位置
		laser.setPosition(new Position3D(getX(),getY(),getZ()));

		// 向き、速度
		Vector3d vec = getDirection();
		// Example: direction (0,0,-3) becomes (0,0,-1) as the laser's direction, then (0,0,-20) as
		// its velocity.
		vec.normalize();
		laser.setDirection(vec);
		vec.scale(20);
		Velocity3D vel = new Velocity3D(vec);
		laser.setVelocity(vel);

		this.laser = laser;

		return laser;
	}

    /**
    * LaserTurretの状態をゲッター
    * @return String LaserTurretの状態
    */
    public String getState(){
      return this.state;
    }

   /**
    * LaserTurretの状態をセッター
    * @param s LaserTurretの状態
    */
    public void setState(String s){
		this.state = s;
    }

    /**
    * LaserTurretを所持しているプレイヤーのsIdをゲッター
    * @return String sId
    */
    public String getsId(){
    	return this.sId;
    }

   /**
    * LaserTurretを生成し始めた時を記録する
    * @param countTime
    */
    public void setStartTime(int countTime){
    	// Game treats 0 as not started and stores the tick count on its first check after a laser
    	// exists.
    	this.startTime = countTime;
    }

	/**
	 * LaserTurretが生成され始めた時を返す
	 * @return LaserTurretが生成され始めた時
	 */
	public int getStartTime(){
		return this.startTime;
	}

	public double getX(){
		// Coordinates come from the body object's position, not from the actor.
		return actor.getBody().getPosition3D().getX();
	}

	public double getY(){
		return actor.getBody().getPosition3D().getY();
	}

	public double getZ(){
		return actor.getBody().getPosition3D().getZ();
	}

    public void setPosition(double x, double y, double z){
    	actor.setPosition(new Position3D(x,y,z));
	}

    public void setInitialDirection(Vector3d v){
		actor.setInitialDirection(v);
	}

    public void setDirection(Vector3d dir) {
        actor.setDirection(dir);
    }

    public Vector3d getDirection() {
        return actor.getDirection();
    }

    /**
	 * motion
	 * actorの移動処理を行う
	 */
	@Override
	public void motion(long interval, Ground ground) {
		actor.motion(interval, ground);
	}

	@Override
	public BaseObject3D getBody() {
		return actor.getBody();
	}

	@Override
	public TransformGroup getTransformGroupToPlace() {
		return null;
	}

	public void setVelocity(Velocity3D velocity3d) {
		actor.setVelocity(velocity3d);
	}

}
