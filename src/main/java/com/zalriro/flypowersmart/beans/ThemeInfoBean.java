/*
 * Maps a theme-page response whose errDesc is a ThemeData holding a banner list and a post list of
 * ThemeNewsData.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ThemeInfoBean {
	@Expose
	public String ret;
	@Expose
	public ThemeData errDesc;

	public class ThemeData {
		@Expose
		public List<BannerInfo> bannerInfo;

		@Expose
		public List<ThemeNewsData> postList;
	}

}
