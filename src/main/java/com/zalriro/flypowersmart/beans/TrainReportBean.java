/*
 * Maps one training report to ret plus an errDesc record. The record holds the session's IDs,
 * date, amounts, duration, progress, max speed, type and update time, and a Detail list of
 * BatTable rows. ErrDesc has the same scalar fields as TrainHistoryBean's record, minus Title,
 * plus the Detail list. No field carries @Expose, so Gson reads them only if it is not set to
 * exclude unmarked fields.
 */
package com.zalriro.flypowersmart.beans;

import com.zalriro.flypowersmart.model.BatTable;

import java.util.List;

public class TrainReportBean {

	private String ret;
	/**
	 * errDesc is public and also has accessors, while ret is reachable only through getRet and
	 * setRet.
	 */
	public ErrDesc errDesc;
	public ErrDesc getErrDesc() {
		return errDesc;
	}
	public String getRet() {
		return ret;
	}
	public void setErrDesc(ErrDesc errDesc) {
		this.errDesc = errDesc;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to its enclosing
	 * TrainReportBean.
	 */
	public class ErrDesc {
		 public String Amount;
		 public String ClassID;
		 public String Date;
		 /**
		  * Detail stays null when the parsed response has no Detail entry, so callers should check
		  * it before iterating.
		  */
		 public List<BatTable> Detail;
		 public String Duration;
		 public String Finished;
		 public String ID;
		 public String MaxSpeed;
		 public String TargetAmount;
		 public String TrainID;
		 public String Type;
		 public String UpdateTime;
		 public String UserID;
		/**
		 * The getters and setters touch the same public fields, so direct field writes and setter
		 * calls are interchangeable.
		 */
		public String getAmount() {
			return Amount;
		}
		public String getClassID() {
			return ClassID;
		}
		public String getDate() {
			return Date;
		}
		public List<BatTable> getDetail() {
			return Detail;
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
		public void setDetail(List<BatTable> detail) {
			Detail = detail;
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
	}

}
