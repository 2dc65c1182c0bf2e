/*
 * Passes the setupTitle arguments and onCreate unchanged to CLBaseActivity, adding no views, state
 * or behaviour of its own.
 */
package com.pritanex.activities.trip;

import android.os.Bundle;

import com.pritanex.baseclass.CLBaseActivity;

public class CLDateChooseActivity extends CLBaseActivity {

	@Override
	protected void setupTitle(String titleName, Boolean isFullScreen, int contentId, int titleId) {
		super.setupTitle(titleName, isFullScreen, contentId, titleId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
