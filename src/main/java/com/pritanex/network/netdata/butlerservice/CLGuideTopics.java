/*
 * Represents one topic posted under a guide: its text and creation time, the guide's id, name and
 * image, and the topic's own images as a list of CLImgs. It is a serializable bean with no logic
 * tying these fields together.
 */
package com.pritanex.network.netdata.butlerservice;

import java.io.Serializable;
import java.util.List;

public class CLGuideTopics implements Serializable {
	/**
	 * @Fields content 攻略话题内容
	 */
	private String content;
	/**
	 * @Fields createTime 创建时间
	 */
	private String createTime;
	/**
	 * @Fields guideId 攻略id
	 */
	private int guideId;
	/**
	 * @Fields guideImg 攻略图片
	 */
	private String guideImg;
	/**
	 * @Fields guideName 攻略名称
	 */
	private String guideName;
	/**
	 * @Fields id 攻略话题id
	 */
	private int id;
	/**
	 * @Fields imgs 攻略话题图片
	 */
	private List<CLImgs> imgs;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getGuideId() {
		return guideId;
	}

	public String getGuideImg() {
		return guideImg;
	}

	public String getGuideName() {
		return guideName;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the same list instance the field holds, or null until set; each CLImgs carries its
	 * own sort value, and this getter does not reorder the entries.
	 */
	public List<CLImgs> getImgs() {
		return imgs;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setGuideImg(String guideImg) {
		this.guideImg = guideImg;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgs(List<CLImgs> imgs) {
		this.imgs = imgs;
	}

}
