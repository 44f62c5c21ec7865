package com.zalriro.flypowersmart.beans;

import java.io.Serializable;

/**
 * 一天的运动统计：六种击球数、攻防属性、卡路里、最大速度和运动时长
 */
public class DayData implements Serializable {

	public String date;
	/** 星期几 */
	public int dayInWeek;
	/** 杀球 */
	public int shaQiuNum;
	/** 高远球 */
	public int gaoQiuNum;
	/** 搓球 */
	public int cuoiuNum;
	/** 挑球 */
	public int tiaoQiuNum;
	/** 平抽 */
	public int pingChouNum;
	/** 平挡 */
	public int pingDangNum;
	/** 攻击属性 */
	public int attackNum;
	/** 防守属性 */
	public int defendNum;
	/** -1 无运动, 0 防守型, 1 均衡型, 2 进攻型 */
	public int sportType;
	public int calorieNum;
	public int maxSpeed;
	/** 运动时长（分钟） */
	public int sportTime;
}
