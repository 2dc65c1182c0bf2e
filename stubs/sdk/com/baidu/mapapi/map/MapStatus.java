// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): what the map shows at one moment,
// as BaiduMap.getMapStatus and the status listeners give it.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

	// 地图中心点
	public final LatLng target;
	// 缩放级别
	public final float zoom;
	// 可视范围
	public final LatLngBounds bound;
	// 中心点在屏幕上的位置
	public final Point targetScreen;

	MapStatus(LatLng target, float zoom, LatLngBounds bound, Point targetScreen) {
		this.target = target;
		this.zoom = zoom;
		this.bound = bound;
		this.targetScreen = targetScreen;
	}
}
