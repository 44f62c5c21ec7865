package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class NewsList0608 {

	@Expose
	private String ret;
	/**
	 * errDesc carries the page data, not an error text; ret is kept as a string.
	 */
	@Expose
	private NewsList0608$ErrDescBean errDesc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public NewsList0608$ErrDescBean getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(NewsList0608$ErrDescBean errDesc) {
		this.errDesc = errDesc;
	}
}
