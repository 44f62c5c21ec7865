// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// a pie chart with an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** true: the hole shows what is behind the chart. */
    public void setHoleColorTransparent(boolean transparent) {
        // Passing false changes nothing here, so an earlier true is not undone; in the library,
        // false turns the transparent hole off again.
        if (transparent) {
            holeColor = Color.TRANSPARENT;
        }
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** No centre text is ever set, so there is nothing to draw either way. */
    public void setDrawCenterText(boolean enabled) {
    }

    private RectF circle(RectF content) {
        float r = Math.min(content.width(), content.height()) / 2f - dp(8);
        return new RectF(content.centerX() - r, content.centerY() - r, content.centerX() + r, content.centerY() + r);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        RectF oval = circle(content);
        float sum = set.getYValueSum();
        List<Entry> entries = set.getYVals();
        float angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = sum == 0f ? 0f : e.getVal() / sum * 360f * phaseY;
            RectF slice = oval;
            if (isHighlighted(e.getXIndex())) {
                slice = new RectF(oval);
                slice.inset(-dp(set.getSelectionShift()) / 2, -dp(set.getSelectionShift()) / 2);
            }
            paint.setColor(set.getColor(i));
            float start = angle + set.getSliceSpace() / 2;
            float arc = Math.max(0f, sweep - set.getSliceSpace());
            if (drawHole) {
                // a ring: what is behind the chart shows through the hole
                float outer = slice.width() / 2;
                float inner = oval.width() / 2 * holeRadiusPercent / 100f;
                float mid = (outer + inner) / 2;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outer - inner);
                canvas.drawArc(new RectF(slice.centerX() - mid, slice.centerY() - mid, slice.centerX() + mid, slice.centerY() + mid),
                        start, arc, false, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawArc(slice, start, arc, true, paint);
            }
            double labelAngle = Math.toRadians(angle + sweep / 2);
            float r = oval.width() / 2 * (drawHole ? (1f + holeRadiusPercent / 100f) / 2 : 0.6f);
            float x = oval.centerX() + (float) (r * Math.cos(labelAngle));
            float y = oval.centerY() + (float) (r * Math.sin(labelAngle));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            if (set.isDrawValuesEnabled()) {
                float v = usePercentValues && sum != 0f ? e.getVal() / sum * 100f : e.getVal();
                canvas.drawText(format(set.getValueFormatter(), v), x, y, paint);
            }
            if (e.getXIndex() < mData.getXValCount()) {
                canvas.drawText(String.valueOf(mData.getXVals().get(e.getXIndex())), x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float hole = oval.width() / 2 * holeRadiusPercent / 100f;
            float ring = oval.width() / 2 * transparentCircleRadiusPercent / 100f;
            if (ring > hole) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ring - hole);
                paint.setColor(transparentCircleColor);
                paint.setAlpha(100);
                canvas.drawCircle(oval.centerX(), oval.centerY(), (ring + hole) / 2, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), hole, paint);
        }
    }

    private boolean isHighlighted(int xIndex) {
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if (h.getXIndex() == xIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.sqrt(dx * dx + dy * dy) > Math.min(getWidth(), getHeight()) / 2f) {
            return null;
        }
        PieDataSet set = mData.getDataSet();
        float sum = set.getYValueSum();
        float touched = (angleOf(x, y) - rotationAngle + 720f) % 360f;
        float start = 0f;
        for (Entry e : set.getYVals()) {
            float sweep = sum == 0f ? 0f : e.getVal() / sum * 360f;
            if (touched >= start && touched < start + sweep) {
                return new Highlight(e.getXIndex(), 0);
            }
            start += sweep;
        }
        return null;
    }
}
