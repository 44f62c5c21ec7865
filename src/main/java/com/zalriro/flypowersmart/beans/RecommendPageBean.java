/*
 * Maps the discovery page reply. errDesc holds three lists (banners, topics and sport news), each
 * a public inner class with string fields that Gson fills.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/*运动发现*/

public class RecommendPageBean {
	@Expose
	public String ret;
	@Expose
	public RecommendData errDesc;

	public class RecommendData {
		/**
		 * Each list is null when its key is absent and empty when the array is empty.
		 */
		@Expose
		public List<BannerDate> Banner;
		@Expose
		public List<TopicDate> Topic;
		@Expose
		public List<SportNewsDate> SportNews;

		public class BannerDate {
			@Expose
			public String Type;
			@Expose
			public String Icon;
			@Expose
			public String ID;
			@Expose
			public String ExtID;
			@Expose
			public String Title;
		}

		public class TopicDate {
			@Expose
			public String TopicName;
			@Expose
			public String Content;
			@Expose
			public String File;
		}

		public class SportNewsDate {
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String Title;
			@Expose
			public String Describe;
		}
	}
}
