// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// a radar (web) series.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<Entry> {

    public RadarDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }
}
