package com.zalriro.flypowersmart.model;

/**
 * 训练中每一拍的数据表 (one row per swing of a training, keyed by its history).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class BatTableTwo {

	public String HistoryID;
	public String TypeID;
	public String ClassID;
	public String PlanID;
	public String B;
	/** the device's swing counter */
	public String D;
	public String F;
	public String I;
	public String R;
	/** speed */
	public String S;
	public String T;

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

	public String getB() {
		return B;
	}

	public void setB(String b) {
		B = b;
	}

	public String getD() {
		return D;
	}

	public void setD(String d) {
		D = d;
	}

	public String getF() {
		return F;
	}

	public void setF(String f) {
		F = f;
	}

	public String getI() {
		return I;
	}

	public void setI(String i) {
		I = i;
	}

	public String getR() {
		return R;
	}

	public void setR(String r) {
		R = r;
	}

	public String getS() {
		return S;
	}

	public void setS(String s) {
		S = s;
	}

	public String getT() {
		return T;
	}

	public void setT(String t) {
		T = t;
	}
}
