/*
 * Element of a scene; each kind makes its own copy of itself and what it holds.
 */
package java3d;

public abstract class Node {
	public abstract Node cloneTree();
}
