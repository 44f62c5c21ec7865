/*
 * Tracks one image animation for CheckMotionActivity. The activity's animating flag is true from
 * the animation's start until its end. At the end, the image view is switched to the resource
 * given at construction.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalriro.flypowersmart.activity.CheckMotionActivity;

/**
 * 动画监听器
 */
public class CheckMotionAnimationListener implements android.view.animation.Animation.AnimationListener {
	final CheckMotionActivity activity;
	private final ImageView imageView;
	private final int imageResource;

	public CheckMotionAnimationListener(CheckMotionActivity activity, ImageView imageView,
		int imageResource) {
		this.activity = activity;
		this.imageView = imageView;
		this.imageResource = imageResource;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.animating = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.setImageResource(imageResource);
		activity.animating = false;
	}
};
