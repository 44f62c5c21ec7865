/*
 * Groups one day's sessions under that day's date string.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * 一天的场次列表
 */
public class ChangCiBean {
	/** yyyy-MM-dd */
	public String date;
	public List<ChangCiData> dataList;
}
