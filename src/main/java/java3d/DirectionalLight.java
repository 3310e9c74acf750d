/*
 * Light that pairs the colour held by Light with a direction vector, which is kept by reference in
 * both the constructor and the setter.
 */
package java3d;

public class DirectionalLight extends Light {
	private Vector3f direction;

	@Override
	public Node cloneTree(){
		return null;
	}

	public DirectionalLight(Color3f c, Vector3f d){
		super(c);
		direction = d;
	}
	
	public void setDirection(Vector3f d){
		direction = d;
	}
	
	public Vector3f getDirection(){
		return direction;
	}
}
