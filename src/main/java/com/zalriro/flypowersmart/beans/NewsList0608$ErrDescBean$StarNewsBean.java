package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * Star news entry. It has the same keys as NewsListBean, but the classes are separate, so a change
 * to one does not carry over to the other.
 */
public class NewsList0608$ErrDescBean$StarNewsBean {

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

			/**
			 * Null when the Count key is absent.
			 */
			public String getCount() {
				return Count;
			}

			public void setCount(String count) {
				Count = count;
			}

			/**
			 * CreateTime and PublishTime are raw strings; no date format is applied here.
			 */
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

			/**
			 * State stays as the string the server sent; compare it with equals, not ==.
			 */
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
