/*
 * The group a placed object is attached to in the scene. Nothing here renders, so it holds no
 * data.
 */
package java3d;

public class TransformGroup {
}
