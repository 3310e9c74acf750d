/*
 * Builds a tree of named pieces whose leaves hold vertex and face arrays. getPlacedLeaves walks
 * the tree and returns copies of the leaves, with their vertices carried into the coordinates the
 * root is placed in; the collision checks work on these copies.
 */
package framework.model3D;

import java.util.ArrayList;

import java3d.Box;
import java3d.Cylinder;
import java3d.Shape3D;
import java3d.Vector3d;

/**
 * 名前付きの物体。Box、Cylinder、Shape3D のどれか一つの形を持つ葉か、子の Object3D の配列を持つ。
 * 位置、回転、拡大率を持ち、形の頂点は拡大、回転、移動の順に変換され、続いて親ごとに同じ変換を受ける。
 */
public class Object3D extends BaseObject3D {
	public String name;
	private Object3D[] children = new Object3D[0];
	/** 葉の形の頂点（その葉自身の座標系）、子を持つ物体では null */
	private Vector3d[] vertices = null;
	/** 葉の形の面、頂点番号の輪 */
	private int[][] faces = null;
	private Position3D position = new Position3D();
	/**
	 * Axis y with angle 0 is the identity rotation.
	 */
	private Quaternion3D quaternion = new Quaternion3D(0, 1, 0, 0);
	private Vector3d scale = new Vector3d(1, 1, 1);

	public Object3D(String name, Box box){
		this(name, box.getVertices(), box.getFaces());
	}

	public Object3D(String name, Cylinder cylinder){
		this(name, cylinder.getVertices(), cylinder.getFaces());
	}

	public Object3D(String name, Shape3D shape){
		this(name, shape.getVertices(), shape.getFaces());
	}

	private Object3D(String name, Vector3d[] vertices, int[][] faces){
		this.name = name;
		this.vertices = vertices;
		this.faces = faces;
	}

	public Object3D(String name, Object3D[] children){
		this.name = name;
		this.children = children;
	}

	/**
	 * obj と同じ名前、形、子、変換を持つ物体を作る（形と子は共有する）。
	 */
	public Object3D(Object3D obj){
		// apply and scale replace these transforms and never change them in place, so a later
		// change to either object does not reach the other.
		name = obj.name;
		children = obj.children;
		vertices = obj.vertices;
		faces = obj.faces;
		position = obj.position;
		quaternion = obj.quaternion;
		scale = obj.scale;
	}

	public void apply(Position3D p, boolean reflectToRecords){
		position = p;
	}

	public void apply(Quaternion3D q, boolean reflectToRecords){
		quaternion = q;
	}

	public void setPosition(Position3D p){
		apply(p, false);
	}

	public Position3D getPosition3D(){
		return position;
	}

	public Quaternion3D getQuaternion(){
		return quaternion;
	}

	public void scale(double x, double y, double z){
		scale = new Vector3d(scale.getX() * x, scale.getY() * y, scale.getZ() * z);
	}

	public Vector3d[] getVertices(){
		return vertices;
	}

	public int[][] getFaces(){
		return faces;
	}

	/**
	 * この物体以下の葉を、この物体が置かれた座標系での頂点を持つ葉として返す。
	 * partName が null でなければ、その名前の部品以下の葉だけを返す。
	 */
	public ArrayList<Object3D> getPlacedLeaves(String partName){
		// When this piece is the named part, everything below it counts, so null is passed down.
		// Otherwise the name is looked for further down, and this piece's own shape is left out.
		// For a parent "parent" holding "box", asking for "other" matches nothing and returns an
		// empty list.
		String childPart = name.equals(partName) ? null : partName;
		ArrayList<Object3D> leaves = new ArrayList<Object3D>();
		// The array is copied so that replacing its entries below leaves this object's own
		// vertices untouched.
		if(vertices != null && childPart == null) leaves.add(new Object3D(name, vertices.clone(), faces));
		for(Object3D child : children){
			leaves.addAll(child.getPlacedLeaves(childPart));
		}
		for(Object3D leaf : leaves){
			for(int i = 0; i < leaf.vertices.length; i++){
				Vector3d v = leaf.vertices[i];
				// Scale, then rotate, then move; this also runs on the leaves gathered from the
				// children, so each ancestor adds its own transform on the way back up.
				v = quaternion.rotate(new Vector3d(v.getX() * scale.getX(), v.getY() * scale.getY(), v.getZ() * scale.getZ()));
				v.add(position.getVector3d());
				leaf.vertices[i] = v;
			}
		}
		return leaves;
	}
}
