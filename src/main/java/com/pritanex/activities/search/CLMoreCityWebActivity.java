/*
 * Shows a web page whose address arrives in the launching intent under "webUrl". The web view
 * reports URLs it meets to onUrl, and any URL carrying a non-empty cityId query parameter opens
 * the home page for that city. The title search view opens the search screen instead of accepting
 * input here.
 */
package com.pritanex.activities.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.search.CLSearchView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLMoreCityWebActivity extends CLBaseActivity implements CLBaseWebViewLayout.UrlListener{
    private CLBaseWebViewLayout webView;
    private CLSearchView searchView;

    @Override
    public void onUrl(String url) {
        TourLog.logDebug(url);
        if(url!=null && !"".equals(url)){
        	Uri uri = Uri.parse(url);
        	// getQueryParameter gives null when the parameter is absent. For example, a URL ending
        	// in "?cityId=12" passes "12" on as the string extra cityId.
        	String strCityId = uri.getQueryParameter("cityId");
        	if(strCityId!=null && !"".equals(strCityId)){
        	    Bundle bundle = new Bundle();
                bundle.putString("cityId", strCityId);
        		ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY, bundle);
        	}
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setupTitle(String title,Boolean isScrollView, int contentID, int titleID)
    {
        // Fixed layouts replace the arguments; the web view and search view only exist after this
        // call.
        super.setupTitle(" ",true, R.layout.more_city, R.layout.find_seach_base_title);
        webView = (CLBaseWebViewLayout)findViewById(R.id.more_city_webView);
        searchView = (CLSearchView) findViewById(R.id.city_search_activity_title_searchview);
        searchView.setOnClickListener(this);
        webView.setCallback(this);
        // The page URL must be supplied under "webUrl" in the intent extras.
        Bundle bundle = getIntentParams();
        String strUrl = bundle.getString("webUrl");
        webView.setWebViewUrl(strUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.city_search_activity_title_searchview: {
            	ActivityNavigator.startActivity(CLActivityNames.CLSEARCHHOUSEKEEPERACTIVITY);
            }
            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The web view is released before the base teardown, and the fields are cleared
        // afterwards.
        if (webView != null)
        {
            webView.release();
        }
        super.onDestroy();
        webView = null;
        searchView = null;
    }
    /**
     * The search view is made non-touchable for its children on every resume, so taps go to its
     * own click handler.
     */
    @Override
	protected void onResume() {
    	super.onResume();
    	searchView.setChildrenNonTouch(true);
    	webView.hideLoading();
	}
}
