/*
 * Maps a feed reply whose payload holds two lists, banners and hot posts, and Gson parses each
 * list into the matching inner class. Callers go from getErrDesc() to getBanner() or getPostList()
 * and then read plain string fields from each item. The getters return the stored references, so a
 * caller that changes a returned list changes the bean itself.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PushedBeans{
	
	@Expose
	private String ret;
	private PushedData errDesc;
	
	public PushedData getErrDesc() {
		return errDesc;
	}

	public String getRet() {
		return ret;
	}

	public void setErrDesc(PushedData errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}


	public class PushedData {
		
		/**
		 * The JSON key must be exactly "Banner". A missing key leaves the list null rather than
		 * empty, so callers check it before iterating.
		 */
		@Expose
		private List<BannerData> Banner;
		
		/**
		 * The same rule holds for "PostList": an absent key gives null, and an empty array gives
		 * an empty list.
		 */
		@Expose 
		private List<PostListData> PostList;
		
		public List<BannerData> getBanner() {
			return Banner;
		}
		public List<PostListData> getPostList() {
			return PostList;
		}
		public void setBanner(List<BannerData> banner) {
			Banner = banner;
		}
		public void setPostList(List<PostListData> postList) {
			PostList = postList;
		}
		/**
		 * Banner数据
		 */
		public class BannerData{
			
			/**
			 * Times and ids keep the server's strings; this class does no parsing or formatting.
			 */
			@Expose
			private String CreateTime;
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
			public String getCreateTime() {
				return CreateTime;
			}
			public String getDescribe() {
				return Describe;
			}
			public String getID() {
				return ID;
			}
			public String getIcon() {
				return Icon;
			}
			public String getTitle() {
				return Title;
			}
			public String getUrl() {
				return Url;
			}
			public void setCreateTime(String createTime) {
				CreateTime = createTime;
			}
			public void setDescribe(String describe) {
				Describe = describe;
			}
			public void setID(String iD) {
				ID = iD;
			}
			public void setIcon(String icon) {
				Icon = icon;
			}
			public void setTitle(String title) {
				Title = title;
			}
			public void setUrl(String url) {
				Url = url;
			}	
		}

		/**
		 * 球贴热帖
		 */
		public class PostListData{
			/**
			 * This key is lower-case, unlike the others. Gson matches names case-sensitively, so
			 * the JSON must send "brand".
			 */
			@Expose
			private String brand;
			@Expose
			private String ID;
			@Expose
			private String Icon;
			@Expose
			private String UserID;
			@Expose
			private String UserName;
			@Expose
			private String Content;
			@Expose
			private String CreateTime;
			@Expose
			private String Position;
			@Expose
			private String Subject;
			/**
			 * Holds the attachment strings in server order; getFile hands back this same list.
			 */
			@Expose
			private List<String> File;
			@Expose
			private String ViewTimes;
			
			/**
			 * Counters come as strings: a JSON number such as 12 is stored by Gson as the text
			 * "12", so callers parse it before any arithmetic.
			 */
			@Expose
			private String responseTotal;
			@Expose
			private String responseLike;
			
			/**
			 * The entries use the top-level ResponseData type from this package, not a nested
			 * class.
			 */
			@Expose
			private List<ResponseData> responseList;
			
			/**
			 * These flags stay raw strings; the class never turns them into booleans, so the
			 * caller decides which values count as true.
			 */
			@Expose
			private String isFriend;
			@Expose
			private String isLike;
			@Expose
			private String isResponse;
			@Expose
			private List<LikeData> likeList;

			public String getIsFriend() {
				return isFriend;
			}

			public void setIsFriend(String isFriend) {
				this.isFriend = isFriend;
			}

			public String getIsLike() {
				return isLike;
			}

			public void setIsLike(String isLike) {
				this.isLike = isLike;
			}

			public String getIsResponse() {
				return isResponse;
			}

			public void setIsResponse(String isResponse) {
				this.isResponse = isResponse;
			}

			

			public List<LikeData> getLikeList() {
				return likeList;
			}

			public void setLikeList(List<LikeData> likeList) {
				this.likeList = likeList;
			}

			public List<ResponseData> getResponseList() {
				return responseList;
			}

			public void setResponseList(List<ResponseData> responseList) {
				this.responseList = responseList;
			}

			public String getBrand() {
				return brand;
			}

			public void setBrand(String brand) {
				this.brand = brand;
			}

			public String getResponseTotal() {
				return responseTotal;
			}

			public String getResponseLike() {
				return responseLike;
			}

			public void setResponseTotal(String responseTotal) {
				this.responseTotal = responseTotal;
			}

			public void setResponseLike(String responseLike) {
				this.responseLike = responseLike;
			}

			public String getID() {
				return ID;
			}
			public String getIcon() {
				return Icon;
			}
			public String getUserID() {
				return UserID;
			}
			public String getUserName() {
				return UserName;
			}
			public String getContent() {
				return Content;
			}
			public String getCreateTime() {
				return CreateTime;
			}
			public String getPosition() {
				return Position;
			}
			public String getSubject() {
				return Subject;
			}
			public List<String> getFile() {
				return File;
			}
			public String getViewTimes() {
				return ViewTimes;
			}
			public void setID(String iD) {
				ID = iD;
			}
			public void setIcon(String icon) {
				Icon = icon;
			}
			public void setUserID(String userID) {
				UserID = userID;
			}
			public void setUserName(String userName) {
				UserName = userName;
			}
			public void setContent(String content) {
				Content = content;
			}
			public void setCreateTime(String createTime) {
				CreateTime = createTime;
			}
			public void setPosition(String position) {
				Position = position;
			}
			public void setSubject(String subject) {
				Subject = subject;
			}
			public void setFile(List<String> file) {
				File = file;
			}
			public void setViewTimes(String viewTimes) {
				ViewTimes = viewTimes;
			}
			
		}
		
	}
	
}
