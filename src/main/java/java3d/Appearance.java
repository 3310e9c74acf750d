/*
 * Holds the material a shape is seen with, by reference.
 */
package java3d;

public class Appearance {
	private Material material = null;

	public void setMaterial(Material m){
		material = m;
	}
}
