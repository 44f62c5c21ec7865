package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * One member who liked a post (likeList items of the post lists).
 */
public class LikeData {
	@Expose
	public String UserID;
	@Expose
	public String UserName;
	@Expose
	public String Icon;
}
