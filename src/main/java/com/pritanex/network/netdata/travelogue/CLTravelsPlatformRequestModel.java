/*
 * Request body for a travelogue platform call: Gson writes admType and travelDateId as JSON
 * fields, both 0 until set.
 */
package com.pritanex.network.netdata.travelogue;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLTravelsPlatformRequestModel extends CLBaseRequestModel {

	private int admType = 0 ;
	//驴迹ID
	private int travelDateId = 0 ;

	public int getAdmType() {
		return admType;
	}

	public int getTravelDateId() {
		return travelDateId;
	}

	public void setAdmType(int admType) {
		this.admType = admType;
	}

	public void setTravelDateId(int travelDateId) {
		this.travelDateId = travelDateId;
	}
	
	
}
