/*
 * Holds one lesson of a training plan as public String fields with matching getters and setters.
 * Every field is text, so callers must parse counts such as Amount and FinishedAmount and flags
 * such as Finished. The accessors add no checks, so setting a field directly has the same effect
 * as calling its setter.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 训练计划中的一节课 (from getTrainDetail's Classes; also a table).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class ClassesListData {

	@Expose
	public String ClassID;
	@Expose
	public String TrainID;
	@Expose
	public String TypeID;
	@Expose
	public String Title;
	@Expose
	public String Describe;
	/**
	 * Amount and FinishedAmount are text; parse them before comparing, because string order puts
	 * "10" before "9".
	 */
	@Expose
	public String Amount;
	@Expose
	public String Finished;
	@Expose
	public String FinishedAmount;
	@Expose
	public String VideoUrl;
	/** size of the downloaded video */
	@Expose
	public String VedioValume;
	/** the planned date yyyy-MM-dd */
	@Expose
	public String ClassDate;
	/** the planned weekday */
	@Expose
	public String Week;

	public String getClassID() {
		return ClassID;
	}

	/**
	 * Each setter stores the value exactly as given, null included.
	 */
	public void setClassID(String classID) {
		ClassID = classID;
	}

	public String getTrainID() {
		return TrainID;
	}

	public void setTrainID(String trainID) {
		TrainID = trainID;
	}

	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getFinished() {
		return Finished;
	}

	public void setFinished(String finished) {
		Finished = finished;
	}

	public String getFinishedAmount() {
		return FinishedAmount;
	}

	public void setFinishedAmount(String finishedAmount) {
		FinishedAmount = finishedAmount;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getVedioValume() {
		return VedioValume;
	}

	public void setVedioValume(String vedioValume) {
		VedioValume = vedioValume;
	}

	public String getClassDate() {
		return ClassDate;
	}

	public void setClassDate(String classDate) {
		ClassDate = classDate;
	}

	public String getWeek() {
		return Week;
	}

	public void setWeek(String week) {
		Week = week;
	}
}
