// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the point-of-interest search.
// There is no POI data source here, so every nearby search answers, for the page asked,
// RESULT_NOT_FOUND with no points and no pages. Answers reach the listener on the main
// looper, unless the search has been destroyed by then.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class PoiSearch {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener = null;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * 周边检索
	 *
	 * @return 请求是否已发出
	 */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option == null) {
			return false;
		}
		final PoiResult result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
				Collections.<PoiInfo>emptyList(), option.pageNum, 0);
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	/**
	 * 释放检索，未送达的结果不再回调
	 */
	public void destroy() {
		listener = null;
		mainHandler.removeCallbacksAndMessages(null);
	}
}
