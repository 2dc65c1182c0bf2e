// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): what a marker is to be (where, with
// which image), handed to BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {

	LatLng position = null;
	BitmapDescriptor icon = null;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
