package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.ResultCodeListener;

/**
 * HorizontalScrollView that tells its listener where it came to rest after the user let go: once
 * the scroll position stays the same for 50 ms it reports it (onResultCode(scrollX)). If the
 * listener scrolls on from there, the new resting place is reported too, until the view stays
 * where it was reported or finishScroll is called.
 */
public class MyHorizentalScrollView extends HorizontalScrollView {
	private static final int CHECK_DELAY = 50;
	private ResultCodeListener listener;
	private int lastX;
	private boolean reported;
	private final Runnable restWatcher = new Runnable() {
		@Override
		public void run() {
			int x = getScrollX();
			if (x != lastX) {
				lastX = x;
				reported = false;
				postDelayed(this, CHECK_DELAY);
			} else if (!reported) {
				reported = true;
				if (listener != null) {
					listener.onResultCode(x);
				}
				postDelayed(this, CHECK_DELAY);
			}
		}
	};

	public MyHorizentalScrollView(Context context) {
		super(context);
	}

	public MyHorizentalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(ResultCodeListener listener) {
		this.listener = listener;
	}

	/** Stops watching for the resting place. */
	public void finishScroll() {
		removeCallbacks(restWatcher);
	}

	/** Same as finishScroll (the history screen calls it after centring a bar). */
	public void b() {
		finishScroll();
	}

	/** Same as finishScroll (called when the screen closes). */
	public void release() {
		finishScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			finishScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastX = getScrollX();
			reported = false;
			postDelayed(restWatcher, CHECK_DELAY);
			break;
		}
		return handled;
	}
}
