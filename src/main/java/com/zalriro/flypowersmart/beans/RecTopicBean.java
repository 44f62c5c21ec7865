/*
 * Maps a reply whose errDesc array becomes a list of topics, each with a name, text and one File
 * string.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RecTopicBean {
	@Expose
	public String ret;
	@Expose
	public List<RecTopicData> errDesc;

	public class RecTopicData {
		@Expose
		public String TopicName;
		@Expose
		public String Content;
		@Expose
		public String File;
	}
}
