/*
 * Builds a combined line chart that plots two fixed seven-point series against seven category
 * labels read from string resources. configureChart is the entry point. It loads the labels into
 * the static xLabels first, because CombinedData is created from that array and buildLineData
 * sizes its x values by it. It then styles the chart, legend and x axis, attaches the line data
 * and styles both y axes. The series values are hardcoded and rebuilt into static lists on every
 * call, and both datasets plot against the right axis.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartHelper {
    /**
     * Seven category names. This is null until initLabels runs, and buildLineData reads its
     * length, so initLabels must come first.
     */
    private static String[] xLabels;

    /**
     * Rebuilt on each buildLineData call as [20, 20, 20, 40, 20, 20, 20].
     */
    private static List<Integer> series1Values;

    /**
     * Rebuilt on each buildLineData call as [60, 60, 60, 60, 30, 60, 60].
     */
    private static List<Integer> series2Values;

    public static void initLabels(Context context) {
        xLabels = new String[] {
                ResourceUtils.getString(context, R.string.analysis_speed_rank), ResourceUtils.getString(context,
                        R.string.analysis_speed), ResourceUtils.getString(context, R.string.analysis_swing_score),
                ResourceUtils.getString(context, R.string.analysis_power),
                ResourceUtils.getString(context, R.string.analysis_shot_altitude),
                ResourceUtils.getString(context, R.string.analysis_shot_deptth),
                ResourceUtils.getString(context, R.string.analysis_anti_spin)
        };
    }

    /**
     * With summaryToAvg true, the axis runs from 0 to 200 with 5 labels and no grid. With false,
     * it runs from 0 to 100 with 6 labels and grid lines. Tick labels are whole numbers via
     * IntValueFormatter.
     */
    private static void configureYAxis(Context context, YAxis axis, Boolean summaryToAvg) {
        axis.setEnabled(true);
        axis.setTextColor(context.getResources().getColor(R.color.official_main_color_light));
        axis.setAxisLineColor(Color.TRANSPARENT);
        if (!summaryToAvg) {
            axis.setAxisMaxValue(100);
            axis.setLabelCount(6);
            axis.setDrawGridLines(true);
        } else {
            axis.setAxisMaxValue(200);
            axis.setLabelCount(5);
            axis.setDrawGridLines(false);
        }
        axis.setAxisMinValue(0);
        axis.resetAxisMinValue();
        // Forces the axis to begin at zero after the custom minimum is reset.
        axis.setStartAtZero(true);
        axis.setAxisLineWidth(0);
        axis.setValueFormatter(new IntValueFormatter());
        axis.setXOffset(3);
    }

    public static void configureChart(CombinedChart mChart, Context context) {
        initLabels(context);
        mChart.setDescription(ResourceUtils.getString(context, R.string.box_ranking_stats_info));
        mChart.setDescriptionColor(context.getResources().getColor(R.color.official_main_color_light));
        mChart.setDescriptionTextSize(DensityUtil.dpToPx(context, 13));
        // Uses the chart's current size. Before layout, getWidth and getHeight return 0, which
        // places the description at the origin.
        mChart.setDescriptionPosition(mChart.getWidth() / 2, mChart.getHeight());
        mChart.setNoDataTextDescription(ResourceUtils.getString(context, R.string.history_no_data));
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.animateX(1500);

        Legend l = mChart.getLegend();
        // The legend is hidden, so the styling that follows only shows if it is enabled again.
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(10f);
        l.setTextColor(Color.WHITE);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setFormSize(20f);
        l.setXEntrySpace(30f);
        l.setYEntrySpace(20f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextSize(12f);
        // The x-axis labels are drawn in a transparent color, so only the axis line is visible.
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The seven resource labels become the chart's x values. The line data below adds its own
        // index strings "0" to "6" for the same positions.
        CombinedData data = new CombinedData(xLabels);

        data.setValueTextColor(Color.TRANSPARENT);
        data.setData(buildLineData(context));
        mChart.setData(data);

        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();
        // The right axis, which both datasets use, gets the 0 to 200 range. The left axis gets 0
        // to 100 with grid lines.
        configureYAxis(context, rightAxis, true);
        configureYAxis(context, leftAxis, false);
        mChart.animateXY(1000, 1000, Easing.EasingOption.Linear, Easing.EasingOption.Linear);

    }

    private static LineData buildLineData(Context context) {
        if (MyApplication.getInstance().isChinaCountry) {
        }
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> series1 = new ArrayList<Entry>();
        // One x value per label, as the strings "0" through "6".
        for (int i = 0; i < xLabels.length; i++) {
            xVals.add(i + "");
        }
        if (series1.size() != 0) {
            series1.clear();
        }
        series1Values = new ArrayList<>();
        // Index 3 gets 40 and every other index gets 20.
        for (int i = 0; i < 7; i++) {
            if (i == 3)
                series1Values.add(40);
            else
                series1Values.add(20);
        }
        for (int i = 0; i < series1Values.size(); i++) {
            // Each entry pairs a value with its x index, so the list position becomes the
            // horizontal position.
            series1.add(new Entry(series1Values.get(i), i));
        }

        LineDataSet set1 = new LineDataSet(series1, context.getResources().getString(R.string.user_info));
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(Color.rgb(255, 96, 0));
        set1.setCircleSize(1.75f);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2.0f);
        set1.setCircleSize(0.0f);
        // Filling is turned on below, but with alpha 0 the fill is fully transparent.
        set1.setFillAlpha(0);

        set1.setFillColor(Color.rgb(255, 96, 0));
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.WHITE);
        set1.setDrawCircleHole(true);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        // Draws the line as a smoothed cubic curve through the points instead of straight
        // segments.
        set1.setDrawCubic(true);
        set1.setDrawValues(false);

        ArrayList<Entry> series2 = new ArrayList<Entry>();
        if (series2.size() != 0) {
            series2.clear();
        }
        series2Values = new ArrayList<>();
        // Index 4 gets 30 and every other index gets 60.
        for (int i = 0; i < 7; i++) {
            if (i == 4)
                series2Values.add(30);
            else
                series2Values.add(60);
        }
        for (int i = 0; i < series2Values.size(); i++) {
            series2.add(new Entry(series2Values.get(i), i));
        }

        LineDataSet set2 = new LineDataSet(series2, context.getResources().getString(R.string.analysis_avg_information));
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(context.getResources().getColor(R.color.circle_color));
        set2.setCircleSize(1.75f);
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2.0f);
        set2.setCircleSize(0.0f);
        set2.setFillAlpha(0);

        set2.setFillColor(Color.rgb(5, 150, 190));
        set2.setHighlightEnabled(true);
        set2.setHighLightColor(Color.WHITE);
        set2.setDrawCircleHole(true);
        set2.setDrawFilled(true);
        set2.setDrawCircles(false);
        set2.setDrawCubic(true);
        set2.setDrawValues(false);

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        // Datasets are drawn in list order, so set1 is drawn over set2 where they overlap.
        sets.add(set2);
        sets.add(set1);

        LineData d = new LineData(xVals, sets);
        // Values are hidden both by the transparent color here and by setDrawValues(false) on each
        // set.
        d.setValueTextColor(Color.TRANSPARENT);
        d.setValueTextSize(9f);
        return d;
    }

}
