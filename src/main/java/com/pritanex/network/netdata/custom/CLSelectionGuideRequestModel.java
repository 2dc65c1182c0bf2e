/*
 * Request for the guides available on a route for the given dates, filtered by the guide type
 * code.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

/***
 * 选择导游
 *
 */
public class CLSelectionGuideRequestModel extends CLBaseRequestModel {

	/**
	 * Starts null, so a request built without setPlayDates has no dates list at all.
	 */
	private List<String> playDates = null;
	private int roadId = 0;
	/**
	 * Defaults to 0, which is not one of the listed codes, so callers must set it.
	 */
	private int type = 0; //1带路 2 领队

	public List<String> getPlayDates() {
		return playDates;
	}

	public int getRoadId() {
		return roadId;
	}

	public int getType() {
		return type;
	}

	public void setPlayDates(List<String> playDates) {
		this.playDates = playDates;
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	
}
