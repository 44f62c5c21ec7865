/*
 * Ease-out quintic curve (t − 1)^5 + 1, mapping 0 to 0 and 1 to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation (float t) {
		return --t * t * t * t * t + 1f;
	}
}
