package com.zalriro.flypowersmart.model;

/**
 * 设备连接记录表 (one row per device MAC).
 * DataBaseHelper makes a text column of every field, so the fields are the row's columns.
 */
public class DeviceConnectNoteTable {

	public String DeviceMac;
	public String DeviceName;
	/** epoch milliseconds */
	public String LastConTime;

	public String getDeviceMac() {
		return DeviceMac;
	}

	public void setDeviceMac(String deviceMac) {
		DeviceMac = deviceMac;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public String getLastConTime() {
		return LastConTime;
	}

	public void setLastConTime(String lastConTime) {
		LastConTime = lastConTime;
	}
}
