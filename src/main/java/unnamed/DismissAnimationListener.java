/*
 * Dismisses the owning TrainingPageAdapter's popup when an animation ends, so the popup stays open
 * until the animation has played; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.adapter.TrainingPageAdapter;

public class DismissAnimationListener implements Animation.AnimationListener {

	final TrainingPageAdapter owner;

	public DismissAnimationListener(TrainingPageAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.popupWindow.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

};
