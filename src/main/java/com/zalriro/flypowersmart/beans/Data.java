package com.zalriro.flypowersmart.beans;

/**
 * 一次挥拍的详细数据，数值都是字符串
 */
public class Data {
	/** Unix 时间（秒） */
	public String Time;
	public String Speed;
	public String Force;
	public String Radian;
	/** 击球类型 */
	public String Type;
	/** 设备上的序号 */
	public String Subscript;
}
