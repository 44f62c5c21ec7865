package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 资讯完整Bean对象
 */
public class NewsBeanNew {

	@Expose
	public String ret;
	
	/**
	 * errDesc holds the news payload; the name must match the JSON key.
	 */
	@Expose
	public NewsBeanNew$NewsBeanNewData errDesc;

}
