/*
 * Wraps the WeChat SDK for login, web page sharing and payment behind one lazily created instance.
 * Every outgoing call first runs ensureRegistered, which creates the SDK handle, checks that
 * WeChat is installed and supports the API, and registers the app once. Payment takes two steps.
 * requestPrepay sends the order to the server, and the reply comes back as a CLWeiChatEvent to the
 * Otto subscriber responseHandle, which passes the prepay fields to sendPayRequest. Incoming
 * intents reach a caller-supplied handler through handleIntent, and the public result methods map
 * SDK error codes to toasts, third-party login or a refresh broadcast.
 */
package com.cynevik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.uppay.CLUPPayRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.request.CLBodyRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.vo.SignedParams;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cynevik.event.CLWeiChatEvent;

public class CLWeiChat implements EventProducer {

	private static CLWeiChat instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CLWeiChat getInstance() {
		if (instance == null) {
			instance = new CLWeiChat();
		}
		return instance;
	}

	/**
	 * Created inside ensureRegistered, so it stays null until the first outgoing call.
	 */
	protected IWXAPI api;

	/**
	 * Set only after registerApp succeeds, so later calls skip the installed and supported checks.
	 */
	protected boolean registered = false;

	private SignedParams order = null;

	/**
	 * Only responseHandle calls this, and only after all four values are non-empty; the app id,
	 * partner id and package value are fixed.
	 */
	private void sendPayRequest(String prepayId, String nonce, String time,
			String sign) {
		PayReq request = new PayReq();
		request.appId = "YOUR_WECHAT_APP_ID";
		request.partnerId = "YOUR_WECHAT_PARTNER_ID";
		request.prepayId = prepayId;
		request.packageValue = "Sign=WXPay";
		request.nonceStr = nonce;
		request.timeStamp = time;
		request.sign = sign;

		api.sendReq(request);
	}

	/**
	 * Only codes -4 and 0 show a toast; any other code is ignored.
	 */
	public void handleErrorCode(int errCode) {
		switch (errCode) {
		case -4:
			ToastUtils.show(R.string.cwh_6, 1);
			break;
		case 0:
			ToastUtils.show(R.string.cwh_5, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Code 0 passes info to the login manager as the third-party credential with type 2; -4 and -2
	 * share one toast.
	 */
	public void onAuthResult(int errCode, String info) {
		switch (errCode) {
		case -4:
		case -2:
			ToastUtils.show(R.string.cwh_6, 1);
			break;
		case 0:
			TourLog.logDebug("HHHHH", "auth code received");
			CLLoginManager.getInstance().thirdPartyLogin(info, 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Until api exists, intents are dropped rather than handled.
	 */
	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (api != null) {
			api.handleIntent(intent, handler);
		}
	}

	/**
	 * Nothing is sent if registration fails. The reply is wrapped with getBaseEvent, so it is
	 * posted as a CLWeiChatEvent that responseHandle picks up to continue the payment.
	 */
	public void requestPrepay(SignedParams order) {
		if (!ensureRegistered()) {
			return;
		}

		this.order = order;

		CLUPPayRequest request = new CLUPPayRequest();
		request.setMess(order.signPartD);
		request.setMd5("YOUR_WECHAT_PAY_KEY");
		request.setCouponId(order.signPartG);
		request.setOrderId(order.signPartH + "");
		request.setGoodName(order.signPartE);
		request.setUid(order.signPartA);
		request.setType(order.signPartI);
		ResponseWrapper response = ResponseWrapper.create(this,
				CLWechatPayResponse.class, getBaseEvent());
		CLBaseRequest baseRequest = CLBodyRequest.createWithToken2(
				WebUrls.getWechatPayUrl(), request);
		NetworkRequester.getInstance().sendPhpRequest(baseRequest, response);
	}

	/**
	 * A sceneShare of 1 posts to the timeline; any other value sends to a chat session.
	 */
	public void shareWebpage(String title, String desc, String url,
			int sceneShare, Bitmap bitmap) {
		if (!ensureRegistered()) {
			return;
		}

		WXWebpageObject webpageObj = new WXWebpageObject();
		webpageObj.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpageObj);
		msg.title = title;
		msg.description = desc;

		if (bitmap != null) {
			// Always scaled to 150x150 with filtering, whatever the source aspect ratio.
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
			msg.setThumbImage(thumb);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = ((sceneShare == 1) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession);
		api.sendReq(req);
	}

	public void sendAuthRequest() {
		if (!ensureRegistered()) {
			return;
		}

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "AFOLogin";
		api.sendReq(req);
	}

	/**
	 * Codes -5, -4, -3 and -1 share one failure toast; 0 shows a success message and broadcasts a
	 * refresh.
	 */
	public void handleBusinessResult(int errCode) {
		switch (errCode) {
		case -5:
		case -4:
		case -3:
		case -1:
			ToastUtils.show(R.string.cwh_7, 1);
			break;
		case 0:
			ToastUtils.show(R.string.marked_words94);

			Intent intent = new Intent("refreshUIForBusiness");
			// Needs a current activity, because that activity sends the broadcast.
			ActivityNavigator.getCurrentActivity().sendBroadcast(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * When registration fails, registered stays false, so the next call repeats every check.
	 */
	protected boolean ensureRegistered() {
		if (!registered) {
			if (api == null) {
				api = WXAPIFactory.createWXAPI(AppConfig.appContext,
						"YOUR_WECHAT_APP_ID", true);
			}

			if (api != null) {
				if (!api.isWXAppInstalled()) {
					ToastUtils.show(R.string.cwh_3, 1);
					return false;
				}

				if (!api.isWXAppSupportAPI()) {
					ToastUtils.show(R.string.cwh_4, 1);
					return false;
				}

				api.registerApp("YOUR_WECHAT_APP_ID");
				registered = true;
			} else {
				return false;
			}
		}

		return true;
	}

	@Subscribe
	public void responseHandle(CLWeiChatEvent event) {
		// Only CLWechatPayResponse targets are acted on; other events are ignored.
		Object object = event.getTarget();
		if (object instanceof CLWechatPayResponse) {
			CLWechatPayResponse response = (CLWechatPayResponse) object;
			// Concatenating with an empty string turns a null into the text "null", which counts
			// as non-empty below.
			String prepayId = response.getPrepayId() + "";
			String nonce = response.getNonceStr();
			String time = response.getTimeStamp() + "";
			String sign = response.getSign();

			// If any of the four values is empty, the reply is dropped and no payment starts.
			if (!TextUtils.isEmpty(prepayId) && !TextUtils.isEmpty(nonce)
					&& !TextUtils.isEmpty(time) && !TextUtils.isEmpty(sign)) {
				sendPayRequest(prepayId, nonce, time, sign);
			}
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLWeiChatEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String event) {
		return null;
	}
}
