package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/**
 * 我的收藏返回
 */
public class CLMyTravelsCollectionResponseModel extends CLBaseResponseModel {

	/** 收藏的游记列表 */
	private List<CLMyTravelsCollectionBean> notesEnts;
	/** 当前页数 */
	private int pageIndex = 1;
	/** 总页数 */
	private int pageTotal = 1;

	public List<CLMyTravelsCollectionBean> getNotesEnts() {
		return notesEnts;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}
}
