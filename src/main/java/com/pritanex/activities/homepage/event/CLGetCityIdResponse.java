/*
 * Response model adding one integer city number to the shared base response fields.
 */
package com.pritanex.activities.homepage.event;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLGetCityIdResponse extends CLBaseResponseModel {

	private int cityNo;

	public int getCityNo() {
		return cityNo;
	}

	public void setCityNo(int cityNo) {
		this.cityNo = cityNo;
	}

}
