/*
 * Declares a public class with no fields or methods.
 */
package im.dnn.weathertoday;

public class  Utils {
	
}
