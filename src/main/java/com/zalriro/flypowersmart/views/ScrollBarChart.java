package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.WeekDataBean;

import unnamed.ChartViewMode;
import unnamed.ScrollBarAnimatorListener;

import java.util.List;

/**
 * Bar chart that scrolls itself sideways: barNumber bars fit in its width and the bar in the
 * middle is the selected one (orange). Dragging and letting go snaps the nearest bar to the
 * middle; step and turnPage move the selection by one bar or by one screen of bars. Each selection
 * is sent to the handler as message 5 with the bar's index in arg1 and the kind of data (null for
 * the swings of a day) in obj. Bars are the swings' speeds, the weeks' sport time or the days'
 * sport duration.
 */
public class ScrollBarChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float[] values = new float[0];
	private float maxValue;
	private int barNumber = 11;
	private int selected;
	private ChartViewMode mode;
	private Handler handler;
	private ValueAnimator animator;
	private float downX;
	private int downScroll;

	public ScrollBarChart(Context context) {
		super(context);
	}

	public ScrollBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDetaildata(DetailDataBean detail) {
		float[] speeds = new float[detail.Data == null ? 0 : detail.Data.size()];
		for (int i = 0; i < speeds.length; i++) {
			speeds[i] = BarChartView.number(detail.Data.get(i).Speed);
		}
		show(speeds, null, 0);
	}

	public void setWeekData(List<WeekDataBean> weeks) {
		float[] times = new float[weeks.size()];
		for (int i = 0; i < times.length; i++) {
			times[i] = weeks.get(i).weekSportTime;
		}
		show(times, ChartViewMode.WEEK, times.length - 1);
	}

	public void setDayData(List<SportMainBean> days) {
		float[] durations = new float[days.size()];
		for (int i = 0; i < durations.length; i++) {
			durations[i] = BarChartView.number(days.get(i).data.SportDuration);
		}
		show(durations, ChartViewMode.DAY, durations.length - 1);
	}

	public void setBarNumber(int barNumber) {
		this.barNumber = Math.max(1, barNumber);
		scrollTo(selected * barWidth(), 0);
		invalidate();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void step(int bars) {
		select(selected + bars);
	}

	public void turnPage(int pages) {
		select(selected + pages * barNumber);
	}

	private void show(float[] bars, ChartViewMode mode, int first) {
		values = bars;
		this.mode = mode;
		maxValue = 0;
		for (float value : bars) {
			maxValue = Math.max(maxValue, value);
		}
		select(first);
	}

	private int barWidth() {
		return Math.max(1, getWidth() / barNumber);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (animator != null) {
			animator.cancel();
		}
		scrollTo(selected * barWidth(), 0);
	}

	/** Moves bar index to the middle and reports it. */
	private void select(int index) {
		if (values.length == 0) {
			return;
		}
		selected = Math.max(0, Math.min(values.length - 1, index));
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(getScrollX(), selected * barWidth());
		animator.setDuration(300);
		animator.addUpdateListener(new ScrollBarAnimatorListener(this));
		animator.start();
		if (handler != null) {
			handler.obtainMessage(5, selected, 0, mode).sendToTarget();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (animator != null) {
				animator.cancel();
			}
			downX = event.getX();
			downScroll = getScrollX();
			break;
		case MotionEvent.ACTION_MOVE:
			int last = Math.max(0, values.length - 1) * barWidth();
			scrollTo(Math.max(0, Math.min(last, downScroll + (int) (downX - event.getX()))), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			select(Math.round(getScrollX() / (float) barWidth()));
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int barWidth = barWidth();
		float bottom = getHeight() - getPaddingBottom();
		float height = bottom - getPaddingTop();
		for (int i = 0; i < values.length; i++) {
			float center = getWidth() / 2f + i * barWidth;
			float top = maxValue > 0 ? bottom - height * values[i] / maxValue : bottom;
			paint.setColor(i == selected ? 0xFFFF6900 : 0xFFCCCCCC);
			canvas.drawRect(center - barWidth * 0.3f, top, center + barWidth * 0.3f, bottom, paint);
		}
	}
}
