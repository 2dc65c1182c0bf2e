/*
 * Response that reports, through two int codes, whether an order has been rated and whether it has
 * been complained about.
 */
package com.pritanex.network.netdata.complaint;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLOrderComplaintResponseModel extends CLBaseResponseModel {
	/**
	 * Both codes start at 0, which is outside the 1/2 values noted here, so a response that never
	 * fills them reads as 0.
	 */
	private int appraType = 0;// 1,已经评价 2,未评价
	private int compType = 0;// 1,已经投诉2,未投诉

	public int getAppraType() {
		return appraType;
	}

	public int getCompType() {
		return compType;
	}

	public void setAppraType(int appraType) {
		this.appraType = appraType;
	}

	public void setCompType(int compType) {
		this.compType = compType;
	}
}
