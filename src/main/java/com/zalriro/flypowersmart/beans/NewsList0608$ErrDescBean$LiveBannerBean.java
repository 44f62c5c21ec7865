package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * A single live banner, not a list; errDesc.liveBanner is null when the response omits it.
 */
public class NewsList0608$ErrDescBean$LiveBannerBean {

			@Expose
			private String Url;
			@Expose
			private String VideoState;
			@Expose
			private String Banner;
			@Expose
			private String Date;
			@Expose
			private String ID;
			@Expose
			private String Title;

			public String getUrl() {
				return Url;
			}

			public void setUrl(String url) {
				Url = url;
			}

			public String getVideoState() {
				return VideoState;
			}

			public void setVideoState(String videoState) {
				VideoState = videoState;
			}

			public String getBanner() {
				return Banner;
			}

			public void setBanner(String banner) {
				Banner = banner;
			}

			/**
			 * Date is a String field named like java.util.Date; it holds the text as sent, not a
			 * parsed date.
			 */
			public String getDate() {
				return Date;
			}

			public void setDate(String date) {
				Date = date;
			}

			public String getID() {
				return ID;
			}

			public void setID(String ID) {
				this.ID = ID;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}
		}
