package com.pritanex.network.netdata.travel_person;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 删除出行人请求
 */
public class CLRemoveTravelPersonRequestModel extends CLBaseRequestModel {

	/** 出行人id */
	private int traPerId = 0;

	public void setTraPerId(int traPerId) {
		this.traPerId = traPerId;
	}
}
