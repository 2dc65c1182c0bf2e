package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 我的游记请求
 */
public class CLMyNumberTravelsRequestModel extends CLBaseRequestModel {

	/** 当前页数 */
	private int pageIndex = 0;
	/** 用户id */
	private int uid = 0;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
