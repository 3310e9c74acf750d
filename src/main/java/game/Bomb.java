/*
 * Empty Item type for bombs, with no fields or methods.
 */
package game;

public class Bomb implements Item {
}
