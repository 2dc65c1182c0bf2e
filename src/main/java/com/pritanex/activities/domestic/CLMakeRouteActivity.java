/*
 * Web view screen that turns a link carrying a roadId into a jump to the butler service screen.
 * onCreate reads guideId, cityNo and dragData from the extras when present and keeps the defaults
 * otherwise. loadUrlInView parses each non-empty URL's query string and forwards roadId, roadImg
 * (as bannerUrl) and guideId.
 */
package com.pritanex.activities.domestic;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pritanex.baseclass.CLBaseWebViewActivity;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;

import java.util.ArrayList;

public class CLMakeRouteActivity extends CLBaseWebViewActivity{
	
	
	protected int cityNo = 0;
	protected int guideId = 0;
	protected ArrayList<String> dragData = null;
	
	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void setupTitle(String title, Boolean isNeedBack,
			int middleLayout, int rightLayout) {
		super.setupTitle(title, true, middleLayout, rightLayout);
	}
	
	@Override
	protected boolean loadUrlInView(WebView view, String url) {
		if(!TextUtils.isEmpty(url)){
			// Loads the activity's own webUrl rather than the requested url, then inspects the
			// requested url.
			webView.loadUrl(this.webUrl);
			Uri uri = Uri.parse(url);
			String roadId = uri.getQueryParameter("roadId");
			String roadImg = uri.getQueryParameter("roadImg");
			// For example, "...?roadId=5&roadImg=a.jpg" sends "5" and "a.jpg"; a missing roadImg
			// is passed as null.
			if(!TextUtils.isEmpty(roadId)){
				Bundle bundle = new Bundle();
				bundle.putString("roadId", roadId);
				bundle.putString("bannerUrl",roadImg);
				bundle.putInt("guideId", this.guideId);
				ActivityNavigator.startActivity(CLActivityNames.CLBUTLERSERVICEACTIVITY, bundle);
			}
		}
		// Returns false for every URL, with or without a roadId.
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntentParams();
		if(bundle != null){
			// The containsKey guards keep the defaults 0 and null when a key is absent.
			if(bundle.containsKey("guideId")) this.guideId = bundle.getInt("guideId");
			if(bundle.containsKey("cityNo")) this.cityNo = bundle.getInt("cityNo");
			if(bundle.containsKey("dragData")) this.dragData = bundle.getStringArrayList("dragData");
		}
	}

}
