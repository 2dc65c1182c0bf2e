package com.pritanex.network.netdata.travel_person;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 添加/修改出行人返回
 */
public class CLAddTravelPersonResponseModel extends CLBaseResponseModel {

	/** 保存后的出行人 */
	private CLTravelPersonDataInfo personEnt;

	public CLTravelPersonDataInfo getPersonEnt() {
		return personEnt;
	}
}
