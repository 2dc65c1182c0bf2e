/*
 * A named extra price line, listed in CLconfirmTripResponse.otherPrices.
 */
package com.pritanex.network.netdata.custom;

import java.io.Serializable;

public class CLOtherPriceItem implements Serializable {
	/**
	 * Defaults to 0.0, and priceName defaults to null.
	 */
	private double price;
	private String priceName;

	public double getPrice() {
		return price;
	}

	public String getPriceName() {
		return priceName;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}

}
