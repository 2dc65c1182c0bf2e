// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): receiver of PoiSearch's
// answers, called on the main looper.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
