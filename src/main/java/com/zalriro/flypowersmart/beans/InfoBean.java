/*
 * Both fields carry @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still reads
 * them.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

/**
 * 通用应答 {"ret":"0","errDesc":"..."}：errDesc 为字符串（成功时常是会员 id，失败时是提示文字）。
 */
public class InfoBean {
	@Expose
	public String ret;
	@Expose
	public String errDesc;

	public String getRet() {
		return ret;
	}

	public String getErrDesc() {
		return errDesc;
	}
}
