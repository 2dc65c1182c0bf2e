package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 删除游记请求
 */
public class CLTravelsDeleteRequestModel extends CLBaseRequestModel {

	/** 游记id */
	private int objId = 0;

	public void setObjId(int objId) {
		this.objId = objId;
	}
}
