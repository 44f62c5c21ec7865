/*
 * Maps the getData reply for Gson. The day list sits under errDesc.Data, and each day carries its
 * totals as text, a per-stroke-type count and the list of its single swings. @Expose only matters
 * to a Gson that is built to skip unexposed fields.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getData: the member's day totals, each with its swing details, for the sync.
 */
public class SportMainBeansNew {

	@Expose
	public String ret;

	/**
	 * Despite its name, errDesc is where the reply's payload lives, so readers reach the days
	 * through errDesc.Data.
	 */
	@Expose
	public ErrDesc errDesc;

	public static class ErrDesc {
		@Expose
		public List<DayData> Data;
	}

	/** 一天的运动数据 */
	public static class DayData {
		@Expose
		public String SportDate;
		@Expose
		public String BattingTimes;
		@Expose
		public String CarolineTotal;
		@Expose
		public String MaxSpeed;
		@Expose
		public String SmashSpeed;
		@Expose
		public String SportDuration;
		@Expose
		public String Session;
		@Expose
		public TypeAmount SportTypeAmount;
		/**
		 * One Detail per swing of that day, alongside the day's totals above it.
		 */
		@Expose
		public List<Detail> DetailData;
	}

	/** 各种击球类型的次数 */
	public static class TypeAmount {
		@Expose
		public String SmashTimes;
		@Expose
		public String ParryTimes;
		@Expose
		public String PickTimes;
		@Expose
		public String EmptyTimes;
		@Expose
		public String HighFarTimes;
		@Expose
		public String DriveTimes;
		@Expose
		public String CutTimes;
	}

	/** 一拍 */
	public static class Detail {
		@Expose
		public String Type;
		@Expose
		public String Speed;
		@Expose
		public String Force;
		@Expose
		public String Radian;
		@Expose
		public String Time;
		@Expose
		public String Subscript;
	}
}
