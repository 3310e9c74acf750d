/*
 * Looks up message text by key in the javax.vecmath.ExceptionStrings bundle. If the bundle or key
 * is missing, it logs the key and returns the key itself.
 */
package vecmath;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class VecMathI18N {

    static String getString(String key) {
	String value;
	try {
	    value = ResourceBundle.getBundle("javax.vecmath.ExceptionStrings").getString(key);
	} catch (MissingResourceException e) {
	    System.err.println("VecMathI18N: Error looking up: " + key);
	    value = key;
	}
	return value;
    }
}
