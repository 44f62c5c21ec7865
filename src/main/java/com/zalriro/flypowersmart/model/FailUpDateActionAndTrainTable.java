package com.zalriro.flypowersmart.model;

/**
 * 上传失败的单项训练和课程, kept until a later upload.
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class FailUpDateActionAndTrainTable {

	/** "action" or "train" */
	public String Type;
	public String TypeID;
	public String ClassID;
	public String Target;
	public String Amount;
	public String Times;
	public String TrainDate;
	public String MaxSpeed;
	/** the swings as a JSON list of BatTable */
	public String BatTableList;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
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

	public String getTarget() {
		return Target;
	}

	public void setTarget(String target) {
		Target = target;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTimes() {
		return Times;
	}

	public void setTimes(String times) {
		Times = times;
	}

	public String getTrainDate() {
		return TrainDate;
	}

	public void setTrainDate(String trainDate) {
		TrainDate = trainDate;
	}

	public String getMaxSpeed() {
		return MaxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		MaxSpeed = maxSpeed;
	}

	public String getBatTableList() {
		return BatTableList;
	}

	public void setBatTableList(String batTableList) {
		BatTableList = batTableList;
	}
}
