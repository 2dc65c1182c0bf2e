package com.pritanex.network.netdata.travel;

import com.pritanex.network.response.CLBaseResponseModel;

/**
 * 地点搜索结果的一条记录
 */
public class CLSeachRecordResponse extends CLBaseResponseModel {

	/** 地点uid */
	private String id;
	/** 地点名称 */
	private String name = "";
	/** 地点地址 */
	private String address = "";
	/** 纬度 */
	private double latitude = 0;
	/** 经度 */
	private double longitude = 0;

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}
}
