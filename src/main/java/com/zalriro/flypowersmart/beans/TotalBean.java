/*
 * Maps a response whose errDesc is an object keyed by string. Each value pairs a DetailDataBean
 * with a SportMainBean.data summary.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class TotalBean {

	@Expose
	public String ret;
	@Expose
	public Map<String, data> errDesc;

	public class data {
		@Expose
		public DetailDataBean Detail;

		@Expose
		public SportMainBean.data Main;
	}

}
