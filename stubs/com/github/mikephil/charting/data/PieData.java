// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the data of a pie chart (one series).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet set) {
        super(xVals, listOf(set));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
