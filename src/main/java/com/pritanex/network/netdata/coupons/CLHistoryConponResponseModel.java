/*
 * Paged response for coupon history. It pairs one page of CLCoupons with the current page number
 * and the total page count, which a caller compares to decide whether more pages exist.
 */
package com.pritanex.network.netdata.coupons;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLHistoryConponResponseModel extends CLBaseResponseModel {
	/**
	 * Null until set, which is separate from an empty page.
	 */
	private List<CLCoupons> coupanEntities = null;
	/**
	 * Both page counters start at 0, so an unfilled response reads as page 0 of 0.
	 */
	private int pageIndex = 0;// 当前页
	private int pageTotal = 0;// 总页

	/**
	 * 获取coupanEntities
	 * 
	 * @return coupanEntities
	 */
	public List<CLCoupons> getCoupanEntities() {
		return coupanEntities;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	/**
	 * 设置coupanEntities
	 * 
	 * @param coupanEntities
	 *            设置coupanEntities
	 */
	public void setCoupanEntities(List<CLCoupons> coupanEntities) {
		this.coupanEntities = coupanEntities;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
}
