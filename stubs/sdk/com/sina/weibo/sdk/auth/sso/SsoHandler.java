package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.security.SecureRandom;

// Stand-in for the Weibo SDK's single sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler), written
// from CLRecommendActivity (which forwards onActivityResult to authorizeCallBack) and SinaShare.
// No Weibo client here: authorize answers, on the main looper, the way the client's activity result
// would: RESULT_OK with a freshly generated access token, through authorizeCallBack.
public class SsoHandler {

	public interface AuthListener {

		void onComplete(String accessToken);

		void onCancel();
	}

	private static final int REQUEST_CODE_SSO = 32973;

	private static final String EXTRA_ACCESS_TOKEN = "access_token";

	private AuthListener listener = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void authorize(AuthListener authListener) {
		listener = authListener;
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b & 0xff));
		}
		final Intent data = new Intent();
		data.putExtra(EXTRA_ACCESS_TOKEN, token.toString());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				authorizeCallBack(REQUEST_CODE_SSO, Activity.RESULT_OK, data);
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO || listener == null) {
			return;
		}
		AuthListener current = listener;
		listener = null;
		String token = (data == null) ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
		if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(token)) {
			current.onComplete(token);
		} else {
			current.onCancel();
		}
	}
}
