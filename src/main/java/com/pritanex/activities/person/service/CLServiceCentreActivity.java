/*
 * Shows the personal service-centre screen: setupTitle installs the service_centre layout through
 * the base class, finds the entry rows and registers this activity as their click handler, and
 * onClick sends each row to its destination. The order, wallet and coupon rows open only when
 * requireLogin returns false; the other rows open directly, and the service-centre row starts a
 * phone call. onDestroy drops every view reference.
 */
package com.pritanex.activities.person.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritanex.account.login.UserSession;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.list.CLPullScrollView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLServiceCentreActivity extends CLBaseActivity {

	/**
	 * Seven clickable rows, each dispatched by view id in onClick.
	 */
	private LinearLayout orderLayout;
	private LinearLayout recommendedFriendsLayout;
	private LinearLayout serviceCentreLayout;
	private LinearLayout settingLayout;
	private LinearLayout feedbackLayout;
	private RelativeLayout walletLayout;
	private RelativeLayout couponLayout;
	/**
	 * Looked up in setupTitle but given no click listener.
	 */
	private CLGlideHeadImageView headImageView;
	private CLPullScrollView scrollView;
	private ImageView headerView;
	@Override
	protected void setupTitle(String title,Boolean hasTranslanteTitle,int resId,int titleResId) 
	{
		// Always passes true and the fixed service_centre layout, whatever hasTranslanteTitle and
		// resId the caller gives; title and titleResId pass through. The view lookups below come
		// after this call.
		super.setupTitle(title,true,R.layout.service_centre,titleResId);
		orderLayout = (LinearLayout) findViewById(R.id.id_service_centre_person_order);
		recommendedFriendsLayout = (LinearLayout) findViewById(R.id.id_service_centre_person_recommended_friends);
		serviceCentreLayout = (LinearLayout) findViewById(R.id.id_service_centre_person_service_centre);
		settingLayout = (LinearLayout) findViewById(R.id.id_service_centre_person_setting);
		feedbackLayout = (LinearLayout) findViewById(R.id.id_service_centre_person_feedback);
		walletLayout = (RelativeLayout) findViewById(R.id.id_service_centre_click_my_wallet);
		couponLayout = (RelativeLayout) findViewById(R.id.id_service_centre_click_my_coupon);
		headImageView = (CLGlideHeadImageView) findViewById(R.id.id_service_centre_personal_head);
		scrollView = (CLPullScrollView) findViewById(R.id.id_service_centre_scrollView);

		orderLayout.setOnClickListener(this);
		recommendedFriendsLayout.setOnClickListener(this);
		serviceCentreLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		
		//为ScrollView设置头部的视图
		scrollView.setmHeaderView(headerView);

	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first. Any id not registered above reaches default and
		// does nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_service_centre_person_order:// 订单
			// A true result from requireLogin stops navigation. The same guard wraps the wallet
			// and coupon rows; the rows from recommended friends onward skip it.
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.MYORDERACTIVITY);
			}
			break;
		case R.id.id_service_centre_click_my_wallet:// 我的钱包
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.MYACCOUNTACTIVITY);
			}
			break;
		case R.id.id_service_centre_click_my_coupon:// 我的卡券
			if (!UserSession.getInstance().requireLogin()) {
				ActivityNavigator.startActivity(CLActivityNames.MYCOUPONSACTIVITY);
			}
			break;
		case R.id.id_service_centre_person_recommended_friends:// 推荐好友
			ActivityNavigator.startActivity(CLActivityNames.RECOMMEND_ACTIVITY);
			break;
		case R.id.id_service_centre_person_service_centre:// 客服中心
			// ACTION_CALL places the call directly instead of opening the dialer, which on Android
			// needs the CALL_PHONE permission. The number comes from the phone_number string
			// resource: a value N gives the URI tel:N.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + getString(R.string.phone_number)));
			startActivity(intent);
			break;
		case R.id.id_service_centre_person_setting:// 系统设置
			ActivityNavigator.startActivity(CLActivityNames.SETTINGACTIVITY);
			break;
		case R.id.id_service_centre_person_feedback:// 意见反馈
			ActivityNavigator.startActivity(CLActivityNames.CLFEEDBACKACTIVITY);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Cleared after super.onDestroy so the finished activity no longer holds its views.
		orderLayout = null;
		recommendedFriendsLayout = null;
		serviceCentreLayout = null;
		settingLayout = null;
		feedbackLayout = null;
		walletLayout = null;
		couponLayout = null;
		headImageView= null;
		scrollView = null;
		headerView = null;
	}
}
