package unnamed;

import com.zalriro.flypowersmart.views.RulerWheel;

/**
 * T is the value type the wheel reports when its value changes.
 */
public interface RulerWheelChangeListener<T> {
	void onValueChanged(RulerWheel wheel, T oldValue, T newValue);

	void onScrollingStarted(RulerWheel wheel);
	
	void onScrollingFinished(RulerWheel wheel);
}
