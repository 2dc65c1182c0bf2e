/*
 * Shows a city's guide list in a pull-to-refresh web view, and opens a guide's detail page when a
 * clicked URL carries a guideId. setupTitle builds the list URL from the cityNo extra and
 * registers this activity as the URL callback, so clicks in the page come back through onUrl. The
 * search icon opens the search screen.
 */
package com.pritanex.activities.butlerservice;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.CLActivityNames;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;
import com.pritanex.network.WebUrls;

/**
 * 管家列表页面
 */
public class CLButlerListActivity extends CLBaseActivity implements CLBaseWebViewLayout.UrlListener {

	/**
	 * webview item点击的监听事件 得到guideid的值
	 */
	@Override
	public void onUrl(String url) {
		TourLog.logDebug(url);
		if (url != null) {
			// For a URL whose query contains guideId=35, guidId is "35" and the detail screen gets
			// it under the key "guid"; a missing or empty parameter opens nothing.
			String guidId = Uri.parse(url).getQueryParameter("guideId");
			if (guidId != null && !("").equals(guidId)) {
				Bundle bundle = new Bundle();
				bundle.putString("guid", guidId);
				ActivityNavigator.startActivity(
						CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, bundle);
			}
		}
	}

	private ImageView searchButton;
	private CLPullToRefreshWebLayout webLayout;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void setupTitle(String title, Boolean enableBackButton,
			int layoutResId, int onclickLayout) {
		// The passed-in title and layout arguments are ignored; this screen always uses its own
		// title string and layouts.
		super.setupTitle(getString(R.string.marked_words213), true,
				R.layout.butler_list_activity, R.layout.seach_butler_title);
		Bundle params = getIntentParams();
		String cityNo = params.getString("cityNo"); 
	
		webLayout = (CLPullToRefreshWebLayout) findViewById(R.id.id_butler_list_webview);
		searchButton = (ImageView) findViewById(R.id.id_seach_butler);
		searchButton.setOnClickListener(this);
		// cityNo is appended as-is to the end of the list URL.
		String url =WebUrls.getHousekeeperListUrl() + cityNo; 
		webLayout.setWebViewUrl(url);
		webLayout.setCallback(this);
	}

	/**
	 * 管家搜索
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_seach_butler:
			ActivityNavigator.startActivity(CLActivityNames.CLSERCHBUTLERACTIVITY);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	protected void onDestroy() {
		// The web layout is released before the base teardown, and the view references are cleared
		// afterwards.
		if (webLayout != null) {
			webLayout.release();
		}
		super.onDestroy();
		searchButton = null;
		webLayout = null;
	}

}
