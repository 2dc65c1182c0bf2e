// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core): one point of interest, as
// search results list it and as the callers fill it in for the current position.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String uid;
	public String name;
	public String address;
	public LatLng location;
}
