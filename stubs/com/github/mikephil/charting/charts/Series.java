// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// how line and bar series are drawn, shared by LineChart, BarChart and CombinedChart.
package com.github.mikephil.charting.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

final class Series {

    private Series() {
    }

    static void drawLine(BarLineChartBase<?> chart, Canvas canvas, Paint paint, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        int count = (int) Math.ceil(entries.size() * chart.phaseX);
        if (count == 0) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            float x = chart.xPos(e.getXIndex());
            // This stub does not scale y by phaseY, while MPAndroidChart 2.x multiplies each value
            // by the animation's Y phase.
            float y = chart.yPos(e.getVal(), set.getAxisDependency());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(chart.xPos(entries.get(count - 1).getXIndex()), chart.content.bottom);
            fill.lineTo(chart.xPos(entries.get(0).getXIndex()), chart.content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(chart.dp(set.getLineWidth()));
        canvas.drawPath(path, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                canvas.drawCircle(chart.xPos(e.getXIndex()), chart.yPos(e.getVal(), set.getAxisDependency()),
                        chart.dp(set.getCircleSize()) / 2, paint);
            }
        }
        chart.drawValues(canvas, set);
    }

    /** Draws a bar series as the place-th of total bar series sharing each x slot. */
    static void drawBars(BarLineChartBase<?> chart, Canvas canvas, Paint paint, BarDataSet set, int place, int total) {
        float slot = chart.slotWidth() * (1f - set.getBarSpace());
        float width = slot / total;
        paint.setStyle(Paint.Style.FILL);
        // Bars here ignore both phaseX and phaseY, while MPAndroidChart 2.x grows bars with the Y
        // phase and limits how many are drawn by the X phase.
        for (BarEntry e : set.getYVals()) {
            float left = chart.xPos(e.getXIndex()) - slot / 2 + place * width;
            float top = chart.yPos(e.getVal(), set.getAxisDependency());
            float base = chart.yPos(0f, set.getAxisDependency());
            paint.setColor(set.getColor(e.getXIndex()));
            canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), paint);
        }
        chart.drawValues(canvas, set);
    }
}
