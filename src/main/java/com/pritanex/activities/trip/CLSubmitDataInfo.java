/*
 * Holds values for submitting an order: the order id, a type, the coupon id and coupon price, the
 * money count, the adult and child counts and the road name. It is Serializable, so it can travel
 * in a Bundle as the trip request does on the selection screen. Every numeric field starts at 0
 * until it is set.
 */
package com.pritanex.activities.trip;

import java.io.Serializable;

public class CLSubmitDataInfo implements Serializable {
    private int orderId = 0;
    private int type = 0;
    private int couponId = 0;
    private double coupPrice = 0;
    private double moneyCount = 0;
    private int adultnum = 0;
    private int childrennum = 0;
    /**
     * Null until setRoadName is called, unlike the numeric fields, which default to 0.
     */
    private String roadName;

    public int getAdultnum() {
        return adultnum;
    }

    public int getChildrennum() {
        return childrennum;
    }

    public double getCoupPrice() {
        return coupPrice;
    }

    public int getCouponId() {
        return couponId;
    }

    public double getMoneyCount() {
        return moneyCount;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getType() {
        return type;
    }

    public void setAdultnum(int adultnum) {
        this.adultnum = adultnum;
    }

    public void setChildrennum(int childrennum) {
        this.childrennum = childrennum;
    }

    public void setCoupPrice(double coupPrice) {
        this.coupPrice = coupPrice;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setMoneyCount(double moneyCount) {
        this.moneyCount = moneyCount;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
