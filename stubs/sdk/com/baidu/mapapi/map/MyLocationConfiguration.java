// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): how the my-location layer is drawn:
// the mode, whether the direction is shown, and the image for the point (null: a blue dot).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

	public enum LocationMode {
		// 普通模式：只显示位置，不移动地图
		NORMAL
	}

	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
