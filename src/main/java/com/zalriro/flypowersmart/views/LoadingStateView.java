package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import unnamed.RefreshListener;

/**
 * Stands over a page's content while it loads. Loading: a turning spinner. Failed (also used for
 * "nothing here", with the picture and lines set by the screen): the FailLoadViewNew placeholder,
 * and a tap on it runs the retry listener. Content: the view is gone. The screens call these
 * states under several names, grouped below.
 */
public class LoadingStateView extends FailLoadViewNew {
	private final ImageView spinner;
	private final RotateAnimation spin;
	private boolean failed;

	public LoadingStateView(Context context) {
		this(context, null);
	}

	public LoadingStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spinner = new ImageView(context);
		spinner.setImageResource(android.R.drawable.ic_popup_sync);
		addView(spinner, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		spin.setDuration(1000);
		spin.setRepeatCount(Animation.INFINITE);
		spin.setInterpolator(new LinearInterpolator());
		showLoading();
	}

	public void setOnRetryClickListener(final RefreshListener listener) {
		setOnClickListener(v -> {
			if (failed && listener != null) {
				listener.onRefresh();
			}
		});
	}

	public void showLoading() {
		failed = false;
		setVisibility(VISIBLE);
		showDetails(false);
		spinner.setVisibility(VISIBLE);
		spinner.startAnimation(spin);
	}

	public void showError() {
		failed = true;
		setVisibility(VISIBLE);
		stopAnimation();
		spinner.setVisibility(GONE);
		showDetails(true);
	}

	public void showContent() {
		failed = false;
		stopAnimation();
		setVisibility(GONE);
	}

	/** Stops the spinner turning (screens call it when they pause). */
	public void stopAnimation() {
		spinner.clearAnimation();
	}

	// Loading under other names.
	public void startLoading() { showLoading(); }
	public void startRefresh() { showLoading(); }
	public void reset() { showLoading(); }
	public void a() { showLoading(); }

	// Failed under other names (the screens call these when a request failed).
	public void loadFailed() { showError(); }
	public void showFailed() { showError(); }
	public void showLoadFailed() { showError(); }
	public void stopRefresh() { showError(); }
	public void reload() { showError(); }

	// Content under other names.
	public void showSuccess() { showContent(); }
	public void loadSucceeded() { showContent(); }
	public void finishLoading() { showContent(); }
	public void refreshFinished() { showContent(); }
	public void hideLoading() { showContent(); }
	public void showFinished() { showContent(); }
	public void c() { showContent(); }

	// Spinner stop under other names.
	public void stopLoading() { stopAnimation(); }
	public void pause() { stopAnimation(); }
	public void release() { stopAnimation(); }
	public void d() { stopAnimation(); }
}
