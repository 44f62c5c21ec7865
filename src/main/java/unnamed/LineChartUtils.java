/*
 * Draws two per-shot lines on one chart, x labels 1 to count, with values parsed to integers by
 * NumberUtils.toInt and no number text on the points. A tap on any point becomes an EventBus post
 * carrying that shot's label, which the report screen uses to show it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 训练报告里每一拍的两条折线（I 和 S 列）。点中一拍时发出事件 (第几拍, 43, 43)，报告页据此显示这一拍的数据
 */
public class LineChartUtils {

	public static void showLineChart(LineChart chart, Activity activity, int count, List<String> first,
			List<String> second) {
		ArrayList<String> xVals = new ArrayList<String>();
		// Labels start at 1, so shot index i is labelled i + 1; count 3 gives "1", "2", "3".
		for (int i = 0; i < count; i++) {
			xVals.add(Integer.toString(i + 1));
		}
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(buildSet(first, count, Color.rgb(255, 96, 0)));
		sets.add(buildSet(second, count, Color.rgb(77, 169, 205)));
		LineData data = new LineData(xVals, sets);
		// Value text is made transparent here and switched off in each set, so points show without
		// numbers.
		data.setValueTextColor(Color.TRANSPARENT);

		chart.setDescription("");
		chart.setDrawGridBackground(false);
		// Touch stays on so points can be selected, while scaling is switched off.
		chart.setTouchEnabled(true);
		chart.setScaleEnabled(false);
		chart.getLegend().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		chart.getAxisLeft().setStartAtZero(true);
		chart.getAxisLeft().setTextColor(Color.WHITE);
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				// getXIndex is zero-based, so tapping the third point of either line posts "3",
				// matching the axis label.
				EventBus.getDefault().post(new ListItem(Integer.toString(e.getXIndex() + 1), 43, 43));
			}

			@Override
			public void onNothingSelected() {
			}
		});
		chart.setData(data);
		chart.animateX(1000);
	}

	private static LineDataSet buildSet(List<String> values, int count, int color) {
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		// Stops at count or at the end of values, whichever comes first, so a short list leaves
		// later shots without points instead of failing.
		for (int i = 0; i < count && i < values.size(); i++) {
			yVals.add(new Entry(NumberUtils.toInt(values.get(i)), i));
		}
		LineDataSet set = new LineDataSet(yVals, "");
		set.setColor(color);
		set.setCircleColor(color);
		set.setLineWidth(2f);
		set.setCircleSize(3f);
		set.setDrawValues(false);
		return set;
	}
}
