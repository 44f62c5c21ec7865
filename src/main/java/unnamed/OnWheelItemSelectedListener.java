/*
 * Callback reporting the index of the item selected on a wheel.
 */
package unnamed;

import com.zalriro.flypowersmart.views.WheelView;

public interface OnWheelItemSelectedListener {
	public void onItemSelected(WheelView view, int index);
}
