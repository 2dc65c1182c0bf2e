/*
 * Shows a play index web page for one city and launches detail or city-list screens from links in
 * it. loadUrl appends the selected city id to the play index base URL. It loads only when the view
 * is created, the fragment is visible and visibleFlag is still false. reloadCity sets the city,
 * clears that flag and resets the layout, so switching cities forces a fresh load. onUrl reads the
 * palyId query parameter: "city" opens the city list, and any other non-empty value opens the fun
 * detail screen.
 */
package com.pritanex.activities.local;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLFunFragmnent extends CLBaseFragment implements CLBaseWebViewLayout.UrlListener
{
	private CLPullToRefreshWebLayout webLayout;
	
	/**
	 * Has no initializer, so it starts at the int default of 0 until reloadCity sets it.
	 */
	private int selectedCityId;
	private int cityId 		= 0;
	
	private void loadUrl()
	{
		// 防止重复加载
		if(isViewCreated() && getUserVisible() && !visibleFlag)
		{
			visibleFlag = true;
			// For example, city 7 loads the play index URL followed by "7".
			String weburl = WebUrls.getPlayIndexUrl() + getSelectedCityId();
			webLayout.setWebViewUrl(weburl);
		}
	}
	
	public int getSelectedCityId()
	{
		return selectedCityId;
	}
	
	public void setSelectedCityId(int selectedCityId)
	{
		this.selectedCityId = selectedCityId;
	}
	
	@Override
	public void onUrl(String url)
	{
		TourLog.logDebug(url);
		if(url != null)
		{
			Uri uri = Uri.parse(url);
			// The parameter name is read exactly as palyId, and the page must send it under that
			// name.
			String scheme = uri.getQueryParameter("palyId");
			// A missing or empty palyId means the link is ignored.
			if(scheme == null || "".equals(scheme))
				return;
			// 条状于城市列表
			if(scheme.equals("city"))
			{
				Bundle bundle = new Bundle();
				bundle.putString("webUrl", WebUrls.getCityLineUrl());
				ActivityNavigator.startActivity(CLActivityNames.CLMORECITYWEBACTIVITY, bundle);
			}
			else
			{
				Bundle bundle = new Bundle();
				// The same palyId key carries the value on to the detail screen.
				bundle.putString("palyId", scheme);
				//				跳转玩乐详情
				ActivityNavigator.startActivity(CLActivityNames.CLFUNDETAILACTIVITY, bundle);
			}
		}
	}
	
	public void reloadCity(int cityid)
	{
		setSelectedCityId(cityid);
		visibleFlag = false;
		if(webLayout != null)
			webLayout.reset();
		loadUrl();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Requires non-null arguments; an absent "cityid" gives 0.
		cityId = getArguments().getInt("cityid");
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.activity_webview, null, false);
		webLayout = (CLPullToRefreshWebLayout) layout.findViewById(R.id.content_webview);
		webLayout.setCallback(this);
		// Performs the first load attempt. If the fragment is not visible yet, setUserVisibleHint
		// triggers the load later.
		reloadCity(cityId);
		return layout;
	}
	
	@Override
	public void onDestroy()
	{
		// Releases the layout before base teardown, then nulls the field.
		if(webLayout != null)
			webLayout.release();
		super.onDestroy();
		webLayout = null;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Retries on each visibility change; the flag prevents reloading the same city twice.
		loadUrl();
	}
}
