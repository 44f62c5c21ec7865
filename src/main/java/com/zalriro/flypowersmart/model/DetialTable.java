package com.zalriro.flypowersmart.model;

/**
 * 每一拍的详细数据表 (one row per swing; date is the MainTable day it belongs to).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class DetialTable {

	public String date;
	public String SportDate;
	public String WeekofYear;
	/** the swing's index within its day, from "0" */
	public String NumIndex;
	public String Type;
	public String Speed;
	public String Force;
	public String Radian;
	public String Time;
	public String Subscript;

	public String getDate() {
		return date;
	}

	public void setDate(String dateValue) {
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

	public String getNumIndex() {
		return NumIndex;
	}

	public void setNumIndex(String numIndex) {
		NumIndex = numIndex;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getSpeed() {
		return Speed;
	}

	public void setSpeed(String speed) {
		Speed = speed;
	}

	public String getForce() {
		return Force;
	}

	public void setForce(String force) {
		Force = force;
	}

	public String getRadian() {
		return Radian;
	}

	public void setRadian(String radian) {
		Radian = radian;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getSubscript() {
		return Subscript;
	}

	public void setSubscript(String subscript) {
		Subscript = subscript;
	}
}
