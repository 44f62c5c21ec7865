/*
 * A callback passing a float progress together with a current height as an int.
 */
package unnamed;

public interface OnProgressListener {

	public void onProgress(float progress, int curHeight);
}
