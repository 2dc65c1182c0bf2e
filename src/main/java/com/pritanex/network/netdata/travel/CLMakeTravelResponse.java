/*
 * Response holding a list of label strings, one CLDictEnt and an int playDays on top of
 * CLBaseResponseModel.
 */
package com.pritanex.network.netdata.travel;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLMakeTravelResponse extends CLBaseResponseModel{
	/**
	 * labels and dictEnt read null until set, and playDays reads 0, so readers must handle a
	 * response that lacks them.
	 */
	private List<String> labels = null;
	private CLDictEnt dictEnt;
	private int playDays = 0;// 推荐天数
	 public List<String> getLabels() {
			return labels;
		}
	
	
	public CLDictEnt getDictEnt() {
		return dictEnt;
	}


	public int getPlayDays() {
		return playDays;
	}


	public void setDictEnt(CLDictEnt dictEnt) {
		this.dictEnt = dictEnt;
	}


	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public void setPlayDays(int playDays) {
		this.playDays = playDays;
	}
	
}
