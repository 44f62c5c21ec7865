/*
 * Holds one hitting record: its date, angle, strength and average speed as strings, plus speed and
 * force series stored as charting-library Entry points.
 */
package com.zalriro.flypowersmart.beans;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ThreedDataBean {
	@Expose
	public String CreateTime;// 创建数据日期
	@Expose
	public String degree;// 打球的角度
	@Expose
	public String strength;// 打球力度
	@Expose
	public String speedString;// 平均速度
	@Expose
	public String datastring;
	@Expose
	public ArrayList<Entry> speed;
	@Expose
	public ArrayList<Entry> force;
}
