/*
 * Shows a guide topic as a pull-to-refresh web page and turns URLs reported by that page into
 * native screens. setupTitle reads the launch extras, loads the page for the topic id and
 * registers this activity as the page's callback. onUrl then parses each URL's query and starts a
 * detail, date-selection, butler-space or comment screen. The trip button is wired in setupTitle
 * and handled in onClick, which chooses one of two trip screens by whether a roadId was supplied.
 */
package com.pritanex.activities.butlerservice;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshWebLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLGuideInfosDetailsActivity extends CLBaseActivity implements CLBaseWebViewLayout.UrlListener {

	// guideId:导游主题或攻略主题ID
	// type:1去订制 2去导游空间 3去评论
	// objId:美食、景点、玩乐或住宿ID
	// objType:objId的类型 1美食 2景点 3玩乐 4住宿

	private String guideId = "";	// 攻略主题Id
	private TextView titleView;
	private ImageButton backButton;
	private CLPullToRefreshWebLayout pullRefreshWebLayout;
	/**
	 * Stays 0 unless the launch extras carry "roadId"; onClick branches on that 0.
	 */
	private int roadId = 0;

	@Override
	public void onUrl(String url) {
		TourLog.logDebug(url);

		if (url != null) {

			Uri uri = Uri.parse(url);

			String strGuideId = uri.getQueryParameter("guideId");
			int type = NumberUtils.parseInt(uri.getQueryParameter("type"));
			String strObjId = uri.getQueryParameter("objId");
			int objType = NumberUtils.parseInt(uri.getQueryParameter("objType"));

			// objId takes precedence: a URL carrying both objId and guideId opens only the object
			// screen, and guideId is checked only when objId is null or "". An objType outside 1
			// to 4 matches no case, so nothing starts.
			if (!TextUtils.isEmpty(strObjId)) {

				Bundle bundle = new Bundle();
				switch (objType) {
				case 1:
					bundle.putString("foodId", strObjId);
					ActivityNavigator.startActivity(CLActivityNames.CLDELICIOUSFOODDETAILACTIVITY, bundle);
					break;
				case 2:
					bundle.putString("sceneId", strObjId);
					ActivityNavigator.startActivity(CLActivityNames.CLSCENERYDETAILACTIVITY, bundle);
					break;
				case 3:
					bundle.putString("palyId", strObjId);
					bundle.putString("title", getString(R.string.fun_detail));
					ActivityNavigator.startActivity(CLActivityNames.CLFUNDETAILACTIVITY, bundle);
					break;
				case 4:
					bundle.putString("hotelId", strObjId);
					ActivityNavigator.startActivity(CLActivityNames.CLACCOMMODATIONDETAILACTIVITY, bundle);
					break;
				}
			} else if (!TextUtils.isEmpty(strGuideId)) {
				Bundle bundle = new Bundle();
				switch (type) {
				case 1:
					// Only this case converts guideId to an int, so it must be decimal digits. For
					// example, guideId=12&type=1 sends int 12 to date selection, while type=2 or
					// type=3 pass the text "12" unchanged.
					bundle.putInt("guideId", Integer.parseInt(strGuideId));
					ActivityNavigator.startActivity(CLActivityNames.DATESELECTIONACTIVITY, bundle);
					break;
				case 2:
					bundle.putString("guideId", strGuideId);
					ActivityNavigator.startActivity(CLActivityNames.CLBUTLERSPACEACTIVITY, bundle);
					break;
				case 3:
					bundle.putString("guideId", strGuideId);
					ActivityNavigator.startActivity(CLActivityNames.CLCOMMENTSACTIVITY, bundle);
					break;
				}

			}
		}
	}

	@Override
	protected void setupTitle(String title, Boolean rightImageBtnVisibility, int windowsFeature, int actionbarHeight) {
		// The caller's title, visibility and feature values are ignored; this screen always passes
		// its own title string, true and its layout.
		super.setupTitle(getString(R.string.guideid_detail), true, R.layout.guide_info_detail, actionbarHeight);

		Bundle bundle = this.getIntentParams();
		// The topic id is read under the key "guid". The page URL is the guide-info base followed
		// by this id, so for "7" it is the base plus "7".
		guideId = bundle.getString("guid");
		if (bundle.containsKey("roadId")) {
			roadId = bundle.getInt("roadId");
		}
		String url = WebUrls.getGuideInfosUrl() + guideId;
		pullRefreshWebLayout = (CLPullToRefreshWebLayout) this.findViewById(R.id.id_butler_detail_webview);
		pullRefreshWebLayout.setCallback(this);
		pullRefreshWebLayout.setWebViewUrl(url);

		// 点击定制旅游
		LinearLayout make_trip_layout = (LinearLayout) this.findViewById(R.id.id_guide_info_detail_make_trip_button);
		make_trip_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.title_return_btn:
			onBackClicked();
			break;
		case R.id.id_guide_info_detail_make_trip_button: {// 定制游按钮
			Bundle bundle = new Bundle();
			// With no roadId, the make-travel screen gets cityId 0. With one, for example 35, the
			// customized-trip screen gets roadId 35 and cityNo 0. Both branches parse guideId as
			// an int, so it must hold digits.
			if (roadId == 0) {
				bundle.putInt("cityId", 0);
				bundle.putInt("guideId", Integer.parseInt(guideId));
				ActivityNavigator.startActivity(CLActivityNames.CLMAKETRAVELACTIVITY, bundle);
			} else {
				bundle.putInt("roadId", roadId);
				bundle.putInt("cityNo", 0);
				bundle.putInt("guideId", Integer.parseInt(guideId));
				ActivityNavigator.startActivity(CLActivityNames.CLCUSTOMIZEDTRIPACTIVITY, bundle);
			}
		}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// 销毁webview相关资源
		if (pullRefreshWebLayout != null) {
			pullRefreshWebLayout.release();
		}

		super.onDestroy();
		guideId = null;
		pullRefreshWebLayout = null;
		backButton = null;
		titleView = null;

	}

}
