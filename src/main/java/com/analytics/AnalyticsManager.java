package com.analytics;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置会话：定位一次并保存当前位置，供需要位置的请求使用
 */
public class AnalyticsManager {

	public interface SessionListener {
		void onLocation(LocationInfo locationInfo);
	}

	private static AnalyticsManager instance = null;

	private LocationInfo location = null;
	private LocationClient locationClient = null;
	private final List<SessionListener> listeners = new ArrayList<SessionListener>();

	public static AnalyticsManager getInstance() {
		if (instance == null) {
			instance = new AnalyticsManager();
		}
		return instance;
	}

	public LocationInfo getLocation() {
		return location;
	}

	/**
	 * 请求定位，定位完成后通知listener(可为null)
	 */
	public void requestLocation(Context context, SessionListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
		if (locationClient != null) {
			return;	// 正在定位
		}
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient = new LocationClient(context.getApplicationContext(), option);
		locationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation bdLocation) {
				if (bdLocation == null) {
					return;
				}
				locationClient.stop();
				locationClient.unRegisterLocationListener(this);
				locationClient = null;

				LocationInfo info = new LocationInfo();
				info.latitude = bdLocation.getLatitude();
				info.longitude = bdLocation.getLongitude();
				info.province = bdLocation.getProvince();
				info.city = bdLocation.getCity();
				info.district = bdLocation.getDistrict();
				location = info;

				List<SessionListener> waiting = new ArrayList<SessionListener>(listeners);
				listeners.clear();
				for (SessionListener item : waiting) {
					item.onLocation(info);
				}
			}
		});
		locationClient.start();
	}
}
