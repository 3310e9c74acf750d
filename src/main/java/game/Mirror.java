/*
 * Builds a thin flat box as an overground actor that Game tests against lasers and removes after a
 * set active time. The constructor records angle, state and owner sId, gives the box an emissive
 * colour, places it at (x,y,z) and doubles the solid's scale. The stored angle is only kept and
 * returned. startTime stays 0 until Game's first check stamps the current tick, and Game reflects
 * a laser's velocity about the contact normal this body yields.
 */
package game;

import framework.gameMain.OvergroundActor;
import framework.model3D.BaseObject3D;
import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.physics.Solid3D;

import java3d.Appearance;
import java3d.Box;
import java3d.Material;
import java3d.TransformGroup;

/**
 * NAME:Mirror
 * LaserTurretから発射されたビームを反射させるアイテム
 */
public class Mirror extends Entity implements Item{

	/**
	 * Holds the mirror body that Game passes to the collision check.
	 */
	OvergroundActor actor;

	/**
	 * Mirrorの角度
	 */
	double angle;

	/**
	 * Mirrorの状態
	 */
	String state;

	/**
	 * Mirrorを設置したプレイヤーのsId
	 */
	String sId;

	/**
	 * Mirrorの経過時間を計測する変数
	 */
	int startTime = 0;


	/**
	 * Mirrorのコンストラクタ
	 *
	 * @param x 位置x
	 * @param y 位置y
	 * @param z 位置z
	 * @param angle 角度 (ラジアン)
	 * @param  state 状態変数
	 * @param  sId Mirrorを設置したプレイヤーのセッションID
	 */
	public Mirror(
			double x, double y, double z, double angle,
			String state, String sId){
		// 角度設定
		this.angle = angle;

		// 状態
		this.state = state;
		this.sId = sId;

		// 見た目(3D)に関わるインスタンス
		Appearance appearance = new Appearance();
		Material color = new Material();
		color.setEmissiveColor(0, 0.5f, 1.0f);

		appearance.setMaterial(color);

		//平面（Box）生成
		Box box = new Box(8,8,0.1f,appearance);
		// The box is 8 by 8 and 0.1 deep, so its broad face lies across the xy plane, facing along
		// z before any rotation.
		Object3D object = new Object3D("Mirror", box);
		// The position goes onto the object here and onto the actor again below.
		object.apply(new Position3D(x,y,z), false);

		// 平面を扱うための Solid3D を作成
		Solid3D mirrorSolid = new Solid3D(object);
		// Scales the solid by 2 on each axis.
		mirrorSolid.scale(2,2,2);

		// 平面(Box)に対する OvergroundActor 作成
		actor = new OvergroundActor(mirrorSolid, null);
		// 位置設定
		actor.setPosition(new Position3D(x,y,z));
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
    	// Only the field changes; the body is not rotated.
    	this.angle = dany;
    }

	/**
    * Mirrorの状態をゲッター
    * @return String Mirrorの状態
    */
    public String getState(){
      return this.state;
    }

   /**
    * Mirrorの状態をセッター
    * @param s Mirrorの状態
    */
    public void setState(String s){
    	this.state = s;
    }

    /**
    * Mirrorを所持しているプレイヤーのsIdをゲッター
    * @return String sId
    */
    public String getsId(){
    	return this.sId;
    }

   /**
    * Mirrorが生成された時を記録する
    * @param countTime
    */
    public void setStartTime(int countTime){
    	// Game treats 0 as unstamped and stores the tick count on its first MirrorActiveCheck.
    	this.startTime = countTime;
    }

	/**
	 * Mirrorが生成され始めた時を返す
	 * @return Mirrorが生成され始めた時
	 */
	public int getStartTime(){
		return this.startTime;
	}

	public double getX(){
		return actor.getBody().getPosition3D().getX();
	}

	public double getY(){
		return actor.getBody().getPosition3D().getY();
	}

	public double getZ(){
		return actor.getBody().getPosition3D().getZ();
	}

    public void setPoint(double x, double y, double z){
    	// Moves the actor; getX, getY and getZ read the body's position.
    	actor.setPosition(new Position3D(x,y,z));
	}

	@Override
	public TransformGroup getTransformGroupToPlace() {
		return actor.getTransformGroupToPlace();
	}

	@Override
	public BaseObject3D getBody() {
		return actor.getBody();
	}
}
