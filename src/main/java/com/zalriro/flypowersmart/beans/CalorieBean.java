/*
 * Holds ret plus the weekly and total calories, both as text.
 */
package com.zalriro.flypowersmart.beans;

/**
 * getWeekAndTotalCaroline 的返回：本周和累计卡路里
 */
public class CalorieBean {
	public String ret;
	public ErrDesc errDesc;

	public static class ErrDesc {
		public String CarolineWeek;
		public String CarolineTotal;
	}
}
