/*
 * Describes one image attached to a review: the review's id, the image address and a sort value.
 * It is a serializable bean whose ints default to 0 and whose address stays null until set.
 */
package com.pritanex.network.netdata.comment;

import java.io.Serializable;

public class CLImgesEnts implements Serializable {
	/**
	 * @Fields appraid 评论表id
	 */
	private int appraid;
	/**
	 * @Fields imgUrl 图片路径
	 */
	private String imgUrl;
	/**
	 * @Fields upSort 图片顺序
	 */
	private int upSort;

	public int getAppraid() {
		return appraid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getUpSort() {
		return upSort;
	}

	public void setAppraid(int appraid) {
		this.appraid = appraid;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setUpSort(int upSort) {
		this.upSort = upSort;
	}

}
