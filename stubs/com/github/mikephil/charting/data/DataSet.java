// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves:
// a labelled series of entries with its colours and value settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    private String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private ValueFormatter valueFormatter;
    private AxisDependency axisDependency = AxisDependency.LEFT;

    public DataSet(List<T> yVals, String label) {
        this.mYVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans the entries on each call, where MPAndroidChart returns a minimum and maximum computed
     * when the set is built or told of a change.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mYVals) {
            min = Math.min(min, e.getVal());
        }
        return mYVals.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mYVals) {
            max = Math.max(max, e.getVal());
        }
        return mYVals.isEmpty() ? 0f : max;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (T e : mYVals) {
            sum += e.getVal();
        }
        return sum;
    }

    /** The entry at xIndex, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : mYVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    /** The value at xIndex, NaN when there is none. */
    public float getYValForXIndex(int xIndex) {
        T e = getEntryForXIndex(xIndex);
        return e == null ? Float.NaN : e.getVal();
    }

    public void setColor(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<Integer>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * Keeps the size as passed, where MPAndroidChart converts it from dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisDependency(AxisDependency dependency) {
        axisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
