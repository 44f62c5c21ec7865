package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 收货地址列表 (MemberController/getAddress): errDesc is the member's saved addresses, the first
 * one being the one the exchange screens fill in.
 */
public class AddressBean {

	@Expose
	public String ret;

	@Expose
	public List<Address> errDesc;

	/**
	 * One saved address. Address is one string: province, the province marker, city, the city
	 * marker, then the detail (as FirstExchangeActivity writes it).
	 */
	public class Address {
		@Expose
		public String ID;
		@Expose
		public String Name;
		@Expose
		public String Phone;
		@Expose
		public String Address;
	}
}
