/*
 * Carries one training entry as public String fields that Gson can read and write: its type, ids,
 * target, finished amount, start time and name. Every field is marked @Expose, so a Gson built to
 * skip unexposed fields still maps all ten. The getters and setters touch the same public fields,
 * so direct field access and accessor calls see one shared value.
 */
package com.zalriro.flypowersmart.model;

import com.google.gson.annotations.Expose;

/**
 * 各种训练方式的数据类
 * 
 */
public class UnTrainTable {

	/** 训练类型 **/
	@Expose
	public String TrainType;
	/** 训练类型的历史表名 **/
	@Expose
	public String HistoryID;
	@Expose
	public String TypeID;
	@Expose
	public String PlanID;
	@Expose
	public String ClassID;
	/** 目标 **/
	@Expose
	public String Target;
	/** 完成的个数 **/
	@Expose
	public String FinishedAmount;
	/** 训练开始时间 **/
	@Expose
	public String StartTime;
	/**
	 * Despite its name this is a single String, so Gson maps it only from a JSON string or null,
	 * not from an array.
	 */
	@Expose
	public String BatTableList;
	/** 训练名称 **/
	@Expose
	public String Name;

	public String getBatTableList() {
		return BatTableList;
	}

	public String getClassID() {
		return ClassID;
	}

	public String getFinishedAmount() {
		return FinishedAmount;
	}

	public String getHistoryID() {
		return HistoryID;
	}

	public String getName() {
		return Name;
	}

	public String getPlanID() {
		return PlanID;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getTarget() {
		return Target;
	}

	public String getTrainType() {
		return TrainType;
	}

	public String getTypeID() {
		return TypeID;
	}

	public void setBatTableList(String batTableList) {
		BatTableList = batTableList;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	public void setFinishedAmount(String finishedAmount) {
		FinishedAmount = finishedAmount;
	}

	public void setHistoryID(String historyID) {
		HistoryID = historyID;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPlanID(String planID) {
		PlanID = planID;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setTarget(String target) {
		Target = target;
	}

	public void setTrainType(String trainType) {
		TrainType = trainType;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	/**
	 * Lists every field in declaration order; unset fields print as null.
	 */
	@Override
	public String toString() {
		return "UnTrainTable [TrainType=" + TrainType + ", HistoryID="
				+ HistoryID + ", TypeID=" + TypeID + ", PlanID=" + PlanID
				+ ", ClassID=" + ClassID + ", Target=" + Target
				+ ", FinishedAmount=" + FinishedAmount + ", StartTime="
				+ StartTime + ", BatTableList=" + BatTableList + ", Name="
				+ Name + "]";
	}

}
