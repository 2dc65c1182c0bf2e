/*
 * Returns one page of reviews as CLAppraiseEnts entries, with good, middle and bad counts, a
 * further count, and page counters, on the shared response base.
 */
package com.pritanex.network.netdata.comment;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLCommentResponse extends CLBaseResponseModel {
	/**
	 * @Fields appraiseEnts 评论内容
	 */
	private List<CLAppraiseEnts> appraiseEnts;
	/**
	 * @Fields badNum 差评人数
	 */
	private int badNum;
	private int couNum;
	/**
	 * @Fields goodNum 好评人数
	 */
	private int goodNum;
	/**
	 * @Fields middNum 中评人数
	 */
	private int middNum;
	/**
	 * @Fields pageIndex 当前页数
	 */
	private int pageIndex;
	/**
	 * @Fields pageTotal 页数总计
	 */
	private int pageTotal;

	/**
	 * Returns the stored list, not a copy, or null until set.
	 */
	public List<CLAppraiseEnts> getAppraiseEnts() {
		return appraiseEnts;
	}

	public int getBadNum() {
		return badNum;
	}

	/**
	 * couNum is set independently: nothing here derives it from goodNum, middNum and badNum, so
	 * counts of 5, 2 and 1 do not force it to 8.
	 */
	public int getCouNum() {
		return couNum;
	}

	public int getGoodNum() {
		return goodNum;
	}

	public int getMiddNum() {
		return middNum;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setAppraiseEnts(List<CLAppraiseEnts> appraiseEnts) {
		this.appraiseEnts = appraiseEnts;
	}

	public void setBadNum(int badNum) {
		this.badNum = badNum;
	}

	public void setCouNum(int couNum) {
		this.couNum = couNum;
	}

	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}

	public void setMiddNum(int middNum) {
		this.middNum = middNum;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
}
