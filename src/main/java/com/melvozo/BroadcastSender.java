package com.melvozo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritanex.utils.AppConfig;

/**
 * 在应用内发送广播（图片选择结果等）
 */
public class BroadcastSender {
	private static BroadcastSender instance = null;

	public static BroadcastSender getInstance() {
		if (instance == null) {
			instance = new BroadcastSender();
		}
		return instance;
	}

	/**
	 * 发送广播，数据放在 Intent 的 extras 中
	 */
	public void send(String action, Bundle bundle) {
		Context context = AppConfig.appContext;
		if (context == null) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.sendBroadcast(intent);
	}
}
