/*
 * Stores one training plan's details as sixteen strings, each a public field with a getter and
 * setter over the same value. Nothing here parses, checks or relates them.
 */
package com.zalriro.flypowersmart.model;

/**
 * 训练计划详情表 (one row per training, keyed by TrainId).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class TrainingDetailTable {

	/**
	 * This key is spelled TrainId here, while ClassDetailTable and TrainDetailVedio name their
	 * field TrainID. A lookup across these tables must match the value, not the field name.
	 */
	public String TrainId;
	public String Name;
	public String Banner;
	public String Charge;
	/**
	 * CurClass and TotalClass are text, so any arithmetic on them must parse them first; as
	 * strings, "10" sorts before "9".
	 */
	public String CurClass;
	public String Describe;
	public String FinishedTimes;
	public String JoinMember;
	public String Level;
	/**
	 * Percent holds whatever text is given, and no range such as 0 to 100 is enforced here.
	 */
	public String Percent;
	/**
	 * State and PlanState are two separate fields, and no rule here ties one to the other.
	 */
	public String State;
	public String TotalClass;
	public String PlanState;
	/**
	 * These counters start as null on a new object, not "0", so a reader that parses them must
	 * allow for null.
	 */
	public String BattingTimes;
	public String TrainTimes;
	public String TrainDays;

	public String getTrainId() {
		return TrainId;
	}

	public void setTrainId(String trainId) {
		TrainId = trainId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getBanner() {
		return Banner;
	}

	public void setBanner(String banner) {
		Banner = banner;
	}

	public String getCharge() {
		return Charge;
	}

	public void setCharge(String charge) {
		Charge = charge;
	}

	public String getCurClass() {
		return CurClass;
	}

	public void setCurClass(String curClass) {
		CurClass = curClass;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}

	public String getFinishedTimes() {
		return FinishedTimes;
	}

	public void setFinishedTimes(String finishedTimes) {
		FinishedTimes = finishedTimes;
	}

	public String getJoinMember() {
		return JoinMember;
	}

	public void setJoinMember(String joinMember) {
		JoinMember = joinMember;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getPercent() {
		return Percent;
	}

	public void setPercent(String percent) {
		Percent = percent;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getTotalClass() {
		return TotalClass;
	}

	public void setTotalClass(String totalClass) {
		TotalClass = totalClass;
	}

	public String getPlanState() {
		return PlanState;
	}

	public void setPlanState(String planState) {
		PlanState = planState;
	}

	public String getBattingTimes() {
		return BattingTimes;
	}

	public void setBattingTimes(String battingTimes) {
		BattingTimes = battingTimes;
	}

	public String getTrainTimes() {
		return TrainTimes;
	}

	public void setTrainTimes(String trainTimes) {
		TrainTimes = trainTimes;
	}

	public String getTrainDays() {
		return TrainDays;
	}

	public void setTrainDays(String trainDays) {
		TrainDays = trainDays;
	}
}
