package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * 发布游记时的标题信息
 */
public class CLTravelTitleNews implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 游记id */
	private int notesId = 0;
	/** 标题 */
	private String notesTitle;
	/** 简介 */
	private String notesDesc;
	/** 封面图片 */
	private String backImg;

	public void setBackImg(String backImg) {
		this.backImg = backImg;
	}

	public void setNotesDesc(String notesDesc) {
		this.notesDesc = notesDesc;
	}

	public void setNotesId(int notesId) {
		this.notesId = notesId;
	}

	public void setNotesTitle(String notesTitle) {
		this.notesTitle = notesTitle;
	}
}
