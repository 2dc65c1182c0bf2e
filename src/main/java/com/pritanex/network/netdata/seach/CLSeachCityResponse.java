/*
 * Adds a list of CLDictEnts to CLBaseResponseModel; getDictEnts returns null until setDictEnts is
 * called.
 */
package com.pritanex.network.netdata.seach;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLSeachCityResponse extends CLBaseResponseModel{
	private List<CLDictEnts> dictEnts;

	public List<CLDictEnts> getDictEnts() {
		return dictEnts;
	}

	public void setDictEnts(List<CLDictEnts> dictEnts) {
		this.dictEnts = dictEnts;
	}
	
}
