/*
 * Request body filled in by setters: orderId, type, payFlag and couponId as ints, plus a list of
 * travelUids, on top of CLBaseRequestModel.
 */
package com.pritanex.network.netdata.pay;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

public class CLPayResquest extends CLBaseRequestModel{
	private int orderId;
	private  int type;
	private int payFlag;
	private int couponId;
    private List<Integer> travelUids;// 同行人Uid
    
	public CLPayResquest() {
		travelUids=null;
	}

	public int getCouponId() {
		return couponId;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getPayFlag() {
		return payFlag;
	}

	public List<Integer> getTravelUids() {
		return travelUids;
	}

	public int getType() {
		return type;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setPayFlag(int payFlag) {
		this.payFlag = payFlag;
	}

	/**
	 * Stores the caller's list object itself, not a copy, so later changes to that list show
	 * through getTravelUids; the field is null until this is called.
	 */
	public void setTravelUids(List<Integer> travelUids) {
		this.travelUids = travelUids;
	}

	public void setType(int type) {
		this.type = type;
	}
}
