// Stand-in for the Baidu map SDK (com.baidu.mapapi.model): the rectangle of the map that
// is in view, as BaiduMap works it out for a MapStatus.
package com.baidu.mapapi.model;

public class LatLngBounds {

	private final LatLng northeast;
	private final LatLng southwest;

	public LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public LatLng getCenter() {
		return new LatLng((northeast.latitude + southwest.latitude) / 2,
				(northeast.longitude + southwest.longitude) / 2);
	}
}
