/*
 * Describes one order entry with ids, a status, a day count, an image URL, a road name and three
 * prices, each a plain field with a getter and setter. It implements Serializable, so instances
 * can be written out as a whole.
 */
package com.pritanex.network.netdata.order;

import java.io.Serializable;

public class CLOrderEnts implements Serializable {

    /**
     * Prices are doubles, so sums and differences of them can carry binary rounding error; for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double countPrice;

    private double coupPrice;

    /**
     * couponId, dayNum, orderId and orderStatus are ints defaulting to 0, so an unset value reads
     * the same as a stored 0.
     */
    private int couponId;

    private int dayNum;

    /**
     * imgUrl and roadName have no default and are null until set.
     */
    private String imgUrl;

    private int orderId;

    private int orderStatus;

    private double paidPrice;

    private String roadName;

    public double getCountPrice() {
        return countPrice;
    }

    public double getCoupPrice() {
        return coupPrice;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getPaidPrice() {
        return paidPrice;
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

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaidPrice(double paidPrice) {
        this.paidPrice = paidPrice;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
