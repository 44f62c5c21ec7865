/*
 * Maps an order-list response for Gson: ret plus an errDesc Order object holding two lists,
 * ExchangeList and LotteryList. Both entry classes share the same order fields, and only lottery
 * entries add UserName. Each nested object keeps a link to the object that encloses it, set
 * through its constructor.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * 订单列表Bean对象
 */
public class OrdersBean {
	@Expose
	public String ret;

	@Expose
	public OrdersBean.Order errDesc;


/**
 * List fields here are capitalized to match their JSON keys exactly; a list stays null when its
 * key is missing.
 */
public static class Order{
		@Expose
		public List<OrdersBean.Order.ExchangeListData> ExchangeList;
		@Expose
		public List<OrdersBean.Order.LotteryListData> LotteryList;

		// enclosing response object
		final OrdersBean parent;

		public Order(OrdersBean parent) {
			this.parent = parent;
		}
		
	


public static class ExchangeListData{
			@Expose
			public String ID;//'订单ID',
				    
			@Expose
			public String CreateTime;//'创建时间',
			
			@Expose
			public String State;
			
			@Expose
			public String PrizeID;//'奖品ID',
			
			@Expose
			public String PrizeName;//'奖品名称',
				    
			
			@Expose
			public String PrizeIcon;//奖品图片
			
			/**
			 * Price and Amount arrive as text, so arithmetic needs parsing first: "12.5" and "2"
			 * parse to 12.5 and 2, giving a product of 25.
			 */
			@Expose
			public String Price;//'单价',
			
			@Expose
			public String Amount;//'数量',
				    
			@Expose
			public String ExpressID;//'快递ID',
				    
			@Expose
			public String ExpressName;//'快递公司',
				    
			@Expose
			public String AddressID;//'地址ID',

			// enclosing order list object
			final OrdersBean.Order parent;

			public ExchangeListData(OrdersBean.Order parent) {
				this.parent = parent;
			}
		
		}


public static class LotteryListData{
			@Expose
			public String ID;//'订单ID',
				    
			@Expose
			public String CreateTime;//'创建时间',
			
			@Expose
			public String State;
			
			@Expose
			public String PrizeID;//'奖品ID',
			
			@Expose
			public String PrizeName;//'奖品名称',
			
			@Expose
			public String PrizeIcon;//奖品图片
			
			@Expose
			public String Price;//'单价',
			
			@Expose
			public String Amount;//'数量',
				    
			@Expose
			public String ExpressID;//'快递ID',
				    
			@Expose
			public String ExpressName;//'快递公司',
				    
			@Expose
			public String AddressID;//'地址ID',
			
			/**
			 * UserName exists only in lottery entries; exchange entries have no such field.
			 */
			@Expose
			public String UserName;

			// enclosing order list object
			final OrdersBean.Order parent;

			public LotteryListData(OrdersBean.Order parent) {
				this.parent = parent;
			}
			
		}
}
}
