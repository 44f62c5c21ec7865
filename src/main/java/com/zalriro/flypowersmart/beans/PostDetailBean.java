/*
 * Maps the reply for one post's detail page. errDesc bundles the viewer's like and friend flags,
 * the counters, the post itself, its replies and the users who liked it. Each reply can embed a
 * Quote with the same fields as a reply, one level deep. Every field is public and Gson fills it
 * directly, with no getters or checks.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PostDetailBean {
	@Expose
	public String ret;
	@Expose
	public errDesc errDesc;

	public class errDesc {
		@Expose
		public String isLike;
		@Expose
		public String isFriend;
		@Expose
		public String likeCount;
		@Expose
		public String responseCount;
		/**
		 * Nested objects and lists are null when the reply omits their key, so callers check them
		 * before use.
		 */
		@Expose
		public postDetail postDetail;
		@Expose
		public List<Response> responseList;
		@Expose
		public List<LikeUsers> likeList;

		public class postDetail {
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String UserID;
			@Expose
			public String UserName;
			@Expose
			public String Content;
			@Expose
			public String CreateTime;
			@Expose
			public String Position;
			@Expose
			public String Subject;
			@Expose
			public List<String> File;
			public String Brand;
			public String ViewTimes;
		}

		public class Response {
			@Expose
			public String Type;
			@Expose
			public String ID;
			@Expose
			public String PostID;
			@Expose
			public String ParentID;
			@Expose
			public String CreateTime;
			@Expose
			public String UserID;
			@Expose
			public String UserName;
			@Expose
			public String Icon;
			@Expose
			public String Content;
			@Expose
			public String Like;
			@Expose
			public QuoteData Quote;

			public class QuoteData {
				@Expose
				public String Type;
				@Expose
				public String ID;
				@Expose
				public String PostID;
				@Expose
				public String ParentID;
				@Expose
				public String CreateTime;
				@Expose
				public String UserID;
				@Expose
				public String UserName;
				@Expose
				public String Icon;
				@Expose
				public String Content;
				@Expose
				public String Like;

				/**
				 * Used for logging. Fields print in a fixed order that differs from their
				 * declaration order, and a null field shows as "null".
				 */
				@Override
				public String toString() {
					return "QuoteData [ID=" + ID + ", CreateTime=" + CreateTime + ", UserID=" + UserID + ", Content=" + Content + ", Like=" + Like
							+ ", PostID=" + PostID + ", ParentID=" + ParentID + ", Type=" + Type + ", UserName=" + UserName + ", Icon=" + Icon + "]";
				}
			}
		}

		public class LikeUsers {
			@Expose
			public String Icon;
			@Expose
			public String UserID;
			@Expose
			public String UserName;
		}
	}
}
