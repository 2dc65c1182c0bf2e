package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pritanex.utils.TourLog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import com.tencent.SignInAccount;

// Stand-in for the WeChat client behind IWXAPI (no WeChat app and no network here). A request is answered
// the way WeChat answers: on the main looper it starts the app's entry screen
// <package>.wxapi.WXEntryActivity (sign-in, share) or <package>.wxapi.WXPayEntryActivity (pay) with the
// answer in the intent; the screen passes the intent to handleIntent, which calls its handler's onResp.
// Sign-in answers success with a fresh auth code of this device's WeChat account (SignInAccount) and the request's state; a share answers
// success; pay answers not paid (-2, user cancelled) unless a test called
// WXAPIFactory.setNextPayResultPaidForTest(true) for the next one.
final class WXApiStandIn implements IWXAPI {

	private static final String EXTRA_COMMAND = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_code";
	private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";
	private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

	private static final int COMMAND_SENDAUTH = 1;
	private static final int COMMAND_SENDMESSAGE = 2;
	private static final int COMMAND_PAY = 5;

	private static final int ERR_OK = 0;
	private static final int ERR_USER_CANCEL = -2;

	private final Context context;

	private final String appId;

	private String registeredAppId = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	WXApiStandIn(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return true;
	}

	@Override
	public boolean registerApp(String appId) {
		// WeChat accepts only the app id the API was made for
		if (TextUtils.isEmpty(appId) || (this.appId != null && !this.appId.equals(appId))) {
			return false;
		}
		registeredAppId = appId;
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null || registeredAppId == null) {
			return false;
		}
		Intent answer = new Intent();
		answer.putExtra(EXTRA_TRANSACTION, req.transaction);
		String entry;
		if (req instanceof SendAuth.Req) {
			SendAuth.Req auth = (SendAuth.Req) req;
			answer.putExtra(EXTRA_COMMAND, COMMAND_SENDAUTH);
			answer.putExtra(EXTRA_ERR_CODE, ERR_OK);
			answer.putExtra(EXTRA_AUTH_CODE, SignInAccount.authCode(context, "wx"));
			answer.putExtra(EXTRA_AUTH_STATE, auth.state);
			entry = ".wxapi.WXEntryActivity";
		} else if (req instanceof SendMessageToWX.Req) {
			SendMessageToWX.Req message = (SendMessageToWX.Req) req;
			if (message.message == null || message.message.mediaObject == null
					|| TextUtils.isEmpty(message.message.mediaObject.webpageUrl)) {
				return false;
			}
			answer.putExtra(EXTRA_COMMAND, COMMAND_SENDMESSAGE);
			answer.putExtra(EXTRA_ERR_CODE, ERR_OK);
			entry = ".wxapi.WXEntryActivity";
		} else if (req instanceof PayReq) {
			PayReq pay = (PayReq) req;
			if (TextUtils.isEmpty(pay.prepayId) || TextUtils.isEmpty(pay.sign)) {
				return false;
			}
			boolean paid = WXAPIFactory.takeNextPayResultPaid();
			answer.putExtra(EXTRA_COMMAND, COMMAND_PAY);
			answer.putExtra(EXTRA_ERR_CODE, paid ? ERR_OK : ERR_USER_CANCEL);
			answer.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
			entry = ".wxapi.WXPayEntryActivity";
		} else {
			return false;
		}
		answer.setClassName(context.getPackageName(), context.getPackageName() + entry);
		answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		final Intent intent = answer;
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					TourLog.logException("WeChat answer has no entry screen " + intent.getComponent(), e);
				}
			}
		});
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
			return false;
		}
		BaseResp resp;
		switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
		case COMMAND_SENDAUTH: {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
			auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
			resp = auth;
			break;
		}
		case COMMAND_SENDMESSAGE:
			resp = new SendMessageToWX.Resp();
			break;
		case COMMAND_PAY: {
			PayResp pay = new PayResp();
			pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
			resp = pay;
			break;
		}
		default:
			return false;
		}
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
