/*
 * Here errDesc is a plain string, unlike the replies whose errDesc is an object or a list.
 */
package com.zalriro.flypowersmart.beans;

/**
 * 出错应答 {"ret":"-3","errDesc":"提示文字"}。
 */
public class ErrorBean {
	public String ret;
	public String errDesc;

	public String getErrDesc() {
		return errDesc;
	}
}
