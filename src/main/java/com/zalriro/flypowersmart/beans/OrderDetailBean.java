/*
 * Maps an order-detail response for Gson: a ret string plus an errDesc object of the nested info
 * class, whose public String fields hold the order's IDs, times, state, price, amount, courier and
 * delivery details.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 订单详情Bean对象
 */

public class OrderDetailBean {
	
	@Expose
	public String ret;
	@Expose
	public OrderDetailBean.info errDesc;
	


public static class info{
		
		@Expose
		public String ID;
		
		@Expose
		public String CreateTime;
		
		@Expose
		public String UpdateTime;
		
		@Expose
		public String State;
		
		@Expose
		public String UserID;
		
		@Expose
		public String PrizeID;
		
		
		@Expose
		public String Price;
		
		@Expose
		public String Amount;
		
		@Expose
		public String ExpressID;
		
		@Expose
		public String ExpressName;
		
		@Expose
		public String AddressID;
		
		@Expose
		public String Name;
		
		@Expose
		public String Phone;
		
		@Expose
		public String Address;

		// enclosing response object
		final OrderDetailBean parent;

		public info(OrderDetailBean parent) {
			this.parent = parent;
		}
		
	}
}
