/*
 * Holds one day's sport totals as text, with its date and a nested data record whose
 * SportTypeAmount counts each kind of stroke.
 */
package com.zalriro.flypowersmart.beans;

/**
 * 一天的运动汇总（上传服务器的 DailyTotal 项），数值都是字符串
 */
public class SportMainBean {

	/** yyyy-MM-dd */
	public String date;
	/**
	 * Both nested objects are created along with their owner, so a caller can fill
	 * data.SportTypeAmount fields directly without a null check.
	 */
	public data data = new data();

	public static class data {
		public String SportDate;
		public String CarolineTotal;
		public String MaxSpeed;
		/** 运动时长（分钟） */
		public String SportDuration;
		public String QuantityTotal;
		/** 场次 */
		public String Session;
		public String TotalTimes;
		public SportTypeAmount SportTypeAmount = new SportTypeAmount();
	}

	/** 各类击球的次数 */
	public static class SportTypeAmount {
		public String CutTimes;
		public String DriveTimes;
		public String SmashTimes;
		public String HighFarTimes;
		public String ParryTimes;
		public String PickTimes;
		public String EmptyTimes;
	}
}
