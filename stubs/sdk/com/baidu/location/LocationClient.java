// Stand-in for the Baidu location SDK (com.baidu.location): the device's position.
// There is no GPS or network locator here. The client answers every fix from one fixed
// position, the centre of Shenzhen (the Civic Center in Futian district), in Baidu's
// bd09ll coordinates:
//   latitude  22.549096, longitude 114.066112
//   city      深圳市
//   address   广东省深圳市福田区福中三路市民中心
//   describe  在市民中心附近
// Fixes reach the registered BDLocationListener objects on the main looper: one after
// start(), one after each requestLocation() while started, and then one every scan span
// (LocationClientOption.setScanSpan, when at least 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	// 固定位置（bd09ll）
	public static final double FIXED_LATITUDE = 22.549096;
	public static final double FIXED_LONGITUDE = 114.066112;
	public static final String FIXED_PROVINCE = "广东省";
	public static final String FIXED_CITY = "深圳市";
	public static final String FIXED_DISTRICT = "福田区";
	public static final String FIXED_ADDRESS = "广东省深圳市福田区福中三路市民中心";
	public static final String FIXED_DESCRIBE = "在市民中心附近";
	// 定位精度（米）
	private static final float FIXED_RADIUS = 30.0f;

	private final LocationClientOption option;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean started = false;

	// 周期定位
	private final Runnable periodicFix = new Runnable() {

		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliverFix();
			int span = option.getScanSpan();
			// 回调中可能已停止定位
			if (started && span >= 1000) {
				mainHandler.postDelayed(this, span);
			}
		}
	};

	public LocationClient(Context context, LocationClientOption option) {
		this.option = option != null ? option : new LocationClientOption();
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 启动定位，首次定位结果在主线程回调
	 */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		mainHandler.post(periodicFix);
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		started = false;
		mainHandler.removeCallbacks(periodicFix);
	}

	/**
	 * 请求一次定位（仅在已启动时有效）
	 */
	public void requestLocation() {
		if (!started) {
			return;
		}
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (started) {
					deliverFix();
				}
			}
		});
	}

	// 将固定位置交给所有监听器
	private void deliverFix() {
		BDLocation location = new BDLocation(FIXED_LATITUDE, FIXED_LONGITUDE,
				FIXED_RADIUS,
				option.isNeedAddress() ? FIXED_ADDRESS : null,
				option.isNeedLocationDescribe() ? FIXED_DESCRIBE : null,
				BDLocation.LOCATION_WHERE_IN_CN);
		// 回调中可能注销监听器，复制一份再遍历
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
