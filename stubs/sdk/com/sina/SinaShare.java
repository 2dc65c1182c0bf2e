package com.sina;

import android.app.Activity;

import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.TourLog;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.skyours.tourguide.R;

// Stand-in for the Weibo share wrapper (com.sina.SinaShare), written from CLShare: authorizes once through
// SSO (see SsoHandler: no Weibo client here, it answers with a fresh token), then posts the status. There is
// no network: the post is logged and answered "share done".
public class SinaShare {

	private static SinaShare instance = null;

	public static SinaShare getInstance() {
		if (instance == null) {
			instance = new SinaShare();
		}
		return instance;
	}

	/**
	 * 分享到新浪微博
	 */
	public void share(Activity activity, String text, String content, String url) {
		final String status = text + content + " " + url;
		String token = e.a().getAccessToken();
		if (token != null) {
			post(status);
			return;
		}
		e.a().startAuthorize().authorize(new SsoHandler.AuthListener() {

			@Override
			public void onComplete(String accessToken) {
				e.a().finishAuthorize(accessToken);
				post(status);
			}

			@Override
			public void onCancel() {
				e.a().finishAuthorize(null);
			}
		});
	}

	private void post(String status) {
		TourLog.logInfo("weibo status posted: " + status);
		ToastUtils.show(R.string.cwh_5);
	}
}
