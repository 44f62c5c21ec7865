package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID; adding or removing a field changes the computed one, and
 * stored copies stop reading back.
 */
@SuppressWarnings("serial")
public class NumberMyBean$NumberOhterBean implements Serializable{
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

		public NumberMyBean$NumberOhterBean(NumberMyBean parent) {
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
		 * isLike and Likes are left out of this text.
		 */
		@Override
		public String toString() {
			return "NumberOhterBean [BattingTimes=" + BattingTimes + ", ID="
					+ ID + ", UserName=" + UserName + ", Icon=" + Icon
					+ ", Signature=" + Signature + ", Address=" + Address + "]";
		}

	}
