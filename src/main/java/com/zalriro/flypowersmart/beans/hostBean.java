/*
 * Gson model pairing a user record in info, which has the same six string fields as guestBean,
 * with rank and reRank values also kept as strings.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class hostBean
{
	@Expose
	public info	info;
	@Expose
	public String	rank;
	@Expose
	public String	reRank;

	public class info
	{
		@Expose
		public String CarolineTotal;
		@Expose
		public String ID;
		@Expose
		public String Icon;
		@Expose
		public String Signature;
		@Expose
		public String TotalBatting;
		@Expose
		public String UserName;
	}
}
