package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.RefreshableViewListener;

/**
 * Pull-to-refresh frame around one scrolling view (its child from the layout). When the child is
 * at its top, pulling down moves it down over a spinner; let go after pulling far enough and the
 * listener's onRefresh runs while the spinner stays, until finishRefresh. refresh() starts the
 * same without a pull; pauseRefresh hides the spinner while the refresh goes on.
 */
public class RefreshableView extends FrameLayout {
	private final ProgressBar spinner;
	private final int headerHeight;
	private final int touchSlop;
	private RefreshableViewListener listener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		spinner = new ProgressBar(context);
		spinner.setVisibility(INVISIBLE);
		addView(spinner, new LayoutParams(headerHeight, headerHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public void setRefreshListener(RefreshableViewListener listener) {
		this.listener = listener;
	}

	/** Shows the refresh and asks the listener to refresh. */
	public void refresh() {
		refreshing = true;
		moveContent(headerHeight);
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	public void startRefresh() {
		refresh();
	}

	/** Hides the spinner; the refresh is still running (a pull starts none). */
	public void pauseRefresh() {
		moveContent(0);
	}

	public void finishRefresh() {
		refreshing = false;
		moveContent(0);
	}

	public void stopRefresh() {
		finishRefresh();
	}

	public void stopRefreshing() {
		finishRefresh();
	}

	/** The scrolling child: the last one, as the spinner was added first. */
	private View content() {
		return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
	}

	private void moveContent(float distance) {
		spinner.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
		if (content() != null) {
			content().setTranslationY(distance);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || content() == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() - downY > touchSlop && !content().canScrollVertically(-1)) {
				pulling = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		float pull = Math.max(0, Math.min(2 * headerHeight, (event.getY() - downY) / 2));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			moveContent(pull);
			break;
		case MotionEvent.ACTION_UP:
			pulling = false;
			if (pull >= headerHeight) {
				refresh();
			} else {
				moveContent(0);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			moveContent(0);
			break;
		}
		return true;
	}
}
