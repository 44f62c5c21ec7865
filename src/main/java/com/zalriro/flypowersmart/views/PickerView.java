package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnSelectListener;
import unnamed.PickerFlingHandler;
import unnamed.PickerTimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Vertical text picker that goes round: the selected entry is large in the middle, its
 * neighbours above and below get smaller and paler, and after the last entry comes the first.
 * Dragging moves the entries; on release they glide back to the nearest row, and then the select
 * listener gets the entry in the middle.
 */
public class PickerView extends View {
	private static final int VISIBLE_ROWS = 5;
	/** One timer thread drives the glide of every picker. */
	private static final Timer TIMER = new Timer(true);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler updateHandler = new PickerFlingHandler(this);
	private List<String> data = new ArrayList<String>();
	private int current;
	private float moveDistance;
	private float lastY;
	private PickerTimerTask scrollTask;
	private OnSelectListener selectListener;

	public PickerView(Context context) {
		super(context);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The picker keeps the list itself, so later changes to it show at the next redraw. */
	public void setData(List<String> data) {
		this.data = data;
		current = data.size() / 2;
		invalidate();
	}

	public void setSelected(int index) {
		current = index;
		moveDistance = 0;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}

	public static float getMoveDistance(PickerView view) {
		return view.moveDistance;
	}

	public static void setMoveDistance(PickerView view, float distance) {
		view.moveDistance = distance;
	}

	public static PickerTimerTask getScrollTask(PickerView view) {
		return view.scrollTask;
	}

	public static void setScrollTask(PickerView view, PickerTimerTask task) {
		view.scrollTask = task;
	}

	/** The glide has ended: reports the entry in the middle. */
	public static void finishScroll(PickerView view) {
		if (view.selectListener != null && !view.data.isEmpty()) {
			view.selectListener.onSelect(view.entry(0));
		}
	}

	/** The entry rows rows below the middle one (negative: above). */
	private String entry(int rows) {
		return data.get(Math.floorMod(current + rows, data.size()));
	}

	private float rowHeight() {
		return Math.max(1f, getHeight() / (float) VISIBLE_ROWS);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (data.isEmpty()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveDistance += event.getY() - lastY;
			lastY = event.getY();
			float row = rowHeight();
			// Dragging down brings the entries above into the middle, dragging up those below.
			while (moveDistance > row / 2) {
				current = Math.floorMod(current - 1, data.size());
				moveDistance -= row;
			}
			while (moveDistance < -row / 2) {
				current = Math.floorMod(current + 1, data.size());
				moveDistance += row;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollTask = new PickerTimerTask(this, updateHandler);
			TIMER.schedule(scrollTask, 0, 10);
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data.isEmpty()) {
			return;
		}
		float row = rowHeight();
		float x = getWidth() / 2f;
		float middle = getHeight() / 2f + moveDistance;
		paint.setTextAlign(Paint.Align.CENTER);
		for (int rows = -VISIBLE_ROWS / 2 - 1; rows <= VISIBLE_ROWS / 2 + 1; rows++) {
			float y = middle + rows * row;
			// 1 in the middle, falling to 0 two and a half rows away.
			float nearness = Math.max(0f, 1f - Math.abs(y - getHeight() / 2f) / (row * 2.5f));
			paint.setTextSize(row * (0.3f + 0.3f * nearness));
			paint.setColor(0x333333 | ((int) (255 * (0.2f + 0.8f * nearness)) << 24));
			canvas.drawText(entry(rows), x, y - (paint.ascent() + paint.descent()) / 2f, paint);
		}
	}
}
