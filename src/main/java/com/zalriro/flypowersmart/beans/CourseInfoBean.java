/*
 * Holds the weekly history reply: info nests the member's UserInfo, the totals and a list of
 * History rows, each tagged with its year and week of year. Only History is Serializable, so
 * single rows can go into a Bundle while info and UserInfo cannot.
 */
package com.zalriro.flypowersmart.beans;

import java.io.Serializable;
import java.util.List;

/**
 * getWeekSportDurationHistory 的返回：会员的资料、累计数据和按周的运动记录
 */
public class CourseInfoBean {
	public String ret;
	public info errDesc;

	public static class info {
		/** 记录条数，"0" 为没有记录 */
		public String historyCount;
		public List<History> history;
		public UserInfo UserInfo;
		public String BattingTimes;
		public String DurationTotal;
		public String Score;
		public String PostCount;
		public String totalPickTime;

		/** 一天的运动记录，所在的年和周 */
		public static class History implements Serializable {
			public String Year;
			public String YearWeek;
			/** 运动时长（分钟），同 SportDuration */
			public String DS;
			public String SportDate;
			/** 运动时长 */
			public String SportDuration;
			public String BattingTimes;
			public String CarolineTotal;
			public String MaxSpeed;
			public String Percent;
		}

		public static class UserInfo {
			public String UserName;
			public String Icon;
			public String Sex;
			public String Address;
			public String SportAge;
		}
	}
}
