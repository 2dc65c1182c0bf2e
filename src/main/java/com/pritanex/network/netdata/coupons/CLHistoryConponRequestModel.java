package com.pritanex.network.netdata.coupons;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 历史优惠券请求
 */
public class CLHistoryConponRequestModel extends CLBaseRequestModel {

	/** 当前页数 */
	private int pageIndex = 0;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
