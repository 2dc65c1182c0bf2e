/*
 * Shows a route's detail page in a pull-to-refresh web layout and forwards the trip context onward
 * when tapped. setupTitle sets a fixed title and layout and reads cityNo, guideId, roadId and
 * dragData from the intent extras. It then loads the road detail URL with roadId appended. Tapping
 * the wrapping layout passes the same four values to the customized trip screen. onDestroy empties
 * the drag list and releases the web layout.
 */
package com.pritanex.activities.domestic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 确定行程详情界面
 */
public class CLDetermineTripDetail extends CLBaseActivity {
    private CLPullToRefreshWebLayout webLayout;
    /**
     * 包围有webview 的布局
     */
    private LinearLayout clickLayout;
    /**
     * 拖拽后点击确定的数据
     */
    private List<String> dragData;
    /**
     * A missing int extra reads as 0 through Bundle.getInt.
     */
    private int roadId = 0;
    private int cityNo;
    private int guideId;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupTitle(String title, Boolean isNeedBack,
                              int middleLayout, int rightLayout) {
        // Ignores the passed title and back flag, always using the route detail title, a back
        // button and this screen's layout. The views looked up below exist only after this call.
        super.setupTitle(getString(R.string.route_detail), true, R.layout.determine_trip_detail, rightLayout);
        Bundle bundle = getIntentParams();
        cityNo = bundle.getInt("cityNo");
        guideId = bundle.getInt("guideId");
        roadId = bundle.getInt("roadId");
        dragData = bundle.getStringArrayList("dragData");
        webLayout = (CLPullToRefreshWebLayout) findViewById(R.id.id_determine_trip_detail_webview);
        webLayout.init();
        clickLayout = (LinearLayout) findViewById(R.id.click_webview_lineayout);
        clickLayout.setOnClickListener(this);
        // The base URL is followed directly by the id; for example, roadId 12 appends "12".
        String url = WebUrls.getRoadDetailUrl() + roadId;
        webLayout.setWebViewUrl(url);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.click_webview_lineayout:
                Bundle bundle = new Bundle();
                bundle.putInt("roadId", roadId);
                bundle.putInt("cityNo", cityNo);
                bundle.putInt("guideId", guideId);
                // getStringArrayList yields an ArrayList, so the cast holds, and a null list
                // passes through as null.
                bundle.putStringArrayList("dragData", (ArrayList<String>) dragData);
                ActivityNavigator.startActivity(CLActivityNames.CLCUSTOMIZEDTRIPACTIVITY, bundle);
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
        // The list is emptied and the web layout released before super.onDestroy; the references
        // are dropped after it.
        if (dragData != null) {
            dragData.clear();
        }
        if (webLayout != null) {
            webLayout.release();  //释放内存
        }
        super.onDestroy();
        webLayout = null;
        clickLayout = null;
        dragData = null;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
