/*
 * Lets the user replace their phone number: it sends an SMS verification code to the new number,
 * runs a countdown on the send button, then submits the number and the code together. Each request
 * is wrapped with the event that getBaseEvent(code) picks for its URL, and the replies arrive as
 * bus events in codeHandle and returnDataHandle. The sendingCode flag and countdownTask are shared
 * by the click handler, codeHandle and the timer Handler. sendingCode blocks new sends from a
 * successful code reply until the timer's finishing message clears it.
 */
package com.pritanex.activities.person.motifphone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.person.event.CLPersonPhoneNumEvent;
import com.pritanex.activities.person.event.CLVerificationEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.login.CLCaptchasRequest;
import com.pritanex.network.netdata.login.CLCaptchasResponse;
import com.pritanex.network.netdata.login.CLLoginRespons;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.network.netdata.motif.CLModifyRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.timer.TimerEntry;
import com.pritanex.utils.timer.TimerManager;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import org.json.JSONException;

/**
 * 修改手机号码
 * 
 */
public class CLModifyPhoneNumActivity extends CLBaseActivity implements
		EventProducer {

	private CLEditText newPhoneEdit = null;
	private CLEditText verifyCodeEdit = null;
	private Button sendCodeButton = null;
	private Button ensureButton = null;
	/**
	 * Seconds the countdown starts from, also passed to the timer as its run length; each tick
	 * shows countdownSeconds minus the timer's fireCount, so after 15 firings the button reads
	 * 45秒.
	 */
	private int countdownSeconds = 60;
	/**
	 * Set true only by a successful code reply and cleared by a failed reply or by the timer's
	 * 10000 message; while true, send clicks do nothing.
	 */
	private Boolean sendingCode = false;
	/**
	 * Handle returned by TimerManager, kept so an older countdown can be removed before a new one
	 * starts and when the screen is destroyed.
	 */
	private TimerEntry countdownTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupTitle(String subject, Boolean showBack, int layoutId,
			int flags) {
		// The arguments passed in are ignored and this screen's own title and layout are used; the
		// view lookups come after this call.
		super.setupTitle(getString(R.string.person_phone), true,
				R.layout.person_modify_phonenum, flags);

		newPhoneEdit = (CLEditText) findViewById(R.id.person_modify_new_phonenum);
		verifyCodeEdit = (CLEditText) findViewById(R.id.person_modify_yanzheng_ma);
		sendCodeButton = (Button) findViewById(R.id.person_send_yanzheng_ma);
		ensureButton = (Button) findViewById(R.id.id_phonenum_ensure);

		sendCodeButton.setOnClickListener(this);
		ensureButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.person_send_yanzheng_ma:
			// A click during a running countdown is dropped here, before any validation or
			// request.
			if (!sendingCode) {
				String mobilePhoneNum = newPhoneEdit.getText().toString()
						.trim();
				sendVerifyCode(mobilePhoneNum);
			}
			break;

		case R.id.id_phonenum_ensure:
			String newPhoneStr = newPhoneEdit.getText().toString().trim();
			String verifyCodeStr = verifyCodeEdit.getText().toString().trim();
			submitNewPhone(newPhoneStr, verifyCodeStr);
		}
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return null;
	}

	/**
	 * Maps a request URL to the event type its reply is posted as: the send-code URL reaches
	 * codeHandle and the update URL reaches returnDataHandle. Any other URL gives null.
	 */
	@Override
	public CLBaseEvent getBaseEvent(String code) {
		if (code.equals(ApiUrls.getSendCodeUrl())) {
			return new CLVerificationEvent();
		} else if (code.equals(ApiUrls.getUpdatePersonUrl())) {
			return new CLPersonPhoneNumEvent();
		}
		return null;
	}

	// 发送验证码
	private void sendVerifyCode(String mobilePhoneStr) {

		if (sendingCode) {
			ToastUtils.show(R.string.marked_words44);
			sendingCode = true;
			return;
		}

		if (mobilePhoneStr.equals("")) {
			ToastUtils.show(R.string.marked_words4);
		} else if (!CardTypeUtil.isValidPhoneNumber(mobilePhoneStr)) {
			ToastUtils.show(R.string.marked_words19);
		} else {
			// The button text changes as soon as the request is sent; a failed reply puts back
			// marked_words25.
			sendCodeButton
					.setText(CLModifyPhoneNumActivity.this
							.getString(R.string.marked_words24));
			CLCaptchasRequest loginRequest = new CLCaptchasRequest();
			loginRequest.setPhone(mobilePhoneStr);
			loginRequest.setType(3);

			ResponseWrapper responseWrapper = ResponseWrapper.create(this,
					false, CLCaptchasResponse.class,
					getBaseEvent(ApiUrls.getSendCodeUrl()), false);

			NetworkRequester.getInstance().sendJavaRequest(
					CLBaseRequest.create(ApiUrls.getSendCodeUrl(),
							loginRequest), responseWrapper);

		}
	}

	// 提交新的手机号码
	private void submitNewPhone(String modifyPhoneNum, String newVerifyCode) {

		if (modifyPhoneNum.equals("")) {
			ToastUtils.show(R.string.marked_words1_3);
		} else if (!CardTypeUtil.isValidPhoneNumber(modifyPhoneNum)) {
			ToastUtils.show(R.string.marked_words19);
		} else if (newVerifyCode.equals("") || newVerifyCode.length() < 3) {
			ToastUtils.show(R.string.marked_words21);
		} else {
			CLModifyRequest modifyRequest = new CLModifyRequest();
			modifyRequest.setPhone(modifyPhoneNum);
			modifyRequest.setVarCode(newVerifyCode);
			ResponseWrapper responseWrapper = ResponseWrapper.create(this,
					false, CLLoginRespons.class,
					getBaseEvent(ApiUrls.getUpdatePersonUrl()));

			// The update goes through createEncrypted, while the code request above uses plain
			// create.
			NetworkRequester.getInstance()
					.sendJavaRequest(
							CLBaseRequest.createEncrypted(
									ApiUrls.getUpdatePersonUrl(),
									modifyRequest), responseWrapper);
		}
	}

	/**
	 * 发送短信后的事件
	 * 
	 * @throws JSONException
	 */
	@Subscribe
	public void codeHandle(CLVerificationEvent changAPIVersionEvent)
			throws JSONException {
		Object object = changAPIVersionEvent.getTarget();

		if (object == null && !(object instanceof CLCaptchasResponse)) {
			return;
		}

		CLCaptchasResponse loginRespons = (CLCaptchasResponse) object;

		// Status 0 counts as success and starts the countdown; any other status resets the flag
		// and the button text.
		if (loginRespons.getStatus() == 0) {
			sendingCode = true;
			ToastUtils.show(R.string.marked_words23);
			sendCodeButton.setText(countdownSeconds + "秒");
			// The previous timer is removed first, so only one countdown updates the button.
			if (countdownTask != null) {
				TimerManager.getInstance().removeTimer(countdownTask);
				countdownTask = null;
			}
			countdownTask = TimerManager.getInstance().addTimer(handler, 10,
					countdownSeconds);
		} else {
			sendingCode = false;
			sendCodeButton.setText(R.string.marked_words25);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {

			// 10000 ends the countdown and re-enables sending; 10001 is a tick that redraws the
			// remaining seconds.
			switch (msg.what) {
			case 10000:
				sendingCode = false;
				sendCodeButton
						.setText(CLModifyPhoneNumActivity.this
								.getString(R.string.marked_words25));
				break;
			case 10001:
				sendCodeButton.setText((countdownSeconds - countdownTask.fireCount)+"秒");
				break;
			}

			// The base dispatch still runs after the custom handling.
			super.dispatchMessage(msg);
		}

	};

	/**
	 * 修改手机号码事件
	 * 
	 */
	@Subscribe
	public void returnDataHandle(CLPersonPhoneNumEvent changAPIVersionEvent) {
		Object object = changAPIVersionEvent.getTarget();

		// With a null reply nothing happens; a non-zero status is also ignored without a message.
		if (object == null) {
			return;
		}

		CLLoginRespons loginRespons = (CLLoginRespons) object;
		if (loginRespons.getStatus() == 0) {
			CLUserEntity userEntity = loginRespons.userEntity;
			// The returned user replaces the saved session user before the toast and leaving the
			// screen.
			UserSession.getInstance().saveUser(userEntity);

			ToastUtils.show(R.string.modify_suss);
			onBackClicked();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		newPhoneEdit = null;
		verifyCodeEdit = null;
		sendCodeButton = null;
		ensureButton = null;
		// Removing the timer stops it from posting ticks to the handler after the views are
		// nulled.
		if (countdownTask != null) {
			TimerManager.getInstance().removeTimer(countdownTask);
		}
		countdownTask = null;
	}

}
