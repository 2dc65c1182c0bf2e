/*
 * Holds one order's detail as a serializable bean: strings for the day text, guide name and image,
 * road name and an image URL, ints for status, ids and day count, a double total price and an int
 * locType. Each field is read and written only through a plain getter and setter with no checks,
 * so values come back exactly as they were set.
 */
package com.pritanex.network.netdata.order.detail;

import java.io.Serializable;

public class CLOrderDetail  implements Serializable{
	private String dayStr;
	private String guideName;
    private String roadName;
    private String guideImg;
    private int orderStatus;
    private int orderId;
    private int roadId;
    private int dayNum;
    private String imgUrl;
    /**
     * Held as a double, so sums of prices carry binary rounding; it reads 0.0 until set.
     */
    private double countPrice;
    
    /**
     * The only field given an explicit start value; the other ints also read 0, and the strings
     * read null, until set.
     */
    private int locType=0;
    public double getCountPrice() {
		return countPrice;
	}

	public int getDayNum() {
		return dayNum;
	}

	public String getDayStr() {
		return dayStr;
	}

	public String getGuideImg() {
		return guideImg;
	}

	public String getGuideName() {
		return guideName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getLocType() {
		return locType;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getRoadId() {
		return roadId;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setCountPrice(double countPrice) {
		this.countPrice = countPrice;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	public void setDayStr(String dayStr) {
		this.dayStr = dayStr;
	}

	public void setGuideImg(String guideImg) {
		this.guideImg = guideImg;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
}
