/*
 * Answers a banner image request with a city type, a list of CLBannerImgEnts entries and a banner
 * string, all on the shared response base.
 */
package com.pritanex.network.netdata.butlerservice;

import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLBannerimgResponse extends CLBaseResponseModel {
	private static final long serialVersionUID = -3647438513185066901L;
	/**
	 * @Fields cityType 城市类型
	 */
	private int cityType = 0;
	/**
	 * @Fields imgEnts  图片实体
	 */
	private List<CLBannerImgEnts> imgEnts;
	/**
	 * @Fields roadBanner 道路安排首页banner
	 */
	private String roadBanner = "";
	
	public int getCityType() {
		return cityType;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes show up in this
	 * response; it is null until set.
	 */
	public List<CLBannerImgEnts> getImgEnts() {
		return imgEnts;
	}
	
	/**
	 * Starts as an empty string rather than null, so it stays non-null unless a setter passes
	 * null.
	 */
	public String getRoadBanner() {
		return roadBanner;
	}

	public void setCityType(int cityType) {
		this.cityType = cityType;
	}
	
	public void setImgEnts(List<CLBannerImgEnts> imgEnts) {
		this.imgEnts = imgEnts;
	}
	
	public void setRoadBanner(String roadBanner) {
		this.roadBanner = roadBanner;
	}

}
