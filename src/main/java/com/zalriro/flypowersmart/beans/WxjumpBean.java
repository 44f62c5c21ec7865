/*
 * Holds a Gson-parsed reply with a ret status and a nested qrticket string inside errDesc.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class WxjumpBean
{
	@Expose
	public String		   ret;
	@Expose
	public WxjumpBeanData   errDesc;

	public class WxjumpBeanData
	{
		@Expose
		public String qrticket;
	}
}
