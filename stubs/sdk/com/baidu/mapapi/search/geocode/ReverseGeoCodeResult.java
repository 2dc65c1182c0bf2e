// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the answer to a
// point-to-address search: the asked point, its address and the points of interest near it
// (a list the caller may add to).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

	private final LatLng location;
	private final String address;
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(ERRORNO error, LatLng location, String address, List<PoiInfo> poiList) {
		this.error = error;
		this.location = location;
		this.address = address;
		this.poiList = new ArrayList<PoiInfo>(poiList);
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
