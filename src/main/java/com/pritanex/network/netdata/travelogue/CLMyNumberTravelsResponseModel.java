package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/**
 * 我的游记返回
 */
public class CLMyNumberTravelsResponseModel extends CLBaseResponseModel {

	/** 游记列表 */
	private List<CLMyNumberTravelBean> notesEnts;
	/** 当前页数 */
	private int pageIndex = 1;
	/** 总页数 */
	private int pageTotal = 1;
	/** 游记条数 */
	private int travelNum = 0;

	public List<CLMyNumberTravelBean> getNotesEnts() {
		return notesEnts;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public int getTravelNum() {
		return travelNum;
	}
}
