/*
 * Loads the route description web page for one route and opens previews of pictures the page
 * sends. onCreateView and setUserVisibleHint both call loadWebUrl. loadWebUrl loads once, when the
 * view is created and the fragment is visible, and records this in the inherited visibleFlag.
 * Messages from the page's script arrive at onMessage, which parses them into a
 * CLPicturePreviewDataInfo and opens the picture preview.
 */
package com.pritanex.activities.butlerservice.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pritanex.activities.local.CLPicturePreviewDataInfo;
import com.pritanex.base.CLBaseWebView;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.network.WebUrls;
import com.google.gson.Gson;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

/**
 * 路线描述
 * 
 */
public class CLRouteDescriptionFragment extends CLBaseFragment implements View.OnClickListener, CLBaseWebView.OnScrollTopBottomListener, CLBaseWebViewLayout.JsInteractiveListener
{
	private CLBaseWebViewLayout webLayout;
	private LinearLayout headerLayout;
	private LinearLayout footerLayout;
	private View rootView = null;
	private int roadId;
	/**
	 * Starts true and is overwritten by each onScrollTopBottom callback.
	 */
	private Boolean visibleState = true;

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{

		}

	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// The "roadId" argument is a string, and Integer.parseInt requires it to be decimal
		// digits.
		roadId = Integer.parseInt((getArguments().getString("roadId")));
		rootView = inflater.inflate(R.layout.butler_the_same, null, false);
		webLayout = (CLBaseWebViewLayout) rootView.findViewById(R.id.id_buttler_webview);
		webLayout.enableAppCache();
		webLayout.setOnScrollTopBottomCallback(this);
		// Registers onMessage as the receiver of messages from the page's script.
		webLayout.setJsUnifiedInteractiveListener(this);
		loadWebUrl();

		return rootView;
	}

	@Override
	public void onDestroy()
	{
		if (webLayout != null)
		{
			webLayout.release();
		}
		super.onDestroy();
		headerLayout = null;
		webLayout = null;
		footerLayout = null;
		rootView = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility can change before or after onCreateView, so both paths attempt the load and
		// the guards in loadWebUrl decide whether it runs.
		loadWebUrl();
	}

	/**
	 * 
	 * 网络请求
	 * 
	 */
	private void loadWebUrl()
	{

		if (isViewCreated() && getUserVisible())
		{
			if (!visibleFlag)
			{
				visibleFlag = true;
				// For roadId 42, the URL is the service-line base followed by "42".
				String url = WebUrls.getServiceLineUrl() + roadId;
				webLayout.setWebViewUrl(url);
			}
		}
	}

	@Override
	public void setUserVisible(Boolean userVisible)
	{
		super.setUserVisible(userVisible);
		if (webLayout != null && getUserVisible())
		{
			webLayout.refreshDrawableState();
		}
	}

	public Boolean getVisibleState()
	{
		return visibleState;
	}

	public void setVisibleState(Boolean visibleState)
	{
		this.visibleState = visibleState;
	}

	// 上下滚动监听
	@Override
	public void onScrollTopBottom(Boolean visible)
	{
		setVisibleState(visible);

	}

	// 网页传来的图片信息，打开图片预览
	@Override
	public void onMessage(String message)
	{
		// The message must be JSON that Gson can map onto CLPicturePreviewDataInfo. The preview
		// always opens at index 0 of its picture list, whichever picture the page sent first.
		Gson gson = new Gson();
		CLPicturePreviewDataInfo info = gson.fromJson(message, CLPicturePreviewDataInfo.class);
		PictureSelector.getInstance().preview(info.getPictures(), 0);
		
	}
}
