// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the base of every chart view: it keeps the data, legend, description and listener it is given,
// draws them plainly and reports a tapped value to its listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing.EasingOption;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected Highlight[] highlighted;
    private String description = "Description";
    private int descriptionColor = Color.BLACK;
    private float descriptionTextSize = 9f;
    private float descriptionX = Float.NaN;
    private float descriptionY = Float.NaN;
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean touchEnabled = true;
    private boolean highlightEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean logEnabled;
    private OnChartValueSelectedListener selectionListener;
    private float downX;
    private float downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    /** Where the description's bottom right corner is, in pixels. */
    public void setDescriptionPosition(float x, float y) {
        descriptionX = x;
        descriptionY = y;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /**
     * Clamped to the same 0 to 0.999 range MPAndroidChart uses, but this stub has no fling, so the
     * value changes nothing.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /**
     * Only stored, and this stub logs nothing. MPAndroidChart writes chart setup messages to
     * Logcat when this is on.
     */
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Marks these values as selected (null: none), without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        animateXY(durationMillis, 0, EasingOption.Linear, EasingOption.Linear);
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis, EasingOption.Linear, EasingOption.Linear);
    }

    public void animateY(int durationMillis, EasingOption easing) {
        animateXY(0, durationMillis, EasingOption.Linear, easing);
    }

    public void animateXY(int xMillis, int yMillis, final EasingOption easingX, final EasingOption easingY) {
        final int total = Math.max(xMillis, yMillis);
        final float xShare = total == 0 ? 1f : xMillis / (float) total;
        final float yShare = total == 0 ? 1f : yMillis / (float) total;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(total);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                phaseX = xShare == 0f ? 1f : easingX.ease(Math.min(1f, t / xShare));
                phaseY = yShare == 0f ? 1f : easingY.ease(Math.min(1f, t / yShare));
                invalidate();
            }
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected static String format(ValueFormatter formatter, float value) {
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return value == (int) value ? Integer.toString((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    /** The selection at a touch point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Draws the data into the area left for it. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), paint);
            }
            return;
        }
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) + dp(mLegend.getYEntrySpace()) : 0f;
        RectF content = new RectF(getPaddingLeft(), getPaddingTop() + dp(5),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - legendHeight);
        drawChart(canvas, content);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, content.bottom + dp(4));
        }
        if (!description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(descriptionColor);
            paint.setTextSize(dp(descriptionTextSize));
            paint.setTextAlign(Paint.Align.RIGHT);
            float x = Float.isNaN(descriptionX) ? getWidth() - dp(10) : descriptionX;
            float y = Float.isNaN(descriptionY) ? getHeight() - dp(10) : descriptionY;
            canvas.drawText(description, x, y, paint);
        }
    }

    private void drawLegend(Canvas canvas, float top) {
        float size = dp(mLegend.getFormSize());
        paint.setTextSize(dp(mLegend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = dp(10);
        float baseline = top + dp(mLegend.getTextSize());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(3));
                canvas.drawLine(x, baseline - size / 2, x + size, baseline - size / 2, paint);
            } else {
                canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            }
            x += size + dp(5);
            paint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + dp(mLegend.getXEntrySpace());
        }
    }

    /**
     * A tap that stays within 8 dp of its down point selects a value. Drags, flings and double-tap
     * zoom, which MPAndroidChart handles, are consumed here and do nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < dp(8) && Math.abs(event.getY() - downY) < dp(8)) {
                    select(getHighlightByTouchPoint(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void select(Highlight h) {
        Entry entry = null;
        if (h != null && highlightEnabled) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            entry = set == null || !set.isHighlightEnabled() ? null : set.getEntryForXIndex(h.getXIndex());
        }
        if (entry == null) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlightValues(new Highlight[] {h});
            if (selectionListener != null) {
                selectionListener.onValueSelected(entry, h.getDataSetIndex(), h);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
