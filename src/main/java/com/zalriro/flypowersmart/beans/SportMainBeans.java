/*
 * Wraps a list of SportMainBean entries under errDesc. Unlike the other response beans here, it
 * has no ret field.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SportMainBeans {

	@Expose
	public List<SportMainBean> errDesc;
}
