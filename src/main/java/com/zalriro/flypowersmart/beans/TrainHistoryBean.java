/*
 * Maps a training-plan history response to ret plus an errDesc list of ErrDesc records, one per
 * training entry. Each record holds its IDs, date, amounts, max speed, progress, duration, type,
 * update time and course title. No field carries @Expose, so Gson reads them only when it is not
 * set to exclude unmarked fields. Every value is a string, so amounts and speeds need parsing
 * before arithmetic.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * 训练计划历史
 * 
 *
 */
public class TrainHistoryBean {

	/**
	 * ret is private and reachable only through getRet and setRet.
	 */
	private String ret;

	/**
	 * errDesc is public and also has accessors; both routes reach the same list reference.
	 */
	public List<ErrDesc> errDesc;

	public List<ErrDesc> getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(List<ErrDesc> errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	/**
	 * A non-static inner class, so each record holds a reference to its enclosing
	 * TrainHistoryBean.
	 */
	public class ErrDesc {

		private String ID;
		private String Date;

		private String UserID;
		private String TrainID;

		private String ClassID;

		/**
		 * Amount and TargetAmount are separate strings; any ratio between them is left to callers.
		 */
		private String Amount;
		private String TargetAmount;
		private String MaxSpeed;
		private String Finished;// 完成进度

		private String Duration;
		private String Type;
		private String UpdateTime;

		private String Title; // 课程标题
		
		public String getAmount() {
			return Amount;
		}
		public String getClassID() {
			return ClassID;
		}
		public String getDate() {
			return Date;
		}
		public String getDuration() {
			return Duration;
		}
		public String getFinished() {
			return Finished;
		}
		public String getID() {
			return ID;
		}
		public String getMaxSpeed() {
			return MaxSpeed;
		}
		public String getTargetAmount() {
			return TargetAmount;
		}
		public String getTitle() {
			return Title;
		}
		public String getTrainID() {
			return TrainID;
		}
		public String getType() {
			return Type;
		}
		public String getUpdateTime() {
			return UpdateTime;
		}
		public String getUserID() {
			return UserID;
		}
		public void setAmount(String amount) {
			Amount = amount;
		}
		public void setClassID(String classID) {
			ClassID = classID;
		}
		public void setDate(String date) {
			Date = date;
		}
		public void setDuration(String duration) {
			Duration = duration;
		}
		public void setFinished(String finished) {
			Finished = finished;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public void setMaxSpeed(String maxSpeed) {
			MaxSpeed = maxSpeed;
		}
		public void setTargetAmount(String targetAmount) {
			TargetAmount = targetAmount;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public void setTrainID(String trainID) {
			TrainID = trainID;
		}
		public void setType(String type) {
			Type = type;
		}
		public void setUpdateTime(String updateTime) {
			UpdateTime = updateTime;
		}
		public void setUserID(String userID) {
			UserID = userID;
		}
		/**
		 * Prints all thirteen fields in declaration order, with null shown as "null".
		 */
		@Override
		public String toString() {
			return "ErrDesc [ID=" + ID + ", Date=" + Date + ", UserID=" + UserID
					+ ", TrainID=" + TrainID + ", ClassID=" + ClassID + ", Amount="
					+ Amount + ", TargetAmount=" + TargetAmount + ", MaxSpeed="
					+ MaxSpeed + ", Finished=" + Finished + ", Duration="
					+ Duration + ", Type=" + Type + ", UpdateTime=" + UpdateTime
					+ ", Title=" + Title + "]";
		}
		
	}

}
