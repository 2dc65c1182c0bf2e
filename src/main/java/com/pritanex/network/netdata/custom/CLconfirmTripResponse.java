/*
 * Response to trip confirmation. It gives the new order id and the price breakdown: a count price,
 * coupon amount and id, guide and add-on amounts, hotel and other price lines, and the full amount
 * to pay. It also carries a day-by-day route plan and the route name.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/****
 * 确认行程
 *
 */
public class CLconfirmTripResponse extends CLBaseResponseModel {

	/**
	 * The amounts are doubles. Nothing here computes paidPrice from the other amounts, so each
	 * value is shown as the server sent it.
	 */
	private double countPrice;
	private double coupPrice;
	/**
	 * Defaults to 0 when no coupon id is sent.
	 */
	private int couponId;
	private double guides;
	/**
	 * Each list starts null and is only replaced by its setter.
	 */
	private List<CLHotelPriceInfo> hotelEnts;
	private double incres;
	private int orderId; // 订单号
	private List<CLOtherPriceItem> otherPrices;
	private double paidPrice; // 您需要支付的全款
	/**
	 * Each CLRoadDays holds its own list of CLHotes for that day.
	 */
	private List<CLRoadDays> roadDays;
	/**
	 * Defaults to an empty string, not null.
	 */
	private String roadName = "";

	public double getCountPrice() {
		return countPrice;
	}

	public double getCoupPrice() {
		return coupPrice;
	}

	public int getCouponId() {
		return couponId;
	}

	public double getGuides() {
		return guides;
	}

	public List<CLHotelPriceInfo> getHotelEnts() {
		return hotelEnts;
	}

	public double getIncres() {
		return incres;
	}

	public int getOrderId() {
		return orderId;
	}

	public List<CLOtherPriceItem> getOtherPrices() {
		return otherPrices;
	}

	public double getPaidPrice() {
		return paidPrice;
	}

	public List<CLRoadDays> getRoadDays() {
		return roadDays;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setCountPrice(double countPrice) {
		this.countPrice = countPrice;
	}

	public void setCoupPrice(double coupPrice) {
		this.coupPrice = coupPrice;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public void setGuides(double guides) {
		this.guides = guides;
	}

	public void setHotelEnts(List<CLHotelPriceInfo> hotelEnts) {
		this.hotelEnts = hotelEnts;
	}

	public void setIncres(double incres) {
		this.incres = incres;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setOtherPrices(List<CLOtherPriceItem> otherPrices) {
		this.otherPrices = otherPrices;
	}

	public void setPaidPrice(double paidPrice) {
		this.paidPrice = paidPrice;
	}

	public void setRoadDays(List<CLRoadDays> roadDays) {
		this.roadDays = roadDays;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

}
