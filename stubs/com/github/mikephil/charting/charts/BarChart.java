// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// a bar chart; the series stand side by side in each x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        int total = mData.getDataSetCount();
        for (int i = 0; i < total; i++) {
            Series.drawBars(this, canvas, paint, mData.getDataSetByIndex(i), i, total);
        }
    }
}
