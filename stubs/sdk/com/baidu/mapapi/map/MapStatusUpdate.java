// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change to the map status made by
// MapStatusUpdateFactory and applied by BaiduMap: a new centre, a new zoom, or both.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	// 新中心点，为null时不变
	final LatLng target;
	// 新缩放级别，为NaN时不变
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
