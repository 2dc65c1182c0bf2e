/*
 * Request that confirms a customized trip. It names the route and guide, the chosen dates and play
 * type, the add-on items bought, the ids of the people travelling, and headcounts split by group.
 * Each setter stores its argument as given, so list fields share the caller's list.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.request.CLBaseRequestModel;

import java.util.List;

/****
 * 确认行程
 *
 */
public class CLCustomizedTripRequest extends CLBaseRequestModel {

	/**
	 * All headcount fields default to 0, whether or not an initializer is written. No code here
	 * checks that the separate counts agree with each other or with travelUids.
	 */
	private int chiNum = 0;
	private int growNum;
	private int guideId = 0;
	/**
	 * Reuses the CLCustomized items from CLCustonizedIncresResponse. Their increNum and increPrice
	 * are sent as they stand.
	 */
	private List<CLCustomized> increSer; // 购买的商品
	private int menNum = 0;
	private int oldNum = 0;
	/**
	 * Defaults to an empty string, while the list fields default to null.
	 */
	private String playType = "";
	private List<String> playDates; // 行程日期
	/**
	 * This is an int here, while CLCustomizedResponse returns roadId as a String.
	 */
	private int roadId;
	/**
	 * The list holds boxed Integers, so an element can be null even though the ids themselves are
	 * ints.
	 */
	private List<Integer> travelUids;// 出行人的id
	private int womNum;

	public int getChiNum() {
		return chiNum;
	}

	public int getGrowNum() {
		return growNum;
	}

	public int getGuideId() {
		return guideId;
	}

	public List<CLCustomized> getIncreSer() {
		return increSer;
	}

	public int getMenNum() {
		return menNum;
	}

	public int getOldNum() {
		return oldNum;
	}

	public List<String> getPlayDates() {
		return playDates;
	}

	public String getPlayType() {
		return playType;
	}
	public int getRoadId() {
		return roadId;
	}

	public List<Integer> getTravelUids() {
		return travelUids;
	}

	public int getWomNum() {
		return womNum;
	}

	public void setChiNum(int chiNum) {
		this.chiNum = chiNum;
	}

	public void setGrowNum(int growNum) {
		this.growNum = growNum;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public void setIncreSer(List<CLCustomized> increSer) {
		this.increSer = increSer;
	}

	public void setMenNum(int menNum) {
		this.menNum = menNum;
	}

	public void setOldNum(int oldNum) {
		this.oldNum = oldNum;
	}

	public void setPlayDates(List<String> playDates) {
		this.playDates = playDates;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setRoadId(int roadId) {
		this.roadId = roadId;
	}

	public void setTravelUids(List<Integer> travelUids) {
		this.travelUids = travelUids;
	}

	public void setWomNum(int womNum) {
		this.womNum = womNum;
	}

}
