/*
 * Carries one day's totals as strings, one public field per value, each with a getter and setter
 * over that same field. Nothing here parses or checks the values, or keeps the counts consistent
 * with each other, so that is up to the code that fills a row.
 */
package com.zalriro.flypowersmart.model;

/**
 * 每天的运动总数据表 (one row per day; date is the day number that keys the row).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class MainTable {

	/**
	 * The accessors for this field are spelled getdate and setdate in lower case, unlike the
	 * others, so code calling them by name must use that spelling.
	 */
	public String date;
	/** 运动日期 yyyy-MM-dd */
	public String SportDate;
	/** 年-第几周 */
	public String WeekofYear;
	/** 运动时长 */
	public String SportDuration;
	/** 卡路里 */
	public String CarolineTotal;
	/**
	 * Numbers like this are kept as text, so comparing two values as strings misorders them: "95"
	 * sorts after "120". Parse before comparing or summing.
	 */
	public String MaxSpeed;
	/** 总击球数 */
	public String TotalTimes;
	/** 场次 */
	public String Session;
	/**
	 * The per-kind fields from here through CutTimes are independent strings, and nothing here
	 * makes them add up to TotalTimes.
	 */
	public String SmashSpeed;
	public String SmashTimes;
	public String ParryTimes;
	public String PickTimes;
	public String EmptyTimes;
	public String HighFarTimes;
	public String DriveTimes;
	public String CutTimes;
	/** "1" once the day total is on the server */
	public String IsUpLoaded;
	/** "1" once the swing details are on the server */
	public String IsDetialUpLoaded;
	/** "0" when the details need no reading from the device */
	public String IsNeedRefreshDetial;

	public String getdate() {
		return date;
	}

	public void setdate(String dateValue) {
		date = dateValue;
	}

	public String getSportDate() {
		return SportDate;
	}

	public void setSportDate(String sportDate) {
		SportDate = sportDate;
	}

	public String getWeekofYear() {
		return WeekofYear;
	}

	public void setWeekofYear(String weekofYear) {
		WeekofYear = weekofYear;
	}

	public String getSportDuration() {
		return SportDuration;
	}

	public void setSportDuration(String sportDuration) {
		SportDuration = sportDuration;
	}

	public String getCarolineTotal() {
		return CarolineTotal;
	}

	public void setCarolineTotal(String carolineTotal) {
		CarolineTotal = carolineTotal;
	}

	public String getMaxSpeed() {
		return MaxSpeed;
	}

	public void setMaxSpeed(String maxSpeed) {
		MaxSpeed = maxSpeed;
	}

	public String getTotalTimes() {
		return TotalTimes;
	}

	public void setTotalTimes(String totalTimes) {
		TotalTimes = totalTimes;
	}

	public String getSession() {
		return Session;
	}

	public void setSession(String session) {
		Session = session;
	}

	public String getSmashSpeed() {
		return SmashSpeed;
	}

	public void setSmashSpeed(String smashSpeed) {
		SmashSpeed = smashSpeed;
	}

	public String getSmashTimes() {
		return SmashTimes;
	}

	public void setSmashTimes(String smashTimes) {
		SmashTimes = smashTimes;
	}

	public String getParryTimes() {
		return ParryTimes;
	}

	public void setParryTimes(String parryTimes) {
		ParryTimes = parryTimes;
	}

	public String getPickTimes() {
		return PickTimes;
	}

	public void setPickTimes(String pickTimes) {
		PickTimes = pickTimes;
	}

	public String getEmptyTimes() {
		return EmptyTimes;
	}

	public void setEmptyTimes(String emptyTimes) {
		EmptyTimes = emptyTimes;
	}

	public String getHighFarTimes() {
		return HighFarTimes;
	}

	public void setHighFarTimes(String highFarTimes) {
		HighFarTimes = highFarTimes;
	}

	public String getDriveTimes() {
		return DriveTimes;
	}

	public void setDriveTimes(String driveTimes) {
		DriveTimes = driveTimes;
	}

	public String getCutTimes() {
		return CutTimes;
	}

	public void setCutTimes(String cutTimes) {
		CutTimes = cutTimes;
	}

	/**
	 * The flags compare as text. A new row has null here, which equals neither "1" nor "0", so a
	 * check like "1".equals(getIsUpLoaded()) treats it as not yet sent.
	 */
	public String getIsUpLoaded() {
		return IsUpLoaded;
	}

	public void setIsUpLoaded(String isUpLoaded) {
		IsUpLoaded = isUpLoaded;
	}

	public String getIsDetialUpLoaded() {
		return IsDetialUpLoaded;
	}

	public void setIsDetialUpLoaded(String isDetialUpLoaded) {
		IsDetialUpLoaded = isDetialUpLoaded;
	}

	/**
	 * Null here, as on a new row, also differs from "0", so a test for "0" does not count an unset
	 * row as needing no reading.
	 */
	public String getIsNeedRefreshDetial() {
		return IsNeedRefreshDetial;
	}

	public void setIsNeedRefreshDetial(String isNeedRefreshDetial) {
		IsNeedRefreshDetial = isNeedRefreshDetial;
	}
}
