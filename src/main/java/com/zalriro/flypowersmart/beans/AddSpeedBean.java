/*
 * Holds the addSpeed reply: ret plus errDesc, whose AddSpeedData carries the PK result, level
 * change and score, with the opponent nested as PKUser. Every value is a string, so callers
 * compare flags such as Result and LevelUp against "1" rather than testing booleans.
 */
package com.zalriro.flypowersmart.beans;

/**
 * addSpeed 的返回：本次扣杀 PK 的结果、等级变化和对手
 */
public class AddSpeedBean {
	private String ret;
	private AddSpeedData errDesc;

	public String getRet() {
		return ret;
	}

	public AddSpeedData getErrDesc() {
		return errDesc;
	}

	public static class AddSpeedData {
		/** "1" 胜 */
		private String Result;
		/** "1" 升级 */
		private String LevelUp;
		private String Level;
		private String LevelUpNo;
		private String MySpeed;
		private String Score;
		private String DateSmashTimes;
		private String UserName;
		private String Icon;
		/**
		 * Stays null unless the reply contains an opponent object, so check it before reading its
		 * fields.
		 */
		private PKUser PKUser;

		public String getResult() {
			return Result;
		}

		public String getLevelUp() {
			return LevelUp;
		}

		public String getLevel() {
			return Level;
		}

		public String getLevelUpNo() {
			return LevelUpNo;
		}

		public String getMySpeed() {
			return MySpeed;
		}

		public String getScore() {
			return Score;
		}

		public String getDateSmashTimes() {
			return DateSmashTimes;
		}

		public String getUserName() {
			return UserName;
		}

		public String getIcon() {
			return Icon;
		}

		public PKUser getPKUser() {
			return PKUser;
		}
	}

	/** 对手 */
	public static class PKUser {
		private String UserName;
		private String Speed;
		private String Level;
		private String Icon;

		public String getUserName() {
			return UserName;
		}

		public String getSpeed() {
			return Speed;
		}

		public String getLevel() {
			return Level;
		}

		public String getIcon() {
			return Icon;
		}
	}
}
