/*
 * A single callback that receives an int result code.
 */
package unnamed;

public interface ResultCodeListener {
	public void onResultCode(int resultCode);
}
