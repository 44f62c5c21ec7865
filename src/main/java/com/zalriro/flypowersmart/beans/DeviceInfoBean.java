package com.zalriro.flypowersmart.beans;

import java.util.List;

/** The member's bound racket sensors (MyDeviceActivity): name, brand, MAC without colons, icon. */
public class DeviceInfoBean {

	public String ret;
	public List<Data> errDesc;

	public static class Data {
		public String DeviceName;
		public String Brand;
		public String Mac;
		public String Icon;
	}
}
