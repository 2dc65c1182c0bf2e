package com.pritanex.network.netdata.share;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 分享信息请求
 */
public class CLShareRequest extends CLBaseRequestModel {

	/** 分享类型 */
	private int share_type = 0;

	public void setShare_type(int share_type) {
		this.share_type = share_type;
	}
}
