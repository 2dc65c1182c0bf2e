/*
 * Web-based login screen: pages shown in the inherited web view report results by navigating to
 * URLs, and loadUrlInView inspects each one. The forgot-password URL opens a separate recovery
 * screen. A URL whose status query parameter is 0 logs in with its token and pwd parameters, and
 * any other status shows an ErrorDialog. The title bar's register button opens the registration
 * web page for this device.
 */
package com.pritanex.activities.login;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.base.dialog.ErrorDialog;
import com.pritanex.baseclass.CLBaseWebViewActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 系统的登录界面，包含一系列根据不同页面的回调处理，已经账号申请异常处理
 */
public class CLLoginWebActivity extends CLBaseWebViewActivity {

	/**
	 * 注册按钮（账号模块）
	 */
	private TextView registerButton;

	@Override
	protected final void setupTitle(final String title, final Boolean canBack,
			final int layoutId, final int titleLayoutId) {
		super.setupTitle(title, true, layoutId, R.layout.login_title);
		registerButton = (TextView) findViewById(R.id.id_login_activity_register_button);
		registerButton.setOnClickListener(this);
	}

	@Override
	protected boolean loadUrlInView(final WebView view, final String url) {
		TourLog.logDebug(url);
		// Empty URLs, and URLs with a missing or empty status, return false and are left unhandled
		// here.
		if (url == null || "".equals(url)) {
			return false;
		} else {
			TourLog.logDebug(WebUrls.getForgetPwdUrl());
			if (WebUrls.getForgetPwdUrl().equals(url)) {
				// Reloads the activity's own webUrl, then opens the recovery screen with the
				// recovery URL and title in the bundle.
				webView.loadUrl(webUrl);
				// 忘记密码
				final Bundle bundle = new Bundle();
				bundle.putString("webUrl", WebUrls.getForgetPwdUrl());
				bundle.putString("title", getString(R.string.passwordrecovery));
				ActivityNavigator.startActivity(CLActivityNames.RETRIEVE_PASSWORD_WEB,
						bundle);
				return false;
			} else {
				// Example: "...?status=0&token=T&pwd=P" logs in with T and P and returns true;
				// "...?status=5" shows an ErrorDialog for 5 and also returns true.
				final Uri uris = Uri.parse(url);
				final String token = uris.getQueryParameter("token");
				final String pwd = uris.getQueryParameter("pwd");
				if (uris.getQueryParameter("status") == null) {
					return false;
				} else {
					if (uris.getQueryParameter("status").equals("")) {
						return false;
					}
					final int status = NumberUtils.parseInt(uris
							.getQueryParameter("status"));
					if (status == 0) {
						// 登录成功
						CLLoginManager.getInstance()
								.setGoHomeAfterLogin(true);
						ToastUtils.show(R.string.marked_words16);
						CLLoginManager.getInstance().loginWithCredentials(
								token, pwd);
						return true;
					} else {
						// 异常处理
						final ErrorDialog errorDialog = new ErrorDialog(this,
								status);
						errorDialog.show();
						return true;
					}
				}
			}
		}
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);
		Bundle bundle;
		switch (view.getId()) {
		case R.id.id_login_activity_register_button:
			// 注册
			bundle = new Bundle();
			// The device id is appended directly to the end of the registration URL.
			bundle.putString("webUrl", WebUrls.getRegister1Url()
					+ AppConfig.getDeviceId());
			bundle.putString("title", getString(R.string.register));
			ActivityNavigator.startActivity(CLActivityNames.REGISTERPHONEWEB, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the view reference once the activity is destroyed.
		registerButton = null;
	}
}
