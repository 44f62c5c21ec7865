/*
 * Three process-wide static int values, each starting at 0.
 */
package unnamed;

public class GlobalState {
	
	public static int firstValue = 0;
	public static int secondValue = 0;
	public static int thirdValue = 0;
}
