/*
 * One purchasable add-on item, with id, name, description, count and unit price, plus a display
 * flag. It is Serializable so it can be written with Java serialization, and it travels in
 * CLCustonizedIncresResponse and in CLCustomizedTripRequest.increSer.
 */
package com.pritanex.network.netdata.custom;

import java.io.Serializable;

public class CLCustomized implements Serializable {
	private int id;
	private String increDesc; // 说明
	private String increName; // 名称
	/**
	 * Count and price default to 0, and nothing here checks for negative values.
	 */
	private int increNum;
	private double increPrice;
	
	/**
	 * This flag starts false. It is reached through isShow() and setShow(), not getIsShow().
	 */
	private boolean isShow = false;

	public int getId() {
		return id;
	}

	public String getIncreDesc() {
		return increDesc;
	}

	public String getIncreName() {
		return increName;
	}

	public int getIncreNum() {
		return increNum;
	}

	public double getIncrePrice() {
		return increPrice;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIncreDesc(String increDesc) {
		this.increDesc = increDesc;
	}

	public void setIncreName(String increName) {
		this.increName = increName;
	}

	public void setIncreNum(int increNum) {
		this.increNum = increNum;
	}

	public void setIncrePrice(double increPrice) {
		this.increPrice = increPrice;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	
	
}
