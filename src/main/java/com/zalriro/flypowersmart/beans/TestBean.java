/*
 * Holds sport totals and derives per-period averages by dividing each total by avgRatio, which
 * starts at 7. The averages are recomputed only inside the three total setters. setAvgRatio
 * changes no average itself, so it must be called before those setters for a new ratio to apply.
 */
package com.zalriro.flypowersmart.beans;

import java.io.Serializable;
import java.util.List;

import unnamed.FloatUtils;

public class TestBean implements Serializable {

	public int sportTime = 0;
	public int totalNum = 0;
	public float totalCalorie = 0;
	public int weekMaxSpeed = 0;

	public int avgRatio = 7;
	/**
	 * These initialisers run while the totals are still zero, so all three averages start at 0
	 * until a setter runs.
	 */
	public int avgSportTime = sportTime / 7;
	public int avgNum = totalNum / 7;
	public float avgCalorie = totalCalorie / 7.0F;

	public String timeStemp;

	public List<DayData> dayData;

	/**
	 * 运动时间的长度
	 */
	public int getSportTime() {
		return sportTime;
	}

	/**
	 * 单次打球数量
	 */
	public int getTotalNum() {
		return totalNum;
	}

	/**
	 * 运动能量
	 */
	public float getTotalCalorie() {
		return totalCalorie;
	}

	public void setSportTime(int sportTime) {
		this.sportTime = sportTime;
		// This is integer division and it truncates: sportTime 100 with ratio 7 gives 14. A ratio
		// of 0 throws ArithmeticException.
		avgSportTime = sportTime / avgRatio;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
		avgNum = totalNum / avgRatio;
	}

	public void setTotalCalorie(float totalCalorie) {
		this.totalCalorie = totalCalorie;
		// Float division cannot throw here. The quotient is passed to FloatUtils.round with 1 as
		// its second argument.
		avgCalorie = FloatUtils.round(totalCalorie / avgRatio, 1);
	}

	public int getAvgRatio() {
		return avgRatio;
	}

	public void setAvgRatio(int avgRatio) {
		this.avgRatio = avgRatio;
	}

}
