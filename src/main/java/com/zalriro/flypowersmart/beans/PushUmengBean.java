package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * The custom payload of an Umeng push: its type (0 a message for InformActivity, 1 a web page)
 * and its value (the page's URL for type 1).
 */
public class PushUmengBean {

	@Expose
	private String type;

	@Expose
	private String value;

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
