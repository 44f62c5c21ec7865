/*
 * Maps a topic-list response to ret plus an errDesc list of TopicData posts. Each post has author,
 * subject, content, an image list, reply and like totals as strings, and a responseList.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TopicBean {

	@Expose
	public String ret;

	@Expose
	public List<TopicData> errDesc;

	public class TopicData {

		@Expose
		public String CreateTime;
		@Expose
		public String Type;
		@Expose
		public String ID;
		@Expose
		public List<String> File;
		@Expose
		public String Subject;
		@Expose
		public String Position;
		@Expose
		public String Content;
		@Expose
		public String responseTotal;
		@Expose
		public String responseLike;
		@Expose
		public List<responseData> responseList;
		@Expose
		public String UserID;
		@Expose
		public String Icon;
		@Expose
		public String UserName;

		/**
		 * Declares no fields, so entries of responseList keep no values from the response.
		 */
		public class responseData {

		}

	}

}
