package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;

import unnamed.RefreshListener;

/**
 * Stands over a page's content while it loads. Loading: a turning spinner. Failed (also used for
 * "nothing here", with the picture and lines set by the screen): the FailLoadViewNew placeholder,
 * and a tap on it runs the retry listener. Content: the view is gone. The screens call these
 * states under several names, grouped below.
 */
public class LoadingStateView extends FailLoadViewNew {
	private final LoadingView spinner;
	private boolean failed;

	public LoadingStateView(Context context) {
		this(context, null);
	}

	public LoadingStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spinner = new LoadingView(context);
		addView(spinner, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
		spinner.startSpinning();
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
		spinner.stopAnimation();
	}

	// Loading under other names.
	public void startLoading() { showLoading(); }
	public void startRefresh() { showLoading(); }
	public void startRefreshing() { showLoading(); }
	public void reset() { showLoading(); }
	public void a() { showLoading(); }

	// Failed under other names (the screens call these when a request failed).
	public void loadFailed() { showError(); }
	public void showFailed() { showError(); }
	public void showLoadFailed() { showError(); }
	public void showFailure() { showError(); }
	public void refreshFailed() { showError(); }
	public void onRefreshComplete() { showError(); }
	public void stopRefresh() { showError(); }
	public void reload() { showError(); }

	// Content under other names.
	public void showSuccess() { showContent(); }
	public void loadSucceeded() { showContent(); }
	public void onLoadComplete() { showContent(); }
	public void stopRefreshing() { showContent(); }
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
