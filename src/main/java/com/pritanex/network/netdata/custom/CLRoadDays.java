/*
 * One day of a route, holding a description, a day price and that day's hotel and spot entries. It
 * extends the base response type yet is used as a list element of CLconfirmTripResponse.roadDays.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLRoadDays extends CLBaseResponseModel {

	/**
	 * Null until set. Each CLHotes in it carries its own dayNum and sequence.
	 */
	private List<CLHotes> layEnts;
	/**
	 * Defaults to an empty string, not null.
	 */
	private String dayDesc = "";
	private double dayPrice;

	public String getDayDesc() {
		return dayDesc;
	}

	public double getDayPrice() {
		return dayPrice;
	}

	public List<CLHotes> getLayEnts() {
		return layEnts;
	}

	public void setDayDesc(String dayDesc) {
		this.dayDesc = dayDesc;
	}

	public void setDayPrice(double dayPrice) {
		this.dayPrice = dayPrice;
	}

	public void setLayEnts(List<CLHotes> layEnts) {
		this.layEnts = layEnts;
	}

}
