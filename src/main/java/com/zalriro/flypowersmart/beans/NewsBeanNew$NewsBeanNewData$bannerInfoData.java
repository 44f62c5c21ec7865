package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * One banner entry. Field names are the JSON keys, so renaming one leaves it null after parsing.
 */
public class NewsBeanNew$NewsBeanNewData$bannerInfoData {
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
			final NewsBeanNew$NewsBeanNewData parent;

			public NewsBeanNew$NewsBeanNewData$bannerInfoData(NewsBeanNew$NewsBeanNewData parent) {
				this.parent = parent;
			}

		}
