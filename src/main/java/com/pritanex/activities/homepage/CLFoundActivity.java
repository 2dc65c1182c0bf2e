/*
 * Hosts a pull-to-refresh web page loaded from WebUrls.getHomeUrl() and turns URLs reported by
 * that page into native screens. setupTitle inflates the layout, wires the search button, loads
 * the URL and registers this activity as the layout's URL callback. onUrl then reads query
 * parameters in a fixed priority order: roadId, then cityNo, then guid. onDestroy releases the web
 * layout before the base teardown and drops the view references.
 */
package com.pritanex.activities.homepage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 名称：发现--活动 <br>
 * 功能描述：自定义行程中嵌入的web页面<br>
 */
public class CLFoundActivity extends CLBaseActivity implements View.OnClickListener, CLBaseWebViewLayout.UrlListener {

    protected String url = WebUrls.getHomeUrl();
    private CLPullToRefreshWebLayout webLayout;
    private ImageView searchButton;
    private TextView titleView4;

    /**
     * Called back by the web layout for each reported URL; at most one activity is started per
     * call.
     */
    @Override
    public void onUrl(String url) {
        TourLog.logDebug(url);
        // A null URL is ignored, and a URL carrying none of the three parameters starts nothing
        // either.
        if (url != null) {
            Uri uri = Uri.parse(url);
            final String roadId = uri.getQueryParameter("roadId");
            final String citeId = uri.getQueryParameter("cityNo");
            final String guid = uri.getQueryParameter("guid");
            final String bannerUrl = uri.getQueryParameter("roadImg");
            // roadId wins even when cityNo or guid are also present. For example,
            // "?roadId=5&cityNo=3" opens only the butler service page, with roadImg passed as
            // bannerUrl, or null if it is absent.
            if (!TextUtils.isEmpty(roadId)) {
                Bundle params = new Bundle();
                params.putString("roadId", roadId);
                params.putString("bannerUrl", bannerUrl);
                ActivityNavigator.startActivity(CLActivityNames.CLBUTLERSERVICEACTIVITY, params);
            } else if (citeId != null && !"".equals(citeId)) {
                Bundle params = new Bundle();
                params.putString("cityNo", citeId);
                ActivityNavigator.startActivity(CLActivityNames.CLBUTLERLISTACTIVITY, params);
            } else if (guid != null && !"".equals(guid)) {
                Bundle params = new Bundle();
                params.putString("guid", guid);
                ActivityNavigator.startActivity(CLActivityNames.CLGUIDEINFOSDETAILSACTIVITY, params);
            }
        }
    }

    /**
     * 设置UI标题<br>
     */
    @Override
    protected void setupTitle(String title, Boolean finishFlag, int contentLayoutId, int customerlayout) {
        // The arguments passed in are ignored, and the title, back behaviour and both layouts are
        // fixed here. The views looked up below exist only after this super call has inflated
        // them.
        super.setupTitle(getString(R.string.stroke_customization), true, R.layout.found_home_2, R.layout.found_seach_title_2);
        webLayout = (CLPullToRefreshWebLayout) findViewById(R.id.content_webview);
        searchButton = (ImageView) findViewById(R.id.seach_image_btn);
        searchButton.setOnClickListener(this);
        webLayout.setWebViewUrl(url);
        webLayout.setCallback(this);
    }

    /**
     * 按键调用方法<br>
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the search button is handled here; other ids have already been passed to
            // super.onClick.
            case R.id.seach_image_btn:
                ActivityNavigator.startActivity(CLActivityNames.CLSEARCHHOUSEKEEPERACTIVITY);
                break;

            default:
                break;
        }
    }


    /**
     * 生命周期结束<br>
     */
    @Override
    public void onDestroy() {
        // The null check covers teardown before setupTitle has assigned the layout.
        if (webLayout != null) {
            webLayout.release();
        }
        super.onDestroy();
        url = null;
        webLayout = null;
        searchButton = null;
        titleView4 = null;
    }

}
