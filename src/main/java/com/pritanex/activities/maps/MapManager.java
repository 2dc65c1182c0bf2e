/*
 * Wraps a Baidu MapView to show the device position and keep one "current place" (currentPoi) that
 * callers can read and receive. resume() registers LocationReceiver and starts the location
 * client. The first fix fills currentPoi, pans the map there and asks for a reverse geocode. Each
 * time map movement settles, MapStatusListener reverse-geocodes the visible centre, and
 * GeocodeListener passes a place list, currentPoi first, to PoiListCallback. The touch flag
 * userMovedMap and firstFix are shared between these listeners, and pause() and destroy() undo
 * resume() only while started is true.
 */
package com.pritanex.activities.maps;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

public class MapManager {
	// 地图控件
	private MapView mapView = null;
	// 定位客户端
	private LocationClient locationClient = null;
	// 地图控制器
	private BaiduMap baiduMap = null;
	// 位置变更回调
	private LocationReceiver locationReceiver = null;
	// 最后一次定位
	private BDLocation lastLocation = null;
	// 指示地图是否就绪
	private Boolean mapReady = false;
	// 指示是否第一次地图定位
	private boolean firstFix = true;
	// 等待地图加载
	private boolean awaitingMapLoad = false;
	// 地图缩放级别
	private float zoomLevel = 17.0f;
	// 地点检索
	private PoiSearch poiSearch = null;
	// 当前位置
	private PoiInfo currentPoi = null;
	// POI回调
	private PoiListCallback poiListCallback = null;
	//逆地理编码
	private GeoCoder geoCoder = null;
	// 用户移动地图标志,移动后清除当前选中位置
	private Boolean userMovedMap = false;
	// 启动状态
	private Boolean started = false;
	// 最后一次方向值
	private float lastDirection = 0.0f;
	/**
	 * 屏幕中心点
	 */
	private Point centerScreenPoint = null;
	/**
	 * 定位回调
	 */
	private LocationCallback locationCallback = null;
	/**
	 * 是否启用逆地理编码
	 */
	private Boolean reverseGeocodeEnabled = false;
	
	/**
	 * 等待定位标志
	 */
	private Boolean locatingPending = false;
	
	/**
	 * initMap runs at once, so the view must not be null; reverseGeocodeEnabled is only assigned
	 * here.
	 */
	public MapManager(MapView view,Boolean reverseGeocodeEnabled)
	{
		mapView = view;
		//设置是否启用逆地理编码
		this.reverseGeocodeEnabled = reverseGeocodeEnabled;
		// initMap only builds the location client; no fixes arrive until resume() registers the
		// receiver and starts it.
		initMap();
	}
	//初始化地图信息
	protected void initMap()
	{
		// 获取地图控制器
		baiduMap = mapView.getMap();
		// 使用标准地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 设置缩放级别
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 是否显示建筑物
		baiduMap.setBuildingsEnabled(true);
		// 创建定位配置
		LocationClientOption locationOption = new LocationClientOption();
		// 设置定位模式
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 返回的定位结果为百度经纬度
		locationOption.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为30秒
		locationOption.setScanSpan(30000);
		// 返回的定位结果包含地址信息
		locationOption.setIsNeedAddress(true);
		// 设置是否使用gps
		locationOption.setOpenGps(true);
		// 设置产生位置变更时进行通知
		locationOption.setLocationNotify(true);
		// 需要返回位置描述
		locationOption.setIsNeedLocationDescribe(true);

		// 停止定位时不杀死定位服务进程
		locationOption.setIgnoreKillProcess(true);

		// 允许模拟gps定位结果
		locationOption.setEnableSimulateGps(true);

		// 创建定位客户端
		locationClient = new LocationClient(AppConfig.appContext, locationOption);
		// 创建位置回调接收器
		locationReceiver = new LocationReceiver();
		// 设置状态监听器
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
		// 设置加载回调
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener());
		// 设置手势点击监听器
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

