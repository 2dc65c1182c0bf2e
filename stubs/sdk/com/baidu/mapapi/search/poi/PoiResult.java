// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): one page of a point-of-interest
// search: the points found, the page number (from 0) and the number of pages.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> allPoi;
	private final int currentPageNum;
	private final int totalPageNum;

	PoiResult(ERRORNO error, List<PoiInfo> allPoi, int currentPageNum, int totalPageNum) {
		this.error = error;
		this.allPoi = new ArrayList<PoiInfo>(allPoi);
		this.currentPageNum = currentPageNum;
		this.totalPageNum = totalPageNum;
	}

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}
}
