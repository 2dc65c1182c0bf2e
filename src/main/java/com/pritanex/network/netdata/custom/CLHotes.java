/*
 * One hotel or scenic spot entry for a day of the route, with its day number, order, price, type
 * code and short description. It is held in CLRoadDays.layEnts.
 */
package com.pritanex.network.netdata.custom;

import java.io.Serializable;

public class CLHotes implements Serializable {
	/**
	 * dayNum and sequence are plain ints. Nothing here sorts entries by them, so the list keeps
	 * the order it was filled in.
	 */
	private int dayNum;
	private double proPrice;
	/**
	 * This defaults to 0, which is neither listed code.
	 */
	private int proType; // 1 酒店，2 景点
	private int sequence;
	private String shortDesc;

	public int getDayNum() {
		return dayNum;
	}

	public double getProPrice() {
		return proPrice;
	}

	public int getProType() {
		return proType;
	}

	public int getSequence() {
		return sequence;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	public void setProPrice(double proPrice) {
		this.proPrice = proPrice;
	}

	public void setProType(int proType) {
		this.proType = proType;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

}
