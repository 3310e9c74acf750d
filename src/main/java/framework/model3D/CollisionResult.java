/*
 * Holds a contact point, normal and penetration length, all zero to start.
 */
package framework.model3D;

import java3d.Vector3d;

public class CollisionResult {
	public Position3D collisionPoint;
	public Vector3d normal;
	public double length;
	
	public CollisionResult(){
		collisionPoint=new Position3D();
		normal=new Vector3d();
		length=0.0;
	}
}
