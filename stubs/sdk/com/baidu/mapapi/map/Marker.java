// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker BaiduMap keeps and MapView
// draws (its image with the bottom centre on its point), with the caller's extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {

	final LatLng position;
	final BitmapDescriptor icon;
	private Bundle extraInfo = null;

	Marker(LatLng position, BitmapDescriptor icon) {
		this.position = position;
		this.icon = icon;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
