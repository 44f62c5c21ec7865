/*
 * Maps the signed-in user's profile response to ret plus a single errDesc object. Its public
 * string fields hold profile values such as weight, height, birthday and last-login data.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class SelfInfoBean {

	@Expose
	public String ret;

	@Expose
	public errDesc errDesc;

	/**
	 * The lowercase class errDesc shares its name with the field, and the field's type resolves to
	 * this nested class.
	 */
	public class errDesc {

		@Expose
		public String UserID;

		@Expose
		public String Weight;

		@Expose
		public String Signature;

		@Expose
		public String Email;

		@Expose
		public String UserName;

		@Expose
		public String Phone;

		@Expose
		public String LastLoginVersion;

		@Expose
		public String Icon;

		@Expose
		public String Sex;

		@Expose
		public String Address;

		@Expose
		public String Height;

		@Expose
		public String LastLoginTime;

		@Expose
		public String Birthday;

		@Expose
		public String CreateTime;
	}

}
