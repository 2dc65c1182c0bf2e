/*
 * Response listing the guides, as CLGuideDataInfo cards, returned for a guide selection request.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/***
 * 选择导游
 *
 */
public class CLSelectionGuideResponseModel extends CLBaseResponseModel {

	/**
	 * Null until set.
	 */
	private List<CLGuideDataInfo> ronEnts = null;

	/**
	 * Defaults to 0 and is not checked against the type sent in the request.
	 */
	private int type = 0;

	public List<CLGuideDataInfo> getRonEnts() {
		return ronEnts;
	}

	public int getType() {
		return type;
	}

	public void setRonEnts(List<CLGuideDataInfo> ronEnts) {
		this.ronEnts = ronEnts;
	}

	public void setType(int type) {
		this.type = type;
	}

	
}
