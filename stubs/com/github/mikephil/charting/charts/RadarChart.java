// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// a radar (web) chart: one spoke per x value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.utils.Highlight;

public class RadarChart extends PieRadarChartBase<RadarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    private float sliceAngle() {
        return 360f / Math.max(1, mData.getXValCount());
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int n = Math.max(1, mData.getXValCount());
        float radius = Math.min(content.width(), content.height()) / 2f - dp(10);
        float cx = content.centerX();
        float cy = content.centerY();
        float[] range = yAxis.range(mData.getYMin(), mData.getYMax());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(rotationAngle + i * sliceAngle());
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidthInner));
        // This stub draws labelCount rings at equal steps out to the rim, while MPAndroidChart 2.x
        // draws one ring at each computed y-axis label value.
        int rings = yAxis.getLabelCount();
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(polygon(cx, cy, radius * r / rings, n, null, range), paint);
        }
        paint.setAlpha(255);
        for (RadarDataSet set : mData.getDataSets()) {
            Path path = polygon(cx, cy, radius * phaseY, n, set, range);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < mData.getXValCount(); i++) {
                double a = Math.toRadians(rotationAngle + i * sliceAngle());
                float r = radius + dp(6);
                canvas.drawText(String.valueOf(mData.getXVals().get(i)), cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), paint);
            }
        }
    }

    /** The web ring at radius (set null) or the outline of a series' values. */
    private Path polygon(float cx, float cy, float radius, int n, RadarDataSet set, float[] range) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float r = radius;
            if (set != null) {
                float v = set.getYValForXIndex(i);
                r = Float.isNaN(v) ? 0f : radius * (v - range[0]) / (range[1] - range[0]);
            }
            double a = Math.toRadians(rotationAngle + i * sliceAngle());
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        int index = Math.round(((angleOf(x, y) - rotationAngle + 720f) % 360f) / sliceAngle()) % Math.max(1, mData.getXValCount());
        // This stub always reports series 0, while MPAndroidChart 2.x picks the series whose value
        // at that index lies closest to the touch's distance from the centre.
        return new Highlight(index, 0);
    }
}
