/*
 * Shows one swing as two LineChart pages of a ViewPager, with speed on page 0 and force on page 1.
 * setChartData copies the labels and points into xVals and series, then rebinds only the charts
 * that currently exist. Pages created later get the same data through instantiateItem. bind builds
 * a styled data set per page from COLORS and LABELS at the same index, and highlights the batting
 * point when it falls on an existing entry. destroyItem clears a page's slot in charts, so
 * setChartData skips pages that are off screen.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;

/**
 * 一拍的两条曲线，一页一条：第 0 页速度，第 1 页力量。setChartData 换上新的一拍，
 * 击球点（从 1 数起，-1 表示没有）在曲线上标出。
 */
public class LinechartPageAdapter extends PagerAdapter {

	/**
	 * Indexed by page: 0 for speed and 1 for force. The order must match LABELS and series.
	 */
	private static final int[] COLORS = { Color.rgb(255, 96, 0), Color.rgb(5, 150, 190) };
	private static final int[] LABELS = { R.string.curve_speed, R.string.curve_force };

	private final Context context;
	/**
	 * A slot is null while its page is not instantiated.
	 */
	private final LineChart[] charts = new LineChart[2];
	private ArrayList<String> xVals = new ArrayList<String>();
	private final ArrayList<ArrayList<Entry>> series = new ArrayList<ArrayList<Entry>>();
	private int battingPoint = -1;

	public LinechartPageAdapter(Context context) {
		this.context = context;
		series.add(new ArrayList<Entry>());
		series.add(new ArrayList<Entry>());
	}

	/** 换上一拍的数据：x 轴标签、速度点、力量点、击球点 */
	public void setChartData(ArrayList<String> xVals, ArrayList<Entry> speed, ArrayList<Entry> force,
			int battingPoint) {
		// These copies let the caller reuse or clear its own lists without changing what the
		// charts show.
		this.xVals = new ArrayList<String>(xVals);
		series.set(0, new ArrayList<Entry>(speed));
		series.set(1, new ArrayList<Entry>(force));
		this.battingPoint = battingPoint;
		for (int i = 0; i < charts.length; i++) {
			if (charts[i] != null) {
				bind(i);
			}
		}
	}

	private void bind(int page) {
		LineChart chart = charts[page];
		LineDataSet set = new LineDataSet(series.get(page), context.getString(LABELS[page]));
		set.setColor(COLORS[page]);
		set.setLineWidth(2f);
		set.setDrawCircles(false);
		set.setDrawCubic(true);
		set.setDrawValues(false);
		set.setHighLightColor(Color.WHITE);
		chart.setData(new LineData(xVals, set));
		// Converts the 1-based batting point to an x index, so battingPoint 5 gives index 4.
		// Values of -1 or 0 give a negative index, and nothing is highlighted.
		int x = battingPoint - 1;
		if (x >= 0 && set.getEntryForXIndex(x) != null) {
			chart.highlightValues(new Highlight[] { new Highlight(x, 0) });
		}
		chart.animateX(600);
	}

	@Override
	public int getCount() {
		return charts.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LineChart chart = new LineChart(context);
		chart.setDescription("");
		chart.setNoDataTextDescription(context.getString(R.string.history_no_data));
		chart.setDrawGridBackground(false);
		chart.setScaleEnabled(false);
		chart.setBackgroundColor(Color.TRANSPARENT);
		chart.getLegend().setTextColor(Color.WHITE);
		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		chart.getXAxis().setTextColor(Color.WHITE);
		chart.getAxisLeft().setTextColor(Color.WHITE);
		chart.getAxisRight().setEnabled(false);
		// Stored before bind runs, because bind reads the chart back from this array.
		charts[position] = chart;
		container.addView(chart);
		bind(position);
		return chart;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		charts[position] = null;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
