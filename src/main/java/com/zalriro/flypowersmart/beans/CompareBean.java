/*
 * Every figure in CompareData is text, so callers must parse BattingTimes, Duration and the
 * DateData values before charting or comparing them.
 */
package com.zalriro.flypowersmart.beans;

import java.util.Map;

/**
 * PK30Day 的返回：两个会员 30 天的运动数据，按会员 ID 取
 */
public class CompareBean {
	public String ret;
	public Map<String, CompareData> errDesc;

	public static class CompareData {
		public String UserID;
		public String UserName;
		public String Icon;
		/** 球风 */
		public String Style;
		public String BattingTimes;
		/** 小时 */
		public String Duration;
		public String MaxBattingTimes;
		public String MaxSpeed;
		public String CarolineTotal;
		/** 日期 -> 当天数值，按日期先后 */
		public Map<String, String> DateData;
	}
}
