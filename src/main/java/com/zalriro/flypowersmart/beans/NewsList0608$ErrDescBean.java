package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Payload of NewsList0608. liveBanner is one object and the other three are lists; each is null
 * when its key is missing.
 */
public class NewsList0608$ErrDescBean {

		@Expose
		private NewsList0608$ErrDescBean$LiveBannerBean liveBanner;
		@Expose
		private List<NewsList0608$ErrDescBean$StarNewsBean> starNews;
		@Expose
		private List<NewsList0608$ErrDescBean$BannerInfoBean> bannerInfo;
		@Expose
		private List<NewsList0608$ErrDescBean$NewsListBean> newsList;

		/**
		 * Returns null when the response has no liveBanner.
		 */
		public NewsList0608$ErrDescBean$LiveBannerBean getLiveBanner() {
			return liveBanner;
		}

		public void setLiveBanner(NewsList0608$ErrDescBean$LiveBannerBean liveBanner) {
			this.liveBanner = liveBanner;
		}

		public List<NewsList0608$ErrDescBean$StarNewsBean> getStarNews() {
			return starNews;
		}

		public void setStarNews(List<NewsList0608$ErrDescBean$StarNewsBean> starNews) {
			this.starNews = starNews;
		}

		public List<NewsList0608$ErrDescBean$BannerInfoBean> getBannerInfo() {
			return bannerInfo;
		}

		public void setBannerInfo(List<NewsList0608$ErrDescBean$BannerInfoBean> bannerInfo) {
			this.bannerInfo = bannerInfo;
		}

		/**
		 * Returns the stored list itself, not a copy, so changes to it are seen through this bean.
		 */
		public List<NewsList0608$ErrDescBean$NewsListBean> getNewsList() {
			return newsList;
		}

		public void setNewsList(List<NewsList0608$ErrDescBean$NewsListBean> newsList) {
			this.newsList = newsList;
		}

	}
