/*
 * A placeable object that advances itself over an interval against a ground.
 */
package framework.gameMain;

import framework.model3D.Placeable;
import framework.physics.Ground;

public interface Movable extends Placeable{
	public void motion(long interval, Ground ground);

}
