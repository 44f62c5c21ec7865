package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Older news list reply: errDesc is a list of news items.
 */
public class NewsBean {
	@Expose
	public String ret;
	@Expose
	public List<NewsData> errDesc;

	public static class NewsData {
		@Expose
		public String ID;
		@Expose
		public String Title;
		@Expose
		public String Describe;
		@Expose
		public String NewsIcon;
		@Expose
		public String Url;
		@Expose
		public String CreateTime;
	}
}
