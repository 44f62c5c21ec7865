// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the data of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> sets) {
        super(xVals, sets);
    }

    public LineData(List<String> xVals, LineDataSet set) {
        super(xVals, listOf(set));
    }
}
