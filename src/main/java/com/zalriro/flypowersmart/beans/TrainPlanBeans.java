/*
 * Maps the reply to a training-plan request. Its errDesc is a PlanReslut carrying only the plan's
 * ID, and both ret and that ID are reached through getters and setters.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class TrainPlanBeans {
	@Expose
	private String ret;
	@Expose
	private PlanReslut errDesc;

	public PlanReslut getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(PlanReslut errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public class PlanReslut {
		@Expose
		private String ID;

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

	}

}
