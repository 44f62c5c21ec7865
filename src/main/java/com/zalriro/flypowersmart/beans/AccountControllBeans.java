package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * Reply of /AccountMngController/getMyAccount: the accounts bound to the member. Type "1" QQ,
 * "2" WeChat, "3" phone (UserID then holds the phone number).
 */
public class AccountControllBeans {

	private String ret;
	private List<Account> errDesc;

	public String getRet() {
		return ret;
	}

	public List<Account> getErrDesc() {
		return errDesc;
	}

	public static class Account {
		private String Type;
		private String ID;
		private String UserID;

		public String getType() {
			return Type;
		}

		public String getID() {
			return ID;
		}

		public String getUserID() {
			return UserID;
		}
	}
}
