/*
 * Response to the customization request. It returns a list of date strings and a route id.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/****
 * 确认行程
 *
 */
public class CLCustomizedResponse  extends CLBaseResponseModel {
	private List<String> guidDates;
	/**
	 * The route id arrives as a String, but CLCustonizedIncresResquest and CLCustomizedTripRequest
	 * take an int roadId, so it must be parsed before it is passed on.
	 */
	private String roadId;

	public List<String> getGuidDates() {
		return guidDates;
	}

	public String getRoadId() {
		return roadId;
	}

	public void setGuidDates(List<String> guidDates) {
		this.guidDates = guidDates;
	}

	public void setRoadId(String roadId) {
		this.roadId = roadId;
	}


	
	
}
