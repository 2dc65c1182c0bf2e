/*
 * Screen that shows the custom_edit_place layout under a fixed title with a back button; it adds
 * no behaviour of its own.
 */
package com.pritanex.activities.travels;

import android.os.Bundle;

import com.pritanex.baseclass.CLBaseActivity;
import com.skyours.tourguide.R;

/**
 * 
 * 类名称：CLCustomPlaceActivity
 * 类描述：自定义地点
 */
public class CLCustomPlaceActivity extends CLBaseActivity {

	@Override
	protected void setupTitle(String title, Boolean showbackButton, int bodyLayoutId, int overlayId) {
		// The caller's title, flag and layout are ignored; only overlayId is passed through.
		super.setupTitle(getString(R.string.trip_string45), true, R.layout.custom_edit_place, overlayId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


}
