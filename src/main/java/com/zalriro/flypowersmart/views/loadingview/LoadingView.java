package com.zalriro.flypowersmart.views.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading indicator shown over a screen or in a popup while a request runs: a sync sign that turns
 * round once a second from the start until stopAnimation (or hideLoading).
 */
public class LoadingView extends ImageView {
	private final RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(android.R.drawable.ic_popup_sync);
		spin.setDuration(1000);
		spin.setRepeatCount(Animation.INFINITE);
		spin.setInterpolator(new LinearInterpolator());
		startSpinning();
	}

	public void startSpinning() {
		startAnimation(spin);
	}

	public void stopAnimation() {
		clearAnimation();
	}

	/** Stops it and takes it off the screen. */
	public void hideLoading() {
		stopAnimation();
		setVisibility(GONE);
	}
}
