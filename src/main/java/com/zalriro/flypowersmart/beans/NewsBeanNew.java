/*
 * Holds one news response as Gson reads it: a ret string and an errDesc object that carries two
 * lists, banner entries and news entries. Each nested class maps JSON keys to public String fields
 * of the same name, so under Gson's default naming a key such as "NewsIcon" must match the field's
 * spelling and case. Each nested object keeps a link to its enclosing object, and only its
 * constructor sets that link.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * 资讯完整Bean对象
 */
public class NewsBeanNew {

	@Expose
	public String ret;
	
	@Expose
	public NewsBeanNew.NewsBeanNewData errDesc;


/**
 * Payload held under errDesc; either list stays null when its key is absent from the JSON.
 */
public static class NewsBeanNewData {
		@Expose
		public List<NewsBeanNew.NewsBeanNewData.bannerInfoData> bannerInfo;

		@Expose
		public List<NewsBeanNew.NewsBeanNewData.newsListData> newsList;

		// enclosing response object
		final NewsBeanNew parent;

		public NewsBeanNewData(NewsBeanNew parent) {
			this.parent = parent;
		}

	


public static class newsListData {
			@Expose
			public String ID;

			@Expose
			public String CreateTime;

			@Expose
			public String Describe;

			@Expose
			public String NewsIcon;

			@Expose
			public String Type;

			@Expose
			public String Url;

			@Expose
			public String Title;

			@Expose
			public String UserID;

			@Expose
			public String Content;

			@Expose
			public String PublishTime;

			@Expose
			public String From;

			@Expose
			public String Count;

			@Expose
			public String Times;

			@Expose
			public String State;

			// enclosing data object
			final NewsBeanNew.NewsBeanNewData parent;

			public newsListData(NewsBeanNew.NewsBeanNewData parent) {
				this.parent = parent;
			}

		}


public static class bannerInfoData {
			@Expose
			public String CreateTime;

			@Expose
			public String Describe;

			@Expose
			public String Icon;

			@Expose
			public String ID;

			@Expose
			public String Type;

			@Expose
			public String Url;

			@Expose
			public String Title;

			@Expose
			public String Content;

			// enclosing data object
			final NewsBeanNew.NewsBeanNewData parent;

			public bannerInfoData(NewsBeanNew.NewsBeanNewData parent) {
				this.parent = parent;
			}

		}
}
}
