/*
 * Shows a map page from a local HTML asset in a WebView once a device location has arrived.
 * setupTitle inflates the layout and wires the click handlers. It then switches between a picking
 * mode and an address-only mode, depending on whether centerPoint is set, and asks the shared
 * LocationHelper for a position. The helper answers through onLocationFound, either at once from
 * its cache or later from the location client. That method keeps a converted copy of the fix and
 * only then loads the page. onDestroy unregisters from the helper before tearing down the WebView.
 */
package com.pritanex.activities.maps;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pritanex.activities.maps.data.CLMyLatLng;
import com.pritanex.base.CLBaseWebView;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.skyours.tourguide.R;

/**
 * Google地图选择界面
 * 
 */
public class CLGoogleMapsActivity extends CLBaseActivity implements LocationHelper.LocationCallback {

	// 视图控件
	private CLBaseWebView webView = null;
	private CLListLayout listLayout = null;
	private RelativeLayout rootLayout = null;
	private CLMyLatLng location = null;
	private LatLng centerPoint = null;
	private String address = "";

	/**
	 * JavaScript交互类
	 * 
	 */
	final class JsBridge {
	}

	/**
	 * 初始化WebView
	 */
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initWebView() {
		webView = (CLBaseWebView) findViewById(R.id.id_google_maps_activity_webview);
		webView.requestFocus();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new JsBridge(), "jsObj");
		// 加载html
		webView.loadUrl("file:///android_asset/index_2.html");
	}

	/**
	 * 注册定位回调
	 */
	private void registerLocationCallback() {
		// Passes this activity as the single callback the helper holds, so a request made later by
		// another screen replaces it.
		LocationHelper.getInstance().requestLocation(this);
	}
	
	@Override
	public void onLocationFound(CLMyLatLng location) {
		// 转换副本，定位辅助类缓存的结果保持原坐标
		this.location = new CLMyLatLng();
		this.location.setLatitude(location.getLatitude());
		this.location.setLongitude(location.getLongitude());
		this.location.setAddress(location.getAddress());
		this.location.setLocationWhere(location.getLocationWhere());
		// The copy is rewritten in place, so the location field holds converted coordinates.
		// initWebView runs on every fix delivered here; with a fresh cache this happens
		// synchronously inside requestLocation, before setupTitle has returned.
		LocationHelper.getInstance().convertCoordinate(this.location);
		// 加载html
		initWebView();
	}

	// 设置标题
	@Override
	protected void setupTitle(String strTitle, Boolean blShowReturn, int resContentId, int resTitleId) {
		// The arguments passed in are ignored: the return button, content layout and title layout
		// are always fixed to this map screen's own values.
		super.setupTitle(strTitle, true, R.layout.google_maps_activity, R.layout.baidu_maps_title);

		TextView sendTextView = (TextView) findViewById(R.id.id_baidu_maps_title_textview);
		sendTextView.setOnClickListener(this);
		Button locationButton = (Button) findViewById(R.id.id_google_maps_activity_location_button);
		locationButton.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.id_google_maps_activity_relativelayout);
		listLayout = (CLListLayout) findViewById(R.id.id_google_maps_activity_place_listview);

		ImageView centerIcon = (ImageView) findViewById(R.id.id_google_maps_activity_center_icon);
		LinearLayout addressLayout = (LinearLayout) findViewById(R.id.id_google_maps_activity_address_linearlayout);
		TextView labelTextView = (TextView) findViewById(R.id.id_google_maps_activity_label_textview);
		TextView addressTextView = (TextView) findViewById(R.id.id_google_maps_activity_address_textview);

		labelTextView.setText("[" + getString(R.string.location) + "]");
		addressTextView.setText(address);

		boolean interactive = true;

		// A preset centerPoint means a location is only being shown, so the send action, place
		// list and centre marker are hidden and the address panel is displayed. Without a
		// centerPoint the screen is in picking mode, with the reverse visibility.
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

		// 注册定位回调
		registerLocationCallback();
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	@Override
	protected void onDestroy() {
		// Cancelling first stops the helper from calling onLocationFound, and so initWebView,
		// after the WebView is destroyed. It takes effect only if this activity is still the
		// helper's current callback.
		LocationHelper.getInstance().cancel(this);
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}

		super.onDestroy();
		// Fields are cleared after super.onDestroy() so the finished activity keeps no references
		// to views or location data.
		webView = null;
		location = null;
		centerPoint = null;
		address = null;
		rootLayout = null;
		listLayout = null;
	}
}
