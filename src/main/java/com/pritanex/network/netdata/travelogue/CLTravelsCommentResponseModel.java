package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 游记评论列表返回
 */
public class CLTravelsCommentResponseModel extends CLBaseResponseModel {

	/** 当天的游记内容与评论 */
	private CLTravelsDetailBean dateEnt;
	/** 当前页数 */
	private int pageIndex = 1;
	/** 总页数 */
	private int pageTotal = 1;

	public CLTravelsDetailBean getDateEnt() {
		return dateEnt;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}
}
