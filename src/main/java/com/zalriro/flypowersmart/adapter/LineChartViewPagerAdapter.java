/*
 * Adds no behaviour of its own to LinechartPageAdapter; updateChart only forwards to setChartData,
 * so charts already on screen are rebound at once.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * 实时页面的速度/力量曲线（与练习页的曲线页相同）。
 */
public class LineChartViewPagerAdapter extends LinechartPageAdapter {

	public LineChartViewPagerAdapter(Context context) {
		super(context);
	}

	/** 收完一拍的曲线后换上；同 setChartData */
	public void updateChart(ArrayList<String> labels, ArrayList<Entry> speed, ArrayList<Entry> force,
			int battingPoint) {
		setChartData(labels, speed, force, battingPoint);
	}
}
