/*
 * Maps one forum post with its author, text, image list and like state, plus nested lists of
 * responses and likes. All scalar values are strings, including flags such as isLike and isFriend.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ThemeNewsData {
	@Expose
	public String CreateTime;		//日期
	@Expose
	public String ID;				//帖子ID
	@Expose
	public List<String> File;		//图片地址list
	@Expose
	public String Subject;			//帖子标题
	@Expose
	public String Content;			//帖子内容	
	@Expose
	public String UserName;			//发帖人名字
	@Expose
	public String isLike;			//是否点赞
	@Expose
	public String Position;			//链接值
	@Expose
	public String UserID;			//发帖人ID
	@Expose
	public String responseLike;
	/**
	 * The ResponseData and LikeData elements are filled from nested arrays inside the same post
	 * object.
	 */
	@Expose
	public List<ResponseData> responseList;
	@Expose
	public List<LikeData> likeList;
	@Expose
	public String responseTotal;
	@Expose
	public String isFriend;
	@Expose
	public String Icon;
	
}
