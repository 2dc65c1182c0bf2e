/*
 * Shows a route's detail page in a pull-to-refresh web view, loaded from a URL built from the
 * "roadId" intent extra. Unlike the sibling detail screens, it registers only the JavaScript
 * listener, so messages from the page become picture previews but link callbacks are not handled
 * here. A separate click layout sends its taps to onClick, where only the title return button has
 * its own case. onDestroy releases the web view and clears the held references.
 */
package com.pritanex.activities.local.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.local.CLPicturePreviewDataInfo;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.WebUrls;
import com.google.gson.Gson;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

/**
 * 路线详情
 */
public class CLRouteDetailActivity extends CLBaseActivity implements CLBaseWebViewLayout.JsInteractiveListener{
	
	private CLPullToRefreshWebLayout webLayout;
	private LinearLayout clickLayout;
	private TextView titleView8;
	private ImageButton backButton8;
	private String roadId="";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void setupTitle(String title, Boolean isNeedTitle, int extendID,
			int titleColorId) {
		// The passed title and flag are ignored: the title always comes from route_detail, and
		// this screen uses its own route_detail layout.
		super.setupTitle(getString(R.string.route_detail), true,
				R.layout.route_detail, titleColorId);
		webLayout = (CLPullToRefreshWebLayout) findViewById(R.id.id_base_webview);
		webLayout.init();
		webLayout.setJsUnifiedInteractiveListener(this);
		clickLayout=(LinearLayout) findViewById(R.id.click_webview_lineayout);
		// Taps on this layout reach onClick and fall into its default branch, so any handling of
		// them is left to super.onClick.
		clickLayout.setOnClickListener(this);
		roadId=getIntentParams().getString("roadId");
		// The URL is the base route address plus roadId and, unlike on the sibling screens, is not
		// kept in a field.
		String url=WebUrls.getRoadDetailUrl()+roadId;
		webLayout.setWebViewUrl(url);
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
        roadId=null;
        clickLayout = null;
        titleView8 = null;
        backButton8 = null;
    }
}
