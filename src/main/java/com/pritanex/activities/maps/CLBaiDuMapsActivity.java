/*
 * Map screen that either lets the user pick a nearby place or shows one fixed point passed in by
 * the caller. The intent parameters read in onCreate decide the mode, and setupTitle builds the
 * views, a MapManager and the POI list, registering this activity for location and POI results.
 * POI pages arrive in onPoisFound, and a list tap selects a POI in both list and map. The send
 * text asks for a snapshot, and onSnapshotReady saves it as a JPEG and finishes with the
 * coordinate, address and image path. Orientation sensor events turn the map's direction only
 * after a location has arrived.
 */
package com.pritanex.activities.maps;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.pritanex.activities.maps.adapters.PoiListAdapter;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CLDateUtil;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.io.FileOutputStream;
import java.util.List;

/**
 * 百度地图选择界面
 * 
 */
public class CLBaiDuMapsActivity extends CLBaseActivity implements
		SensorEventListener, AdapterView.OnItemClickListener,
		BaiduMap.SnapshotReadyCallback, MapManager.LocationCallback,
		MapManager.PoiListCallback, CLMsgListView.RefreshListener {

	// 地图视图
	private MapView mapView = null;
	// 内容布局
	private LinearLayout contentLayout = null;
	// 当前位置信息
	private BDLocation location = null;
	// 地图相关功能辅助类
	private MapManager mapHelper = null;
	// PoiInfo列表
	private CLListLayout listLayout = null;
	// Poi列表适配器
	private PoiListAdapter poiAdapter = null;
	// 根布局
	private RelativeLayout rootLayout = null;
	// 定位按钮
	private Button locationButton = null;
	// 传感器管理器
	private SensorManager sensorManager = null;
	// 传感器对象
	private Sensor sensor = null;
	// 分页索引
	private int pageIndex = 1;
	// 中心点坐标
	private LatLng centerPoint = null;
	// 地址
	private String address = "";

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The title text acts as the send action; it needs a selected POI, and captureSnapshot
		// with this activity as callback leads to onSnapshotReady.
		case R.id.id_baidu_maps_title_textview: {
			if (mapHelper.getCurrentPoi() == null) {
				ToastUtils.show(R.string.marked_words138);
			} else {
				mapHelper.captureSnapshot(this, pageIndex);
			}
			break;
		}
		// Asks MapManager for one new position fix, which comes back through onLocation.
		case R.id.id_baidu_maps_activity_location_button: {
			mapHelper.requestSingleFix();
			break;
		}
		default:
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读取传入的参数
		Bundle bundle = getIntentParams();

		// Both coordinates must be present to enter view mode; LatLng takes latitude first, so
		// latitude 39.9 and longitude 116.4 give LatLng(39.9, 116.4). These values are read before
		// the parent's onCreate runs, and setupTitle reads both centerPoint and address.
		if (bundle != null) {
			if (bundle.containsKey("longitude") && bundle.containsKey("latitude")) {
				centerPoint = new LatLng(bundle.getDouble("latitude"),
						bundle.getDouble("longitude"));
			}

			if (bundle.containsKey("address")) {
				address = bundle.getString("address");
			}
		}

		// 父类初始化
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// MapManager is released first, while its reference still exists, and the other fields are
		// cleared after it.
		mapHelper.destroy();
		mapView = null;
		contentLayout = null;
		location = null;
		mapHelper = null;
		listLayout = null;
		poiAdapter = null;
		rootLayout = null;
		locationButton = null;
		sensorManager = null;
		sensor = null;
		centerPoint = null;
		address = null;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// Rows whose id is -1 are skipped; otherwise the id, cast to int, indexes the adapter, and
		// the POI is marked as selected in the list and on the map.
		if (poiAdapter != null && id != -1) {
			PoiInfo poi = (PoiInfo) poiAdapter.getItem((int) id);
			poiAdapter.setSelectedPoi(poi);
			mapHelper.selectPoi(poi);
		}
	}

	@Override
	protected void onPause() {
		// Removes the listener added in onResume so orientation updates stop while paused;
		// sensorManager comes from setupTitle, which must already have run.
		sensorManager.unregisterListener(this);

		// 调用父类方法
		super.onPause();

		// 暂停地图
		mapHelper.pause();
	}

	@Override
	protected void onResume() {
		// Orientation events at the fastest rate drive onSensorChanged until onPause unregisters
		// them.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);

		// 调用父类方法
		super.onResume();

		// 恢复地图
		mapHelper.resume();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Direction updates are dropped until onLocation has stored a position.
		if (location == null) {
			return;
		}

		mapHelper.updateDirection(event);
	}

	@Override
	public void onSnapshotReady(Bitmap snapshot) {
		try {
			// The snapshot goes to the app's private files directory, named by the current time in
			// milliseconds plus .jpg.
			String fileName = String.valueOf(CLDateUtil.getTimeInMillis())
					+ ".jpg";
			FileOutputStream out = openFileOutput(fileName, MODE_PRIVATE);

			out.write(ImageUtil.compressToJpegBytes(snapshot));
			// 刷新缓冲区
			out.flush();
			// 关闭文件
			out.close();

			// The absolute path is rebuilt from getFilesDir because openFileOutput writes files
			// into that directory.
			String path = getFilesDir().getAbsolutePath() + "/" + fileName;

			if (!TextUtils.isEmpty(path)) {
				PoiInfo poi = mapHelper.getCurrentPoi();
				Bundle bundle = new Bundle();
				// coordinate puts longitude before latitude, joined by a semicolon, e.g.
				// 116.4;39.9; the bundle then ends the activity through ActivityNavigator.
				bundle.putString("coordinate", poi.location.longitude + ";"
						+ poi.location.latitude);
				bundle.putString("address", poi.address);
				bundle.putString("photograph", path);
				ActivityNavigator.finishWithResult(bundle);
			}
		} catch (Exception e) {
			// Any failure while writing the file or building the result leaves the activity open,
			// with only a stack trace.
			e.printStackTrace();
		}
	}

	// 设置标题
	@Override
	protected void setupTitle(String strTitle, Boolean blShowReturn,
			int resContentId, int resTitleId) {
		// The Baidu SDK is initialized before super.setupTitle inflates the layout that holds the
		// MapView.
		SDKInitializer.initialize(AppConfig.appContext);

		// The arguments passed in are ignored; the title, back button and both layouts are fixed
		// here.
		super.setupTitle(getString(R.string.location), true,
				R.layout.baidu_maps_activity, R.layout.baidu_maps_title);

		TextView sendTextView = (TextView) findViewById(R.id.id_baidu_maps_title_textview);
		sendTextView.setOnClickListener(this);
		locationButton = (Button) findViewById(R.id.id_baidu_maps_activity_location_button);
		locationButton.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.id_baidu_maps_activity_relativelayout);
		listLayout = (CLListLayout) findViewById(R.id.id_baidu_maps_activity_place_listview);
		mapView = (MapView) findViewById(R.id.id_baidu_maps_activity_mapview);

		ImageView centerIcon = (ImageView) findViewById(R.id.id_baidu_maps_activity_center_icon);
		LinearLayout addressLayout = (LinearLayout) findViewById(R.id.id_baidu_maps_activity_address_linearlayout);
		TextView labelTextView = (TextView) findViewById(R.id.id_baidu_maps_activity_label_textview);
		TextView addressTextView = (TextView) findViewById(R.id.id_baidu_maps_activity_address_textview);

		labelTextView.setText("[" + getString(R.string.location) + "]");
		addressTextView.setText(address);

		boolean interactive = true;

		// A passed-in centerPoint means view mode: no send text, list or centre pin, only the
		// address line, and a non-interactive map. Otherwise the picker layout is shown.
		if (centerPoint != null) {
			interactive = false;
			sendTextView.setVisibility(TextView.GONE);
			listLayout.setVisibility(ListView.GONE);
			centerIcon.setVisibility(ImageView.GONE);
			addressLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			interactive = true;
			sendTextView.setVisibility(TextView.VISIBLE);
			listLayout.setVisibility(ListView.VISIBLE);
			centerIcon.setVisibility(ImageView.VISIBLE);
			addressLayout.setVisibility(LinearLayout.GONE);
		}

		mapView.showZoomControls(false);
		// MapManager is built after the mode is chosen because it takes the interactive flag.
		mapHelper = new MapManager(mapView, interactive);
		mapHelper.setLocationCallback(this);
		mapHelper.setPoiListCallback(this);

		poiAdapter = new PoiListAdapter(this);
		listLayout.setIsDropDown(false);
		listLayout.setAdapter(poiAdapter);
		// The list reports taps and paging back to this activity's listener methods.
		listLayout.setOnItemClickListener(this);
		listLayout.setonRefreshListener(this);

		// sensorManager must be set here because onResume and onPause call it directly.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// Passes null as the point together with the requested page index.
		mapHelper.onMapPointTapped(null, pageIndex);
	}

	@Override
	public void onLocation(BDLocation location) {
		// Storing the location enables onSensorChanged; in view mode the passed point is then
		// marked and the map animated to it.
		this.location = location;

		// 在传入的坐标处添加覆盖物并移动地图
		if (centerPoint != null) {
			mapHelper.addCoveringMarker(this, centerPoint);
			mapHelper.animateToLocation(centerPoint, false);
		}
	}

	@Override
	public void onPoisFound(List<PoiInfo> pois, int pageIndex, int totalPages) {
		// A null adapter, before setupTitle or after onDestroy, means the results are dropped.
		if (poiAdapter == null) {
			return;
		}

		// Page 1 or lower resets the list: adapter set again, scroll to top, selection and items
		// cleared. Later pages go to setPois without clearing, and setPageInfo records e.g. page 2
		// of 5.
		if (pageIndex <= 1) {
			listLayout.setAdapter(poiAdapter);
			listLayout.setSelection(0);
			poiAdapter.setSelectedPoi(null);
			poiAdapter.clear();
		}

		poiAdapter.setPois(pois);
		listLayout.setPageInfo(pageIndex, totalPages);
	}

	@Override
	public void onRefresh(int pageIndex) {
		// Ignores the given index and always asks for page 1, so the reset branch of onPoisFound
		// applies when that page comes back as 1.
		mapHelper.onMapPointTapped(null, 1);
	}
}
