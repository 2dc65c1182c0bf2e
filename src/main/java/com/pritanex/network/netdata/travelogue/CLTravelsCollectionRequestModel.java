package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 收藏/取消收藏游记请求
 */
public class CLTravelsCollectionRequestModel extends CLBaseRequestModel {

	/** 游记id */
	private int noteId = 0;
	/** 0收藏 1取消收藏 */
	private int collType = 0;

	public void setCollType(int collType) {
		this.collType = collType;
	}

	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}
}
