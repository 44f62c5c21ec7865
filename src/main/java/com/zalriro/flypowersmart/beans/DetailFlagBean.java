package com.zalriro.flypowersmart.beans;

/**
 * 断点续传: one day whose swing details are still to be read, with its swing count.
 */
public class DetailFlagBean {

	/** the day, yyyy-MM-dd */
	public String date;
	/** the day's swing count */
	public int total;
}
