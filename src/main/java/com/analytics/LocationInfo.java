package com.analytics;

/**
 * 定位信息：经纬度与省市区
 */
public class LocationInfo {

	public double latitude = 0;
	public double longitude = 0;
	public String province = "";
	public String city = "";
	public String district = "";
}
