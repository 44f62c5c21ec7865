package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 订单详情Bean对象
 */

public class OrderDetailBean {
	
	@Expose
	public String ret;
	/**
	 * errDesc holds one order's details, named to match the JSON key.
	 */
	@Expose
	public OrderDetailBean$info errDesc;
	
}
