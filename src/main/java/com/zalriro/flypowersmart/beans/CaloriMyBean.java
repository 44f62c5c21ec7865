/*
 * Holds the user's own entry in the calorie ranking: the rank fields as strings and the member's
 * details in info. Both classes are Serializable, so they can be put into a Bundle.
 */
package com.zalriro.flypowersmart.beans;

import java.io.Serializable;

/**
 * 卡路里排行（getRankByType type 1）的 "my" 部分；榜单各项是 CaloriOhterBean
 */
public class CaloriMyBean implements Serializable {

	public String reRank;

	public String allRankMember;

	public String rank;

	public CaloriOhterBean info;

	public static class CaloriOhterBean implements Serializable {

		public String ID;

		public String UserName;

		public String Icon;

		public String Signature;

		public String Address;

		public String Caroline;

		public String Likes;

		public String isLike;
	}
}
