package com.zalriro.flypowersmart.beans;

/**
 * Reply of /VersionController/getLastVersion: the newest firmware of the sensor, the URL of its
 * file (the last part of Path is the file name) and whether the update is forced ("1").
 */
public class UpdatedeviceBean {

	public String ret;
	public ErrDesc errDesc;

	public static class ErrDesc {
		public String Version;
		public String Path;
		public String ForceUpdate;
	}
}
