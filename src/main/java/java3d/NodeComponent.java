/*
 * Data shared by scene nodes, such as geometry; each kind makes its own copy.
 */
package java3d;

public abstract class NodeComponent {
	public abstract NodeComponent cloneNodeComponent();
}
