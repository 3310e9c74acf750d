/*
 * Free-fall mode, whose only force is the body's gravity.
 */
package framework.gameMain;

import framework.physics.Force3D;
import framework.physics.PhysicsUtility;
import framework.physics.Solid3D;

public class ModeFreeFall extends Mode{
	@Override
	Force3D getForce(Solid3D body){
		return PhysicsUtility.getGravity(body);
	}
}
