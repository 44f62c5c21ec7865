package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.OnRippleClickListener;
import unnamed.RippleGestureListener;
import unnamed.RippleInvalidater;

/**
 * Button layout that answers a tap (or a long press) with a ripple spreading from the touch point
 * over the whole view; when the ripple has run, the ripple-complete listener is called. Its
 * children only make up its face: it keeps all touches for itself.
 */
public class RippleView extends RelativeLayout {
	private static final int DURATION = 400;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;
	private OnRippleClickListener listener;
	private boolean longPressed;
	private float x;
	private float y;
	private float maxRadius;
	private long startTime = -1;

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(0x33FFFFFF);
		gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
	}

	public void setOnRippleCompleteListener(OnRippleClickListener listener) {
		this.listener = listener;
	}

	public static void setLongPressed(RippleView view, boolean longPressed) {
		view.longPressed = longPressed;
	}

	public void animateRipple(MotionEvent event) {
		animateRipple(event.getX(), event.getY());
	}

	private void animateRipple(float x, float y) {
		if (startTime >= 0) {
			return;
		}
		this.x = x;
		this.y = y;
		maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
		startTime = SystemClock.uptimeMillis();
		invalidate();
		postDelayed(() -> {
			startTime = -1;
			invalidate();
			if (listener != null) {
				listener.onRipple(RippleView.this);
			}
		}, DURATION);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			longPressed = false;
			x = event.getX();
			y = event.getY();
		}
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	/** A tap ripples from where it touched; after a long press the ripple already runs. */
	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (!longPressed) {
			animateRipple(x, y);
		}
		return handled;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (startTime >= 0) {
			float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
			canvas.drawCircle(x, y, maxRadius * fraction, paint);
			post(new RippleInvalidater(this));
		}
	}
}
