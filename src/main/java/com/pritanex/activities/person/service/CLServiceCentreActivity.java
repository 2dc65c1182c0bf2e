/*
 * Builds a service-centre screen: the base title setup receives the service_centre layout, then
 * the entry rows, avatar and pull scroll view are looked up and every row tap is routed to this
 * activity as listener. The view references live in fields from setup until onDestroy, which
 * clears them after the base teardown.
 */
package com.pritanex.activities.person.service;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.list.CLPullScrollView;
import com.pritanex.baseclass.CLBaseActivity;
import com.skyours.tourguide.R;

public class CLServiceCentreActivity extends CLBaseActivity {

	private LinearLayout orderLayout;
	private LinearLayout recommendedFriendsLayout;
	private LinearLayout serviceCentreLayout;
	private LinearLayout settingLayout;
	private LinearLayout feedbackLayout;
	private RelativeLayout walletLayout;
	private RelativeLayout couponLayout;
	private CLGlideHeadImageView headImageView;
	private CLPullScrollView scrollView;
	private ImageView headerView;
	@Override
	protected void setupTitle(String title,Boolean hasTranslanteTitle,int resId,int titleResId) 
	{
		// Whatever flag and layout the caller passes, the base setup is always given true and the
		// service_centre layout; the lookups below depend on that layout, so they must come after
		// this call.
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

		// All seven rows share this activity as listener; this class defines no onClick of its
		// own, so taps reach the one CLBaseActivity provides.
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
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() 
	{
		// The base teardown runs first, then each view reference is dropped so the finished
		// activity no longer holds them.
		super.onDestroy();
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
