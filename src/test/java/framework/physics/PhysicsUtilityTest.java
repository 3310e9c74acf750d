package framework.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import framework.model3D.CollisionResult;
import framework.model3D.Object3D;
import framework.model3D.Position3D;
import framework.model3D.Quaternion3D;

import game.StageStandard;

import java3d.Appearance;
import java3d.Box;
import java3d.Cylinder;

import org.junit.Test;

public class PhysicsUtilityTest {
	private static Object3D box(double x, double y, double z, float half) {
		Object3D obj = new Object3D("box", new Box(half, half, half, new Appearance()));
		obj.apply(new Position3D(x, y, z), false);
		return obj;
	}

	@Test
	public void boxesGiveNormalTowardTheFirstAndThePenetration() {
		CollisionResult cr = PhysicsUtility.checkCollision(box(1.5, 0, 0, 1), null, box(0, 0.2, 0, 1), null);
		assertNotNull(cr);
		assertEquals(0.5, cr.length, 1e-9);
		assertEquals(1.0, cr.normal.getX(), 1e-9);
		assertEquals(0.0, cr.normal.getY(), 1e-9);
		assertEquals(0.75, cr.collisionPoint.getX(), 1e-9);
		assertNull(PhysicsUtility.checkCollision(box(2.1, 0, 0, 1), null, box(0, 0, 0, 1), null));
	}

	@Test
	public void turnedAndScaledBoxesAreTestedByTheirOwnFaces() {
		// A unit box turned π/4 about y reaches x √2 at z 0 but only 0.6 at z ±0.8 or so.
		Object3D turned = box(0, 0, 0, 1);
		turned.apply(new Quaternion3D(0, 1, 0, Math.PI / 4), false);
		assertNotNull(PhysicsUtility.checkCollision(box(1.3, 0, 0, 0.1f), null, turned, null));
		assertNull(PhysicsUtility.checkCollision(box(0.95, 0, 0.95, 0.1f), null, turned, null));

		// Scaled within a moved parent: the child spans x 4 to 8 after scaling 2 and moving 6.
		Object3D child = box(0, 0, 0, 1);
		child.scale(2, 1, 1);
		Object3D parent = new Object3D("parent", new Object3D[]{child});
		parent.apply(new Position3D(6, 0, 0), false);
		assertNotNull(PhysicsUtility.checkCollision(box(3.5, 0, 0, 0.6f), null, parent, null));
		assertNull(PhysicsUtility.checkCollision(box(3.3, 0, 0, 0.6f), null, parent, null));
		assertNull(PhysicsUtility.checkCollision(box(3.5, 0, 0, 0.6f), null, parent, "other"));
	}

	@Test
	public void solidTouchesTheStandardStageOnlyWhereItsPartsAre() {
		StageStandard stage = new StageStandard();
		Object3D rod = new Object3D("rod", new Cylinder(1, 30, new Appearance()));
		rod.apply(new Quaternion3D(1, 0, 0, Math.PI / 2), false);
		Solid3D laser = new Solid3D(new Object3D("laser", new Object3D[]{rod}));

		laser.apply(new Position3D(130, 20, 0), false);
		assertNull(PhysicsUtility.doesIntersect(laser, stage));
		// The floor is y 0 to 1: the rod, y -0.2 to 1.8, leaves it most quickly upward.
		laser.apply(new Position3D(130, 0.8, 0), false);
		CollisionResult cr = PhysicsUtility.doesIntersect(laser, stage);
		assertEquals(1.2, cr.length, 1e-6);
		assertEquals(1.0, cr.normal.getY(), 1e-9);
		// wall_lP covers x 160 to 170.
		laser.apply(new Position3D(159.5, 20, 0), false);
		assertEquals(-1.0, PhysicsUtility.doesIntersect(laser, stage).normal.getX(), 1e-9);

		// Obstacle2 at (10,0,30) turned 3π/4 about y covers (0,25,5) but not (30,25,40), which it
		// would cover unturned.
		Solid3D small = new Solid3D(box(0, 25, 5, 1));
		assertNotNull(PhysicsUtility.doesIntersect(small, stage));
		small.apply(new Position3D(30, 25, 40), false);
		assertNull(PhysicsUtility.doesIntersect(small, stage));
	}
}
