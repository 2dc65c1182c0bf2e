/*
 * Request body for a payment call, turned by CLBaseRequest through Gson into a JSON object with
 * one field per member.
 */
package com.pritanex.network.netdata.uppay;

import com.pritanex.network.request.CLBaseRequestModel;

public class CLUPPayRequest extends CLBaseRequestModel{

	/**
	 * String fields default to empty strings, so unset values are still sent rather than left out.
	 * Gson drops only null fields by default.
	 */
	private String uid = "";
	private String mess = "";
	private String goodName = "";
	/**
	 * The amount is carried as text, so no numeric parsing or rounding happens here, and the
	 * caller decides its format.
	 */
	private String money = "";
	private String couponId = "";
	private String md5 = "";
	private String orderId = "";
	/**
	 * Defaults to 1 rather than 0, so callers that leave it alone send type 1.
	 */
	private int	type = 1 ;
	
	public String getCouponId() {
		return couponId;
	}
	public String getGoodName() {
		return goodName;
	}
	public String getMd5() {
		return md5;
	}
	public String getMess() {
		return mess;
	}
	public String getMoney() {
		return money;
	}
	public String getOrderId() {
		return orderId;
	}
	public int getType() {
		return type;
	}
	public String getUid() {
		return uid;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
