/*
 * Holds one week for display: each day's data and the week's range, plus week totals whose setters
 * also compute per-day averages. The averages are worked out at the moment each total is set, not
 * when they are read.
 */
package com.zalriro.flypowersmart.beans;

import java.io.Serializable;
import java.util.List;

import unnamed.FloatUtils;

/**
 * 一周的运动数据：每天的数据和周总计、周平均
 */
public class WeekDataBean implements Serializable {

	/** 周的日期范围 */
	public String duration;
	public List<DayData> dayData;

	public int weekSportTime = 0;
	public int totalNum = 0;
	public int totalCalorie = 0;
	/**
	 * No setter touches this field and it has no average; callers assign it directly.
	 */
	public int weekMaxSpeed = 0;

	/** 平均值的天数，设置总计之前先设置 */
	public int avgRatio = 7;
	public int avgSportTime = 0;
	public int avgNum = 0;
	public float avgCalorie = 0;

	public void setAvgRatio(int avgRatio) {
		this.avgRatio = avgRatio;
	}

	public void setSportTime(int sportTime) {
		this.weekSportTime = sportTime;
		// This is integer division. For example, 100 minutes over 7 days gives 14 and the
		// remainder is dropped. A ratio of 0 or less gives 0 instead of dividing by zero.
		avgSportTime = avgRatio > 0 ? sportTime / avgRatio : 0;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
		avgNum = avgRatio > 0 ? totalNum / avgRatio : 0;
	}

	public void setTotalCalorie(int totalCalorie) {
		this.totalCalorie = totalCalorie;
		// The float cast keeps the fraction, so 100 over 7 is 14.28… before it goes to
		// FloatUtils.round with 1.
		avgCalorie = avgRatio > 0 ? FloatUtils.round((float) totalCalorie / avgRatio, 1) : 0;
	}
}
