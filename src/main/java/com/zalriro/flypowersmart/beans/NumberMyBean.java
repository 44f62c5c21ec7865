/*
 * Holds a ranking response for Gson and Java serialization: rank, reRank and allRankMember strings
 * plus one info object describing a user. The info object keeps a link to its enclosing response,
 * and only its constructor sets that link.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/***
 * json返回解析
 */
@SuppressWarnings("serial")
public class NumberMyBean implements Serializable{

	@Expose
	public String rank;
	
	@Expose
	public NumberMyBean.NumberOhterBean info;
	@Expose
	public String reRank;
	
	@Expose
	public String allRankMember;

	/**
	 * Lists rank, info and reRank only; allRankMember is left out, and info prints through its own
	 * toString.
	 */
	@Override
	public String toString() {
		return "NumberMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}


@SuppressWarnings("serial")
public static class NumberOhterBean implements Serializable{
		@Expose
		public String ID;
		@Expose
		public String BattingTimes;
		@Expose
		public String UserName;
		@Expose
		public String Icon;
		@Expose
		public String Signature;
		@Expose
		public String Address;
		
		@Expose
		private String isLike;
		@Expose
		private String Likes;

		// enclosing response object
		final NumberMyBean parent;

		public NumberOhterBean(NumberMyBean parent) {
			this.parent = parent;
		}
		
		public String getIsLike() {
			return isLike;
		}

		public void setIsLike(String isLike) {
			this.isLike = isLike;
		}

		public String getLikes() {
			return Likes;
		}

		public void setLikes(String likes) {
			Likes = likes;
		}

		/**
		 * Prints the public fields only; isLike, Likes and parent are left out, which also keeps
		 * the printout from looping back into the enclosing bean's toString.
		 */
		@Override
		public String toString() {
			return "NumberOhterBean [BattingTimes=" + BattingTimes + ", ID="
					+ ID + ", UserName=" + UserName + ", Icon=" + Icon
					+ ", Signature=" + Signature + ", Address=" + Address + "]";
		}

	}
}
