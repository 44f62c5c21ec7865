package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.flypowersmart.views.CircleProgressBig;

/**
 * Feeds each animated fraction of CircleProgressBig's animator to the view and redraws it.
 */
public class BigProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CircleProgressBig view;

	public BigProgressUpdateListener(CircleProgressBig view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		CircleProgressBig.setProgress(view, (Float) animation.getAnimatedValue());
		view.invalidate();
	}
}
