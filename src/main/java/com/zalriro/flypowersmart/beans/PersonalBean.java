package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 个人信息数据bean对象
 */
public class PersonalBean {

	@Expose
	public String ret;

	/**
	 * errDesc carries the profile data; the name must match the JSON key.
	 */
	@Expose
	public PersonalBean$errDesc errDesc;

}
