/*
 * Holds the current user's place in a ranking: the rank, reRank and allRankMember strings plus a
 * TimeOhterBean with profile and like data. Both classes are Serializable. The inner class is
 * non-static, so serialising it also writes its enclosing TimeMyBean.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TimeMyBean implements Serializable {

	@Expose
	public String reRank;

	@Expose
	public String allRankMember;

	@Expose
	public String rank;

	@Expose
	public TimeOhterBean info;

	@Override
	public String toString() {
		// Leaves out allRankMember.
		return "TimeMyBean [rank=" + rank + ", info=" + info + ", reRank=" + reRank + "]";
	}

	public class TimeOhterBean implements Serializable {

		@Expose
		public String Duration;

		@Expose
		public String ID;

		@Expose
		public String UserName;

		@Expose
		public String Icon;

		/**
		 * Likes and isLike are private and reached through getters and setters, unlike the other
		 * public fields.
		 */
		@Expose
		private String Likes;

		@Expose
		public String Signature;

		@Expose
		public String Address;

		@Expose
		private String isLike;

		public String getIsLike() {
			return isLike;
		}

		public String getLikes() {
			return Likes;
		}

		public void setIsLike(String isLike) {
			this.isLike = isLike;
		}

		public void setLikes(String likes) {
			this.Likes = likes;
		}

		@Override
		public String toString() {
			// Omits Likes and isLike, printing only the six public fields.
			return "TimeOhterBean [Duration=" + Duration + ", ID=" + ID + ", UserName=" + UserName + ", Icon=" + Icon
					+ ", Signature=" + Signature + ", Address=" + Address + "]";
		}

	}

}
