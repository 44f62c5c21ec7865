/*
 * Maps the prize list reply. errDesc holds the user's Score as a string, the prizes and a list of
 * banners, all public and filled by Gson.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PrizesBean implements Serializable {
	/**
	 * An explicit serialVersionUID keeps Java serialization from deriving one from the class
	 * shape.
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	@Expose
	public String ret;
	@Expose
	public errDesc errDesc;

	public class errDesc {
		@Expose
		public String Score;
		@Expose
		public List<Prizes> Prizes;
		@Expose
		public List<Banner> bannerInfo;

		public class Banner {
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String Title;
			@Expose
			public String Content;
			@Expose
			public String CreateTime;

		}

		public class Prizes {
			@Expose
			public String ID;
			@Expose
			public String Name;
			@Expose
			public String GuidePrice;
			@Expose
			public String Price;
			@Expose
			public String Amount;
			@Expose
			public String Icon;
			@Expose
			public String Remark;
			@Expose	
			public List<String> DetailPicUrl;
			/**
			 * Tags is an array while DetailPicUrl is a List; Gson fills either from a JSON array.
			 */
			@Expose
			public String[] Tags;
			@Expose
			public String CreateDate;

		}
	}
}
