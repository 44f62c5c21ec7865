/*
 * Maps a reply whose payload is one item with a link, a picture link and a title. Gson fills the
 * private fields and callers read them through the getters.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PostNewBean {
	@Expose
	private String ret;
	@Expose
	private PostData errDesc;

	public PostData getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(PostData errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public class PostData {
		/**
		 * Under Gson's default naming the field names are the JSON keys, so Url and PicUrl must
		 * keep their capitals.
		 */
		@Expose
		private String Url;
		@Expose
		private String PicUrl;
		@Expose
		private String Title;

		public String getPicUrl() {
			return PicUrl;
		}

		public String getTitle() {
			return Title;
		}

		public String getUrl() {
			return Url;
		}

		public void setPicUrl(String picUrl) {
			PicUrl = picUrl;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public void setUrl(String url) {
			Url = url;
		}

	}

}
