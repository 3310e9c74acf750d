/*
 * Base of the game's placeable objects that do not move by themselves, such as Mirror.
 */
package game;

import framework.model3D.Placeable;

public abstract class Entity implements Placeable {
}
