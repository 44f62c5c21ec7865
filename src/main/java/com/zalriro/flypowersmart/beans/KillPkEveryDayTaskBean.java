/*
 * Holds the getTask reply. TaskInfo carries the PK level, the remaining tries, the score and the
 * progress toward the next level, and it nests today's TaskData. All numbers are strings, so
 * progress such as Times "3" out of LevelUpTotalTimes "5" must be parsed before it can be shown as
 * a ratio.
 */
package com.zalriro.flypowersmart.beans;

/**
 * getTask 的返回：扣杀 PK 的等级、今天剩余次数、积分和每日任务
 */
public class KillPkEveryDayTaskBean {
	private String ret;
	private TaskInfo errDesc;

	public String getRet() {
		return ret;
	}

	public TaskInfo getErrDesc() {
		return errDesc;
	}

	public static class TaskInfo {
		private String Level;
		/** 今天还能 PK 的次数 */
		private String DateSmashTimes;
		private String Score;
		/** 本级已胜次数 */
		private String Times;
		/** 升级需要的次数 */
		private String LevelUpTotalTimes;
		/**
		 * Stays null when the reply has no task object.
		 */
		private TaskData TaskData;

		public String getLevel() {
			return Level;
		}

		public String getDateSmashTimes() {
			return DateSmashTimes;
		}

		public String getScore() {
			return Score;
		}

		public String getTimes() {
			return Times;
		}

		public String getLevelUpTotalTimes() {
			return LevelUpTotalTimes;
		}

		public TaskData getTaskData() {
			return TaskData;
		}
	}

	/** 每日任务：Value 完成数，State "1" 已领奖 */
	public static class TaskData {
		private String Task;
		private String TaskScore;
		private String Value;
		private String State;

		public String getTask() {
			return Task;
		}

		public String getTaskScore() {
			return TaskScore;
		}

		public String getValue() {
			return Value;
		}

		public String getState() {
			return State;
		}
	}
}
