/*
 * Gives a LineDataSet a DecimalValueFormatter built with this adapter, so the values the set draws
 * go through that formatter.
 */
package com.zalriro.flypowersmart.adapter;

import com.github.mikephil.charting.data.LineDataSet;

import unnamed.DecimalValueFormatter;

/**
 * 图表数据的显示设置：折线上的数值最多保留两位小数（DecimalValueFormatter，截断不四舍五入）
 */
public class ChartAdapter {

	public void applyTo(LineDataSet set) {
		set.setValueFormatter(new DecimalValueFormatter(this));
	}
}
