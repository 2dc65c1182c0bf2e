package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 游记评论列表请求
 */
public class CLTravelsCommentRequestModel extends CLBaseRequestModel {

	/** 游记日期id */
	private int travelDateId = 0;
	/** 当前页数 */
	private int pageIndex = 0;
	/** 用户id */
	private int uid = 0;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setTravelDateId(int travelDateId) {
		this.travelDateId = travelDateId;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
