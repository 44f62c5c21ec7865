package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of getMessage: errDesc is the list of likes and comments others left on the user's posts.
 * MainID is the post; Type (an int string) is "3" for a like, "4" or "6" for a comment.
 */
public class MessageBean {
	@Expose
	public String ret;
	@Expose
	public List<MessageData> errDesc;

	public static class MessageData {
		@Expose
		public String ID;
		@Expose
		public String MainID;
		@Expose
		public String Type;
		@Expose
		public String UserName;
		@Expose
		public String Icon;
		@Expose
		public String PostIcon;
		@Expose
		public String Content;
		@Expose
		public String CreateTime;
	}
}
