package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 游记列表请求
 */
public class CLTravelsListRequestModel extends CLBaseRequestModel {

	/** 当前页数 */
	private int pageIndex = 0;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
