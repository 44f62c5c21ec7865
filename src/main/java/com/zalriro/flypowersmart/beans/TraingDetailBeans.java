/*
 * Maps a training-plan detail response to ret plus one TraingDetailData. That object holds counts
 * and progress as strings, a Classes list and a VideoList. All fields are private and marked
 * @Expose, and are reached through getters and setters. VideoListData is nested in the outer class
 * rather than in TraingDetailData, so its instances belong to a TraingDetailBeans object.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TraingDetailBeans {
	@Expose
	private String ret;

	@Expose
	private TraingDetailData errDesc;

	public TraingDetailData getErrDesc() {
		return errDesc;
	}
	
	public String getRet() {
		return ret;
	}

	public void setErrDesc(TraingDetailData errDesc) {
		this.errDesc = errDesc;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public class TraingDetailData {
		@Expose
		private String BattingTimes;
		
		/**
		 * Each ClassesListData element is built from an entry of the Classes array in the
		 * response.
		 */
		@Expose
		private List<ClassesListData> Classes;
		
		/**
		 * Percent is kept as the raw response string; no range check is made here.
		 */
		@Expose
		private String Percent;
		
		/**
		 * PlanState is stored as received; nothing here restricts its values.
		 */
		@Expose
		private String PlanState;
		
		@Expose
		private String TrainTimes;
		
		@Expose
		private String TrainDays;
		
		@Expose
		private List<VideoListData> VideoList;

		public String getBattingTimes() {
			return BattingTimes;
		}

		public List<ClassesListData> getClasses() {
			return Classes;
		}

		public String getPercent() {
			return Percent;
		}

		public String getPlanState() {
			return PlanState;
		}

		public String getTrainDays() {
			return TrainDays;
		}

		public String getTrainTimes() {
			return TrainTimes;
		}

		public List<VideoListData> getVideoList() {
			return VideoList;
		}

		public void setBattingTimes(String battingTimes) {
			BattingTimes = battingTimes;
		}

		public void setClasses(List<ClassesListData> classes) {
			Classes = classes;
		}

		public void setPercent(String percent) {
			Percent = percent;
		}

		public void setPlanState(String planState) {
			PlanState = planState;
		}

		public void setTrainDays(String trainDays) {
			TrainDays = trainDays;
		}

		public void setTrainTimes(String trainTimes) {
			TrainTimes = trainTimes;
		}

		public void setVideoList(List<VideoListData> videoList) {
			VideoList = videoList;
		}
	}

	/**
	 * Declared beside TraingDetailData inside TraingDetailBeans, and used as the element type of
	 * its VideoList.
	 */
	public class VideoListData {
		@Expose
		private String ID;

		@Expose
		private String Title;

		/**
		 * Tmb and Url are plain strings; no format check is made on them.
		 */
		@Expose
		private String Tmb;

		@Expose
		private String Url;

		public String getID() {
			return ID;
		}

		public String getTitle() {
			return Title;
		}

		public String getTmb() {
			return Tmb;
		}

		public String getUrl() {
			return Url;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public void setTmb(String tmb) {
			Tmb = tmb;
		}

		public void setUrl(String url) {
			Url = url;
		}
	}
	
}
