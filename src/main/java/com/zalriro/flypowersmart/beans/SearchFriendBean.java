/*
 * Maps a friend-search response to ret plus an errDesc list of FriendslistData, each with public
 * string fields for a user's ID, name, icon, signature and sex.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchFriendBean {

	@Expose
	public String ret;

	@Expose
	public List<FriendslistData> errDesc;

	public class FriendslistData {

		@Expose
		public String ID;

		@Expose
		public String UserName;

		@Expose
		public String Icon;

		@Expose
		public String Signature;

		@Expose
		public String Sex;
	}
}
