package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * Every value, Count and Times included, is kept as a string.
 */
public class NewsBeanNew$NewsBeanNewData$newsListData {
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
			final NewsBeanNew$NewsBeanNewData parent;

			/**
			 * Gson finds no no-arg constructor here and allocates without calling one, so parent
			 * is null on parsed entries.
			 */
			public NewsBeanNew$NewsBeanNewData$newsListData(NewsBeanNew$NewsBeanNewData parent) {
				this.parent = parent;
			}

		}
