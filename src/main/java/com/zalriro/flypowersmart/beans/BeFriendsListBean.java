package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getBeFriend: errDesc is the list of members who follow the user.
 */
public class BeFriendsListBean {
	@Expose
	public String ret;
	@Expose
	public List<BeFriendsListData> errDesc;

	public static class BeFriendsListData {
		@Expose
		public String UserID;
		@Expose
		public String UserName;
		@Expose
		public String Icon;
		@Expose
		public String Signature;
	}
}
