/*
 * Maps a sport-guide response to ret and an errDesc list of SportGuideData entries. Each entry has
 * public string fields for title, content, icon, description, an IsCover flag and creation time.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SportGuideBean {

	@Expose
	public String ret;

	@Expose
	public List<SportGuideData> errDesc;

	public class SportGuideData {

		@Expose
		public String CreateTime;

		@Expose
		public String IsCover;

		@Expose
		public String Content;

		@Expose
		public String ID;

		@Expose
		public String Title;

		@Expose
		public String Icon;

		@Expose
		public String Describe;
	}

}
