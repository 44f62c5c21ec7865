/*
 * Models the action list reply; each Data item exposes only its MainID.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * 动作设置页收到的动作列表（{"ret":..,"errDesc":[{"MainID":..},..]}）。
 */
public class ActionSettingBean {

	public String ret;
	public List<Data> errDesc;

	public static class Data {
		private String MainID;

		public String getMainID() {
			return MainID;
		}
	}
}
