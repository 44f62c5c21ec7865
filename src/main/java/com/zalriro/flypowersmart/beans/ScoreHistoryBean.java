/*
 * Holds a score-history response: a ret string plus a list of ScoreHistoryData records in errDesc.
 * Each record carries only string fields with plain getters and setters, so callers must parse
 * values such as Score or Plus before doing arithmetic with them.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 积分历史记录
 * 
 *
 */
public class ScoreHistoryBean {

	@Expose
	private String ret;
	/**
	 * Despite its name, errDesc holds the list of history records, not an error text.
	 */
	private List<ScoreHistoryData> errDesc;

	public List<ScoreHistoryData> getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(List<ScoreHistoryData> errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing ScoreHistoryBean.
	 */
	public class ScoreHistoryData {
		@Expose
		private String CreateTime;
		@Expose
		private String Describe;
		@Expose
		private String ID;
		/**
		 * Plus is kept as a raw string like the other fields; no sign or number check is made
		 * here.
		 */
		@Expose
		private String Plus;
		@Expose
		private String Score;
		@Expose
		private String Task;
		@Expose
		private String Type;
		@Expose
		private String UserID;

		public String getCreateTime() {
			return CreateTime;
		}

		public String getDescribe() {
			return Describe;
		}

		public String getID() {
			return ID;
		}

		public String getPlus() {
			return Plus;
		}

		public String getScore() {
			return Score;
		}

		public String getTask() {
			return Task;
		}

		public String getType() {
			return Type;
		}

		public String getUserID() {
			return UserID;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public void setDescribe(String describe) {
			Describe = describe;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public void setPlus(String plus) {
			Plus = plus;
		}

		public void setScore(String score) {
			Score = score;
		}

		public void setTask(String task) {
			Task = task;
		}

		public void setType(String type) {
			Type = type;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}

	}

}
