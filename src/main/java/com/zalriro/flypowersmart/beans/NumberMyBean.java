package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/***
 * json返回解析
 */
@SuppressWarnings("serial")
public class NumberMyBean implements Serializable{

	@Expose
	public String rank;
	
	@Expose
	public NumberMyBean$NumberOhterBean info;
	@Expose
	public String reRank;
	
	@Expose
	public String allRankMember;

	@Override
	public String toString() {
		return "NumberMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}

}
