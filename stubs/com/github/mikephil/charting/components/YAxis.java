// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// a y axis: its range (from the data unless set), label count and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {
    private final AxisDependency dependency;
    private float customMax = Float.NaN;
    private float customMin = Float.NaN;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void resetAxisMinValue() {
        customMin = Float.NaN;
    }

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    /** Between 2 and 25. */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The text of a label value: the formatter's, else the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return value == (int) value ? Integer.toString((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }

    /** The range drawn for data from dataMin to dataMax: {min, max}. */
    public float[] range(float dataMin, float dataMax) {
        float min = !Float.isNaN(customMin) ? customMin : startAtZero ? Math.min(0f, dataMin) : dataMin;
        float max = !Float.isNaN(customMax) ? customMax : dataMax;
        if (Float.isNaN(customMax) && max > min) {
            max += (max - min) * 0.1f;
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[] {min, max};
    }
}
