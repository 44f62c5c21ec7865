/*
 * Models a ranking reply parsed by Gson: ret holds the status, and errDesc holds a RankData that
 * splits into a single MyInfo in my and a list of RankListData in rankList. Both entry types carry
 * the same string fields, except that only RankListData has UserID, so code that needs a user id
 * must work from list entries. Accessors only read and write fields, with no checks or copying.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class killRankBean
{
	@Expose
	private String	   ret;
	/**
	 * Named errDesc but holds the ranking payload; it is null when the key is missing, so callers
	 * of getErrDesc check it before calling getMy or getRankList.
	 */
	@Expose
	private RankData	errDesc;

	public String getRet()
	{
		return ret;
	}

	public void setRet(String ret)
	{
		this.ret = ret;
	}

	public RankData getErrDesc()
	{
		return errDesc;
	}

	public void setErrDesc(RankData errDesc)
	{
		this.errDesc = errDesc;
	}

	/**
	 * The nested classes are non-static, so an instance made outside Gson needs an enclosing
	 * instance, as in bean.new RankData() and then rankData.new MyInfo().
	 */
	public class RankData
	{

		@Expose
		private MyInfo			my;

		@Expose
		private List<RankListData>	rankList;

		public MyInfo getMy()
		{
			return my;
		}

		public void setMy(MyInfo my)
		{
			this.my = my;
		}

		/**
		 * Returns the stored list itself, so changes a caller makes to it show up in this bean.
		 */
		public List<RankListData> getRankList()
		{
			return rankList;
		}

		public void setRankList(List<RankListData> rankList)
		{
			this.rankList = rankList;
		}

		/**
		 * Same fields as RankListData minus UserID; every value, SmashSpeed and Likes included, is
		 * a string that callers parse if they need a number.
		 */
		public class MyInfo
		{

			@Expose
			private String Address;
			@Expose
			private String Icon;
			@Expose
			private String Likes;
			@Expose
			private String No;
			@Expose
			private String Signature;
			@Expose
			private String SmashSpeed;
			@Expose
			private String UserName;
			/**
			 * A string rather than a boolean, so its value is compared as text.
			 */
			@Expose
			private String isLike;

			public String getAddress()
			{
				return Address;
			}

			public void setAddress(String address)
			{
				Address = address;
			}

			public String getIcon()
			{
				return Icon;
			}

			public void setIcon(String icon)
			{
				Icon = icon;
			}

			public String getIsLike()
			{
				return isLike;
			}

			public void setIsLike(String isLike)
			{
				this.isLike = isLike;
			}

			public String getLikes()
			{
				return Likes;
			}

			public void setLikes(String likes)
			{
				Likes = likes;
			}

			public String getNo()
			{
				return No;
			}

			public void setNo(String no)
			{
				No = no;
			}

			public String getSignature()
			{
				return Signature;
			}

			public void setSignature(String signature)
			{
				Signature = signature;
			}

			public String getSmashSpeed()
			{
				return SmashSpeed;
			}

			public void setSmashSpeed(String smashSpeed)
			{
				SmashSpeed = smashSpeed;
			}

			public String getUserName()
			{
				return UserName;
			}

			public void setUserName(String userName)
			{
				UserName = userName;
			}

		}

		/**
		 * One row of rankList; the capitalized field names match the JSON keys under Gson's
		 * default naming, which also lets the setters assign without this.
		 */
		public class RankListData
		{

			@Expose
			private String Address;
			@Expose
			private String Icon;
			@Expose
			private String Likes;
			@Expose
			private String No;
			@Expose
			private String Signature;
			@Expose
			private String SmashSpeed;
			@Expose
			private String UserID;
			@Expose
			private String UserName;
			@Expose
			private String isLike;

			public String getAddress()
			{
				return Address;
			}

			public void setAddress(String address)
			{
				Address = address;
			}

			public String getIcon()
			{
				return Icon;
			}

			public void setIcon(String icon)
			{
				Icon = icon;
			}

			public String getIsLike()
			{
				return isLike;
			}

			public void setIsLike(String isLike)
			{
				this.isLike = isLike;
			}

			public String getLikes()
			{
				return Likes;
			}

			public void setLikes(String likes)
			{
				Likes = likes;
			}

			public String getNo()
			{
				return No;
			}

			public void setNo(String no)
			{
				No = no;
			}

			public String getSignature()
			{
				return Signature;
			}

			public void setSignature(String signature)
			{
				Signature = signature;
			}

			public String getSmashSpeed()
			{
				return SmashSpeed;
			}

			public void setSmashSpeed(String smashSpeed)
			{
				SmashSpeed = smashSpeed;
			}

			public String getUserID()
			{
				return UserID;
			}

			public void setUserID(String userID)
			{
				UserID = userID;
			}

			public String getUserName()
			{
				return UserName;
			}

			public void setUserName(String userName)
			{
				UserName = userName;
			}
		}
	}
}
