/*
 * Builds a request for the topics of one guide, carrying the guide id and the page index to fetch
 * on the shared request base; both ints default to 0 until set.
 */
package com.pritanex.network.netdata.butlerservice;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLGuidezontopicRequest extends CLBaseRequestModel {
	
	/**
	 * @Fields guideId 攻略ID
	 */
	private int guideId;
	/**
	 * @Fields pageIndex 当前页数
	 */
	private int pageIndex;

	public int getGuideId() {
		return guideId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
