/*
 * Models a news-page response for Gson, with private fields behind getters and setters: a ret
 * string and an errDesc payload. The payload groups one live banner object with three lists (star
 * news, banner info and the news list), and each list is built from its own nested class. Every
 * leaf value is a String, so times, counts and states arrive as text and callers must parse them.
 * Field names double as JSON keys under Gson's default naming, so renaming a field such as Url or
 * ID breaks the match unless a serialized name is added.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

import com.google.gson.annotations.Expose;

public class NewsList0608 {

	/**
	 * ret is kept as raw text; nothing here checks its value.
	 */
	@Expose
	private String ret;
	/**
	 * errDesc is typed as the payload object, so it carries the structured banners and lists, not
	 * a plain string.
	 */
	@Expose
	private NewsList0608.ErrDescBean errDesc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	/**
	 * Returns the payload as parsed, or null when the JSON had no errDesc key, so callers check it
	 * before reading any list.
	 */
	public NewsList0608.ErrDescBean getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(NewsList0608.ErrDescBean errDesc) {
		this.errDesc = errDesc;
	}


/**
 * Payload container: liveBanner is a single object while the other three keys map to lists, so a
 * JSON array under liveBanner, or an object under a list key, makes Gson fail on the type
 * mismatch.
 */
public static class ErrDescBean {

		@Expose
		private NewsList0608.ErrDescBean.LiveBannerBean liveBanner;
		@Expose
		private List<NewsList0608.ErrDescBean.StarNewsBean> starNews;
		@Expose
		private List<NewsList0608.ErrDescBean.BannerInfoBean> bannerInfo;
		@Expose
		private List<NewsList0608.ErrDescBean.NewsListBean> newsList;

		public NewsList0608.ErrDescBean.LiveBannerBean getLiveBanner() {
			return liveBanner;
		}

		/**
		 * Setters store the given reference as is, with no copy and no null check.
		 */
		public void setLiveBanner(NewsList0608.ErrDescBean.LiveBannerBean liveBanner) {
			this.liveBanner = liveBanner;
		}

		/**
		 * Getters return the stored references directly, so changes a caller makes to a returned
		 * list show up in this bean.
		 */
		public List<NewsList0608.ErrDescBean.StarNewsBean> getStarNews() {
			return starNews;
		}

		public void setStarNews(List<NewsList0608.ErrDescBean.StarNewsBean> starNews) {
			this.starNews = starNews;
		}

		public List<NewsList0608.ErrDescBean.BannerInfoBean> getBannerInfo() {
			return bannerInfo;
		}

		public void setBannerInfo(List<NewsList0608.ErrDescBean.BannerInfoBean> bannerInfo) {
			this.bannerInfo = bannerInfo;
		}

		public List<NewsList0608.ErrDescBean.NewsListBean> getNewsList() {
			return newsList;
		}

		public void setNewsList(List<NewsList0608.ErrDescBean.NewsListBean> newsList) {
			this.newsList = newsList;
		}

	


/**
 * One live banner; VideoState and Date stay text as received, with no format enforced here.
 */
public static class LiveBannerBean {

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

			/**
			 * Assigns the capitalized field directly; the parameter's lower-case name avoids
			 * shadowing, so no this. prefix is needed.
			 */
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

			public String getDate() {
				return Date;
			}

			public void setDate(String date) {
				Date = date;
			}

			public String getID() {
				return ID;
			}

			/**
			 * Here the parameter shares the field's name, so this.ID is required; a bare ID = ID
			 * would assign the parameter to itself.
			 */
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


/**
 * Banner info entries; Count is text like the rest, so a count must be parsed before any
 * arithmetic.
 */
public static class BannerInfoBean {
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


/**
 * Star news entries; these carry the same fourteen keys as a news list entry, in a different
 * order, and the order does not matter because Gson matches fields by name.
 */
public static class StarNewsBean {

			@Expose
			private String Content;
			@Expose
			private String Count;
			@Expose
			private String CreateTime;
			@Expose
			private String Describe;
			@Expose
			private String Type;
			@Expose
			private String ID;
			@Expose
			private String Url;
			@Expose
			private String Title;
			@Expose
			private String UserID;
			@Expose
			private String Times;
			@Expose
			private String NewsIcon;
			@Expose
			private String State;
			@Expose
			private String PublishTime;
			@Expose
			private String From;

