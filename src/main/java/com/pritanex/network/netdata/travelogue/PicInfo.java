package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * 游记图片及其显示尺寸
 */
public class PicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 图片地址 */
	private String imgUrl = "";
	/** 显示宽度 */
	private int width = 0;
	/** 显示高度 */
	private int height = 0;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
