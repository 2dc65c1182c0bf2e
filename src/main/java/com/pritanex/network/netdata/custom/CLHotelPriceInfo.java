/*
 * One hotel price line, with name, description and price. It is Serializable and is listed in
 * CLconfirmTripResponse.hotelEnts.
 */
package com.pritanex.network.netdata.custom;

import java.io.Serializable;

public class CLHotelPriceInfo implements Serializable{
	private String hotelDesc;
	private String hotelName;
	/**
	 * Defaults to 0.0 when not set.
	 */
	private double hotelPrice;

	public String getHotelDesc() {
		return hotelDesc;
	}

	public String getHotelName() {
		return hotelName;
	}

	public double getHotelPrice() {
		return hotelPrice;
	}

	public void setHotelDesc(String hotelDesc) {
		this.hotelDesc = hotelDesc;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setHotelPrice(double hotelPrice) {
		this.hotelPrice = hotelPrice;
	}

	
	
}
