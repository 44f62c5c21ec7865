// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// the data of a radar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarData extends ChartData<RadarDataSet> {

    public RadarData(List<String> xVals, RadarDataSet set) {
        super(xVals, listOf(set));
    }
}
