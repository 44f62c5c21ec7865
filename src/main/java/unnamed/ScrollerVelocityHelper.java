/*
 * Reads a Scroller's current velocity, a call available from API 14.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Scroller;

class ScrollerVelocityHelper {
	@TargetApi(14)
	public static float getVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}
}
