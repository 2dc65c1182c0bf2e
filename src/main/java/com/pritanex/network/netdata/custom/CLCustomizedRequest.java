/*
 * Request sent when customizing a route. It carries a city number, a guide id, a list of label
 * strings and a play count, each stored and returned as given.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

/****
 * 确认行程
 *
 */
public class CLCustomizedRequest extends CLBaseRequestModel {

	private int cityNo;
	private int guideId;
	/**
	 * The labels are a list of separate strings, while CLGuideDataInfo keeps its labels as one
	 * String.
	 */
	private List<String> labels;
	/**
	 * Defaults to 0 when not set.
	 */
	private int playNum;

	public int getCityNo() {
		return cityNo;
	}

	public int getGuideId() {
		return guideId;
	}

	public List<String> getLabels() {
		return labels;
	}

	public int getPlayNum() {
		return playNum;
	}

	public void setCityNo(int cityNo) {
		this.cityNo = cityNo;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

}
