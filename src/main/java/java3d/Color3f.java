/*
 * Mutable RGB colour kept as three public floats. The default is black, and clone copies each
 * component.
 */
package java3d;

public class Color3f {
	public float r, g, b;
	
	public Color3f(){
		r = 0.0f;
		g = 0.0f;
		b = 0.0f;
	}
	
	public Color3f(float px, float py, float pz){
		r = px;
		g = py;
		b = pz;
	}
	
	@Override
	public Color3f clone(){
		return new Color3f(r, g, b);
	}
}
