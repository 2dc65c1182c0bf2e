/*
 * Returns one page of guide topics as CLGuideTopics entries, together with the guide's name and
 * photo, a background image string, and the current page index and page total. Everything sits on
 * the shared response base, and the setters only assign fields.
 */
package com.pritanex.network.netdata.butlerservice;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLGuidezonTopicResponse extends CLBaseResponseModel {
	
	/**
	 * This is the only field with an initializer: it starts as an empty string, while name and
	 * photo stay null until set.
	 */
	private String backImgs = "";
	/**
	 * @Fields guideTopics 攻略话题内容
	 */
	private List<CLGuideTopics> guideTopics;
	/**
	 * @Fields name 攻略名称
	 */
	private String name;
	/**
	 * @Fields pageIndex 当前页数
	 */
	private int pageIndex;
	/**
	 * @Fields pageTotal 页数总计
	 */
	private int pageTotal;
	/**
	 * @Fields photo 攻略头像
	 */
	private String photo;
	
	public String getBackImgs() {
		return backImgs;
	}

	/**
	 * Returns the stored list, not a copy, so edits by the caller change this response.
	 */
	public List<CLGuideTopics> getGuideTopics() {
		return guideTopics;
	}

	public String getName() {
		return name;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public String getPhoto() {
		return photo;
	}

	public void setBackImgs(String backImgs) {
		this.backImgs = backImgs;
	}

	public void setGuideTopics(List<CLGuideTopics> guideTopics) {
		this.guideTopics = guideTopics;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
