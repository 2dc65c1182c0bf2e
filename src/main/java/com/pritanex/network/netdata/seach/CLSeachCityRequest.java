package com.pritanex.network.netdata.seach;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 搜索城市请求
 */
public class CLSeachCityRequest extends CLBaseRequestModel {

	/** 城市名称关键字 */
	private String cityName;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
