/*
 * Holds the seven text values B, D, F, I, R, S and T of one swing, each with a getter and setter;
 * the fields are public too, so both routes read and write the same value, and nothing converts or
 * checks it.
 */
package com.zalriro.flypowersmart.model;

/**
 * 一拍的数据 (the form uploaded and shown in reports; not a table of its own).
 */
public class BatTable {

	/**
	 * Every field stays null until set, so readers must allow for null as well as any text.
	 */
	public String B;
	public String D;
	public String F;
	public String I;
	public String R;
	public String S;
	public String T;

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
