/*
 * Scene node that holds no children, such as a light.
 */
package java3d;

public abstract class Leaf extends Node {
}
