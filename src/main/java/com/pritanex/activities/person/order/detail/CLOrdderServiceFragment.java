/*
 * Shows a web page for one roadId inside a CLBaseWebViewLayout and tracks whether that page is
 * scrolled to the top. onCreateView builds the URL from WebUrls.getServiceExpUrl() and the
 * "roadId" argument, loads it with app cache on, and registers this fragment for scroll callbacks.
 * Those callbacks update scrollAtTop, which getScrollAtTop returns, and onDestroy releases the web
 * layout.
 */
package com.pritanex.activities.person.order.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.base.CLBaseWebView;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.TourLog;
import com.skyours.tourguide.R;

public class CLOrdderServiceFragment extends CLBaseFragment implements CLBaseWebView.OnScrollTopBottomListener,CLBaseWebViewLayout.UrlListener {
	private Boolean						scrollAtTop		= true;
	private CLBaseWebViewLayout         webViewLayout;
	
	
	public Boolean getScrollAtTop() {
		return scrollAtTop;
	}
	
	
	@Override
	public void onUrl(String url) {
		  
		TourLog.logDebug(url);
	}
	
	@Override
	public void onScrollTopBottom(Boolean isTop) {
		this.setScrollAtTop(isTop);
	
	
	
	}

	public void setScrollAtTop(Boolean scrollAtTop) {
		this.scrollAtTop = scrollAtTop;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setViewCreated(true);
		
		Bundle args = getArguments();
		// Bundle.getInt gives 0 for a missing key, so the URL then ends in "0"; a roadId of 17
		// makes the base URL followed by "17".
		int roadId = args.getInt("roadId");
		View view = inflater.inflate(R.layout.order_detail_fragment_webview, null, false);
		TourLog.logDebug(roadId+"");
		String url = WebUrls.getServiceExpUrl()+roadId;
		webViewLayout = (CLBaseWebViewLayout) view.findViewById(R.id.id_order_fragment_webview);
		
		// Called before setWebViewUrl so the cache setting is in place before the page starts
		// loading.
		webViewLayout.enableAppCache();
		webViewLayout.setWebViewUrl(url);
		webViewLayout.setOnScrollTopBottomCallback(this);
		return  view;
	}
	
	@Override
	public void onDestroy() {
		// The null check covers a fragment destroyed before onCreateView ran; the reference is
		// cleared once released.
		if(webViewLayout != null){webViewLayout.release();}
		super.onDestroy();
		webViewLayout = null;
	}
	
	
	 @Override
	    public void onResume() {
			super.onResume();
			 webViewLayout.hideLoading();
	 }
	
}
