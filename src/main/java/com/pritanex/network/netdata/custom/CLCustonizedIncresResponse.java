/*
 * Response that loads a customizable route. It returns the add-on items, a banner, the people
 * already saved for travel, the play count, a banner image string and a brief, plus a code saying
 * which guide types to show. List fields stay null until set, so readers must check for null.
 */
package com.pritanex.network.netdata.custom;

import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.pritanex.network.response.CLBaseResponseModel;

import java.util.List;

public class CLCustonizedIncresResponse extends CLBaseResponseModel {
	/**
	 * This defaults to 0, which is outside the listed values 1 to 3.
	 */
	private int cityType = 0; // 1只显示地陪，2只显示领队，3都显示
	private CLCustonizedBanner ent;
	/**
	 * increSer and incres are both lists of CLCustomized, filled by separate setters. Both start
	 * as null whether or not an initializer is written.
	 */
	private List<CLCustomized> increSer;
	private List<CLCustomized> incres = null;
	/**
	 * These are CLTravelPersonDataInfo records. Their ids are what go into
	 * CLCustomizedTripRequest.travelUids.
	 */
	private List<CLTravelPersonDataInfo> personEnts;
	private int playNum;
	private String roadBanner;
	private String roadBrief;

	public int getCityType() {
		return cityType;
	}

	public CLCustonizedBanner getEnt() {
		return ent;
	}

	public List<CLCustomized> getIncreSer() {
		return increSer;
	}

	public List<CLCustomized> getIncres() {
		return incres;
	}

	public List<CLTravelPersonDataInfo> getPersonEnts() {
		return personEnts;
	}

	public int getPlayNum() {
		return playNum;
	}

	public String getRoadBanner() {
		return roadBanner;
	}

	public String getRoadBrief() {
		return roadBrief;
	}

	public void setCityType(int cityType) {
		this.cityType = cityType;
	}

	public void setEnt(CLCustonizedBanner ent) {
		this.ent = ent;
	}

	public void setIncreSer(List<CLCustomized> increSer) {
		this.increSer = increSer;
	}

	public void setIncres(List<CLCustomized> incres) {
		this.incres = incres;
	}

	public void setPersonEnts(List<CLTravelPersonDataInfo> personEnts) {
		this.personEnts = personEnts;
	}

	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

	public void setRoadBanner(String roadBanner) {
		this.roadBanner = roadBanner;
	}

	public void setRoadBrief(String roadBrief) {
		this.roadBrief = roadBrief;
	}

	
	
}
