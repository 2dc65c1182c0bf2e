/*
 * Shows the discovery page: a pull-to-refresh web layout opened at WebUrls.getHomeUrl(), a fixed
 * title and a search button that opens the search activity. The fragment registers itself as the
 * web layout's URL callback, so onUrl receives URLs from the page and turns those with known query
 * parameters into native screen launches.
 */
package com.pritanex.activities.homepage.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 发现页
 */
public class CLFoundFragment extends CLBaseFragment implements View.OnClickListener ,CLBaseWebViewLayout.UrlListener{
	
	private CLPullToRefreshWebLayout webLayout;
	
	private TextView titleTextView;
	
	private ImageView searchImageButton;

	protected ProgressBar progressBar = null;

	protected String webUrl = WebUrls.getHomeUrl();

	@Override
	public void onUrl(String url) {
		TourLog.logDebug(url);
		if (url != null) {
			// Only one target is opened per URL, checked in order roadId, cityNo, guid. For
			// example, "...?cityNo=12&guid=abc" has no roadId, so the butler list opens with
			// cityNo "12" and guid is ignored; a URL with none of the three parameters does
			// nothing.
			Uri uri    = Uri.parse(url);
			String roadId = uri.getQueryParameter("roadId");
			String cityNo = uri.getQueryParameter("cityNo");
			String guid = uri.getQueryParameter("guid");
			String roadImg = uri.getQueryParameter("roadImg");
			// TextUtils.isEmpty treats null and "" alike, the same test the two later branches
			// spell out by hand.
			if (!TextUtils.isEmpty(roadId)) {

				Bundle bundle = new Bundle();
				bundle.putString("roadId", roadId);
				// roadImg is not checked, so bannerUrl may be stored as null when the URL lacks
				// it.
				bundle.putString("bannerUrl", roadImg);

				ActivityNavigator.startActivity(CLActivityNames.CLBUTLERSERVICEACTIVITY, bundle);

			} else if (cityNo != null && !"".equals(cityNo)) {

				Bundle bundle = new Bundle();
				bundle.putString("cityNo", cityNo);

				ActivityNavigator.startActivity(CLActivityNames.CLBUTLERLISTACTIVITY, bundle);

			} else if (guid != null && !"".equals(guid)) {

				Bundle bundle = new Bundle();
				bundle.putString("guid", guid);

				ActivityNavigator.startActivity(CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, bundle);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.seach_image_btn:
			
			ActivityNavigator.startActivity(CLActivityNames.CLSEARCHHOUSEKEEPERACTIVITY);
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container; this is why the InflateParams lint warning is suppressed.
		View view = inflater.inflate(R.layout.found_home, null, false);
		webLayout = (CLPullToRefreshWebLayout)view.findViewById(R.id.content_webview);
		titleTextView = (TextView)view.findViewById(R.id.id_TitleTextView);
		titleTextView.setText(getString(R.string.discovery));
		searchImageButton = (ImageView)view.findViewById(R.id.seach_image_btn);
		searchImageButton.setOnClickListener(this);
		
		webLayout.setWebViewUrl(webUrl);
        // Registering this fragment is what routes page URLs into onUrl.
        webLayout.setCallback(this);
		
		return view;
	}
	
    @Override
	public void onDestroy() {
    	// The loading indicator is hidden before the base class tears down, while webLayout is
    	// still set.
    	if (webLayout != null) {
    		webLayout.hideLoading();
		}
		super.onDestroy();
		// View and URL references are dropped once destroyed; a later onCreateView on this same
		// instance would hand a null URL to the web layout.
		webUrl = null;
		webLayout = null;
		searchImageButton = null;
		titleTextView = null;
	}

}
