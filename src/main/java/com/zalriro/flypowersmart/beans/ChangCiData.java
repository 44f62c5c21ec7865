/*
 * Holds one session as plain public fields: counts, speed, start and end, duration, calories, the
 * overall and four partial indices, and the six stroke counts. The class is Serializable, so a
 * session can go into a Bundle.
 */
package com.zalriro.flypowersmart.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 一个场次：连续挥拍（间隔不超过 120 秒、至少 50 拍）的统计和四项指数
 */
public class ChangCiData implements Serializable {
	public int battingTimes;
	public int maxSpeed;
	/** Unix 时间（秒） */
	public long startTime;
	public long endTime;
	/** 秒 */
	public long duration;
	public int calorie;
	/** 综合指数和爆发、对抗、耐力、反应四项指数（40..100） */
	public int goal;
	public int explosiveGoal;
	public int confrontationGoal;
	public int enduranceGoal;
	public int reactionGoal;
	/** 扣杀、平挡、挑球、高远、平抽、搓球 */
	public int koushaNum;
	public int pingdangNum;
	public int tiaoqiuNum;
	public int gaoyuanNum;
	public int pingchouNum;
	public int cuoqiuNum;
	/** 每一拍的时间 */
	public List<Long> timeList;
}
