package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import unnamed.RulerWheelChangeListener;
import unnamed.RulerWheelScrollListener;
import unnamed.WheelScrollerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal ruler for picking one of a list of values (e.g. weights): one mark per value, a long
 * mark with its value every tenth, and the selected value under the orange line in the middle.
 * Dragging or flinging moves the ruler, each value that reaches the middle is reported to the
 * listener (onValueChanged), and when the ruler stops it snaps to the nearest mark. The ruler stops
 * at its first and last values.
 */
public class RulerWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final WheelScroller scroller;
	private final int interval;
	private List<String> values = new ArrayList<String>();
	private int index;
	/** How far the ruler is pushed right of the selected mark, in pixels. */
	private int scrollOffset;
	private boolean scrolling;
	private RulerWheelChangeListener<String> listener;

	public RulerWheel(Context context) {
		this(context, null);
	}

	public RulerWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		interval = (int) (10 * getResources().getDisplayMetrics().density);
		scroller = new WheelScroller(this, new RulerWheelScrollListener(this));
	}

	public void setData(List<String> values) {
		this.values = values;
		index = 0;
		invalidate();
	}

	public void setSelectedValue(String value) {
		int found = values.indexOf(value);
		if (found >= 0) {
			index = found;
			invalidate();
		}
	}

	public void setScrollingListener(RulerWheelChangeListener<String> listener) {
		this.listener = listener;
	}

	public static void setScrolling(RulerWheel wheel, boolean scrolling) {
		wheel.scrolling = scrolling;
	}

	public static boolean isScrolling(RulerWheel wheel) {
		return wheel.scrolling;
	}

	public static void onScrollStart(RulerWheel wheel) {
		if (wheel.listener != null) {
			wheel.listener.onScrollStarted(wheel);
		}
	}

	public static void onScrollEnd(RulerWheel wheel) {
		if (wheel.listener != null) {
			wheel.listener.onScrollFinished(wheel);
		}
	}

	public static int getScrollOffset(RulerWheel wheel) {
		return wheel.scrollOffset;
	}

	public static void setScrollOffset(RulerWheel wheel, int offset) {
		wheel.scrollOffset = offset;
	}

	public static int getInterval(RulerWheel wheel) {
		return wheel.interval;
	}

	public static WheelScroller getScroller(RulerWheel wheel) {
		return wheel.scroller;
	}

	/** Moves the ruler by distance pixels; every whole interval selects the next value. */
	public static void scrollBy(RulerWheel wheel, int distance) {
		if (wheel.values.isEmpty()) {
			return;
		}
		wheel.scrollOffset += distance;
		int marks = wheel.scrollOffset / wheel.interval;
		int target = Math.max(0, Math.min(wheel.values.size() - 1, wheel.index - marks));
		// What is left beyond the first or last value stays as an overshoot.
		wheel.scrollOffset -= (wheel.index - target) * wheel.interval;
		if (target != wheel.index) {
			String old = wheel.values.get(wheel.index);
			wheel.index = target;
			if (wheel.listener != null) {
				wheel.listener.onValueChanged(wheel, old, wheel.values.get(target));
			}
		}
		wheel.invalidate();
	}

	/** Past the first or last value: scrolls back to it and answers true. */
	public static boolean clampOffset(RulerWheel wheel) {
		boolean over = (wheel.index == 0 && wheel.scrollOffset > 0)
				|| (wheel.index == wheel.values.size() - 1 && wheel.scrollOffset < 0);
		if (over) {
			wheel.scroller.scroll(wheel.scrollOffset, 0);
		}
		return over;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scroller.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float middle = getWidth() / 2f;
		float height = getHeight();
		paint.setColor(0xFF999999);
		paint.setStrokeWidth(density);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		int reach = (int) (middle / interval) + 1;
		for (int i = Math.max(0, index - reach); i <= Math.min(values.size() - 1, index + reach); i++) {
			float x = middle + (i - index) * interval + scrollOffset;
			boolean tenth = i % 10 == 0;
			canvas.drawLine(x, 0, x, height * (tenth ? 0.5f : 0.3f), paint);
			if (tenth) {
				canvas.drawText(values.get(i), x, height * 0.5f + paint.getTextSize() * 1.2f, paint);
			}
		}
		paint.setColor(0xFFFF6900);
		paint.setStrokeWidth(2 * density);
		canvas.drawLine(middle, 0, middle, height * 0.6f, paint);
	}

	/**
	 * Turns touches into scroll steps for a WheelScrollerListener: drags step with the finger,
	 * a fling runs on and then the listener is asked to snap (onJustify); a scroll (snap) ends with
	 * onFinished. Steps are positive when the content moves right.
	 */
	public static class WheelScroller {
		private final View view;
		private final WheelScrollerListener listener;
		private final Scroller scroller;
		private final GestureDetector gestures;
		private final Runnable step = this::step;
		private float lastX;
		private int lastScrollX;
		private boolean started;
		/** Whether the running scroll is a snap (ends with onFinished) rather than a fling. */
		private boolean justifying;

		WheelScroller(View view, WheelScrollerListener listener) {
			this.view = view;
			this.listener = listener;
			scroller = new Scroller(view.getContext());
			gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					lastScrollX = 0;
					scroller.fling(0, 0, (int) -velocityX, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
					justifying = false;
					view.postOnAnimation(step);
					return true;
				}
			});
		}

		/** Moves the content by -distance pixels within time ms (400 when 0). */
		public void scroll(int distance, int time) {
			scroller.forceFinished(true);
			lastScrollX = 0;
			scroller.startScroll(0, 0, distance, 0, time != 0 ? time : 400);
			justifying = true;
			start();
			view.postOnAnimation(step);
		}

		boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				view.removeCallbacks(step);
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				int distance = (int) (event.getX() - lastX);
				if (distance != 0) {
					start();
					listener.onScroll(distance);
					lastX = event.getX();
				}
				break;
			}
			boolean flung = gestures.onTouchEvent(event);
			int action = event.getActionMasked();
			if (!flung && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
				justify();
			}
			return true;
		}

		private void start() {
			if (!started) {
				started = true;
				listener.onStarted();
			}
		}

		private void justify() {
			justifying = true;
			listener.onJustify();
			if (scroller.isFinished()) {
				finish();
			}
		}

		private void finish() {
			listener.onFinished();
			if (scroller.isFinished()) {
				started = false;
			}
		}

		private void step() {
			scroller.computeScrollOffset();
			int x = scroller.getCurrX();
			int delta = lastScrollX - x;
			lastScrollX = x;
			if (delta != 0) {
				listener.onScroll(delta);
			}
			if (!scroller.isFinished()) {
				view.postOnAnimation(step);
			} else if (justifying) {
				finish();
			} else {
				justify();
			}
		}
	}
}
