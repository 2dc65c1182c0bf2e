package com.pritanex.utils;

import android.util.Log;

/**
 * 日志工具类，统一的日志输出
 */
public class TourLog {

	private static final String TAG = "TourGuide";

	// 调试日志
	public static void logDebug(String message) {
		logDebug(TAG, message);
	}

	// 带标签的调试日志
	public static void logDebug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	// 信息日志
	public static void logInfo(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	// 异常日志
	public static void logException(String message, Throwable throwable) {
		Log.e(TAG, String.valueOf(message), throwable);
	}
}
