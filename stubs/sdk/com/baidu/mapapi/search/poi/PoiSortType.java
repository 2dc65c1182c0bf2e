// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the order nearby results are
// asked in.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
	// 综合排序
	comprehensive
}
