/*
 * Flat Gson model of one user record whose six exposed fields, CarolineTotal and TotalBatting
 * included, are all kept as strings.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class guestBean
{
	@Expose
	public String	 CarolineTotal;
	@Expose
	public String	 ID;
	@Expose
	public String	 Icon;
	@Expose
	public String	 Signature;
	@Expose
	public String	 TotalBatting;
	@Expose
	public String	 UserName;
}
