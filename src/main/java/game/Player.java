/*
 * Models one player as a green figure of six boxes and hands all movement to an OvergroundActor
 * that wraps it as a solid body. Position, direction, velocity and motion steps go straight
 * through to the actor. Angle, mode, hit and hp are plain values kept here for the game to read
 * and set. setAngle is the one place that derives state: it turns the actor's initial direction by
 * the angle and also stores the angle.
 */
package game;

import framework.gameMain.Movable;
import framework.gameMain.OvergroundActor;
import framework.model3D.BaseObject3D;
import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.physics.Ground;
import framework.physics.Solid3D;
import framework.physics.Velocity3D;

import java3d.Appearance;
import java3d.Box;
import java3d.Material;
import java3d.TransformGroup;
import java3d.Vector3d;

public class Player implements Movable {

	OvergroundActor actor;

    /**
     * Holds the last value given to setAngle; setDirection does not update it, so it can differ
     * from where the actor really faces.
     */
    private double angle; //角度
    private String mode = "normal";
    private String hit = "no"; //hitの初期設定
    private int hp = 100;
	public Player() { //仮オブジェクト配置

		// All six boxes share this one appearance, so changing its material recolours the whole
		// figure.
		Appearance ap1 = new Appearance();
		Material color = new Material();
		color.setDiffuseColor(0.0f, 1.0f, 0.0f);
		ap1.setMaterial(color);

        Box b_head = new Box(2.0f, 2.0f, 2.0f, ap1);
        Box b_body = new Box(3.5f, 4.5f, 2.0f, ap1);
        Box b_rightarm = new Box(2.5f, 1.0f, 1.0f, ap1);
        Box b_leftarm = new Box(2.5f, 1.0f, 1.0f, ap1);
        Box b_rightleg = new Box(1.0f, 3.0f, 1.0f, ap1);
        Box b_leftleg = new Box(1.0f, 3.0f,1.0f, ap1);
        
        Object3D head = new Object3D("head",b_head);
        head.apply(new Position3D(0.0, 19.5, 0.0), false);

        Object3D body = new Object3D("body",b_body);
        body.apply(new Position3D(0.0, 13.0, 0.0), false);

        Object3D rightArm = new Object3D("rightarm",b_rightarm);
        rightArm.apply(new Position3D(6.0, 15.0, 0.0),false);

        Object3D leftArm = new Object3D("leftarm",b_leftarm);
        leftArm.apply(new Position3D(-6.0, 15.0, 0.0),false);

        Object3D rightLeg = new Object3D("rightleg",b_rightleg);
        rightLeg.apply(new Position3D(2.0, 5.5, 0.0),false);

        Object3D leftLeg = new Object3D("leftleg",b_leftleg);
        leftLeg.apply(new Position3D(-2.0, 5.5, 0.0),false);
        		
        // Parts are offset from the group's origin, from the head at y 19.5 down to the legs at y
        // 5.5, so moving the actor moves them all together.
        Object3D player = new Object3D("player",new Object3D[]{head, body, rightArm, leftArm,rightLeg, leftLeg});
        player.apply(new Position3D(0.0, 0.0, 0.0), false);

        Solid3D s_player = new Solid3D(player);

        actor = new OvergroundActor(s_player, null);
        // setAngle rotates from this direction, so angle 0 faces along -z.
        actor.setInitialDirection(new Vector3d(0, 0, -1));

	}
	public double getPointX() {
		return actor.getPosition().getX();
	}
	public double getPointY() {
		return actor.getPosition().getY();
	}
	public double getPointZ() {
		return actor.getPosition().getZ();
	}
	public void setPoint(Position3D p) {
		actor.setPosition(p);
	}
	public double getAngle() {
		return angle;
	}
	public void setAngle(double angle) {
		// Rotates the initial direction about the vertical axis. With (0, 0, -1) this gives x =
		// -sin(angle) and z = -cos(angle), so angle π/2 gives (-1, 0, 0). y is forced to 0 so the
		// facing stays horizontal.
		Vector3d initialDir = actor.getInitialDirection().clone();
        double x = initialDir.getZ() * Math.sin(angle) + initialDir.getX() * Math.cos(angle);
        double z = initialDir.getZ() * Math.cos(angle) - initialDir.getX() * Math.sin(angle);
        actor.setDirection(new Vector3d(x, 0, z));
        this.angle = angle;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getHit() {
		return hit;
	}
	public void setHit(String hit) {
		this.hit = hit;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public void setDirection(Vector3d v) {
		actor.setDirection(v);

	}
	@Override
	public void motion(long interval, Ground ground) {
		actor.motion(interval, ground);

	}
	@Override
	public BaseObject3D getBody() {
		return actor.getBody();
	}
	public void setVelocity(Velocity3D velocity3d) {
		actor.setVelocity(velocity3d);

	}
	@Override
	public TransformGroup getTransformGroupToPlace() {
		return null;
	}

}
