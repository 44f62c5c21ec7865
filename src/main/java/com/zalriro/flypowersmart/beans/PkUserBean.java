/*
 * Maps a reply that carries one user's profile. Gson fills ret and the nested PkUserData, and
 * callers read both through the getters.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PkUserBean {
	@Expose
	private String ret;
	@Expose
	private PkUserData errDesc;

	public PkUserData getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(PkUserData errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public class PkUserData {
		@Expose
		private String UserID;
		@Expose
		private String Icon;
		@Expose
		private String UserName;
		@Expose
		private String Speed;
		@Expose
		private String Level;

		public String getIcon() {
			return Icon;
		}

		public String getLevel() {
			return Level;
		}

		public String getSpeed() {
			return Speed;
		}

		public String getUserID() {
			return UserID;
		}

		public String getUserName() {
			return UserName;
		}

		public void setIcon(String icon) {
			Icon = icon;
		}

		public void setLevel(String level) {
			Level = level;
		}

		public void setSpeed(String speed) {
			Speed = speed;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

	}

}
