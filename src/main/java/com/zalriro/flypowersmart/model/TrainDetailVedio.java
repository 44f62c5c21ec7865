package com.zalriro.flypowersmart.model;

/**
 * 训练的视频表 (one row per video of a training).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class TrainDetailVedio {

	public String TrainID;
	public String VedioID;
	public String Title;
	public String Tmb;
	public String Url;

	public String getTrainID() {
		return TrainID;
	}

	public void setTrainID(String trainID) {
		TrainID = trainID;
	}

	public String getVedioID() {
		return VedioID;
	}

	public void setVedioID(String vedioID) {
		VedioID = vedioID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTmb() {
		return Tmb;
	}

	public void setTmb(String tmb) {
		Tmb = tmb;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
