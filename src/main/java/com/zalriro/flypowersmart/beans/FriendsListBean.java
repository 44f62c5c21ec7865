package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getMyFriend: errDesc is the list of members the user follows.
 */
public class FriendsListBean {
	@Expose
	public String ret;
	@Expose
	public List<FriendsListData> errDesc;

	public static class FriendsListData {
		@Expose
		public String FriendID;
		@Expose
		public String UserName;
		@Expose
		public String Icon;
		@Expose
		public String Signature;
	}
}
