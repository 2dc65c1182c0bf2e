/*
 * Shows a route index web page for one city and opens butler-service or city-list screens from
 * links in it. loadUrl joins the route index base URL with the selected city id. It loads only
 * when the view exists and is visible, and visibleFlag is still false. reloadCity stores a new
 * city, clears the flag and resets the layout so the page reloads. onUrl reads roadId, plus
 * roadImg as a banner image, from each clicked link.
 */
package com.pritanex.activities.local;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class CLRouteFragment extends CLBaseFragment implements CLBaseWebViewLayout.UrlListener
{
	private CLPullToRefreshWebLayout webLayout = null;
	/**选中的城市Id*/
	private int selectedCityId 		= 0		;
	/**
	 * Holds the "cityid" argument; selectedCityId is what the URL uses.
	 */
	private int cityId 				= 0		;
	
	private void loadUrl()
	{
		if(isViewCreated() && getUserVisible() && !visibleFlag)
		{
			visibleFlag = true;
			// For example, city 3 gives the route index URL with "3" appended.
			String weburl = WebUrls.getRoadIndexUrl() + getSelectedCityId();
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
		/*收到前端传送过来的scheme*/
		if(url != null)
		{
			Uri uri = Uri.parse(url);
			//管家跳转scheme
			String scheme = uri.getQueryParameter("roadId");
			// roadImg may be absent, in which case null is stored under "bannerUrl".
			String roadImage = uri.getQueryParameter("roadImg");
			
			// TextUtils.isEmpty covers both null and "", so only links with a non-empty roadId are
			// acted on.
			if(TextUtils.isEmpty(scheme) == false)
			{
				//跳转于城市列表
				if(scheme.equals("city"))
				{
					Bundle bundle = new Bundle();
					bundle.putString("webUrl", WebUrls.getCityLineUrl());
					ActivityNavigator.startActivity(CLActivityNames.CLMORECITYWEBACTIVITY, bundle);
				}
				else
				{
					// Any roadId other than "city" opens the butler service screen with that id
					// and the banner image.
					Bundle bundle = new Bundle();
					bundle.putString("roadId", scheme);
					bundle.putString("bannerUrl", roadImage);
					// 跳转管家服务
					ActivityNavigator.startActivity(CLActivityNames.CLBUTLERSERVICEACTIVITY, bundle);
				}
			}
		}
	}
	/**刷新城市*/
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
		// Needs non-null arguments; a missing "cityid" reads as 0.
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
		// This is the only load attempt made during view creation; setUserVisibleHint covers loads
		// that happen once the fragment becomes visible.
		reloadCity(cityId);
		return layout;
	}
	
	@Override
	public void onDestroy()
	{
		// Releases the layout before base teardown, then clears the field.
		if(webLayout != null)
			webLayout.release();
		super.onDestroy();
		webLayout = null;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Each visibility change retries the load, and visibleFlag stops repeat loads of the same
		// city.
		loadUrl();
	}
}
