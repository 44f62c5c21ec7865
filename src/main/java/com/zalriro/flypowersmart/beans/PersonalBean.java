/*
 * Maps a personal-profile response for Gson: ret plus an errDesc object of public String fields
 * for the user's name, icon, address, sex, activity totals, friend and follower counts, messages,
 * signature, post count and score.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 个人信息数据bean对象
 */
public class PersonalBean {

	@Expose
	public String ret;

	@Expose
	public PersonalBean.errDesc errDesc;


public static class errDesc {
		@Expose
		public String UserName;//用户昵称

		@Expose
		public String Icon;//用户头像

		@Expose
		public String Address;//用户地址

		@Expose
		public String Sex;//用户性别

		@Expose
		public String WeekSportTimes;//本周运动次数

		@Expose
		public String CalorieCount;//累计消耗

		/**
		 * BattingCount and CarolineTotal are text like the other counts and must be parsed before
		 * use in arithmetic.
		 */
		@Expose
		public String BattingCount;

		/**
		 * 用户好友数量
		 */
		@Expose
		public String FriendCount;

		@Expose
		public String CarolineTotal;

		/**
		 * 来讯数
		 */
		@Expose
		public String Message;

		/**
		 * 有多少人关注我
		 */
		@Expose
		public String BeFriendCount;

		/**
		 * 个性签名
		 */
		@Expose
		public String Signature;

		/**
		 * 话题的数量
		 */
		@Expose
		public String PostCount;

		/**
		 * 个人积分
		 */
		@Expose
		public String ScoreCount;

		// enclosing response object
		final PersonalBean parent;

		public errDesc(PersonalBean parent) {
			this.parent = parent;
		}

	}
}
