/*
 * One reply entry with author, text, time and icon, filled by Gson; PushedBeans uses it for a
 * post's response list.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class ResponseData {
	@Expose
	public String ResponseID;
	@Expose
	public String UserID;
	@Expose
	public String UserName;
	@Expose
	public String Content;
	@Expose
	public String CreateTime;
	@Expose
	public String Icon;

}
