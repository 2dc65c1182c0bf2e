/*
 * Payment response holding an order number and an amount, both strings that default to empty, on
 * top of CLBaseResponseModel.
 */
package com.pritanex.network.netdata.uppay;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLUPPayResponse extends CLBaseResponseModel {

	//订单号
	private String orderno = "" ;
	
	private String money = "" ;

	public String getMoney() {
		return money;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	
	
}
