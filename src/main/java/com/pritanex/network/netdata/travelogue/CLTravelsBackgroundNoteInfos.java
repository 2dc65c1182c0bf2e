package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * 游记背景信息
 */
public class CLTravelsBackgroundNoteInfos implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 游记id */
	private int id = 0;
	/** 标题 */
	private String notesTitle = "";
	/** 简介 */
	private String notesDesc = "";
	/** 背景图片 */
	private String backImg = "";
	/** 收藏状态 0未收藏 1已收藏 */
	private int collSta = 0;

	public String getBackImg() {
		return backImg;
	}

	public int getCollSta() {
		return collSta;
	}

	public int getId() {
		return id;
	}

	public String getNotesDesc() {
		return notesDesc;
	}

	public String getNotesTitle() {
		return notesTitle;
	}
}
