// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// line and bar data shown together.
package com.github.mikephil.charting.data;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData(List<String> xVals) {
        super(xVals, null);
    }

    public CombinedData(String[] xVals) {
        super(xVals, null);
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    // Bar series always come before line series here, while MPAndroidChart 2.x appends each
    // setData call's series in the order the calls are made.
    private void rebuild() {
        mDataSets.clear();
        if (barData != null) {
            mDataSets.addAll((List) barData.getDataSets());
        }
        if (lineData != null) {
            mDataSets.addAll((List) lineData.getDataSets());
        }
    }
}
