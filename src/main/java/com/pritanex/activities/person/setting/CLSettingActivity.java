/*
 * Shows a settings screen with four actions. The help and about rows open the in-app browser,
 * passing a URL and title in a bundle. The call row dials the number shown on screen, and the exit
 * row logs out and returns to the home page. Setup wires all four rows to onClick, hides the exit
 * row when no user is logged in and fills in the version label; onDestroy clears the view fields.
 */
package com.pritanex.activities.person.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.AppConfig;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

public class CLSettingActivity extends CLBaseActivity {

	private RelativeLayout helpLayout;
	private RelativeLayout aboutLayout;
	private TextView callNumText;
	private RelativeLayout callLayout;
	private LinearLayout exitLoginLayout;
	private TextView versionText;

	@Override
	protected void setupTitle(String title, Boolean hasTranslanteTitle,
			int resId, int titleResId) {
		// The incoming title and layout are ignored; the screen always uses the set_up string and
		// the setting_activity layout.
		super.setupTitle(getString(R.string.set_up), true, R.layout.setting_activity, titleResId);
		helpLayout = (RelativeLayout) findViewById(R.id.relativeLayout_ushelp);
		aboutLayout = (RelativeLayout) findViewById(R.id.relativeLayout_about_we);
		callNumText = (TextView) findViewById(R.id.text_call_num);
		exitLoginLayout = (LinearLayout) findViewById(R.id.home_myaccount_exitlogin);
		callLayout = (RelativeLayout) findViewById(R.id.relativeLayout_call);
		versionText=(TextView) findViewById(R.id.visntion_num);

		helpLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		exitLoginLayout.setOnClickListener(this);

		
		// Hiding the exit row for a logged-out session means the logout branch in onClick is
		// reachable only while a user is signed in.
		if (!UserSession.getInstance().isLoggedIn()) {
			exitLoginLayout.setVisibility(View.GONE);
		}
		
		
		// The label is the version_num string with AppConfig.baseValue appended directly, with no
		// separator added here.
		versionText.setText(getString(R.string.version_num)+AppConfig.baseValue);
		
		
	}

	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		
		// A fresh bundle is made on every click, and only the two browser cases fill it with
		// webUrl and title.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.relativeLayout_ushelp:
			bundle.putString("webUrl", WebUrls.getTouristHelpUrl());
			bundle.putString("title", getString(R.string.use_help));
			ActivityNavigator.startActivity(CLActivityNames.BROWESER,bundle);
			break;
		case R.id.relativeLayout_about_we:
			bundle.putString("webUrl", WebUrls.getAboutUsUrl());
			bundle.putString("title", getString(R.string.about_we));
			ActivityNavigator.startActivity(CLActivityNames.BROWESER,bundle);
			break;
		case R.id.relativeLayout_call:
			// The number comes from the on-screen text rather than a constant; trimming keeps
			// surrounding spaces out of the tel: URI.
			String tel = callNumText.getText().toString().trim();
			Intent intent = new Intent();
			// ACTION_CALL places the call at once instead of opening the dialer, which on Android
			// requires the CALL_PHONE permission.
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + tel));
			startActivity(intent);
			break;
		case R.id.home_myaccount_exitlogin:
			// Logout runs before navigation, so the home page is opened with the session already
			// ended.
			CLLoginManager.getInstance().logout();
			ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY, null);
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		helpLayout = null;
		aboutLayout = null;
		callNumText = null;
		callLayout = null;
		exitLoginLayout = null;
		versionText = null;
		
	}
}
