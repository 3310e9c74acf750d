/*
 * Holds the diffuse and emissive colours of a surface; both start black.
 */
package java3d;

public class Material {
	private Color3f diffuseColor = new Color3f();
	private Color3f emissiveColor = new Color3f();

	public void setDiffuseColor(float r, float g, float b){
		diffuseColor = new Color3f(r, g, b);
	}

	public void setEmissiveColor(float r, float g, float b){
		emissiveColor = new Color3f(r, g, b);
	}
}
