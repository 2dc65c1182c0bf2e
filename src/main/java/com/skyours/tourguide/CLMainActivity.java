package com.skyours.tourguide;

import android.content.Intent;
import android.os.Bundle;

import com.jalsatro.website.CLObtainWebsitebUtils;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.network.socket.connection.WebSocketManager;
import com.pritanex.services.realtimelocation.CLRealTimeLocationService;
import com.pritanex.services.realtimelocation.CLSuardService;
import com.pritanex.utils.DraftStore;
import com.pritanex.utils.Launcher;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;

/**
 * 启动界面：获取网址配置，自动登录，第一次进入打开引导页，否则打开首页
 */
public class CLMainActivity extends CLBaseActivity implements CLObtainWebsitebUtils.SuccessListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		new Launcher(this);
		WebSocketManager.getInstance().setContext(getApplicationContext());
		startService(new Intent(this, CLRealTimeLocationService.class));
		startService(new Intent(this, CLSuardService.class));
		CLObtainWebsitebUtils.getInstance().initiateAcquisition(this, this);
	}

	@Override
	public void onObtained()
	{
		CLLoginManager.getInstance().autoLogin(true);
		// 第一次进入时标记为false
		if (DraftStore.isFirstEntry(this))
		{
			ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
		}
		else
		{
			ActivityNavigator.startActivity(CLActivityNames.GUIDE);
		}
		finish();
	}
}
