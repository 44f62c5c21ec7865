/*
 * Builds and styles a bar chart from a list of counts. Each value becomes one bar whose x label
 * comes from the fixed label table. The chart then gets white text, loses its legend, right axis,
 * grid background and touch handling, and plays a one-second rise animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.zalriro.flypowersmart.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练报告里各球路次数的柱状图，柱子顺序：挑球、平挡、扣杀、高远、平抽、搓球
 */
public class BarChartUtils {

	private static final int[] LABELS = { R.string.pick, R.string.parry, R.string.smash, R.string.highFar,
			R.string.drive, R.string.cut };

	public static void showBarChart(BarChart chart, List<Integer> values) {
		Context context = chart.getContext();
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
		for (int i = 0; i < values.size(); i++) {
			// Values past the six labels fall back to their 1-based position, so a seventh value
			// is labelled "7".
			xVals.add(i < LABELS.length ? context.getString(LABELS[i]) : Integer.toString(i + 1));
			// The second argument is the x index, which ties this bar to the label at the same
			// position in xVals.
			yVals.add(new BarEntry(values.get(i), i));
		}
		BarDataSet set = new BarDataSet(yVals, "");
		set.setColor(Color.rgb(255, 96, 0));
		set.setValueFormatter(new IntValueFormatter());
		BarData data = new BarData(xVals, set);
		data.setValueTextColor(Color.WHITE);
		data.setValueTextSize(10f);

		chart.setDescription("");
		chart.setDrawGridBackground(false);
		chart.setTouchEnabled(false);
		chart.getLegend().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		// The left axis begins at zero so bar heights can be compared with each other directly.
		chart.getAxisLeft().setStartAtZero(true);
		chart.getAxisLeft().setTextColor(Color.WHITE);
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		chart.setData(data);
		chart.animateY(1000);
	}
}