			// Every touch marks the map as moved by the user; the next onMapStatusChangeFinish
			// clears currentPoi and resets the flag.
			@Override
			public void onTouch(MotionEvent arg0) {
				userMovedMap = true;
			}
		});		
	}

	/**
	 * 添加一个覆盖UI
	 * @param act
	 * @param latlng
	 */
	public void addCoveringMarker(Context act,LatLng latlng)
	{
		if(latlng==null)
			return;
		// The marker icon is rendered from an inflated layout; with a null parent the layout's
		// root parameters are not applied.
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(LayoutInflater.from(act).inflate(R.layout.maps_covering_assembly, null,false));
		// 添加覆盖信息
		MarkerOptions options = new MarkerOptions().position(latlng).icon(
				bitmap);
		Marker markerInfo = (Marker)baiduMap.addOverlay(options);
		Bundle bundle = new Bundle();
		// The extra info puts longitude before latitude, the reverse of LatLng's constructor
		// order; longitude 116.4 and latitude 39.9 give "116.4;39.9".
		bundle.putString("info", new StringBuilder().append(latlng.longitude).append(";").append(latlng.latitude).toString());
		markerInfo.setExtraInfo(bundle);		
	}
	/**
	 * 更新地图方向变化
	 * @param event 方向传感器事件
	 */
	public void updateDirection(SensorEvent event) {
		// 已无位置信息
		if (null == lastLocation)
			return;
		// 不是方向传感器
		if (event.sensor.getType() != Sensor.TYPE_ORIENTATION)
			return;
		// 阀值过滤,当和上次方向传感器读值相差1度以上才启用重绘
		float zValue = event.values[0];
		// A reading is skipped unless it moves more than one degree from the last redraw: after
		// 90, 90.8 is ignored but 91.5 redraws. lastDirection starts at 0, so first readings
		// within one degree of 0 are also ignored.
		if (Math.abs(zValue - lastDirection) <= 1)
			return;
		lastDirection = zValue;
		// 构造方向位置数据
		MyLocationData targetData = new MyLocationData.Builder()
				.accuracy(lastLocation.getRadius())
				// 方向传感器读值为定位点方向
				.direction(zValue)
				.latitude(lastLocation.getLatitude())
				.longitude(lastLocation.getLongitude()).build();
		// 设置地图定位数据
		baiduMap.setMyLocationData(targetData);
	}

	// 截取地图快照
	protected void captureSnapshot(BaiduMap.SnapshotReadyCallback callback, int scale) {

		// The centre point is cached from the last finished map movement; if none has happened
		// yet, the current map status supplies it.
		if (callback == null)
			return;
		if (centerScreenPoint == null)
			centerScreenPoint = baiduMap.getMapStatus().targetScreen;
		// A centre of (0,0) is taken as unknown and the whole map is captured. Otherwise a
		// 400-pixel square is cut around the centre, so (540,960) gives Rect(340,760,740,1160).
		if (centerScreenPoint.x == 0 && centerScreenPoint.y == 0) {
			// 截全屏
			baiduMap.snapshot(callback);
		} else {
			// 截屏幕指定区域
			baiduMap.snapshotScope(
					new Rect(centerScreenPoint.x - 200,
							centerScreenPoint.y - 200,
							centerScreenPoint.x + 200,
							centerScreenPoint.y + 200), callback);
		}
	}
	/**
	 * 逆地理编码，某一个坐标点反解析为地址
	 * @param latLng 经纬度
	 */
	protected void reverseGeocode(LatLng latLng)
	{
		// When disabled, no geocoder is ever created, so GeocodeListener never runs and
		// PoiListCallback is never called.
		if(!reverseGeocodeEnabled)
			return;
		// The geocoder is created on first use and reused for later requests.
		if(geoCoder==null)
		{
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new GeocodeListener());
		}
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}
	/**
	 * 地点图点击
	 * @param latLng
	 * @param type
	 */
	public void onMapPointTapped(LatLng latLng,int type)
	{
		
	}
	/**
	 * 将地图视图定位到某一个坐标点，如果为null则定位到当前位置
	 * @param latLng 坐标点
	 * @param userMoved 设置是否用户移动地图
	 */
	protected void animateToLocation(LatLng latLng,Boolean userMoved)
	{
		// The flag is stored before the animation so that the onMapStatusChangeFinish it triggers
		// knows whether to drop currentPoi. Passing false keeps the place that was just chosen.
		userMovedMap = userMoved;
		if(latLng==null)
		{
			// With no target and no fix received yet, the map is left where it is and only the
			// flag changes.
			if(lastLocation==null)
			{
				return;
			}
			latLng = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
		}		
		MapStatusUpdate centerMapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		// The pan takes 300 ms; onMapStatusChangeFinish fires when it ends, which starts a reverse
		// geocode of the new centre.
		baiduMap.animateMapStatus(centerMapStatusUpdate, 300);	
		
	}
	/**
	 * 选择地点
	 * @param tag
	 */
	public void selectPoi(PoiInfo tag)
	{
		currentPoi = tag;
		// tag must not be null; its location becomes the map centre, and currentPoi survives
		// because userMoved is false.
		animateToLocation(tag.location,false);
	}
	/**
	 * 设置位置回调
	 * @param callback
	 */
	public void setLocationCallback(LocationCallback callback)
	{
		locationCallback = callback;
	}
	/**
	 * 设置POI回调
	 * @param callback 回调接口
	 */
	public void setPoiListCallback(PoiListCallback callback)
	{
		poiListCallback = callback;
	}
	/**
	 * 启动地图
	 */
	protected void resume()
	{
		// started is what lets pause() and destroy() tear down only what resume() set up.
		started = true;
		// The receiver is registered before start() so the first fix is not missed.
		locationClient.registerLocationListener(locationReceiver);
		mapView.onResume();
		locationClient.start();
	}
	/**
	 * 暂停地图
	 */
	protected void pause()
	{
		if(started)
		{
			started = false;
			// Marks the map as waiting for a load, so the next onMapLoaded call handles it once.
			awaitingMapLoad=true;
			if (poiSearch != null)
				poiSearch.destroy();
			poiSearch = null;
			// The client is stopped before its listener is removed.
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationReceiver);
			mapView.onPause();
		}
	}
	/**
	 * 释放资源
	 */
	public void destroy() {
		// After pause() has run, started is false, so destroy() only clears the callbacks and
		// destroys the view.
		if (started) {
			started = false;
			awaitingMapLoad=true;
			if (poiSearch != null)
				poiSearch.destroy();
			poiSearch = null;
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationReceiver);
		}
		poiListCallback = null;
		locationCallback = null;
		mapView.onDestroy();
	}
	//请求一个定位
	public void requestSingleFix()
	{
		// Resetting firstFix makes the next fix re-centre the map, refill currentPoi and call
		// locationCallback, just as the first fix did.
		firstFix = true;
		locatingPending = true;
		locationClient.requestLocation();
	}	
	/**
	 * 返回当前位置
	 * @return
	 */
	public PoiInfo getCurrentPoi()
	{
		return currentPoi;
	}
	/**
	 * 地图状态变化监听器
	 *
	 */
	class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

		@Override
		public void onMapStatusChange(MapStatus arg0) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus arg0) {
			// The centre of the visible bounds is geocoded, not the status target.
			LatLngBounds bounds = arg0.bound;
			centerScreenPoint = arg0.targetScreen;
			// Only movement that follows a touch or animateToLocation(…, true) clears the
			// selection; the flag is reset so later movements keep whatever is set afterwards.
			if (userMovedMap) {
				currentPoi = null;
				userMovedMap = false;
			}
			//调用逆地理编码，地址解析
			reverseGeocode(bounds.getCenter());
			TourLog.logDebug("GGGGG", "onMapStatusChangeFinish>>>>>>>>>>>>>>1111111");
		}

		@Override
		public void onMapStatusChangeStart(MapStatus arg0) {

			// 由于手势操作地图，设置地图状态等操作导致地图状态开始改变
			TourLog.logDebug("GGGGG", "手势操作地图，设置地图状态等操作导致地图状态开始改变");
		}
	}

	/**
	 * 地图加载完成回调监听器
	 *
	 */
	class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

		@Override
		public void onMapLoaded() {
			// Acts once per armed wait: the flag is set by pause, destroy or the first fix, then
			// cleared here.
			if (awaitingMapLoad) {
				awaitingMapLoad = false;
				// 获取地图状态
				MapStatus mapStatus = baiduMap.getMapStatus();
				TourLog.logDebug("GGGGG","onMapStatusChangeFinish>>>>>>>>>>>>>>2222");
			}
		}
	}
	/**
	 * 定位位置变更接收器
	 *
	 */
	class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation baseLocation) {
			// 设置最后一次定位信息
			lastLocation = baseLocation;
			// 构造方向位置
			MyLocationData targetData = new MyLocationData.Builder()
					.accuracy(baseLocation.getRadius())
					// 方向
					.direction(0).latitude(baseLocation.getLatitude())
					.longitude(baseLocation.getLongitude()).build();
			// 设置地图定位数据
			baiduMap.setMyLocationData(targetData);
			// NORMAL mode does not follow the user; true enables direction display and null uses
			// the default location icon.
			MyLocationConfiguration cfg = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null);
			baiduMap.setMyLocationConfigeration(cfg);
			// 第一次定位，移动到当前位置
			if (firstFix) {
				// Later periodic fixes, every 30 s, only move the location dot; they do not pan
				// the map or touch currentPoi.
				firstFix = false;
				LatLng ll = new LatLng(baseLocation.getLatitude(),
						baseLocation.getLongitude());
				// An existing selection object is reused, but its address, name and location are
				// all overwritten with the fix.
				if(currentPoi==null)
				{
					currentPoi = new PoiInfo();
				}
				currentPoi.address = lastLocation.getAddrStr();
				currentPoi.name = lastLocation.getLocationDescribe();
				currentPoi.location = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
				locatingPending = false;
				// Passing false keeps userMovedMap false, so the resulting movement does not clear
				// the currentPoi just filled.
				animateToLocation(ll, false);
				//调用逆地理编码，地址解析
				reverseGeocode(ll);
				// Set after the animation has started, so the next onMapLoaded call clears it.
				awaitingMapLoad = true;
				//触发位置回调
				if(locationCallback!=null)
					locationCallback.onLocation(lastLocation);
			}
		}
	}
	/**
	 * 逆地理编码回调监听器
	 *
	 */
	class GeocodeListener implements OnGetGeoCoderResultListener {

		@Override
		public void onGetGeoCodeResult(GeoCodeResult geocode) {
			// 地点解析结果
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geocode) {
			// 逆地理编码结果
			if(!geocode.error.equals(SearchResult.ERRORNO.NETWORK_ERROR)&&geocode.getLocation()!=null)
			{
				// A geocode result can arrive before any fix or after a touch has cleared
				// currentPoi, so a fresh object is made.
				if(currentPoi==null)
				{
					currentPoi = new PoiInfo();
				}
				LatLng reverseCodeLatlng = geocode.getLocation();
				// Exact double comparison: only a geocoded point identical to the last fix uses
				// the fix's address and description; any difference takes the geocode branch.
				if(lastLocation!=null&&lastLocation.getLatitude()==reverseCodeLatlng.latitude&&lastLocation.getLongitude()==reverseCodeLatlng.longitude)
				{
				//如果是当前点，取定位结果	
					currentPoi.address = lastLocation.getAddrStr();
					currentPoi.name = lastLocation.getLocationDescribe();
					currentPoi.location = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
				}
				else
				{
				//取反向编码结果
					currentPoi.address = geocode.getAddress();					
					// A blank address is replaced by a bracketed localized "location" string,
					// which needs a current activity to resolve.
					if(TextUtils.isEmpty(currentPoi.address.trim()))
					{
						currentPoi.address = "["+ActivityNavigator.getCurrentActivity().getString(R.string.location)+"]";
					}
					// The name is also the geocoded address, since no separate place name is read
					// here.
					currentPoi.name = geocode.getAddress();
					if(TextUtils.isEmpty(currentPoi.name.trim()))
					{
						currentPoi.name = "["+ActivityNavigator.getCurrentActivity().getString(R.string.location)+"]";
					}
					currentPoi.location = reverseCodeLatlng;
				}			
				// The geocoder's own list is modified in place; a missing list becomes an empty
				// one, so the callback always receives at least currentPoi.
				List<PoiInfo> poiInfos = geocode.getPoiList();
				if(poiInfos==null)
				{
					poiInfos = new ArrayList<>();
				}
				if(currentPoi!=null)
					poiInfos.add(0, currentPoi);
				// All results arrive at once, so the page is reported as 1 of 1.
				if(poiListCallback!=null)
					poiListCallback.onPoisFound(poiInfos, 1, 1);
			}
			else
			{
				// A network error or a result without a location only shows a toast; currentPoi
				// and the callback are left untouched.
				ToastUtils.show(R.string.marked_words139);
			}
		}
	}
	/**
	 * 位置回调接口
	 * @see {@link BDLocation}
	 */
	protected interface LocationCallback
	{
		/**
		 * 当获取当前位置时会触发此回调
		 * @param location 当前位置
		 */
		void onLocation(BDLocation location);
	}
	/**
	 * POI列表回调接口
	 *
	 */
	protected interface PoiListCallback
	{
			/**
			 * 当获取兴趣点列表时会触发此回调
			 * @param poiInfos 兴趣点列表
			 * @param pageNumber 当前页码
			 * @param totalPageCount 总分页数
			 */
			void onPoisFound(List<PoiInfo> poiInfos,int pageNumber,int totalPageCount);
	}
}
