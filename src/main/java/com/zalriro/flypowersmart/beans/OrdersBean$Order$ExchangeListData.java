package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * Exchange order entry; LotteryListData has the same fields plus UserName.
 */
public class OrdersBean$Order$ExchangeListData{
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
			 * Price and Amount arrive as strings, so a total needs parsing, e.g. "2.5" and "3"
			 * give 7.5.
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
			final OrdersBean$Order parent;

			public OrdersBean$Order$ExchangeListData(OrdersBean$Order parent) {
				this.parent = parent;
			}
		
		}
