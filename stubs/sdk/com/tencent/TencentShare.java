package com.tencent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.TourLog;
import com.skyours.tourguide.R;

// Stand-in for the QQ open SDK share wrapper (com.tencent.TencentShare), written from CLShare:
// no QQ client and no network here; a share request is handed over and answered "share done"
// on the main looper, as QQ answers the app after the user has sent it.
public class TencentShare {

	private static TencentShare instance = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static TencentShare getInstance() {
		if (instance == null) {
			instance = new TencentShare();
		}
		return instance;
	}

	/**
	 * 分享到QQ好友(type 1)或QQ空间(type 2)
	 */
	public void share(String title, String summary, String targetUrl,
			String imageUrl, int type, Activity activity) {
		final String target = (type == 2) ? "QZone" : "QQ";
		TourLog.logInfo("share to " + target + ": " + title + " | " + summary
				+ " | " + targetUrl + " | " + imageUrl);
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				ToastUtils.show(R.string.cwh_5);
			}
		});
	}
}
