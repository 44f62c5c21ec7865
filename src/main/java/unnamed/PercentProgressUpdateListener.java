package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.flypowersmart.views.CircleProgressPercent;

/**
 * Feeds each animated fraction of CircleProgressPercent's animator to the view and redraws it.
 */
public class PercentProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CircleProgressPercent view;

	public PercentProgressUpdateListener(CircleProgressPercent view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		CircleProgressPercent.setProgress(view, (Float) animation.getAnimatedValue());
		view.invalidate();
	}
}
