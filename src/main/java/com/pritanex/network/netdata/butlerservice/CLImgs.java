/*
 * Describes one image attached to a guide topic, holding its own id, the owning topic's id, the
 * image address and a sort value.
 */
package com.pritanex.network.netdata.butlerservice;

import java.io.Serializable;

public class CLImgs implements Serializable {
	/**
	 * @Fields guideTopicId 攻略话题id
	 */
	private int guideTopicId;
	private int id;
	/**
	 * @Fields topicImg 攻略话题图片
	 */
	private String topicImg;
	/**
	 * @Fields upSort 图片顺序
	 */
	private int upSort;

	public int getGuideTopicId() {
		return guideTopicId;
	}

	public int getId() {
		return id;
	}

	public String getTopicImg() {
		return topicImg;
	}

	/**
	 * Only stores the sort value; nothing in this class orders images by it.
	 */
	public int getUpSort() {
		return upSort;
	}

	public void setGuideTopicId(int guideTopicId) {
		this.guideTopicId = guideTopicId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}

	public void setUpSort(int upSort) {
		this.upSort = upSort;
	}
}
