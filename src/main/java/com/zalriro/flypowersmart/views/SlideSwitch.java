package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

import unnamed.SlideSwitchScroller;

/**
 * On/off switch: a rounded track (orange when on, grey when off) with a white knob that slides to
 * the right end when on and to the left end when off. A tap toggles it and the
 * OnCheckedChangeListener hears of it.
 */
public class SlideSwitch extends CompoundButton {
	private static final int ANIM_DURATION = 200;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private SlideSwitchScroller scroller;
	private int buttonX;
	private int onX;
	private int offX;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		scroller = new SlideSwitchScroller(this, context, new AccelerateDecelerateInterpolator());
	}

	public static int getButtonX(SlideSwitch view) {
		return view.buttonX;
	}

	public static void setButtonX(SlideSwitch view, int x) {
		view.buttonX = x;
	}

	public static int getOnX(SlideSwitch view) {
		return view.onX;
	}

	public static int getOffX(SlideSwitch view) {
		return view.offX;
	}

	public static int getAnimDuration(SlideSwitch view) {
		return ANIM_DURATION;
	}

	@Override
	public void setChecked(boolean checked) {
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		// CompoundButton's constructor calls this before the scroller exists.
		if (changed && scroller != null) {
			scroller.slideTo(checked);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		offX = h / 2;
		onX = w - h / 2;
		buttonX = isChecked() ? onX : offX;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = getHeight() / 2f;
		track.set(0, 0, getWidth(), getHeight());
		paint.setColor(isChecked() ? 0xFFFF6900 : 0xFFCCCCCC);
		canvas.drawRoundRect(track, r, r, paint);
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(buttonX, r, r * 0.85f, paint);
	}
}
