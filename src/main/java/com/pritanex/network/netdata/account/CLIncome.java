/*
 * Carries one coin payment or income record as a response model, adding plain accessors to the
 * shared response base with no logic linking the fields.
 */
package com.pritanex.network.netdata.account;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLIncome extends CLBaseResponseModel {
	/**
	 * @Fields couCoin 奖励金币
	 */
	private double couCoin;
	/**
	 * @Fields payCoin 付款金币
	 */
	private double payCoin;
	/**
	 * @Fields payFlag 付款标 收入或支出
	 */
	private Integer payFlag;
	/**
	 * @Fields payTime 付款时间
	 */
	private String payTime;
	/**
	 * @Fields payType 付款类型
	 */
	private Integer payType;
	/**
	 * @Fields uid 当前用户id
	 */
	private Integer uid;
	/**
	 * @Fields userCoin 用户金币
	 */
	private double userCoin;
	
	/**
	 * The coin amounts are primitive doubles, so an amount that was never set reads as 0.0 and
	 * cannot be told apart from a real zero.
	 */
	public double getCouCoin() {
		return this.couCoin;
	}

	public double getPayCoin() {
		return this.payCoin;
	}

	/**
	 * Returns a boxed Integer that is null until set, so unboxing it into an int without a null
	 * check throws NullPointerException; the type and uid getters behave the same way.
	 */
	public Integer getPayFlag() {
		return this.payFlag;
	}

	public String getPayTime() {
		return this.payTime;
	}

	public Integer getPayType() {
		return this.payType;
	}

	public Integer getUid() {
		return this.uid;
	}

	public double getUserCoin() {
		return this.userCoin;
	}

	public void setCouCoin(double couCoin) {
		this.couCoin = couCoin;
	}

	public void setPayCoin(double payCoin) {
		this.payCoin = payCoin;
	}

	public void setPayFlag(Integer payFlag) {
		this.payFlag = payFlag;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public void setUserCoin(double userCoin) {
		this.userCoin = userCoin;
	}

}
