package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * One banner of a theme page (ThemeInfoBean.errDesc.bannerInfo).
 */
public class BannerInfo {
	@Expose
	public String ID;
	@Expose
	public String Icon;
	@Expose
	public String Title;
	@Expose
	public String Url;
	@Expose
	public String Describe;
	@Expose
	public String CreateTime;
}
