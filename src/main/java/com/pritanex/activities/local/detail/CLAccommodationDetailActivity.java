/*
 * Shows an accommodation's detail page inside a pull-to-refresh web view and reacts to what that
 * page sends back. setupTitle inflates the layout, registers this activity as both the JavaScript
 * listener and the URL callback, and loads a URL built from the "hotelId" intent extra, which it
 * also keeps in pageUrl. onUrl handles links that carry a guideId query parameter by reloading the
 * detail page and opening the guide details screen. onMessage turns a JSON message from the page
 * into a picture preview, and onDestroy releases the web layout.
 */
package com.pritanex.activities.local.detail;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritanex.activities.local.CLPicturePreviewDataInfo;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.google.gson.Gson;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

/**
 * 住宿详情
 */
public class CLAccommodationDetailActivity extends CLBaseActivity implements
		CLBaseWebViewLayout.UrlListener, CLBaseWebViewLayout.JsInteractiveListener {

	private CLPullToRefreshWebLayout webLayout;
	private TextView titleView5;
	private ImageButton backButton5;
	/**
	 * Detail page URL, built in setupTitle and reused by onUrl; it stays empty until setupTitle
	 * has run.
	 */
	private String pageUrl="";

	@Override
	public void onUrl(String guideId) {
		// Empty links are ignored; for "...?guideId=42" the guid is "42", and a link without that
		// parameter does nothing.
		if (!TextUtils.isEmpty(guideId)) {
			Uri uri = Uri.parse(guideId);
			String guid = uri.getQueryParameter("guideId");
			if (!TextUtils.isEmpty(guid)) {
				
				// Puts the web view back on the detail page before the guide screen opens.
				webLayout.setWebViewUrl(pageUrl);
				
				Bundle bundle = new Bundle();
				bundle.putString("guid", guid);
				ActivityNavigator.startActivity(
						CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, bundle);
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void setupTitle(String title, Boolean isNeedTitle,
			int extendID, int titleColorId) {
		// The passed title and flag are ignored: the title always comes from accommodation_detail,
		// and the shared fun_the_same layout is always used.
		super.setupTitle(getString(R.string.accommodation_detail), true,
				R.layout.fun_the_same, titleColorId);
		webLayout = (CLPullToRefreshWebLayout) findViewById(R.id.id_fun_same_webview);
		webLayout.init();
		webLayout.setJsUnifiedInteractiveListener(this);
		String hotelId = this.getIntentParams().getString("hotelId");
		pageUrl=WebUrls.getHotelDetailUrl()+hotelId;
		webLayout.setWebViewUrl(pageUrl);
		webLayout.setCallback(this);
	}

	@Override
	public void onMessage(String message) {
		CLPicturePreviewDataInfo dataInfo = new Gson().fromJson(message,
				CLPicturePreviewDataInfo.class);
		// Always opens the preview at the first picture, index 0.
		PictureSelector.getInstance().preview(dataInfo.getPictures(), 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_return_btn:
			this.onBackClicked();
			break;
		default:
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
    protected void onDestroy() {
        // webLayout is only assigned in setupTitle, hence the null check before release.
        if (null != webLayout) {
        	webLayout.release();
        }
        super.onDestroy();
        webLayout = null;
        titleView5 = null;
        backButton5 = null;
    }

}
