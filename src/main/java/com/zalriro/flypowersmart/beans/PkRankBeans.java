/*
 * Maps a PK ranking response for Gson, with private fields behind getters and setters: ret plus a
 * rankData payload holding the user's own entry, MyInfo, and the ranked list, RankList. Both use
 * the same pkRankData class, so one entry shape covers the user's row and every list row. Each
 * nested object keeps a link to its enclosing object, and only its constructor sets that link.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

import com.google.gson.annotations.Expose;

public class PkRankBeans {

	@Expose
	private String ret;
	@Expose
	private PkRankBeans.rankData errDesc;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public PkRankBeans.rankData getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(PkRankBeans.rankData errDesc) {
		this.errDesc = errDesc;
	}


public static class rankData{
		private PkRankBeans.rankData.pkRankData MyInfo;
		private List<PkRankBeans.rankData.pkRankData> RankList;

		// enclosing response object
		final PkRankBeans parent;

		public rankData(PkRankBeans parent) {
			this.parent = parent;
		}

		public PkRankBeans.rankData.pkRankData getMyInfo() {
			return MyInfo;
		}

		public void setMyInfo(PkRankBeans.rankData.pkRankData myInfo) {
			MyInfo = myInfo;
		}

		public List<PkRankBeans.rankData.pkRankData> getRankList() {
			return RankList;
		}

		public void setRankList(List<PkRankBeans.rankData.pkRankData> rankList) {
			RankList = rankList;
		}

	


public static class pkRankData{
			@Expose
			private String No;
			@Expose
			private String Times;
			@Expose
			private String Address;
			@Expose
			private String Icon;
			@Expose
			private String UserName;
			@Expose
			private String TotalPKTimes;
			/**
			 * WinPercent and Speed are text, so "62.5" must be parsed to 62.5 before comparing; as
			 * strings, "9" sorts after "62.5".
			 */
			@Expose
			private String WinPercent;
			@Expose
			private String Speed;
			@Expose
			private String UserID;

			// enclosing rank data object
			final PkRankBeans.rankData parent;

			public pkRankData(PkRankBeans.rankData parent) {
				this.parent = parent;
			}

			public String getNo() {
				return No;
			}

			public void setNo(String no) {
				No = no;
			}

			public String getTimes() {
				return Times;
			}

			public void setTimes(String times) {
				Times = times;
			}

			public String getAddress() {
				return Address;
			}

			public void setAddress(String address) {
				Address = address;
			}

			public String getIcon() {
				return Icon;
			}

			public void setIcon(String icon) {
				Icon = icon;
			}

			public String getUserName() {
				return UserName;
			}

			public void setUserName(String userName) {
				UserName = userName;
			}

			public String getTotalPKTimes() {
				return TotalPKTimes;
			}

			public void setTotalPKTimes(String totalPKTimes) {
				TotalPKTimes = totalPKTimes;
			}

			public String getWinPercent() {
				return WinPercent;
			}

			public void setWinPercent(String winPercent) {
				WinPercent = winPercent;
			}

			public String getSpeed() {
				return Speed;
			}

			public void setSpeed(String speed) {
				Speed = speed;
			}

			public String getUserID() {
				return UserID;
			}

			public void setUserID(String userID) {
				UserID = userID;
			}
		}
}
}
