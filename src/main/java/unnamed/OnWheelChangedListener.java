/*
 * Callback reporting a wheel's change from an old value to a new one.
 */
package unnamed;

import com.zalriro.flypowersmart.views.WheelView;

public interface OnWheelChangedListener {
	void onScrolled(WheelView wheel, int oldValue, int newValue);
}
