/*
 * Response holding the current user's coupon list as CLCoupons items.
 */
package com.pritanex.network.netdata.coupons;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

/**
 * 我的优惠券
 *
 */
public class CLConPonResponse  extends CLBaseResponseModel{

	/**
	 * Starts null and stays null until the setter runs, so readers must check for null before
	 * iterating.
	 */
	private List<CLCoupons> coupanEntities=null;



	public List<CLCoupons> getCoupanEntities() {
		return coupanEntities;
	}



	public void setCoupanEntities(List<CLCoupons> coupanEntities) {
		this.coupanEntities = coupanEntities;
	}
	
	
}
