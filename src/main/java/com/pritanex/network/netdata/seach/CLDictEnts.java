/*
 * Serializable bean for one city entry: description, image, name, an int cityNo, an int cityType
 * and a country, each with a plain getter and setter. It has the same six fields as CLDictEnt in
 * the travel package, but the two are separate types, so one cannot be passed where the other is
 * expected.
 */
package com.pritanex.network.netdata.seach;

import java.io.Serializable;

public class CLDictEnts  implements Serializable{
	private String cityDesc;
    private String cityImg;
    private String cityName;
    private int cityNo;
    private int cityType;
    private String country;
	public String getCityDesc() {
		return cityDesc;
	}
	public String getCityImg() {
		return cityImg;
	}
	public String getCityName() {
		return cityName;
	}
	public int getCityNo() {
		return cityNo;
	}
	public int getCityType() {
		return cityType;
	}
	public String getCountry() {
		return country;
	}
	public void setCityDesc(String cityDesc) {
		this.cityDesc = cityDesc;
	}
	public void setCityImg(String cityImg) {
		this.cityImg = cityImg;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCityNo(int cityNo) {
		this.cityNo = cityNo;
	}
	public void setCityType(int cityType) {
		this.cityType = cityType;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	
}
