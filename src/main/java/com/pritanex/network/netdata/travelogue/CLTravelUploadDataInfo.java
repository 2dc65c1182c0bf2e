package com.pritanex.network.netdata.travelogue;

import java.io.Serializable;
import java.util.List;

/**
 * 待发布的游记数据(草稿、上传结果、修改游记时传递)
 */
public class CLTravelUploadDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 游记id */
	private int noteId = 0;
	/** 上传后的封面图片 */
	private String uploadImageUrl = "";
	/** 分组标题(第一个为封面,其后为日期) */
	private List<String> releaseGroupLists;
	/** 分组条目 */
	private List<List<CLTravelNoteInfos>> releaseChildrenLists;

	public int getNoteId() {
		return noteId;
	}

	public List<List<CLTravelNoteInfos>> getReleaseChildrenLists() {
		return releaseChildrenLists;
	}

	public List<String> getReleaseGroupLists() {
		return releaseGroupLists;
	}

	public String getUploadImageUrl() {
		return uploadImageUrl;
	}

	public void setNoteId(int noteId) {
		this.noteId = noteId;
	}

	public void setReleaseChildrenLists(List<List<CLTravelNoteInfos>> releaseChildrenLists) {
		this.releaseChildrenLists = releaseChildrenLists;
	}

	public void setReleaseGroupLists(List<String> releaseGroupLists) {
		this.releaseGroupLists = releaseGroupLists;
	}

	public void setUploadImageUrl(String uploadImageUrl) {
		this.uploadImageUrl = uploadImageUrl;
	}
}
