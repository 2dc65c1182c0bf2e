// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the point-of-interest search. A nearby
// search answers the places of the stand-in's place table whose name or address holds the keyword, nearest
// to the centre first, the page asked (from 0) of the page size, with the number of pages; RESULT_NOT_FOUND
// when none holds it. Answers reach the listener on the main looper, unless the search has been destroyed.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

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
		List<PoiInfo> found = PlaceTable.search(option.keyword, option.location);
		int size = Math.max(1, option.pageCapacity);
		int from = Math.min(found.size(), option.pageNum * size);
		final PoiResult result = new PoiResult(found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
				: SearchResult.ERRORNO.NO_ERROR, found.subList(from, Math.min(found.size(), from + size)),
				option.pageNum, (found.size() + size - 1) / size);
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
