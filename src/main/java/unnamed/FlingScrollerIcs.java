/*
 * Fling wrapper for API 14 and later that reports the scroller's current velocity.
 */
package unnamed;

import android.content.Context;

class FlingScrollerIcs extends FlingScroller {
	public FlingScrollerIcs(Context context) {
		super(context);
	}

	@Override
	public float getCurrentVelocity() {
		return ScrollerVelocityHelper.getVelocity(scroller);
	}
}
