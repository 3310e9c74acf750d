/*
 * Gives the gravity force and tests objects for contact. checkCollision turns both objects into
 * placed leaves, runs the separating-axis test on every pair, and keeps the deepest hit. For each
 * pair the axes are the unit face normals and the edge cross products, with duplicates dropped by
 * addDirection, and project gives the range of vertex projections on each axis.
 */
package framework.physics;

import framework.model3D.CollisionResult;
import framework.model3D.Object3D;
import framework.model3D.Position3D;

import java.util.ArrayList;

import java3d.Vector3d;

/**
 * 重力と衝突判定。衝突判定は葉の凸形状どうしの分離軸判定で行う。
 * 軸は両方の面の法線と、辺の向きどうしの外積。どれかの軸で投影が重ならなければ離れている。
 * 重なりが最小の軸が法線、その重なりが侵入の長さになる。
 */
public class PhysicsUtility {
	public static final double GRAVITY = 9.8;
	private static final double EPSILON = 1.0e-9;

	public static Force3D getGravity(Solid3D body){
		// The force points along -y with size mass times 9.8, so a mass of 1 gives (0,-9.8,0).
		return new Force3D(0.0, -body.getMass() * GRAVITY, 0.0);
	}

	/**
	 * obj が地面に触れていれば、地面から obj へ向く法線の CollisionResult を、触れていなければ null を返す。
	 */
	public static CollisionResult doesIntersect(Solid3D obj, Ground ground){
		return checkCollision(obj, null, ground.groundObj, null);
	}

	/**
	 * obj1 と obj2 が重なっていれば、侵入の最も深い葉の組の CollisionResult を返す。法線は obj2 から obj1 へ向く。
	 * part1, part2 が null でなければ、その名前の部品だけを判定する。
	 */
	public static CollisionResult checkCollision(Object3D obj1, String part1, Object3D obj2, String part2){
		CollisionResult deepest = null;
		// The second object's leaves are computed once and reused for every leaf of the first.
		ArrayList<Object3D> leaves2 = obj2.getPlacedLeaves(part2);
		for(Object3D leaf1 : obj1.getPlacedLeaves(part1)){
			for(Object3D leaf2 : leaves2){
				CollisionResult cr = checkConvexCollision(leaf1, leaf2);
				if(cr != null && (deepest == null || cr.length > deepest.length)) deepest = cr;
			}
		}
		return deepest;
	}

	private static CollisionResult checkConvexCollision(Object3D leaf1, Object3D leaf2){
		ArrayList<Vector3d> axes = new ArrayList<Vector3d>();
		ArrayList<Vector3d> edges1 = new ArrayList<Vector3d>();
		ArrayList<Vector3d> edges2 = new ArrayList<Vector3d>();
		addDirections(leaf1, axes, edges1);
		addDirections(leaf2, axes, edges2);
		// Parallel edges give a zero cross product, which addDirection drops.
		for(Vector3d e1 : edges1){
			for(Vector3d e2 : edges2){
				Vector3d c = new Vector3d();
				c.cross(e1, e2);
				addDirection(axes, c);
			}
		}

		CollisionResult cr = new CollisionResult();
		cr.length = Double.MAX_VALUE;
		for(Vector3d axis : axes){
			ProjectionResult p1 = project(leaf1.getVertices(), axis);
			ProjectionResult p2 = project(leaf2.getVertices(), axis);
			// up: how far leaf1 must go along +axis to leave leaf2; down: along -axis.
			double up = p2.max - p1.min;
			double down = p1.max - p2.min;
			double overlap = Math.min(up, down);
			// A single axis with no overlap proves the pieces apart. For a box spanning x 0.5 to
			// 2.5 against one spanning -1 to 1, up is 1-0.5 = 0.5 and down is 2.5+1 = 3.5, so the
			// overlap on x is 0.5 and the normal stays +x.
			if(overlap <= 0.0) return null;
			if(overlap < cr.length){
				cr.length = overlap;
				cr.normal = axis.clone();
				// The normal is turned to -axis when leaving downward is shorter, so it points the
				// way leaf1 must move to get out.
				if(down < up) cr.normal.scale(-1.0);
			}
		}

		// The contact point is the mean of the vertices of each piece that lie inside the other
		// along the normal.
		ProjectionResult p1 = project(leaf1.getVertices(), cr.normal);
		ProjectionResult p2 = project(leaf2.getVertices(), cr.normal);
		Vector3d sum = new Vector3d();
		int count = 0;
		for(Vector3d v : p1.vertexList){
			// In the box example, the four leaf1 corners at x 0.5 and the four leaf2 corners at x
			// 1 qualify, so the contact x is (4*0.5+4*1)/8 = 0.75.
			if(v.dot(cr.normal) <= p2.max + EPSILON){ sum.add(v); count++; }
		}
		for(Vector3d v : p2.vertexList){
			if(v.dot(cr.normal) >= p1.min - EPSILON){ sum.add(v); count++; }
		}
		sum.scale(1.0 / count);
		cr.collisionPoint = new Position3D(sum);
		return cr;
	}

	/**
	 * leaf の面の法線を axes に、辺の向きを edges に加える。
	 */
	private static void addDirections(Object3D leaf, ArrayList<Vector3d> axes, ArrayList<Vector3d> edges){
		Vector3d[] v = leaf.getVertices();
		// The normal comes from the first three vertices of each face, and the modulo closes the
		// loop with the edge from the last vertex back to the first.
		for(int[] face : leaf.getFaces()){
			Vector3d a = v[face[1]].clone();
			a.sub(v[face[0]]);
			Vector3d b = v[face[2]].clone();
			b.sub(v[face[0]]);
			Vector3d n = new Vector3d();
			n.cross(a, b);
			addDirection(axes, n);
			for(int k = 0; k < face.length; k++){
				Vector3d e = v[face[(k + 1) % face.length]].clone();
				e.sub(v[face[k]]);
				addDirection(edges, e);
			}
		}
	}

	/**
	 * d を単位長さにして list に加える。長さのないものと、すでにある向き（逆向きを含む）は加えない。
	 */
	private static void addDirection(ArrayList<Vector3d> list, Vector3d d){
		double l = d.length();
		if(l < EPSILON) return;
		d.scale(1.0 / l);
		for(Vector3d u : list){
			// A dot product near 1 or -1 means the same line, and an axis and its opposite give
			// the same projection test.
			if(Math.abs(u.dot(d)) > 1.0 - EPSILON) return;
		}
		list.add(d);
	}

	private static ProjectionResult project(Vector3d[] vertices, Vector3d axis){
		ProjectionResult pr = new ProjectionResult();
		pr.min = Double.MAX_VALUE;
		pr.max = -Double.MAX_VALUE;
		for(Vector3d v : vertices){
			double d = v.dot(axis);
			pr.min = Math.min(pr.min, d);
			pr.max = Math.max(pr.max, d);
			pr.vertexList.add(v);
		}
		return pr;
	}
}
