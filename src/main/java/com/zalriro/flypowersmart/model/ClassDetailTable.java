package com.zalriro.flypowersmart.model;

/**
 * 课程详情表 (one row per class of a training plan).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class ClassDetailTable {

	public String TrainID;
	public String ClassID;
	/** target swing count */
	public String Amount;

	public String getTrainID() {
		return TrainID;
	}

	public void setTrainID(String trainID) {
		TrainID = trainID;
	}

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}
}
