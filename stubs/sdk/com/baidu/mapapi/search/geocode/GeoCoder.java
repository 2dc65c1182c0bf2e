// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the geocoder. There is no
// map data here beyond LocationClient's fixed position, so a reverse geocode answers, for the
// point asked, the fixed position's address and no nearby points of interest (NO_ERROR); a
// request without a point answers RESULT_NOT_FOUND. Answers reach the listener on the main
// looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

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
			result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.location,
					LocationClient.FIXED_ADDRESS, Collections.<PoiInfo>emptyList());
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
}
