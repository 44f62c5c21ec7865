/*
 * Maps a JSON reply holding a status string in ret and a list of live-video entries in errDesc,
 * filled by Gson through the @Expose fields and read back through the getters. Each entry is a
 * LiveBean whose nine fields all hold strings.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VedioLiveBean
{

	/**
	 * Carries the entry list despite its name; it stays null when the key is absent from the JSON,
	 * so callers check it before iterating.
	 */
	@Expose
	private List<LiveBean> errDesc;

	@Expose
	private String		   ret;

	public List<LiveBean> getErrDesc()
	{
		return errDesc;
	}

	public String getRet()
	{
		return ret;
	}

	public void setErrDesc(List<LiveBean> errDesc)
	{
		this.errDesc = errDesc;
	}

	public void setRet(String ret)
	{
		this.ret = ret;
	}

	/**
	 * Non-static inner class, so building one in code needs an enclosing instance, as in bean.new
	 * LiveBean(). Field names are capitalized to match the JSON keys under Gson's default naming.
	 */
	public class LiveBean
	{
		@Expose
		private String Banner;
		@Expose
		private String CreateTime;
		@Expose
		private String Date;
		@Expose
		private String ID;
		@Expose
		private String State;
		@Expose
		private String Title;
		@Expose
		private String Url;
		@Expose
		private String VideoState;
		/**
		 * Kept as a string like every field here, so callers parse counts such as this one
		 * themselves.
		 */
		@Expose
		private String ViewTimes;

		public String getBanner()
		{
			return Banner;
		}

		public String getCreateTime()
		{
			return CreateTime;
		}

		public String getDate()
		{
			return Date;
		}

		public String getID()
		{
			return ID;
		}

		public String getState()
		{
			return State;
		}

		public String getTitle()
		{
			return Title;
		}

		public String getUrl()
		{
			return Url;
		}

		public String getVideoState()
		{
			return VideoState;
		}

		public String getViewTimes()
		{
			return ViewTimes;
		}

		public void setBanner(String banner)
		{
			Banner = banner;
		}

		public void setCreateTime(String createTime)
		{
			CreateTime = createTime;
		}

		public void setDate(String date)
		{
			Date = date;
		}

		public void setID(String iD)
		{
			ID = iD;
		}

		public void setState(String state)
		{
			State = state;
		}

		public void setTitle(String title)
		{
			Title = title;
		}

		public void setUrl(String url)
		{
			Url = url;
		}

		public void setVideoState(String videoState)
		{
			VideoState = videoState;
		}

		public void setViewTimes(String viewTimes)
		{
			ViewTimes = viewTimes;
		}

	}

}
