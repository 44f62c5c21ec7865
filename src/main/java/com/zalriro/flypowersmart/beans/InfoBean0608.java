package com.zalriro.flypowersmart.beans;

/**
 * Login reply of accountLogin, phoneVerify (register form) and the third-party logins: the member's
 * id and whether this is the first login (then the profile screens follow).
 */
public class InfoBean0608 {

	private String ret;
	private ErrDesc errDesc;

	public String getRet() {
		return ret;
	}

	public ErrDesc getErrDesc() {
		return errDesc;
	}

	public static class ErrDesc {
		private String ID;
		private String isFirstLogin;

		public String getID() {
			return ID;
		}

		public String getIsFirstLogin() {
			return isFirstLogin;
		}
	}
}
