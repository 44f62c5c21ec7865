package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * Lottery order entry with the same fields as ExchangeListData plus UserName, but not a subtype,
 * so code written for one type does not accept the other.
 */
public class OrdersBean$Order$LotteryListData{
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
			
			@Expose
			public String UserName;

			// enclosing order list object
			final OrdersBean$Order parent;

			public OrdersBean$Order$LotteryListData(OrdersBean$Order parent) {
				this.parent = parent;
			}
			
		}
