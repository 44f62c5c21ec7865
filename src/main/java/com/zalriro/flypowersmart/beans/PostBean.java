/*
 * Maps a reply whose errDesc array becomes a list of TopicData posts, each with author, text,
 * time, a file list and reply counters.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/*专业球帖*/
public class PostBean {
	@Expose
	public String ret;
	@Expose
	public List<TopicData> errDesc;

	/**
	 * All fields are public and Gson fills them directly; there are no getters or checks.
	 */
	public class TopicData {
		@Expose
		public String ID;
		@Expose
		public String Icon;
		@Expose
		public String UserID;
		@Expose
		public String UserName;
		@Expose
		public String Content;
		@Expose
		public String CreateTime;
		@Expose
		public String Type;
		@Expose
		public String Subject;
		@Expose
		public List<String> File;
		@Expose
		public String Position;
		@Expose
		public String responseTotal;
		@Expose
		public String responseLike;
		@Expose
		public List<responseData> responseList;
		
		public class responseData{

		}
		
	}
}
