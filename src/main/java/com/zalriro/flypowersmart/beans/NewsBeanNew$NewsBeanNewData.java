package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NewsBeanNew$NewsBeanNewData {
		/**
		 * Either list is null when its key is absent, and empty for an empty array.
		 */
		@Expose
		public List<NewsBeanNew$NewsBeanNewData$bannerInfoData> bannerInfo;

		@Expose
		public List<NewsBeanNew$NewsBeanNewData$newsListData> newsList;

		// enclosing response object
		final NewsBeanNew parent;

		public NewsBeanNew$NewsBeanNewData(NewsBeanNew parent) {
			this.parent = parent;
		}

	}
