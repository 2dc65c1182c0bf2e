package com.pritanex.network.netdata.order.detail;

import com.pritanex.network.request.CLBaseRequestModel;

/**
 * 订单详情请求
 */
public class CLOrderDetailResquest extends CLBaseRequestModel {

	/** 订单id */
	private int orderId = 0;

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
