/*
 * Maps a PK award response for Gson, with private fields behind getters and setters: a ret string
 * and an AwardData payload of PreNumber, CurNumber, Diff, State and Score, all kept as text.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PKAwardBean {

	@Expose
	private String ret;
	@Expose
	private PKAwardBean.AwardData errDesc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public PKAwardBean.AwardData getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(PKAwardBean.AwardData errDesc) {
		this.errDesc = errDesc;
	}


public static class AwardData{
		@Expose
		private String PreNumber;
		@Expose
		private String CurNumber;
		/**
		 * Diff is stored as sent and is not computed here from PreNumber and CurNumber, so the
		 * three can disagree if the received values do.
		 */
		@Expose
		private String Diff;
		@Expose
		private String State;
		@Expose
		private String Score;

		// enclosing response object
		final PKAwardBean parent;

		public AwardData(PKAwardBean parent) {
			this.parent = parent;
		}

		public String getPreNumber() {
			return PreNumber;
		}

		public void setPreNumber(String preNumber) {
			PreNumber = preNumber;
		}

		public String getCurNumber() {
			return CurNumber;
		}

		public void setCurNumber(String curNumber) {
			CurNumber = curNumber;
		}

		public String getDiff() {
			return Diff;
		}

		public void setDiff(String diff) {
			Diff = diff;
		}

		public String getState() {
			return State;
		}

		public void setState(String state) {
			State = state;
		}

		public String getScore() {
			return Score;
		}

		public void setScore(String score) {
			Score = score;
		}
	}
}
