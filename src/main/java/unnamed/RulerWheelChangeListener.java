/*
 * Callbacks for a ruler wheel's value changes and for the start and finish of its scrolling.
 */
package unnamed;

import com.zalriro.flypowersmart.views.RulerWheel;

public interface RulerWheelChangeListener<T> {
	void onValueChanged(RulerWheel wheel, T oldValue, T newValue);

	void onScrollStarted(RulerWheel wheel);
	
	void onScrollFinished(RulerWheel wheel);
}
