/*
 * Holds the getPlan reply. The plan fields are comma-separated strings that the caller must split,
 * and the n-th ClassDate belongs to the n-th lesson.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.SerializedName;

/**
 * getPlan 的返回：已设置的训练计划（每周哪几天、各课的日期、更新时间）
 */
public class GetPlanSetedFromServer {
	private String ret;
	/**
	 * Accepts the key spelled either errDesc or errdesc; Gson fills this field from whichever one
	 * appears.
	 */
	@SerializedName(value = "errDesc", alternate = {"errdesc"})
	private PlanData errdesc;

	public String getRet() {
		return ret;
	}

	public PlanData getErrdesc() {
		return errdesc;
	}

	public static class PlanData {
		/** 星期几，逗号分隔，如 "1,3,5" */
		private String Week;
		/** 各课的日期，逗号分隔，按课的顺序 */
		private String ClassDate;
		/** Unix 时间（秒） */
		private String UpdateTime;

		public String getWeek() {
			return Week;
		}

		public String getClassDate() {
			return ClassDate;
		}

		public String getUpdateTime() {
			return UpdateTime;
		}
	}
}
