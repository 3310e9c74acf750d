/*
 * Builds a yellow emissive cylinder as a gravity-free physics actor and exposes its motion,
 * direction and collision state. The actor's intersect hook sets a collision flag that Game reads
 * after each universe step. calcReflection gives the velocity Game assigns when the body meets a
 * mirror. Position, direction and velocity calls go to the actor or its body, and getAngle and
 * setAngle convert between a horizontal angle and the direction relative to the initial one.
 */
package game;

import framework.gameMain.Movable;
import framework.gameMain.OvergroundActor;
import framework.model3D.BaseObject3D;
import framework.model3D.CollisionResult;
import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.model3D.Quaternion3D;
import framework.physics.Force3D;
import framework.physics.Ground;
import framework.physics.Solid3D;
import framework.physics.Velocity3D;

import java3d.Appearance;
import java3d.Cylinder;
import java3d.Material;
import java3d.TransformGroup;
import java3d.Vector3d;

/**
 * NAME:Laser
 * LaserTurretから発射されるBody、guiの構築、移動処理行う。
 */
public class Laser implements Movable, Item{
	/**
     * LaserTurretから発射されるBodyを扱うactor
     */
	OvergroundActor actor;

	/**
	 * これの存在有無を表す
	 */
	private boolean doesExist = false;

	/**
	 * Laserの状態
	 */
	private String state = null;

	/**
	 * 他のArticleとの衝突が起こったかの判定をする
	 */
	boolean isCollision = false;

	/**
	 * Position is set by a later setPosition call, as LaserTurret.createLaser does.
	 */
	public Laser(double x, double y, double z){
		Appearance appearance = new Appearance();
		Material color = new Material();
		// Full red and green with zero blue give the yellow glow.
		color.setEmissiveColor(1.0f, 1.0f, 0);
		appearance.setMaterial(color);

		//円柱生成
		Cylinder cylinder = new Cylinder(1, 30, appearance);
		Object3D subObject = new Object3D("lasersub", cylinder);
		subObject.apply(new Quaternion3D(1,0,0, Math.PI/2), false);

		// The rotated cylinder, radius 1 and length 30, is nested in a parent object, which is
		// what the Solid3D and the actor wrap.
		Object3D object = new Object3D("laser", new Object3D[]{subObject});

		// 円柱を扱うための Solid3D を作成
		Solid3D laser = new Solid3D(object);

		// 円柱に対する OvergroundActor 作成
		actor = new OvergroundActor(laser, null){
			//自動落下オフ
			@Override
        	public Force3D getGravity() {
            	// Zero gravity keeps the laser on a straight line at its set velocity until a
            	// reflection changes it.
            	return Force3D.ZERO;
	        }

	        @Override
	        public void onIntersect(CollisionResult cr, long interval) {
	    		// Any intersection marks the laser, and nothing here clears the flag; Game removes
	    		// the laser and its turret when it sees it.
	    		setIsCollision(true);
		    }
		};

		// 向き設定（z 軸マイナス方向が正面）
		actor.setInitialDirection(new Vector3d(0,0,-1));

	}

	/**
	 * レーザーの移動距離を計算する
	 */
	public void calcMovelength(Vector3d n){
		// Moves the laser along its direction with the part along normal n removed: v is the
		// direction scaled to length 15, minus (v·n)n, then doubled; n itself is rescaled.
		// Example: direction (0,0,-1) with n (1,0,0) moves it 30 along -z, while n (0,0,1) cancels
		// the move.
		Vector3d pos = actor.getPosition().getVector3d();
		Vector3d v = actor.getDirection();

		v.normalize();
		v.scale(15);
		double v1 = v.dot(n);
		n.scale(-v1);
		v.add(n);
		v.scale(2);
		pos.add(v);
		actor.setPosition(new Position3D(pos));
	}

