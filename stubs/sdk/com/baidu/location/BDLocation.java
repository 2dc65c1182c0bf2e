// Stand-in for the Baidu location SDK (com.baidu.location): one location fix, as
// LocationClient builds it from its fixed position.
package com.baidu.location;

public class BDLocation {

	// 定位点在国内
	static final int LOCATION_WHERE_IN_CN = 1;

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String addrStr;
	private final String locationDescribe;
	private final int locationWhere;

	BDLocation(double latitude, double longitude, float radius, String addrStr,
			String locationDescribe, int locationWhere) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.addrStr = addrStr;
		this.locationDescribe = locationDescribe;
		this.locationWhere = locationWhere;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 定位精度半径（米）
	 */
	public float getRadius() {
		return radius;
	}

	/**
	 * 详细地址，未要求地址信息时为null
	 */
	public String getAddrStr() {
		return addrStr;
	}

	/**
	 * 位置描述，未要求位置描述时为null
	 */
	public String getLocationDescribe() {
		return locationDescribe;
	}

	/**
	 * 定位点在国内(1)或国外(0)
	 */
	public int getLocationWhere() {
		return locationWhere;
	}
	/**
	 * 省市区，需要地址信息时才有
	 */
	public String getProvince() {
		return addrStr == null ? null : LocationClient.FIXED_PROVINCE;
	}

	public String getCity() {
		return addrStr == null ? null : LocationClient.FIXED_CITY;
	}

	public String getDistrict() {
		return addrStr == null ? null : LocationClient.FIXED_DISTRICT;
	}
}
