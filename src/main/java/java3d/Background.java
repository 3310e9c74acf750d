/*
 * What lies behind the scene. Nothing here renders, so it holds no data.
 */
package java3d;

public class Background {
}
