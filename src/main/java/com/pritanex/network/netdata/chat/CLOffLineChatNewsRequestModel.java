package com.pritanex.network.netdata.chat;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 离线消息请求实体
 */
public class CLOffLineChatNewsRequestModel extends CLBaseRequestModel {

	/** 当前页数 */
	private int pageIndex = 0;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
