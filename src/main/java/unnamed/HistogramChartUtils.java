/*
 * Draws the distribution of intervals between hits as a filled, non-touchable line chart: x labels
 * come from segment and y values from frequency, matched by index. Point and left-axis labels are
 * rounded whole numbers.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 击球间隔的分布图：x 轴是各段的分界值，y 轴是落在该段的次数
 */
public class HistogramChartUtils {

	public static void showHistogram(LineChart chart, Activity activity, List<Integer> frequency,
			List<Integer> segment) {
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		// frequency sets the point count; a shorter segment list leaves the remaining labels
		// blank, e.g. 4 frequencies with 3 segments make the fourth label "", and a longer one is
		// cut to frequency's length.
		for (int i = 0; i < frequency.size(); i++) {
			xVals.add(i < segment.size() ? Integer.toString(segment.get(i)) : "");
			yVals.add(new Entry(frequency.get(i), i));
		}
		LineDataSet set = new LineDataSet(yVals, "");
		set.setColor(Color.rgb(255, 96, 0));
		set.setLineWidth(2f);
		set.setCircleSize(3f);
		set.setCircleColor(Color.WHITE);
		set.setDrawFilled(true);
		set.setFillColor(Color.rgb(255, 96, 0));
		// Fill alpha 80 of 255 keeps the orange fill translucent so the line stays distinct.
		set.setFillAlpha(80);
		set.setValueFormatter(new IntValueFormatter());
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(set);
		LineData data = new LineData(xVals, sets);
		data.setValueTextColor(Color.WHITE);

		chart.setDescription("");
		chart.setDrawGridBackground(false);
		chart.setTouchEnabled(false);
		chart.getLegend().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		// Starting the left axis at zero makes heights read as true counts rather than differences
		// from the lowest value.
		chart.getAxisLeft().setStartAtZero(true);
		chart.getAxisLeft().setTextColor(Color.WHITE);
		chart.getAxisLeft().setValueFormatter(new IntValueFormatter());
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		chart.setData(data);
		// The line is drawn left to right over 1000 ms.
		chart.animateX(1000);
	}
}
