/*
 * Keeps one shared LocationHelper that gets a device position from the Baidu LocationClient and
 * hands it to a single registered callback. requestLocation stores the caller as the current
 * callback. It then either answers at once with the cached fix, if that fix is under five minutes
 * old, or starts the client. LocationReceiver records the fix and its time, stops the client and
 * unregisters itself, then notifies whichever callback is current at that moment. cancel drops the
 * callback and stops the client.
 */
package com.pritanex.activities.maps;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.pritanex.activities.maps.data.CLMyLatLng;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CLDateUtil;

/**
 * 定位相关功能辅助类
 * 
 */
public class LocationHelper {

	/**
	 * 定位回调
	 * 
	 * 
	 */
	protected interface LocationCallback {
		public void onLocationFound(CLMyLatLng location);
	}
	// 定位客户端
	private LocationClient locationClient = null;
	// 定位接收器
	private LocationReceiver receiver = null;
	// 静态实例
	private static LocationHelper instance = null;
	// 上次定位结果
	private CLMyLatLng lastLocation = null;
	// 上次定位时间
	private long lastUpdateTime = 0;
	// 定位回调
	private LocationCallback callback = null;

	/**
	 * 得到单例
	 * 
	 * @return 单例
	 */
	public static LocationHelper getInstance() {
		// No locking is done here, so there is only one instance only when getInstance is called
		// from a single thread.
		if (instance == null) {
			instance = new LocationHelper();
		}

		return instance;
	}

	/**
	 * 请求一次定位
	 * 
	 * @param callback
	 */
	public void requestLocation(LocationCallback callback) {
		this.callback = callback;

		// The cache is used only when a fix exists, it is younger than 300000 ms (5 × 60 × 1000)
		// and a callback was given. A fix 4 minutes old is returned immediately, while a
		// 6-minute-old one starts a new request. With a null callback the client starts even if
		// the cache is fresh.
		if (lastLocation != null
				&& CLDateUtil.getTimeInMillis() - lastUpdateTime < 5 * 60 * 1000 && callback != null) {// 5分钟间隔内定位过
			callback.onLocationFound(lastLocation);
		} else {
			// The client and its receiver are built once and reused by later requests.
			if (locationClient == null) {
				// 定位客户端初始化信息
				LocationClientOption option = new LocationClientOption();
				option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
				// 坐标类型
				option.setCoorType("bd09ll");
				// 定位间隔（毫秒），此处为30秒
				option.setScanSpan(30000);
				// 地址信息
				option.setIsNeedAddress(true);
				// 打开GPS
				option.setOpenGps(true);
				// 定位通知
				option.setLocationNotify(true);
				// 是否需要位置描述
				option.setIsNeedLocationDescribe(true);
				// 忽略杀死进程
				option.setIgnoreKillProcess(true);
				// 模拟GPS定位
				option.setEnableSimulateGps(true);
				// 初始化定位客户端
				locationClient = new LocationClient(AppConfig.appContext,
						option);
				receiver = new LocationReceiver();
			}

			// The listener is registered on every start because the receiver unregisters it after
			// each fix.
			locationClient.registerLocationListener(receiver);
			locationClient.start();
		}
	}

	/**
	 * 坐标转换
	 * 
	 * @param location
	 */
	public void convertCoordinate(CLMyLatLng location) {
		double x_pi = 52.35987755982988;
		// Subtracts fixed offsets, turns the result into a radius and an angle each adjusted by a
		// small sine or cosine term, then projects back to longitude and latitude. The object
		// passed in is modified, not copied.
		double x = location.getLongitude() - 0.0065, y = location.getLatitude() - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		
		double latitude = z * Math.sin(theta);
		double longitude = z * Math.cos(theta);
		
		location.setLatitude(latitude);
		location.setLongitude(longitude);
	}

	/**
	 * 取消定位回调（界面销毁时）
	 * 
	 * @param callback
	 */
	public void cancel(LocationCallback callback) {
		// Only the current caller can cancel, so a destroyed screen cannot stop a request made by
		// a newer one.
		if (this.callback == callback) {
			this.callback = null;
			if (locationClient != null) {
				locationClient.stop();
				locationClient.unRegisterLocationListener(receiver);
			}
		}
	}


	/**
	 * 定位接收者
	 * 
	 * 
	 */
	class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null report is ignored and the client keeps running.
			if (location == null) {
				return;
			}

			lastUpdateTime = CLDateUtil.getTimeInMillis();
			// Stopping after the first fix makes each request one-shot, even though the 30-second
			// scan span would otherwise keep repeating reports.
			locationClient.stop();
			locationClient.unRegisterLocationListener(receiver);
			LatLng latLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			
			 lastLocation = new CLMyLatLng();
			 lastLocation.setLatitude(location.getLatitude());
			 lastLocation.setLongitude(location.getLongitude());
			 lastLocation.setAddress(location.getAddrStr());
			 lastLocation.setLocationWhere(location.getLocationWhere());

			// 返回到当前位
			if (callback != null) {
				// The callback receives the cached object itself, so a caller that changes it also
				// changes the cache.
				callback.onLocationFound(lastLocation);
			}
		}
	}
}
