// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, List<BarDataSet> sets) {
        super(xVals, sets);
    }

    public BarData(List<String> xVals, BarDataSet set) {
        super(xVals, listOf(set));
    }
}
