/*
 * Lets the user pick a place name, either from Baidu map points of interest or by typing one, and
 * returns it with the caller's targetId. setupTitle initializes the Baidu SDK, reads the last
 * known location and starts a reverse geocode whose result lists the current address followed by
 * nearby places. Typing a keyword runs a nearby POI search that is paged through the list's
 * refresh and load-more callbacks; onGetPoiResult fills the shared adapter from the results.
 * Choosing a row or submitting custom text finishes the screen with a bundle holding returnString
 * and targetId. The geocoder and POI search are created lazily and released in onDestroy and
 * onStop respectively.
 */
package com.pritanex.activities.travels;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.pritanex.activities.travels.adapter.SearchRecordAdapter;
import com.pritanex.base.CLEditText;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.base.search.CLSearchView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.netdata.travel.CLSeachRecordResponse;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;
import com.analytics.LocationInfo;
import com.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名称：CLTravelSeachPlaceActivity 类描述：目的地列表
 * 
 */
public class CLTravelSeachPlaceActivity extends CLBaseActivity implements
		AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, CLMsgListView.RefreshListener,
		CLSearchView.SearchChangeListener {

	private CLSearchView searchView;
	private CLListLayout listLayout;
	private TextView cityTextView;
	private TextView customTextView;

	private SearchRecordAdapter placeAdapter;

	// 定位经纬度
	public double latitude = 0;
	public double longitude = 0;
	/**
	 * Created on the first search and destroyed in onStop, so a search after the screen comes back
	 * builds a fresh instance.
	 */
	private PoiSearch poiSearch = null;
	/**
	 * Last non-empty keyword; the paging callbacks reuse it.
	 */
	private String keyword = "";
	private String cityName = "";
	private String selectedName = "";
	/**
	 * Rebuilt by each result callback; onDestroy clears it.
	 */
	private List<CLSeachRecordResponse> searchRecords = null;

	private LinearLayout searchLayout;
	private LinearLayout customLayout;
	private ImageView customPlaceIcon;
	private CLEditText customEditText;   // 自定义地点

	private TextView currLocationText;  // 显示当前定位的地址
	/**
	 * Read from AnalyticsManager in setupTitle; searchPoi reads its coordinates, so no search may
	 * run before that.
	 */
	private LocationInfo location;

	private GeoCoder geoCoder = null;
	/**
	 * Entry for the current address, reused across reverse-geocode results and placed first in
	 * that list.
	 */
	private PoiInfo currentPoi = null;
	
	
	/**
	 * Value from the caller's params, echoed back unchanged in every result bundle; 0 when absent.
	 */
	private int targetId = 0;

	// 反向地理查询地址
	private void reverseGeocodeLocation(LatLng latLng) {
		// The geocoder and its listener are built once and kept until onDestroy.
		if (geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
		}
		// Asynchronous; the answer arrives in GeoCodeListener.onGetReverseGeoCodeResult.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	/**
	 * 
	 * 函数名称：searchPoi
	 * 
	 * 函数描述：按关键字分页搜索当前位置附近的POI信息
	 */
	private void searchPoi(String keyword, int page) {
		// Registering this activity as the listener routes results to onGetPoiResult.
		if (poiSearch == null) {
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(this);
		}
		
		// The list counts pages from 1 while the SDK counts from 0, so page 1 requests pageNum 0;
		// each page holds up to 50 places around the stored location.
		poiSearch.searchNearby((new PoiNearbySearchOption()).pageCapacity(50)
				.location(new LatLng(location.latitude, location.longitude))
				.sortType(PoiSortType.comprehensive).radius(100000000)
				.keyword(keyword).pageNum(page - 1));

	}

	// 提交自定义地点
	private void submitCustomPlace() {
		// Surrounding spaces are trimmed; if nothing remains, a toast is shown and the screen
		// stays open.
		selectedName = customEditText.getText().toString().trim();
		if (TextUtils.isEmpty(selectedName)) {

			ToastUtils.show(R.string.payment_means4);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("returnString", selectedName);
			bundle.putInt("targetId", targetId);
			// Uses the same bundle keys as onItemClick, so the caller handles both paths alike.
			ActivityNavigator.finishWithResult(bundle);
		}
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// Requests the next page for the current keyword; page numbers are 1-based here.
		searchPoi(keyword, pageIndex);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void setupTitle(String title, Boolean showbackButton,
			int bodyLayoutId, int overlayId) {
		// Initialization happens before the layout is set up and before any geocoder or search
		// object is created below.
		SDKInitializer.initialize(AppConfig.appContext);
		super.setupTitle(getString(R.string.trip_string45), true,
				R.layout.seach_travel_seach_place,
				R.layout.seach_travel_title);
		 // A null location here would fail on the next line; the coordinates stored here also
		 // centre every POI search.
		 location = AnalyticsManager.getInstance().getLocation();
		cityName = location.city;
		// Started at once, so the current address and nearby places fill the list before any
		// keyword is typed.
		reverseGeocodeLocation(new LatLng(location.latitude, location.longitude));

		listLayout = (CLListLayout) findViewById(R.id.seach_travel_place_listview);
		searchView = (CLSearchView) findViewById(R.id.search_travel_place_edittext);
		customTextView = (TextView) findViewById(R.id.seach_travel_custom_text);
		searchLayout = (LinearLayout) findViewById(R.id.seach_lineayout);
		customLayout = (LinearLayout) findViewById(R.id.lineayout_custom);
		customEditText = (CLEditText) findViewById(R.id.custom_edittext);
		customPlaceIcon = (ImageView) findViewById(R.id.custom_travel_place);
		currLocationText = (TextView) findViewById(R.id.curr_location_text);

		searchView.setTextcolor(R.color.pure_999999);
		searchView.setHinTextColor(R.color.pure_999999);
		searchView.setOnSearchChangeCallBack(this);
		// Both clicks land in onClick below.
		customPlaceIcon.setOnClickListener(this);
		customTextView.setOnClickListener(this);
		// 禁止下拉刷新
		listLayout.setIsDropDown(false);
		placeAdapter = new SearchRecordAdapter(this);

		listLayout.setAdapter(placeAdapter);
		listLayout.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh(int pageIndex) {
		// Refresh reloads the given page for the stored keyword.
		searchPoi(keyword, pageIndex);
	}

	@Override
	public void onKeywordChanged(String text) {
		// Empty text is ignored, so clearing the box keeps the last keyword and its results; new
		// text starts again at page 1.
		if (!TextUtils.isEmpty(text)) {
			this.keyword = text;
			searchPoi(this.keyword, 1);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Swaps the search area for the custom-entry area and shows its submit icon.
		case R.id.seach_travel_custom_text:
			customLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			customPlaceIcon.setVisibility(View.VISIBLE);

			break;

		case R.id.custom_travel_place:
			submitCustomPlace();
			break;
		default:

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// targetId defaults to 0 when params are null or lack the key; it is read before
		// super.onCreate runs.
		Bundle params = getIntentParams();
		
		if (params != null) {
			if(params.containsKey("targetId")) {
				
				targetId = params.getInt("targetId");
			}
		}
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The list is emptied before super.onDestroy; the field itself is nulled afterwards with
		// the rest.
		if (searchRecords != null) {
			searchRecords.clear();
		}
		super.onDestroy();
		searchView = null;
		listLayout = null;
		cityTextView = null;
		customTextView = null;
		poiSearch = null;
		keyword = null;
		placeAdapter = null;
		cityName = null;
		searchLayout = null;
		customLayout = null;
		selectedName = null;
		searchRecords = null;
		customPlaceIcon = null;
		customEditText = null;
		// Nulling currLocationText also makes a late reverse-geocode result return early.
		currLocationText = null;
		if (geoCoder != null) {
			// The geocoder is destroyed here, while the POI search is released in onStop instead.
			geoCoder.destroy();
		}
		geoCoder = null;
		currentPoi = null;
		location = null;
	}

	// 以下:POI信息查询方法
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {

		// A null result or any error code empties the list and sets page info to 1 of 1, which
		// ends paging.
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			// 获取POI列表
			List<PoiInfo> infos = result.getAllPoi();
			// SDK pages are 0-based; adding 1 matches the list's numbering, so SDK page 0 becomes
			// page 1.
			int pageindex = result.getCurrentPageNum() + 1;
			// Page 1 means a new search, so old rows are cleared; later pages append.
			if (pageindex <= 1) {
				placeAdapter.clear();
			}

			// Each PoiInfo is copied into a CLSeachRecordResponse with id, name, address and
			// coordinates, the shape the adapter holds.
			searchRecords = new ArrayList<CLSeachRecordResponse>();
			CLSeachRecordResponse response = null;
			for (PoiInfo poiInfo : infos) {
				response = new CLSeachRecordResponse();
				response.setId(poiInfo.uid);
				response.setAddress(poiInfo.address);
				response.setName(poiInfo.name);
				response.setLatitude(poiInfo.location.latitude);
				response.setLongitude(poiInfo.location.longitude);
				searchRecords.add(response);
			}

			placeAdapter.addRecords(searchRecords);
			// Tells the list the current and total pages so it knows whether more can be loaded.
			listLayout.setPageInfo(pageindex, result.getTotalPageNum());

		} else {
			placeAdapter.clear();
			placeAdapter.notifyDataSetChanged();
			listLayout.setPageInfo(1, 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Rows with id -1 are skipped; otherwise id, not position, indexes the adapter.
		if (id != -1) {
			CLSeachRecordResponse response = (CLSeachRecordResponse) placeAdapter.getItem((int) id);
			if (response != null) {

				selectedName = response.getName();
				Bundle bundle = new Bundle();
				bundle.putString("returnString", selectedName);
				bundle.putInt("targetId", targetId);
				// Returns the place name only, not its address or coordinates.
				ActivityNavigator.finishWithResult(bundle);

			}

		}
	}

	@Override
	protected void onStop() {
		// After this, the next keyword search creates a new instance in searchPoi.
		super.onStop();
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		poiSearch = null;
	}

	// 以下:定位处理
	class GeoCodeListener implements OnGetGeoCoderResultListener {
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult resultx) {
			// The screen was destroyed before the answer came back, so nothing is updated.
			if (currLocationText == null) {
				return;
			}

			// Only a network error or a missing location counts as failure; any other error code
			// with a location proceeds.
			if (resultx.error.equals(SearchResult.ERRORNO.NETWORK_ERROR)
					|| resultx.getLocation() == null) {

				ToastUtils.show(R.string.marked_words139);

			} else {

				if (currentPoi == null) {
					currentPoi = new PoiInfo();
				}

				// This local LatLng shadows the LocationInfo field of the same name.
				LatLng location = resultx.getLocation();

				currentPoi.address = resultx.getAddress();
				// An empty address shows the location label in square brackets instead; the name
				// gets the same fallback.
				if (TextUtils.isEmpty(currentPoi.address.trim())) {
					currentPoi.address = "["
							+ ActivityNavigator.getCurrentActivity().getString(
									R.string.location) + "]";
				}

				currentPoi.name = resultx.getAddress();
				if (TextUtils.isEmpty(currentPoi.name.trim())) {
					currentPoi.name = "["
							+ ActivityNavigator.getCurrentActivity().getString(
									R.string.location) + "]";
				}

				currentPoi.location = location;
				currLocationText.setText(currentPoi.address);

				// Nearby places from the geocoder; a null list becomes empty so the
				// current-address entry can still be shown.
				List<PoiInfo> allPois = resultx.getPoiList();

				if (allPois == null) {
					allPois = new ArrayList<PoiInfo>();
				}

				if (currentPoi != null) {
					// The current address goes first, so with three nearby places the list holds
					// four rows.
					allPois.add(0, currentPoi);
				}

				searchRecords = new ArrayList<CLSeachRecordResponse>();
				CLSeachRecordResponse response = null;
				for (PoiInfo poiInfo : allPois) {
					response = new CLSeachRecordResponse();
					response.setId(poiInfo.uid);
					response.setAddress(poiInfo.address);
					response.setName(poiInfo.name);
					response.setLatitude(poiInfo.location.latitude);
					response.setLongitude(poiInfo.location.longitude);
					searchRecords.add(response);
				}

				// Rows are appended without clearing, and paging is set to a single page.
				placeAdapter.addRecords(searchRecords);
				listLayout.setPageInfo(1, 1);

			}
		}

		@Override
		public void onGetGeoCodeResult(GeoCodeResult resultx) {
		}
	}

}
