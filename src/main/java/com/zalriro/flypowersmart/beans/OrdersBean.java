package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 订单列表Bean对象
 */
public class OrdersBean {
	@Expose
	public String ret;

	/**
	 * errDesc holds both the exchange list and the lottery list.
	 */
	@Expose
	public OrdersBean$Order errDesc;

}
