package com.pritanex.network.netdata.feed;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 意见反馈请求
 */
public class CLPersonalCenterRequest extends CLBaseRequestModel {

	/** 反馈内容 */
	private String content;

	public void setContent(String content) {
		this.content = content;
	}
}
