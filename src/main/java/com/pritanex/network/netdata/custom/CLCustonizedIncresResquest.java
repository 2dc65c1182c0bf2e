/*
 * Request holding only the int route id whose add-on items and details are returned in
 * CLCustonizedIncresResponse.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLCustonizedIncresResquest extends CLBaseRequestModel {

	private int roadId;

	public int getRoadId() {
		return roadId;
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}
	
	
}
