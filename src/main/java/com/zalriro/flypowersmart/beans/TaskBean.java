/*
 * Maps a task-status response to ret plus one errDesc object. Its public string fields carry a
 * value for each task, such as SignIn, Share, Invite, Score and BattingTimes.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class TaskBean {

	@Expose
	public String ret;

	@Expose
	public errDesc errDesc;

	public class errDesc {

		@Expose
		public String SignIn;

		@Expose
		public String FirstLogin;

		@Expose
		public String HeadIcon;

		@Expose
		public String BirthDay;

		@Expose
		public String Rank;

		@Expose
		public String Share;

		@Expose
		public String Invite;

		@Expose
		public String Score;

		@Expose
		public String BattingTimes;;

		@Expose
		public String AddTalk;;

		@Expose
		public String AddResponse;;
	}

}
