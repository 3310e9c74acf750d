/*
 * A property that can be applied to an Object3D and cloned.
 */
package framework.model3D;

public abstract class Property3D {
	public abstract void applyTo(Object3D obj);
	@Override
	public abstract Property3D clone();

}
