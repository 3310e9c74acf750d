/*
 * RGBA colour kept as four public floats. The default constructor zeroes every component,
 * including alpha, and clone copies all four.
 */
package java3d;

public class Color4f {
	public float r, g, b, a;
	
	public Color4f(){
		r = 0.0f;
		g = 0.0f;
		b = 0.0f;
		a = 0.0f;
	}
	
	public Color4f(float px, float py, float pz, float pw){
		r = px;
		g = py;
		b = pz;
		a = pw;
	}
	
	@Override
	public Color4f clone(){
		return new Color4f(r, g, b, a);
	}
}
