// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the geocoder. A reverse geocode answers,
// for the point asked, the address of the nearest place of the stand-in's place table and the ten places
// nearest to it (NO_ERROR); a request without a point answers RESULT_NOT_FOUND. Answers reach the listener
// on the main looper, unless the geocoder has been destroyed.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class GeoCoder {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener = null;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * 逆地理编码：坐标点反解析为地址
	 *
	 * @return 请求是否已发出
	 */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result;
		if (option == null || option.location == null) {
			result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, "",
					Collections.<PoiInfo>emptyList());
		} else {
			List<PoiInfo> nearest = PlaceTable.search(null, option.location);
			result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.location,
					nearest.get(0).address, nearest.subList(0, Math.min(10, nearest.size())));
		}
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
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
