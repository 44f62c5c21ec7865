/*
 * Callbacks for when a wheel starts and finishes scrolling.
 */
package unnamed;

import com.zalriro.flypowersmart.views.WheelView;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