			public String getContent() {
				return Content;
			}

			public void setContent(String content) {
				Content = content;
			}

			public String getCount() {
				return Count;
			}

			public void setCount(String count) {
				Count = count;
			}

			public String getCreateTime() {
				return CreateTime;
			}

			public void setCreateTime(String createTime) {
				CreateTime = createTime;
			}

			public String getDescribe() {
				return Describe;
			}

			public void setDescribe(String describe) {
				Describe = describe;
			}

			public String getType() {
				return Type;
			}

			public void setType(String type) {
				Type = type;
			}

			public String getID() {
				return ID;
			}

			public void setID(String ID) {
				this.ID = ID;
			}

			public String getUrl() {
				return Url;
			}

			public void setUrl(String url) {
				Url = url;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}

			public String getUserID() {
				return UserID;
			}

			public void setUserID(String userID) {
				UserID = userID;
			}

			public String getTimes() {
				return Times;
			}

			public void setTimes(String times) {
				Times = times;
			}

			public String getNewsIcon() {
				return NewsIcon;
			}

			public void setNewsIcon(String newsIcon) {
				NewsIcon = newsIcon;
			}

			public String getState() {
				return State;
			}

			public void setState(String state) {
				State = state;
			}

			public String getPublishTime() {
				return PublishTime;
			}

			public void setPublishTime(String publishTime) {
				PublishTime = publishTime;
			}

			public String getFrom() {
				return From;
			}

			public void setFrom(String from) {
				From = from;
			}
		}


/**
 * News list entries; a JSON number under a key such as Count is read into its String field as its
 * text.
 */
public static class NewsListBean {
			@Expose
			private String CreateTime;
			@Expose
			private String Count;
			@Expose
			private String Describe;
			@Expose
			private String From;
			@Expose
			private String ID;
			@Expose
			private String NewsIcon;
			@Expose
			private String Times;
			@Expose
			private String PublishTime;
			@Expose
			private String State;
			@Expose
			private String Title;
			@Expose
			private String Type;
			@Expose
			private String Url;
			@Expose
			private String UserID;
			@Expose
			private String Content;

			public String getCreateTime() {
				return CreateTime;
			}

			/**
			 * Parameters here share the field names, so the this. prefix is what makes each
			 * assignment reach the field.
			 */
			public void setCreateTime(String CreateTime) {
				this.CreateTime = CreateTime;
			}

			public String getCount() {
				return Count;
			}

			public void setCount(String Count) {
				this.Count = Count;
			}

			public String getDescribe() {
				return Describe;
			}

			public void setDescribe(String Describe) {
				this.Describe = Describe;
			}

			public String getID() {
				return ID;
			}

			public void setID(String ID) {
				this.ID = ID;
			}

			public String getNewsIcon() {
				return NewsIcon;
			}

			public void setNewsIcon(String NewsIcon) {
				this.NewsIcon = NewsIcon;
			}

			public String getTimes() {
				return Times;
			}

			public void setTimes(String Times) {
				this.Times = Times;
			}

			public String getState() {
				return State;
			}

			public void setState(String State) {
				this.State = State;
			}

			public String getTitle() {
				return Title;
			}

			public void setTitle(String Title) {
				this.Title = Title;
			}

			public String getType() {
				return Type;
			}

			public void setType(String Type) {
				this.Type = Type;
			}

			public String getUrl() {
				return Url;
			}

			public void setUrl(String Url) {
				this.Url = Url;
			}

			public String getUserID() {
				return UserID;
			}

			public void setUserID(String UserID) {
				this.UserID = UserID;
			}

			public String getContent() {
				return Content;
			}

			public void setContent(String Content) {
				this.Content = Content;
			}

			public String getPublishTime() {
				return PublishTime;
			}

			/**
			 * This setter and the next use a lower-case parameter instead and assign the field
			 * without this.; both forms set the same field.
			 */
			public void setPublishTime(String publishTime) {
				PublishTime = publishTime;
			}

			public String getFrom() {
				return From;
			}

			public void setFrom(String from) {
				From = from;
			}
		}
}
}
