// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// bars with lines over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws only bar and line data, with bars always beneath lines; the library also draws other data
 * kinds and lets setDrawOrder choose the order.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        BarData bars = mData.getBarData();
        if (bars != null) {
            int total = bars.getDataSetCount();
            for (int i = 0; i < total; i++) {
                Series.drawBars(this, canvas, paint, bars.getDataSetByIndex(i), i, total);
            }
        }
        LineData lines = mData.getLineData();
        if (lines != null) {
            for (LineDataSet set : lines.getDataSets()) {
                Series.drawLine(this, canvas, paint, set);
            }
        }
    }
}
