/*
 * A Background subclass that adds no members of its own.
 */
package framework.model3D;

import java3d.Background;

public class BackgroundBox extends Background{
}
