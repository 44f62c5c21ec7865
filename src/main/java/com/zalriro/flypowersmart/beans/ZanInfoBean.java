/*
 * Holds a Gson-parsed reply: a ret status string and, in errDesc, a list of user entries whose
 * fields, isFriend included, are all strings.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ZanInfoBean
{
	@Expose
	public String				ret;

	@Expose
	public List<ZanInfo>	errDesc;

	public class ZanInfo
	{
		@Expose
		public String Icon;
		@Expose
		public String Signature;
		@Expose
		public String UserID;
		@Expose
		public String UserName;
		@Expose
		public String isFriend;
	}
}
