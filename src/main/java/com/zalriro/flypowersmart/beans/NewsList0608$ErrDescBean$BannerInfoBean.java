package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * Banner entry of this response. Unlike the NewsBeanNew banner, it has Count and has no Type or
 * CreateTime.
 */
public class NewsList0608$ErrDescBean$BannerInfoBean {
			@Expose
			private String Content;
			@Expose
			private String Count;
			@Expose
			private String Describe;
			@Expose
			private String ID;
			@Expose
			private String Icon;
			@Expose
			private String Title;
			@Expose
			private String Url;

			public String getContent() {
				return Content;
			}

			public void setContent(String content) {
				Content = content;
			}

			/**
			 * Count is returned as the raw JSON string; parse it and check for null before any
			 * arithmetic.
			 */
			public String getCount() {
				return Count;
			}

			public void setCount(String count) {
				Count = count;
			}

			public String getDescribe() {
				return Describe;
			}

			public void setDescribe(String describe) {
				Describe = describe;
			}

			public String getID() {
				return ID;
			}

			public void setID(String ID) {
				this.ID = ID;
			}

			public String getIcon() {
				return Icon;
			}

			public void setIcon(String icon) {
				Icon = icon;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}

			public String getUrl() {
				return Url;
			}

			public void setUrl(String url) {
				Url = url;
			}
		}