	/**
	 * 反射を計算する
	 *
	 * @return Vector3d 反射後のベクトル
	 */
	public Vector3d calcReflection(Vector3d n){
		// 反射前の速度ベクトル
		Vector3d v = actor.getVelocity().getVector3d();

		// 鏡面との衝突後速度
		n.scale(2 * v.dot(n));

		// Computes v − 2(v·n)n, a mirror reflection when n has unit length; n is rescaled by the
		// call. Example: v (0,0,-20) and n (0,0,1) give (0,0,20).
		v.sub(n);
		return v;
	}

	/**
	 * GUI表示のTransformGroupを返すメソッド。
	 */
	@Override
    public TransformGroup getTransformGroupToPlace(){
        return actor.getTransformGroupToPlace();
    }

	/**
     * LaserのBodyのゲットメソット
     * @return GUIのBodyを返すメソット
     */
	@Override
	public BaseObject3D getBody(){
		return actor.getBody();
	}

	/**
	 * 初期のXZ面上の向きを設定
	 */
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
     * Applies the position to the body object directly, not through the actor's setPosition.
     */
    public void setPosition(Position3D p){
    	actor.getBody().apply(p, false);
	}

	public double getX(){
		return actor.getPosition().getX();
	}

	public double getY(){
		return actor.getPosition().getY();
	}

	public double getZ(){
		return actor.getPosition().getZ();
	}

	public double getW(){
		return actor.getBody().getQuaternion().getW();
	}

    public void setVelocity(Velocity3D velocity3d) {
        actor.setVelocity(velocity3d);
	}

    public void setQuaternion(Quaternion3D q){
	    actor.getBody().apply(q, false);
    }


    /**
     * 水平回転角度（ラジアン）のゲッター
     *
     * @return double 水平回転角度
     */
    public double getAngle(){
		// Signed angle about +y from the initial direction to the current one: atan2 of the y part
		// of their cross product and their dot product. Example: initial (0,0,-1) and direction
		// (-1,0,0) give atan2(1, 0) = π/2.
		Vector3d getDir = actor.getDirection();
		Vector3d iniDir = actor.getInitialDirection().clone();
		getDir.normalize();
		double Inner = getDir.dot(iniDir);

		Vector3d OuterV = new Vector3d();
		OuterV.cross(iniDir,getDir);
		double Outer = OuterV.dot(new Vector3d(0.0,1.0,0.0));

		double dany = Math.atan2(Outer, Inner);
		return dany;
    }

    /**
     * 水平回転角度（ラジアン）のセッター
     */
    public void setAngle(double dany){
		Vector3d iniDir = actor.getInitialDirection().clone();

		// Rotates the initial direction about y by dany; with initial (0,0,-1), π/2 gives
		// (-1,0,0), the reverse of the getAngle example.
		double x = iniDir.getZ() * Math.sin(dany) + iniDir.getX() * Math.cos(dany);
		double z = iniDir.getZ() * Math.cos(dany)  - iniDir.getX() * Math.sin(dany);

		actor.setDirection(new Vector3d(x,0.0,z));
    }


	/**
	 * setIsCollision
	 * @param  isCollision は初期値false、他のArticleとの衝突が起こった場合にtrueとする
	 */
	public void setIsCollision(boolean isCollision) {
		this.isCollision = isCollision;
	}

	/**
	 * getIsCollision
	 * @return  isCollision
	 */
	public boolean getIsCollision() {
		return isCollision;
	}

	/**
	 * doesExist
	 * @return doesExist　はこれの存在有無
	 */
	public boolean doesExist(){
			return doesExist;
	}

	/**
	 * doesExist
	 * 存在有無のセッター
	 */
	public void setDoesExist(boolean doesExist){
			// doesExist and state are only stored and returned by this class.
			this.doesExist = doesExist;
	}

	/**
	 * getState
	 * @return stateはLaserの状態
	 */
	public String getState(){
			return state;
	}

	/**
	 * setState
	 * Laserの状態のセッター
	 */
	public void setState(String state){
			this.state = state;
	}

	/**
	 * motion
	 * actorの移動処理を行う
	 */
	@Override
	public void motion(long interval, Ground ground) {
		actor.motion(interval, ground);
	}
}
