package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;

/**
 * 我收藏的游记列表项
 */
public class CLMyTravelsCollectionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 游记id */
	private int noteId = 0;
	/** 游记标题 */
	private String notesTitle = "";
	/** 游记简介 */
	private String notesDesc = "";
	/** 封面图片 */
	private String backImg = "";
	/** 游记状态 1已被删除 */
	private int delStatu = 0;

	public String getBackImg() {
		return backImg;
	}

	public int getDelStatu() {
		return delStatu;
	}

	public int getNoteId() {
		return noteId;
	}

	public String getNotesDesc() {
		return notesDesc;
	}

	public String getNotesTitle() {
		return notesTitle;
	}
}
