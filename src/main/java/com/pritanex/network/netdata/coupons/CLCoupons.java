/*
 * One coupon entry, used as a list element by both coupon responses.
 */
package com.pritanex.network.netdata.coupons;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLCoupons extends CLBaseResponseModel {
	/**
	 * Id and price default to 0, the end time defaults to an empty string rather than null, and
	 * the status defaults to 1.
	 */
	private int couId = 0;
	private double couPrice = 0;
	private String endTime = "";
	private int timesta = 0;
	/**
	 * Unlike the other fields, the default here is 1, not 0, so an entry with no status set reads
	 * as the first status code listed.
	 */
	private int couType = 1;// 1 未使用2 已过期3 已使用

	public int getCouId() {
		return couId;
	}

	public double getCouPrice() {
		return couPrice;
	}

	public int getCouType() {
		return couType;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getTimesta() {
		return timesta;
	}

	public void setCouId(int couId) {
		this.couId = couId;
	}

	public void setCouPrice(double couPrice) {
		this.couPrice = couPrice;
	}

	public void setCouType(int couType) {
		this.couType = couType;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTimesta(int timesta) {
		this.timesta = timesta;
	}

}
