/*
 * Anything that has a TransformGroup for placement and a body.
 */
package framework.model3D;

import java3d.TransformGroup;

public interface Placeable {
	public TransformGroup getTransformGroupToPlace();
	public BaseObject3D getBody();

}
