/*
 * Wraps one CLOrderDetail as infoEnt on top of CLBaseResponseModel; getInfoEnt returns null until
 * setInfoEnt is called.
 */
package com.pritanex.network.netdata.order.detail;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLOrderDetailResponse extends CLBaseResponseModel{
	private CLOrderDetail infoEnt;

	public CLOrderDetail getInfoEnt() {
		return infoEnt;
	}

	public void setInfoEnt(CLOrderDetail infoEnt) {
		this.infoEnt = infoEnt;
	}
}
