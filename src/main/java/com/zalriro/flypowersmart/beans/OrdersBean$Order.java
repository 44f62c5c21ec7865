package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class OrdersBean$Order{
		/**
		 * The keys ExchangeList and LotteryList are capitalised as in the JSON; either list may be
		 * null.
		 */
		@Expose
		public List<OrdersBean$Order$ExchangeListData> ExchangeList;
		@Expose
		public List<OrdersBean$Order$LotteryListData> LotteryList;

		// enclosing response object
		final OrdersBean parent;

		public OrdersBean$Order(OrdersBean parent) {
			this.parent = parent;
		}
		
	}
