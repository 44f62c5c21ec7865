/*
 * Holds one element of the upload array as plain public fields. PointTotal is a non-static inner
 * class, so creating one needs an enclosing LineDataBean instance.
 */
package com.zalriro.flypowersmart.beans;

import java.util.ArrayList;

/**
 * 一拍的运动曲线（上传 /PracticeController/addPracticeLinePoint 的 LinePointInfo 数组元素）：
 * 击球点序号、时间（秒）、速度与力量曲线、设备名和训练类型。
 */
public class LineDataBean {

	public String BattingPointIndex;
	public String CreateTime;
	public PointTotal PointTotal;
	public String DeviceName;
	public String Type;

	/** 曲线上每个点的值（文字） */
	public class PointTotal {
		public ArrayList<String> speed;
		public ArrayList<String> force;
	}
}
