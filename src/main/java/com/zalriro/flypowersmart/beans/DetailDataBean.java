package com.zalriro.flypowersmart.beans;

import java.util.List;

/**
 * 一天的挥拍详细数据（上传服务器的 data 项，也存为 日期.zalriro 缓存文件）
 */
public class DetailDataBean {
	/** yyyy-MM-dd */
	public String Date;
	public List<Data> Data;
}
