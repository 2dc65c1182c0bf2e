package com.tencent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.utils.TourLog;


// Stand-in for the QQ sign-in wrapper of the QQ open SDK (com.tencent.a_2, obfuscated), written from
// CLLoginActivity: a() is the single instance, a(Activity) starts a QQ login. No QQ client here: the login
// is answered on the main looper with success and a fresh access code of this device's QQ account (SignInAccount), which goes where the
// QQ answer goes in the app: CLLoginManager.thirdPartyLogin(code, 1) (plamType 1 = QQ).
public class a_2 {

	private static a_2 instance = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static a_2 a() {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/**
	 * QQ登录
	 */
	public void a(Activity activity) {
		final String accessCode = SignInAccount.authCode(activity, "qq");
		TourLog.logDebug("QQ login answered for " + (activity == null ? "no activity" : activity.getClass().getSimpleName()));
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				CLLoginManager.getInstance().thirdPartyLogin(accessCode, 1);
			}
		});
	}
}
