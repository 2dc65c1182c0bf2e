/*
 * Web page for setting the registration password; results come back as URLs whose status, token
 * and pwd query parameters loadUrlInView reads. Status 0 logs in with the token and pwd and opens
 * the home page, and any other status except 20 shows an ErrorDialog.
 */
package com.pritanex.activities.login;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.base.dialog.ErrorDialog;
import com.pritanex.baseclass.CLBaseWebViewActivity;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;

/**
 * 注册密码网页
 */
public class CLRegisterPasswordWebActivity extends CLBaseWebViewActivity {

	@Override
	protected final void setupTitle(final String title, final Boolean canBack,
			final int layoutId, final int titleLayoutId) {
		super.setupTitle(title, true, layoutId,
				titleLayoutId);
	}

	@Override
	protected boolean loadUrlInView(final WebView view, final String url) {
		TourLog.logDebug(url);
		// Empty URLs, and those without a status value, are left unhandled by returning false.
		if (url == null || url.equals("")) {
			return false;
		} else {
			final Uri uris = Uri.parse(url);
			final String status = uris.getQueryParameter("status");
			final String token = uris.getQueryParameter("token");
			final String pwd = uris.getQueryParameter("pwd");
			if (status == null || status.equals("")) {
				return false;
			} else {
				// Example: "...?status=0&token=T&pwd=P" logs in with T and P, then opens the home
				// page and shows marked_words22.
				final int errorCode = NumberUtils.parseInt(status);
				if (errorCode == 0) {
					// 登录并跳转到首页
					CLLoginManager
							.getInstance()
							.loginWithCredentials(token, pwd);
					ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
					ToastUtils.show(R.string.marked_words22);
				} else {
					if (errorCode == 20) {
					} else {
						// 异常处理
						final ErrorDialog errorDialog = new ErrorDialog(this,
								errorCode);
						errorDialog.show();
					}
				}
				// Every URL with a non-empty status returns true, including status 20, which shows
				// nothing.
				return true;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
