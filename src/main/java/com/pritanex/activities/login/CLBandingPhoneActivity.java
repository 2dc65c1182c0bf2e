/*
 * Lets a user who came from a third-party login bind a phone number. The intent supplies the
 * openid, login type and avatar URL; the user requests an SMS code and then submits it. Both
 * network requests go through NetworkRequester with a ResponseWrapper whose event comes from
 * getBaseEvent. The code request posts a CLVerificationCodeEvent, handled by
 * verificationCodeHandle, and the bind request posts a CLBandPhoneEvent, handled by
 * bandingPhoneHandle. The phone field is shared state: sendVerificationCode sets it and bindPhone
 * reads it, so a code must be requested before binding. A successful bind stores the session,
 * starts socket login and chat, announces the login and opens the home page.
 */
package com.pritanex.activities.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.account.login.event.CLUserLoginSuccessEvent;
import com.pritanex.activities.login.event.CLBandPhoneEvent;
import com.pritanex.activities.login.event.CLVerificationCodeEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLBandPhoneRequest;
import com.pritanex.network.netdata.login.CLBandPhoneResponse;
import com.pritanex.network.netdata.login.CLCaptchasRequest;
import com.pritanex.network.netdata.login.CLCaptchasResponse;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.network.socket.SocketServerConfig;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

/**
 * 绑定手机号
 */
