// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the controller of one MapView.
// It keeps what is set on it (map type, centre and zoom, markers, my-location data and
// configuration) and works out the view from it: MapView draws the markers and the
// my-location point through project(), getMapStatus() gives the centre, the zoom, the
// rectangle in view and the centre's screen point. The projection is a local linear one
// around the centre: 256 * 2^zoom pixels for 360 degrees of longitude, latitude stretched
// by 1/cos(latitude) as in Mercator. The map opens on LocationClient's fixed city centre.
// Status listeners hear setMapStatus at once, animateMapStatus at its start and, on the
// main looper, at its end; drags on the view move the centre. Snapshots are the view drawn
// into a bitmap, handed over on the main looper.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	// 缩放级别范围
	private static final float MIN_ZOOM = 3.0f;
	private static final float MAX_ZOOM = 21.0f;

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int mapType = MAP_TYPE_NORMAL;
	private LatLng target = new LatLng(LocationClient.FIXED_LATITUDE, LocationClient.FIXED_LONGITUDE);
	private float zoom = 12.0f;
	private boolean myLocationEnabled = false;
	private boolean buildingsEnabled = false;
	private MyLocationData myLocationData = null;
	private MyLocationConfiguration myLocationConfiguration = null;
	private final List<Marker> markers = new ArrayList<Marker>();

	private OnMapStatusChangeListener statusListener = null;
	private OnMapLoadedCallback loadedCallback = null;
	private OnMapTouchListener touchListener = null;
	private boolean loadScheduled = false;
	private boolean loaded = false;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		view.invalidate();
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setBuildingsEnabled(boolean enabled) {
		this.buildingsEnabled = enabled;
		view.invalidate();
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.statusListener = listener;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		this.loadedCallback = callback;
		if (loaded && callback != null) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (loadedCallback != null) {
						loadedCallback.onMapLoaded();
					}
				}
			});
		}
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		this.touchListener = listener;
	}

	/**
	 * 立即改变地图状态
	 */
	public void setMapStatus(MapStatusUpdate update) {
		apply(update);
		if (statusListener != null) {
			MapStatus status = getMapStatus();
			statusListener.onMapStatusChangeStart(status);
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	/**
	 * 以动画方式改变地图状态，动画结束时通知状态监听器
	 */
	public void animateMapStatus(MapStatusUpdate update, int durationMs) {
		apply(update);
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(getMapStatus());
		}
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (statusListener != null) {
					MapStatus status = getMapStatus();
					statusListener.onMapStatusChange(status);
					statusListener.onMapStatusChangeFinish(status);
				}
			}
		}, Math.max(0, durationMs));
	}

	public MapStatus getMapStatus() {
		int width = view.getWidth();
		int height = view.getHeight();
		LatLng northeast = unproject(width, 0);
		LatLng southwest = unproject(0, height);
		return new MapStatus(target, zoom, new LatLngBounds(northeast, southwest),
				new Point(width / 2, height / 2));
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.position, options.icon);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
		view.invalidate();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.myLocationConfiguration = configuration;
		view.invalidate();
	}

	/**
	 * 截取整个地图
	 */
	public void snapshot(SnapshotReadyCallback callback) {
		snapshotScope(null, callback);
	}

	/**
	 * 截取地图的指定区域（与地图相交的部分）
	 */
	public void snapshotScope(final Rect rect, final SnapshotReadyCallback callback) {
		if (callback == null) {
			return;
		}
		handler.post(new Runnable() {

			@Override
			public void run() {
				callback.onSnapshotReady(drawSnapshot(rect));
			}
		});
	}

	private Bitmap drawSnapshot(Rect rect) {
		int width = Math.max(1, view.getWidth());
		int height = Math.max(1, view.getHeight());
		Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(full));
		if (rect == null) {
			return full;
		}
		Rect scope = new Rect(rect);
		if (!scope.intersect(0, 0, width, height)) {
			return full;
		}
		return Bitmap.createBitmap(full, scope.left, scope.top, scope.width(), scope.height());
	}

	private void apply(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
		}
		view.invalidate();
	}

	// 每度经度的像素数
	private double pixelsPerDegreeLng() {
		return 256.0 * Math.pow(2, zoom) / 360.0;
	}

	// 每度纬度的像素数
	private double pixelsPerDegreeLat() {
		return pixelsPerDegreeLng() / Math.cos(Math.toRadians(target.latitude));
	}

	/**
	 * 坐标点在视图上的位置
	 */
	PointF project(double latitude, double longitude) {
		float x = (float) (view.getWidth() / 2.0 + (longitude - target.longitude) * pixelsPerDegreeLng());
		float y = (float) (view.getHeight() / 2.0 - (latitude - target.latitude) * pixelsPerDegreeLat());
		return new PointF(x, y);
	}

	/**
	 * 视图上的位置对应的坐标点
	 */
	LatLng unproject(float x, float y) {
		double longitude = target.longitude + (x - view.getWidth() / 2.0) / pixelsPerDegreeLng();
		double latitude = target.latitude - (y - view.getHeight() / 2.0) / pixelsPerDegreeLat();
		return new LatLng(latitude, longitude);
	}

	/**
	 * 某纬度处一米对应的像素数
	 */
	float pixelsPerMetre(double latitude) {
		return (float) (pixelsPerDegreeLng() / (111320.0 * Math.cos(Math.toRadians(latitude))));
	}

	// 以下供MapView使用

	boolean isBuildingsEnabled() {
		return buildingsEnabled;
	}

	List<Marker> getMarkers() {
		return markers;
	}

	MyLocationData getMyLocationDataForDraw() {
		return myLocationEnabled ? myLocationData : null;
	}

	MyLocationConfiguration getMyLocationConfigurationForDraw() {
		return myLocationConfiguration;
	}

	/**
	 * 地图首次显示后在主线程通知加载完成
	 */
	void scheduleLoaded() {
		if (loadScheduled) {
			return;
		}
		loadScheduled = true;
		handler.post(new Runnable() {

			@Override
			public void run() {
				loaded = true;
				if (loadedCallback != null) {
					loadedCallback.onMapLoaded();
				}
			}
		});
	}

	void notifyTouch(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(event);
		}
	}

	/**
	 * 拖动地图：按视图上的位移移动中心点
	 */
	void dragBy(float dx, float dy, boolean first) {
		target = unproject(view.getWidth() / 2.0f - dx, view.getHeight() / 2.0f - dy);
		view.invalidate();
		if (statusListener != null) {
			MapStatus status = getMapStatus();
			if (first) {
				statusListener.onMapStatusChangeStart(status);
			}
			statusListener.onMapStatusChange(status);
		}
	}

	void dragEnded() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeFinish(getMapStatus());
		}
	}

	void clear() {
		handler.removeCallbacksAndMessages(null);
		markers.clear();
		myLocationData = null;
		statusListener = null;
		loadedCallback = null;
		touchListener = null;
	}
}
