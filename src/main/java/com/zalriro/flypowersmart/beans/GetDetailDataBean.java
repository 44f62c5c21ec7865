/*
 * Wraps ret and a list of DetailDataBean, each holding one day.
 */
package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * getSportDetailTotal 的返回：某天的挥拍详细数据
 */
public class GetDetailDataBean {
	public String ret;
	public List<DetailDataBean> errDesc;
}
