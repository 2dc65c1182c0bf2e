package com.pritanex.network.netdata.travel_person;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/**
 * 出行人列表返回(也用于在页面间传递选中的出行人)
 */
public class CLTravelPersonResponseModel extends CLBaseResponseModel {

	/** 出行人列表 */
	private List<CLTravelPersonDataInfo> personEnts;

	public List<CLTravelPersonDataInfo> getPersonEnts() {
		return personEnts;
	}

	public void setPersonEnts(List<CLTravelPersonDataInfo> personEnts) {
		this.personEnts = personEnts;
	}
}
