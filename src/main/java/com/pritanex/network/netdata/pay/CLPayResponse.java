/*
 * Adds a single int dataTrue, starting at 0, to CLBaseResponseModel; it is an int, not a boolean.
 */
package com.pritanex.network.netdata.pay;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLPayResponse extends CLBaseResponseModel{
	private int dataTrue=0;

	public int getDataTrue() {
		return dataTrue;
	}

	public void setDataTrue(int dataTrue) {
		this.dataTrue = dataTrue;
	}
}
