package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PKAwardBean {

	@Expose
	private String ret;
	/**
	 * errDesc carries the award result, not an error text.
	 */
	@Expose
	private PKAwardBean$AwardData errDesc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public PKAwardBean$AwardData getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(PKAwardBean$AwardData errDesc) {
		this.errDesc = errDesc;
	}
}
