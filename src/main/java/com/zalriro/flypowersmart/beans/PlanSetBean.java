/*
 * Maps a reply whose payload is only an ID. Gson fills ret and setPlanData, and callers read
 * getErrDesc().getID(); errDesc is null when the reply has no such key.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PlanSetBean {
	@Expose
	private String ret;
	@Expose
	private setPlanData errDesc;

	public setPlanData getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(setPlanData errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public class setPlanData {
		@Expose
		private String ID;

		public String getID() {
			return ID;
		}

		public void setID(String id) {
			ID = id;
		}

	}

}
