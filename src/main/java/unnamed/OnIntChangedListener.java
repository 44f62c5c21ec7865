/*
 * Two callbacks, each passing a changed int, one primary and one secondary.
 */
package unnamed;

public interface OnIntChangedListener {
	public void onSecondaryChanged(int value);
	public void onPrimaryChanged(int value);
}
