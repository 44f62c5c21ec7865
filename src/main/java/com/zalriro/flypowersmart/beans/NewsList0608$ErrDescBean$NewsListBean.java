package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class NewsList0608$ErrDescBean$NewsListBean {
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
			 * The parameter shadows the field, so this. is required; without it the value would be
			 * assigned to the parameter.
			 */
			public void setCreateTime(String CreateTime) {
				this.CreateTime = CreateTime;
			}

			/**
			 * Count and Times are strings and null when the key is absent; Integer.parseInt throws
			 * on null or empty text, so check first.
			 */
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
			 * Here the parameter is lower-case, so the bare name already refers to the field.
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
