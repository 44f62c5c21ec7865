package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * One ranking row; the same type serves both MyInfo and each RankList entry.
 */
public class PkRankBeans$rankData$pkRankData{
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
			/**
			 * TotalPKTimes, WinPercent and Speed stay as strings; parse them before sorting, since
			 * string order puts "10" before "9".
			 */
			@Expose
			private String TotalPKTimes;
			@Expose
			private String WinPercent;
			@Expose
			private String Speed;
			@Expose
			private String UserID;

			// enclosing rank data object
			final PkRankBeans$rankData parent;

			/**
			 * Gson has no no-arg constructor to call, so parent is null on parsed rows.
			 */
			public PkRankBeans$rankData$pkRankData(PkRankBeans$rankData parent) {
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