public class CLBandingPhoneActivity extends CLBaseActivity implements
		EventProducer {

	private CLGlideHeadImageView headImageView;
	
	private CLEditText phoneInput;

	private CLEditText codeInput;

	private TextView sureButton;

	private TextView getCodeButton;

	/**
	 * Created once in setupTitle with a 60 s span and a 1 s tick; it drives the text, colour and
	 * clickability of getCodeButton.
	 */
	private GetCodeTimer timer;

	// 保存登录方式的openid
	private String openId;

	// 保存登录的方式
	private int loginType;
	
	//头像地址
	private String headImageUrl;
	
	// 保存手机号码
	private String phone;

	/**
	 * 获取验证码计时器
	 */
	class GetCodeTimer extends CountDownTimer {

		public GetCodeTimer(final long millisInFuture,
				final long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the clickable get-code state when the 60 s run ends, undoing the disabled
			// look set on each tick.
			getCodeButton.setText(getResources().getString(
					R.string.marked_words25));
			getCodeButton.setClickable(true);
			getCodeButton.setTextColor(getResources().getColor(
					R.color.pure_81d8d0));
			getCodeButton.setBackground(getResources().getDrawable(
					R.drawable.get_code_btn));
		}

		@Override
		public void onTick(final long millisUntilFinished) {
			// Clickability is turned off again on every tick, so the button stays locked for the
			// whole countdown. The label shows whole seconds by integer division, e.g. 59400 ms
			// left gives 59.
			getCodeButton.setClickable(false);
			getCodeButton.setText(String.format(
					getResources().getString(R.string.less_second),
					millisUntilFinished / 1000));
			getCodeButton.setTextColor(getResources().getColor(
					R.color.pure_42cdc0));
			getCodeButton.setBackground(getResources().getDrawable(
					R.drawable.sending_code_btn));
		}
	}

	// 取得参数
	private void readArguments() {
		// Missing keys leave openId and headImageUrl null and loginType 0, the Bundle defaults;
		// these values are sent unchanged in the bind request.
		Bundle bundle = getIntentParams();
		openId = bundle.getString("openid");// 用户的ID信息
		loginType = bundle.getInt("type");// 登录的方式
		headImageUrl  = bundle.getString("headImg");
	}

	// 获取验证码
	private void sendVerificationCode() {
		// Saved into the field rather than a local, because bindPhone binds this number and not
		// whatever is in the input when confirm is pressed.
		phone = phoneInput.getEditableText().toString().trim();

		// The double negation sends only when the number is non-empty and passes
		// isValidPhoneNumber; otherwise it shows the same invalid-number toast as bindPhone.
		if (!(TextUtils.isEmpty(phone) || !CardTypeUtil
				.isValidPhoneNumber(phone))) {
			CLCaptchasRequest request = new CLCaptchasRequest();
			request.setPhone(phone);
			request.setType(4);
			// The no-argument getBaseEvent yields a CLVerificationCodeEvent, so the reply arrives
			// in verificationCodeHandle.
			ResponseWrapper responseWrapper = ResponseWrapper
					.<CLCaptchasResponse> create(this, true,
							CLCaptchasResponse.class, getBaseEvent(), false);
			NetworkRequester.getInstance().sendJavaRequest(
					CLBaseRequest.create(ApiUrls.getSendCodeUrl(), request),
					responseWrapper);
		} else {
			ToastUtils.show(R.string.marked_words1_1);
		}
	}

	// 绑定手机号（使用获取验证码时保存的手机号码）
	private void bindPhone() {
		String code = codeInput.getText().toString().trim();
		// phone is null until a code has been requested, so pressing confirm first shows the
		// invalid-number toast.
		if (TextUtils.isEmpty(phone) || !CardTypeUtil.isValidPhoneNumber(phone)) {
			ToastUtils.show(R.string.marked_words1_1);
		} else {
			if (TextUtils.isEmpty(code)) {
				ToastUtils.show(R.string.marked_words17);
			} else {
				// The request carries the saved phone, the device id, the openid and login type
				// from the intent, and the typed code.
				CLBandPhoneRequest bandPhone = new CLBandPhoneRequest();
				bandPhone.setPhone(phone);
				bandPhone.setDid(AppConfig.getDeviceId());
				bandPhone.setOpenid(openId);
				bandPhone.setVarCode(code);
				bandPhone.setPlamType(loginType);
				// getBaseEvent with any string returns a CLBandPhoneEvent, which routes the reply
				// to bandingPhoneHandle.
				ResponseWrapper responseWrapper = ResponseWrapper
						.<CLBandPhoneResponse> create(this, true,
								CLBandPhoneResponse.class,
								getBaseEvent(""), false);
				NetworkRequester
						.getInstance()
						.sendJavaRequest(
								CLBaseRequest.create(
										ApiUrls.getBoundPhoneUrl(), bandPhone),
								responseWrapper);
			}
		}
	}

	@Override
	protected void setupTitle(final String title, final Boolean canBack,
			final int layoutId, final int titleLayoutId) {
		// The incoming title and layout are ignored; this screen uses its own title string and the
		// activity_banding_phone layout, keeping only titleLayoutId.
		super.setupTitle(getString(R.string.banding_phone_title), true,
				R.layout.activity_banding_phone, titleLayoutId);
		headImageView = (CLGlideHeadImageView)findViewById(R.id.id_activity_banding_phone_imageview);
		phoneInput = (CLEditText) findViewById(R.id.id_activity_banding_phone_no);
		codeInput = (CLEditText) findViewById(R.id.id_activity_banding_phone_code);
		sureButton = (TextView) findViewById(R.id.id_activity_banding_phone_sure);
		getCodeButton = (TextView) findViewById(R.id.id_activity_banding_phone_getcode);
		// 60000 ms total with 1000 ms ticks gives the 60 s resend lockout.
		timer = new GetCodeTimer(60000, 1000);
		sureButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		// Arguments are read after the views are bound because the avatar load just below needs
		// headImageUrl.
		readArguments();
		// With no avatar URL the image view is left as laid out.
		if(!TextUtils.isEmpty(headImageUrl)){
			headImageView.resetLoading();
			headImageView.setBitmapSource(headImageUrl + "");
		}
	}

	// 绑定手机号成功或者失败以后的返回处理
	@Subscribe
	public void bandingPhoneHandle(final CLBandPhoneEvent event) {
		CLBandPhoneResponse bandPhoneResponse = (CLBandPhoneResponse) event
				.getTarget();
		// A null response produces no message at all.
		if (bandPhoneResponse != null) {
			if (bandPhoneResponse.getStatus() == 0) {
				// 绑定手机成功
				ToastUtils.show(getResources().getString(
						R.string.banding_phone_success));
				// 取得Token和基本信息
				CLUserEntity user = bandPhoneResponse.getUserEntity();
				// On status 0 the token and user are stored first, then socket login and chat
				// startup run, then CLUserLoginSuccessEvent is posted and the home page is opened.
				CLLoginManager.getInstance().saveToken(
						bandPhoneResponse.getToken());
				UserSession.getInstance().saveUser(user);
				SocketServerConfig.getInstance().login();
				CLChatHandleManage.getInstance().startChatSession();
				CLChatHandleManage.getInstance().requestOfflineMessages();
				EventBusManager.post(new CLUserLoginSuccessEvent());
				ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
			} else if(bandPhoneResponse.getStatus() == 17){
				// Statuses 17 and 33 get their own messages; any other non-zero status gets the
				// generic bind-failure toast.
				ToastUtils.show(getString(R.string.marked_words171));
			}else if (bandPhoneResponse.getStatus() == 33){
				ToastUtils.show(getString(R.string.phone_banded));
			}else {
				// 绑定手机失败
				ToastUtils.show(getResources().getString(
						R.string.banding_phone_fail));
			}
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// Used by the ResponseWrapper built in sendVerificationCode.
		return new CLVerificationCodeEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(final String identifier) {
		// The identifier is ignored; bindPhone passes an empty string.
		return new CLBandPhoneEvent();
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.id_activity_banding_phone_getcode:
			// 获取验证码
			sendVerificationCode();
			// 开始计时
			timer.start();
			break;
		case R.id.id_activity_banding_phone_sure:
			// 绑定手机号
			bindPhone();
			break;
		default:
			break;
		}
	}

	/**
	 * 处理获取验证码的返回
	 */
	@Subscribe
	public void verificationCodeHandle(final CLVerificationCodeEvent event) {
		CLCaptchasResponse captchasResponse = (CLCaptchasResponse) event.getTarget();
		// Because of the empty branches, a network failure or a status 0 reply shows nothing; only
		// status 33 and other failures produce a toast.
		if (captchasResponse == null) {
			// 网络出错
		} else {
			if (captchasResponse.getStatus() == 0) {
				// 服务端接收成功
			} else if (captchasResponse.getStatus() == 33){
				ToastUtils.show(getString(R.string.phone_banded));
			} else {
				// 发送失败
				ToastUtils.show(getString(R.string.get_verification_code_fail));
			}
		}
	}

}
