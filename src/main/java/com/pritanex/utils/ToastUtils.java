package com.pritanex.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示工具类，在主线程显示Toast
 */
public class ToastUtils {

	public static void show(int resId) {
		show(resId, Toast.LENGTH_SHORT);
	}

	public static void show(int resId, int duration) {
		if (AppConfig.appContext != null) {
			show(AppConfig.appContext.getString(resId), duration);
		}
	}

	public static void show(CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public static void show(final CharSequence text, final int duration) {
		if (AppConfig.appContext == null || TextUtils.isEmpty(text)) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(AppConfig.appContext, text, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(AppConfig.appContext, text, duration).show();
				}
			});
		}
	}
}
