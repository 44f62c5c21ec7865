package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PkRankBeans {

	@Expose
	private String ret;
	/**
	 * errDesc carries the rank data, not an error text.
	 */
	@Expose
	private PkRankBeans$rankData errDesc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public PkRankBeans$rankData getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(PkRankBeans$rankData errDesc) {
		this.errDesc = errDesc;
	}
}
