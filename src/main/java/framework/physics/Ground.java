/*
 * Placeable whose body is the Object3D its subclass stores in groundObj;
 * PhysicsUtility.doesIntersect reads that field directly and tests moving solids against it.
 */
package framework.physics;

import framework.model3D.BaseObject3D;
import framework.model3D.Object3D;
import framework.model3D.Placeable;

import java3d.TransformGroup;

/**
 * 地面。groundObj はサブクラス（ステージ）が作り、動く物体はこれと衝突判定される。
 */
public class Ground implements Placeable {
	protected Object3D groundObj = null;

	@Override
	public TransformGroup getTransformGroupToPlace(){
		return null;
	}

	@Override
	public BaseObject3D getBody(){
		return groundObj;
	}
}
