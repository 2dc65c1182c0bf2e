// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.common): the SDK's log
// switch. Once enabled, OSSClient writes each upload's steps to the Android log.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {

	private static final String TAG = "OSS-Android-SDK";
	private static volatile boolean enabled = false;

	public static void enableLog() {
		enabled = true;
	}

	/**
	 * 日志开启时输出一条调试日志
	 */
	public static void logDebug(String message) {
		if (enabled) {
			Log.d(TAG, message);
		}
	}
}
