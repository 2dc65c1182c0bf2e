package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * 我的游记列表项
 */
public class CLMyNumberTravelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 游记id */
	private int notesId = 0;
	/** 游记标题 */
	private String notesTitle = "";
	/** 封面图片 */
	private String backImg = "";
	/** 点赞数 */
	private int noteAdm = 0;
	/** 评论数 */
	private int comNum = 0;

	public String getBackImg() {
		return backImg;
	}

	public int getComNum() {
		return comNum;
	}

	public int getNoteAdm() {
		return noteAdm;
	}

	public int getNotesId() {
		return notesId;
	}

	public String getNotesTitle() {
		return notesTitle;
	}
}
