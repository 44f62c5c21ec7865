/*
 * Records one training's result as twelve strings, each a public field with a getter and setter
 * over the same value. HistoryID, TypeID, ClassID and PlanID carry the same names as the fields of
 * BatTableTwo, but nothing here links the rows or checks the values.
 */
package com.zalriro.flypowersmart.model;

/**
 * 每次训练的结果表.
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class TrainTable {

	public String HistoryID;
	public String TypeID;
	public String ClassID;
	public String PlanID;
	/** "action" or "train" */
	public String Type;
	/**
	 * No format is fixed here, and any text is stored as given.
	 */
	public String Date;
	public String Duration;
	public String MaxSpeed;
	/**
	 * Amount and TargetAmount are separate strings, and nothing here compares them or sets
	 * Finished from them. Comparing them as text misorders numbers, for example "9" after "10".
	 */
	public String Amount;
	public String TargetAmount;
	public String Finished;
	public String UpdateTime;

	public String getHistoryID() {
		return HistoryID;
	}

	public void setHistoryID(String historyID) {
		HistoryID = historyID;
	}

	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	public String getPlanID() {
		return PlanID;
	}

	public void setPlanID(String planID) {
		PlanID = planID;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getDuration() {
		return Duration;
	}

	public void setDuration(String duration) {
		Duration = duration;
	}

	public String getMaxSpeed() {
		return MaxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		MaxSpeed = maxSpeed;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTargetAmount() {
		return TargetAmount;
	}

	public void setTargetAmount(String targetAmount) {
		TargetAmount = targetAmount;
	}

	public String getFinished() {
		return Finished;
	}

	public void setFinished(String finished) {
		Finished = finished;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}
