/*
 * Adds a single int couNum, starting at 0, to CLBaseResponseModel, read and written through its
 * getter and setter.
 */
package com.pritanex.network.netdata.pay;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLPayPieceResponse extends CLBaseResponseModel{
	private int couNum=0;

	public int getCouNum() {
		return couNum;
	}

	public void setCouNum(int couNum) {
		this.couNum = couNum;
	}
}
