package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout of a profile page: a top view (first child) over the content (second child). The content
 * sits below the top view and can be dragged up over it, and down again; on release it snaps to
 * open or collapsed, whichever is nearer. The screen allows the drag only while its content list
 * is at its top (setTouchMode / setInterceptEnabled).
 */
public class DragTopLayout extends FrameLayout {
	private final int touchSlop;
	private boolean dragEnabled = true;
	private boolean laidOut;
	private float downY;
	private float lastY;
	private float offset;

	public DragTopLayout(Context context) {
		this(context, null);
	}

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setTouchMode(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setInterceptEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	private int topHeight() {
		return getChildCount() > 1 ? getChildAt(0).getHeight() : 0;
	}

	private void moveContent(float newOffset) {
		offset = Math.max(0, Math.min(topHeight(), newOffset));
		if (getChildCount() > 1) {
			getChildAt(1).setTranslationY(offset);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Opens at the first layout; later layouts keep the offset within the top view's height.
		moveContent(laidOut ? offset : topHeight());
		laidOut = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!dragEnabled || getChildCount() < 2) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if ((dy > touchSlop && offset < topHeight()) || (dy < -touchSlop && offset > 0)) {
				lastY = event.getY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragEnabled) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveContent(offset + event.getY() - lastY);
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = offset > topHeight() / 2f ? topHeight() : 0;
			if (getChildCount() > 1) {
				View content = getChildAt(1);
				content.animate().translationY(offset).setDuration(200).start();
			}
			break;
		}
		return true;
	}
}
