/*
 * Final step of phone registration: the phone number comes from the intent, and the user enters
 * the SMS code and the password twice. On setup a 60 s resend countdown starts at once. It is
 * driven by a TimerManager timer that posts messages to handler, and the sending flag blocks new
 * code requests until it ends. A resend posts CLVerificationCodeEvent2 to verificationCodeHandle,
 * which restarts the countdown on success. Submitting sends the MD5 of the password to the
 * register URL. The reply arrives as a CLAutologinEvent in autologinHandle, which logs in with the
 * returned token and the saved hash; getBaseEvent picks the event type from the URL passed as the
 * identifier.
 */
package com.pritanex.activities.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import im.fir.sdk.util.Md5Util;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.login.event.CLAutologinEvent;
import com.pritanex.activities.login.event.CLVerificationCodeEvent2;
import com.pritanex.base.CLEditText;
import com.pritanex.base.dialog.ErrorDialog;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLAutologinRequest;
import com.pritanex.network.netdata.login.CLCaptchasRequest;
import com.pritanex.network.netdata.login.CLCaptchasResponse;
import com.pritanex.network.netdata.login.CLRetrievePasswordRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.timer.TimerEntry;
import com.pritanex.utils.timer.TimerManager;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

/**
 * 注册密码页面
 */
@SuppressLint("HandlerLeak")
public class CLRegisterPasswordActivity extends CLBaseActivity implements
		EventProducer {

	/**
	 * 验证码输入
	 */
	private CLEditText codeInput;

	/**
	 * 密码输入
	 */
	private CLEditText passwordInput;

	/**
	 * Must match passwordInput exactly before anything is sent.
	 */
	private CLEditText repeatPasswordInput;
	/**
	 * 确认
	 */
	private Button submitButton;

	/**
	 * 发送验证码
	 */
	private Button sendCodeButton;

	/**
	 * 当前是否正在发送验证码
	 */
	private Boolean sending = false;

	/**
	 * 密码加密
	 */
	private String encryptedPassword = "";

	/**
	 * 倒计时句柄
	 */
	private TimerEntry countdownTask = null;

	/**
	 * 手机号码
	 */
	private String phone = "";

	/**
	 * 最大倒计时
	 */
	private final int maxSeconds = 60;

	/**
	 * 倒计时描述
	 */
	private String secondText = "";

	/**
	 * 提交注册
	 * 
	 * @param phone
	 */
	private void submitRegister(final String phone) {
		// Checks run in order: non-empty phone, valid phone, non-empty code, password of at least
		// 6 characters, then an equal repeat. The first failure shows its toast and stops, so
		// "abc12" fails the length check and shows marked_words2 even if the repeat matches.
		String pwd1 = repeatPasswordInput.getText().toString().trim();
		final String code = codeInput.getText().toString().trim();
		final String pwd = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(R.string.marked_words4);
		} else {
			if (!CardTypeUtil.isValidPhoneNumber(phone)) {
				ToastUtils.show(R.string.marked_words19);
			} else {
				if (TextUtils.isEmpty(code)) {
					// 空字符串
					ToastUtils.show(R.string.marked_words21);
				} else {
					if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
						if(!pwd1.equals(pwd)){
							ToastUtils.show(R.string.password_nosame);
						}else{
						// Kept in a field because autologinHandle needs this lowercase MD5 hash to
						// log in after the server replies.
						encryptedPassword = Md5Util.md5(pwd);
						encryptedPassword = encryptedPassword.toLowerCase();
						final CLRetrievePasswordRequest request = new CLRetrievePasswordRequest();
						request.setPhone(phone);
						request.setPwd(encryptedPassword);
						request.setVarCode(code);
						request.setDid(AppConfig.getDeviceId());
						// The reply is parsed into CLAutologinRequest, the same type
						// autologinHandle casts the event target to. Passing the register URL
						// selects CLAutologinEvent.
						final ResponseWrapper responseWrapper = ResponseWrapper
								.<CLAutologinRequest> create(this, false,
										CLAutologinRequest.class,
										getBaseEvent(ApiUrls.getRegisterUrl()),
										false);
						NetworkRequester.getInstance().sendJavaRequest(
								CLBaseRequest.create(ApiUrls.getRegisterUrl(),
										request), responseWrapper);
						}
					} else {
						ToastUtils.show(R.string.marked_words2);
					}
				}

			}
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param phone
	 */
	private void sendCode(final String phone) {
		if (sending) {
			ToastUtils.show(R.string.marked_words44);
			sending = true;
		} else {
			// Empty and invalid numbers get the same toasts as in submitRegister.
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.show(R.string.marked_words4);
			} else {
				if (!CardTypeUtil.isValidPhoneNumber(phone)) {
					ToastUtils.show(R.string.marked_words19);
				} else {
					// The button shows marked_words24 until the reply arrives; the countdown
					// itself restarts only in verificationCodeHandle after a status 0 reply.
					sendCodeButton.setText(getString(R.string.marked_words24));
					final CLCaptchasRequest request = new CLCaptchasRequest();
					request.setPhone(phone);
					request.setType(1);
					final ResponseWrapper responseWrapper = ResponseWrapper
							.<CLCaptchasResponse> create(this, false,
									CLCaptchasResponse.class,
									getBaseEvent(ApiUrls.getSendCodeUrl()),
									false);
					NetworkRequester.getInstance().sendJavaRequest(
							CLBaseRequest.create(ApiUrls.getSendCodeUrl(),
									request), responseWrapper);
				}
			}
		}
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		// Setting sending here blocks sendCode and the send-button branch of onClick until the
		// handler gets the end message.
		sending = true;
		ToastUtils.show(R.string.marked_words23);
		sendCodeButton.setText(new StringBuilder(String.valueOf(maxSeconds))
				.append(secondText));
		// Any running timer is removed first, so only one timer posts to the handler.
		if (this.countdownTask != null) {
			TimerManager.getInstance().removeTimer(countdownTask);
			countdownTask = null;
		}
		// TimerManager posts to handler. The timer is sized by maxSeconds, and the tick message
		// subtracts its fireCount from maxSeconds.
		this.countdownTask = TimerManager.getInstance().addTimer(
				this.handler, 10,
				this.maxSeconds);
	}

	@Override
	protected final void setupTitle(final String title, final Boolean canBack,
			final int layoutId, final int titleLayoutId) {
		// Uses its own title and layout, ignoring the title and layoutId passed in.
		super.setupTitle(getString(R.string.set_password), true,
				R.layout.register_password_activity, titleLayoutId);
		codeInput = (CLEditText) findViewById(R.id.id_register_password_activity_yanzheng_ma);
		passwordInput = (CLEditText) findViewById(R.id.id_register_password_activity_password);
		repeatPasswordInput = (CLEditText)findViewById(R.id.id_register_password_activity_input_password);
		submitButton = (Button) findViewById(R.id.id_register_password_activity_password_ensure);
		sendCodeButton = (Button) findViewById(R.id.id_register_password_activity_send_ma);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		// secondText must be loaded before startCountdown, which appends it to the initial 60.
		secondText = getString(R.string.second);
		// The screen opens with the countdown running, as though a code had just been sent.
		startCountdown();
	}

	@Subscribe
	public void autologinHandle(final CLAutologinEvent event) {
		final CLAutologinRequest request = (CLAutologinRequest) event
				.getTarget();
		// A null target shows nothing; a non-zero status shows an ErrorDialog for that status.
		if (request != null) {
			if (request.getStatus() != 0) {
				// 提交注册失败
				final ErrorDialog errorDialog = new ErrorDialog(this,
						request.getStatus());
				errorDialog.show();
			} else {
				// On status 0, the token from the reply and the hash saved in submitRegister are
				// used to log in, with CLLoginManager set to go home afterwards.
				CLLoginManager.getInstance().setGoHomeAfterLogin(true);
				// 进入登录
				CLLoginManager.getInstance().loginWithCredentials(
						request.getToken(), encryptedPassword);
				ToastUtils.show(R.string.marked_words22);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(final Message msg) {
			switch (msg.what) {
			// The tick label is maxSeconds minus countdownTask.fireCount, e.g. 60 − 15 = 45,
			// followed by secondText.
			case 10001:
				// 倒计时刷新
				sendCodeButton.setText(new StringBuilder(String
						.valueOf(maxSeconds - countdownTask.fireCount))
						.append(secondText));
				break;
			// The end message clears sending, which lets the send button request a code again.
			case 10000:
				// 倒计时结束
				sending = false;
				sendCodeButton.setText(getString(R.string.marked_words25));
				break;
			default:
				break;
			}
			// After the switch, the message still goes through normal Handler dispatch.
			super.dispatchMessage(msg);
		};
	};

	@Override
	public CLBaseEvent getBaseEvent() {
		return null;
	}

	@Override
	public CLBaseEvent getBaseEvent(final String identifier) {
		// identifier must be non-null. The send-code URL maps to CLVerificationCodeEvent2, the
		// register URL to CLAutologinEvent, and anything else to null.
		if (identifier.equals(ApiUrls.getSendCodeUrl())) {
			return new CLVerificationCodeEvent2();
		}
		if (identifier.equals(ApiUrls.getRegisterUrl())) {
			return new CLAutologinEvent();
		}
		return null;
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.id_register_password_activity_send_ma:
			// Taps during the countdown are ignored. Both actions use the phone taken from the
			// intent, not from an input field.
			if (!sending) {
				sendCode(phone);
			}
			break;
		case R.id.id_register_password_activity_password_ensure:
			submitRegister(phone);
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Read before the base onCreate. Without params phone stays "", so both actions stop at
		// the empty-phone toast.
		final Bundle temp = this.getIntentParams();
		if (temp != null) {
			phone = temp.getString("phone");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The timer is removed and queued messages are cleared before the views are nulled below,
		// so no tick can reach the nulled sendCodeButton.
		if (this.countdownTask != null) {
			TimerManager.getInstance().removeTimer(countdownTask);
			countdownTask = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		super.onDestroy();
		passwordInput = null;
		repeatPasswordInput = null;
		submitButton = null;
		sendCodeButton = null;
		countdownTask = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 服务器接收验证码发送的结果
	 * 
	 * @param event
	 */
	@Subscribe
	public void verificationCodeHandle(final CLVerificationCodeEvent2 event) {
		// A null target is ignored; on status 0 the countdown restarts at 60.
		CLCaptchasResponse captchas = (CLCaptchasResponse) event.getTarget();
		if (captchas != null) {
			if (captchas.getStatus() != 0) {
				// 验证码发送失败
				final ErrorDialog errorDialog = new ErrorDialog(this,
						captchas.getStatus());
				errorDialog.show();
			} else {
				// 验证码发送成功
				startCountdown();
			}
		}
	}
}
