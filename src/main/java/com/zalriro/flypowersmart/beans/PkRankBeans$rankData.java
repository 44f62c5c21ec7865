package com.zalriro.flypowersmart.beans;

import java.util.List;

public class PkRankBeans$rankData{
		/**
		 * MyInfo uses the same row type as RankList; it is null when the response carries no such
		 * entry.
		 */
		private PkRankBeans$rankData$pkRankData MyInfo;
		/**
		 * Null if the key is absent.
		 */
		private List<PkRankBeans$rankData$pkRankData> RankList;

		// enclosing response object
		final PkRankBeans parent;

		public PkRankBeans$rankData(PkRankBeans parent) {
			this.parent = parent;
		}

		public PkRankBeans$rankData$pkRankData getMyInfo() {
			return MyInfo;
		}

		public void setMyInfo(PkRankBeans$rankData$pkRankData myInfo) {
			MyInfo = myInfo;
		}

		public List<PkRankBeans$rankData$pkRankData> getRankList() {
			return RankList;
		}

		public void setRankList(List<PkRankBeans$rankData$pkRankData> rankList) {
			RankList = rankList;
		}

	}
