/*
 * Application subclass whose onCreate initializes AppConfig, installs CLUnCeHandler as the default
 * uncaught-exception handler, and passes the app and a device string to a_2 before calling
 * super.onCreate.
 */
package com.pritanex.windows;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.pritanex.utils.AppConfig;

import im.fir.sdk.a_2;

import java.util.ArrayList;

/**
 * 全局对象，单例对象；
 *
 */
public class CLApplication extends Application 
{
	ArrayList<Activity> list = new ArrayList<Activity>();

	@Override
	public void onCreate() 
	{
		AppConfig.init(getApplicationContext());
		this.init();
		super.onCreate();
	}
	
	public void finishActivity() 
	{
		ActivityNavigator.finishAll();
	}
	
	protected void init() 
	{
		//处理全局异常
		Thread.setDefaultUncaughtExceptionHandler(new CLUnCeHandler(this));
		
		//初始化SDK并附加设备信息
		a_2.a(this);
		// The device string joins the model, device, SDK, release and both ABIs with no separator.
		a_2.a("", "" + Build.MODEL + "" + Build.DEVICE + "" + Build.VERSION.SDK + "" + Build.VERSION.RELEASE + "" + Build.CPU_ABI + "" + Build.CPU_ABI2);
		
	}

}
