/*
 * Holds one training record as five String fields behind plain getters and setters; nothing parses
 * or checks them, so dates, durations and counts stay exactly as the caller stored them, and any
 * field never set reads back as null.
 */
package com.zalriro.flypowersmart.model;

/**
 * 记录训练的实体类
 * 
 */
public class TrainingTable {

	private String ClassDate;
	/** 训练时长 */
	private String Duration;
	/** 训练完成的个数 */
	private String Finished;

	private String PlanID;

	private String Times;

	public String getClassDate() {
		return ClassDate;
	}

	public String getDuration() {
		return Duration;
	}

	public String getFinished() {
		return Finished;
	}

	public String getPlanID() {
		return PlanID;
	}

	public String getTimes() {
		return Times;
	}

	public void setClassDate(String classDate) {
		ClassDate = classDate;
	}

	public void setDuration(String duration) {
		Duration = duration;
	}

	public void setFinished(String finished) {
		Finished = finished;
	}

	public void setPlanID(String planID) {
		PlanID = planID;
	}

	public void setTimes(String times) {
		Times = times;
	}

}
