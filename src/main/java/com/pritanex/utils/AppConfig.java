package com.pritanex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lidroid.xutils.BitmapUtils;

import java.util.UUID;

/**
 * 全局配置：应用上下文、本地存储、屏幕尺寸、版本号、设备号
 */
public class AppConfig {

	// 设计稿宽度(px)，用于按屏幕比例缩放
	private static final float DESIGN_WIDTH = 720f;

	public static Context appContext = null;
	public static SharedPreferences preferences = null;
	public static BitmapUtils bitmapUtils = null;
	// 当前版本号
	public static String baseValue = "";

	// 网络连接是否可用(Socket启用)
	private static boolean initialized = false;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
		preferences = appContext.getSharedPreferences("pritanex", Context.MODE_PRIVATE);
		bitmapUtils = new BitmapUtils(appContext);
		try {
			baseValue = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			TourLog.logException("读取版本号失败", e);
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void setInitialized(boolean value) {
		initialized = value;
	}

	// 设备号：ANDROID_ID，没有时使用保存的随机号
	public static String getDeviceId() {
		String deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = preferences.getString("device_id", null);
			if (deviceId == null) {
				deviceId = UUID.randomUUID().toString().replace("-", "");
				preferences.edit().putString("device_id", deviceId).apply();
			}
		}
		return deviceId;
	}

	public static int getWidthPixels() {
		return getDisplayMetrics().widthPixels;
	}

	public static int getHeightPixels() {
		return getDisplayMetrics().heightPixels;
	}

	// 屏幕宽度与设计稿宽度之比
	public static float getRatio() {
		return getWidthPixels() / DESIGN_WIDTH;
	}

	private static DisplayMetrics getDisplayMetrics() {
		return appContext.getResources().getDisplayMetrics();
	}
}
