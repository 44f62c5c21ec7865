package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getLikeListByPostID: errDesc is the list of members who liked the post.
 */
public class LikelistBean {
	@Expose
	public String ret;
	@Expose
	public List<UserData> errDesc;

	public static class UserData {
		@Expose
		public String UserID;
		@Expose
		public String UserName;
		@Expose
		public String Icon;
		@Expose
		public String CreateTime;
	}
}
