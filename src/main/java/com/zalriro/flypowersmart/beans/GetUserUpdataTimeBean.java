package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * Reply of getUserUploadTime and of the sport uploads: the server's last upload time.
 */
public class GetUserUpdataTimeBean {

	@Expose
	public String ret;

	@Expose
	public ErrDesc errDesc;

	public static class ErrDesc {
		/** epoch-like number as text, or "" when nothing was uploaded yet */
		@Expose
		public String LastUploadTime;
	}
}
