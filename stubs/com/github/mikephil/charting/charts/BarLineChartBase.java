// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the base of the charts with an x axis and two y axes: it lays out the axes, grid and labels;
// the subclasses draw their series into it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean highlightPerDrag = true;
    /** The plot area and the {min, max} of each axis, as last drawn. */
    protected RectF content = new RectF();
    protected float[] leftRange = {0f, 1f};
    protected float[] rightRange = {0f, 1f};

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency dependency) {
        return dependency == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /**
     * Only stored here, because this stub neither pans nor zooms. In MPAndroidChart, drag, scale
     * and pinch zoom let the user move and zoom the viewport.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * Only stored. Here a value is selected only by a tap. MPAndroidChart also moves the highlight
     * while a finger drags across the chart.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    /** True when the series sit in the middle of their x slot (bars), false when they span edge to edge (lines). */
    protected boolean centered() {
        return true;
    }

    protected float xPos(int xIndex) {
        int n = Math.max(1, mData.getXValCount());
        if (centered()) {
            return content.left + (xIndex + 0.5f) * content.width() / n;
        }
        return n == 1 ? content.centerX() : content.left + xIndex * content.width() / (n - 1);
    }

    protected float yPos(float value, AxisDependency dependency) {
        float[] r = dependency == AxisDependency.LEFT ? leftRange : rightRange;
        return content.bottom - (value - r[0]) / (r[1] - r[0]) * content.height() * phaseY;
    }

    protected float slotWidth() {
        return content.width() / Math.max(1, mData.getXValCount());
    }

    /** The x index nearest to a touch's x. */
    protected int xIndexAt(float x) {
        int n = Math.max(1, mData.getXValCount());
        float i = centered() ? (x - content.left) / slotWidth() - 0.5f
                : n == 1 ? 0f : (x - content.left) * (n - 1) / content.width();
        return Math.max(0, Math.min(n - 1, Math.round(i)));
    }

    /** The index of the series whose value at the touched x is nearest to the touch, or -1. */
    public int getDataSetIndexByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? -1 : h.getDataSetIndex();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty() || x < content.left - slotWidth() / 2 || x > content.right + slotWidth() / 2) {
            return null;
        }
        int xIndex = xIndexAt(x);
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            float v = set.getYValForXIndex(xIndex);
            if (!set.isHighlightEnabled() || Float.isNaN(v)) {
                continue;
            }
            float d = Math.abs(yPos(v, set.getAxisDependency()) - y);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    private float[] rangeFor(AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getAxisDependency() == dependency && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min == Float.MAX_VALUE) {
            min = mData.getYMin();
            max = mData.getYMax();
        }
        return getAxis(dependency).range(min, max);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        leftRange = rangeFor(AxisDependency.LEFT);
        rightRange = rangeFor(AxisDependency.RIGHT);
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(6) : 0f;
        float left = area.left + axisWidth(mAxisLeft, leftRange);
        float right = area.right - axisWidth(mAxisRight, rightRange);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content = new RectF(left, area.top + (xTop ? xLabelHeight : dp(5)), right, area.bottom - (xTop ? dp(5) : xLabelHeight));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, mAxisLeft, leftRange, content.left, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, rightRange, content.right, Paint.Align.LEFT);
        drawXAxis(canvas, xTop);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(dp(1));
            canvas.drawRect(content, paint);
        }
        canvas.save();
        canvas.clipRect(content.left - dp(4), area.top, content.right + dp(4), content.bottom + dp(4));
        drawSeries(canvas);
        drawHighlights(canvas);
        canvas.restore();
    }

    private float axisWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return dp(5);
        }
        paint.setTextSize(dp(axis.getTextSize()));
        float w = Math.max(paint.measureText(axis.getFormattedLabel(range[0])), paint.measureText(axis.getFormattedLabel(range[1])));
        return w + dp(axis.getXOffset()) * 2;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            float v = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = content.bottom - (v - range[0]) / (range[1] - range[0]) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(axis.getGridLineWidth()));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                float offset = dp(axis.getXOffset());
                canvas.drawText(axis.getFormattedLabel(v), align == Paint.Align.RIGHT ? x - offset : x + offset, y + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int n = mData.getXValCount();
        paint.setTextSize(dp(mXAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = paint.measureText("M") * mXAxis.getSpaceBetweenLabels();
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, paint.measureText(String.valueOf(label)) + paint.measureText("M") * mXAxis.getSpaceBetweenLabels());
        }
        int step = Math.max(1, (int) Math.ceil(widest / Math.max(1f, centered() ? slotWidth() : content.width() / Math.max(1, n - 1))));
        for (int i = 0; i < n; i += step) {
            float x = xPos(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(mXAxis.getGridColor());
                paint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mXAxis.getTextColor());
                float y = top ? content.top - dp(4) : content.bottom + paint.getTextSize() + dp(2);
                canvas.drawText(String.valueOf(mData.getXVals().get(i)), x, y, paint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mXAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    /** Draws each series' values as text above its points. */
    protected void drawValues(Canvas canvas, DataSet<? extends Entry> set) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.getYVals()) {
            canvas.drawText(format(set.getValueFormatter(), e.getVal()), xPos(e.getXIndex()),
                    yPos(e.getVal(), set.getAxisDependency()) - dp(5), paint);
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        for (Highlight h : highlighted) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(dp(1));
            float x = xPos(h.getXIndex());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    /** Draws the series (lines, bars) into content. */
    protected abstract void drawSeries(Canvas canvas);
}
