/*
 * Phone-and-password login screen that also offers QQ and WeChat login and links to the
 * password-recovery and registration pages. login validates the inputs, hashes the password with
 * MD5 and hands it to CLLoginManager. At that point it registers this activity on the event bus,
 * so userHander receives the CLUserLoginSuccessEvent and closes the screen. The eye icon switches
 * the password field between masked and visible input. Both forms of getBaseEvent return null,
 * since this activity builds no ResponseWrapper of its own.
 */
package com.pritanex.activities.login;

import im.fir.sdk.util.Md5Util;

import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.event.CLUserLoginSuccessEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.utils.AppInitializer;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;
import com.cynevik.CLWeiChat;

/**
 * 系统的登录界面，包含三方登录+本地登录
 */
public class CLLoginActivity extends CLBaseActivity implements EventProducer {

	/**
	 * 明文暗文控制
	 */
	private Boolean passwordVisible = true;

	/**
	 * 账号输入控件
	 */
	private CLEditText accountInput;

	/**
	 * 密码输入控件
	 */
	private CLEditText passwordInput;

	/**
	 * 登陆
	 */
	private void login() {
		String phone = accountInput.getEditableText().toString().trim();
		// An empty or invalid number stops here, before the password is read.
		if (TextUtils.isEmpty(phone) || !CardTypeUtil.isValidPhoneNumber(phone)) {
			ToastUtils.show(R.string.marked_words1_1);
		} else {
			String password = passwordInput.getEditableText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				ToastUtils.show(R.string.marked_words2);
			} else {
				// 注册.等待本地登录成功信号,与服务器登录
				EventBusManager.register(this);
				// 获取登录手机号码、密码，去服务器认证登录
				String pwd = Md5Util.md5(password);
				// The digest is lowercased, so the stored and sent hash is lowercase hex. The same
				// hash goes to setPassword and is the first argument of loginWithPhone, with the
				// phone second.
				pwd = pwd.toLowerCase();
				CLLoginManager.getInstance().setPassword(pwd);
				CLLoginManager.getInstance().loginWithPhone(pwd, phone);
			}
		}
	}

	@Override
	protected final void setupTitle(final String title, final Boolean canBack,
			final int layoutId, final int titleLayoutId) {
		// The incoming layout ids are replaced by login_activity and login_title; only the title
		// is passed through.
		super.setupTitle(title, true, R.layout.login_activity,
				R.layout.login_title);
		accountInput = (CLEditText) findViewById(R.id.id_login_activity_playernametext);
		// The phone input type brings up a numeric phone keypad for the account field.
		accountInput
				.setInputType(InputType.TYPE_CLASS_PHONE);
		passwordInput = (CLEditText) findViewById(R.id.id_login_activity_passwordtext);
		final TextView loginButton = (TextView) findViewById(R.id.id_login_activity_loced_button);
		final TextView recoveryButton = (TextView) findViewById(R.id.id_login_activity_drecovery);
		final TextView registerButton = (TextView) findViewById(R.id.id_login_activity_register_button);
		final ImageView eyeImageView = (ImageView) findViewById(R.id.id_login_activity_yangjing);
		final ImageView qqImageView = (ImageView) findViewById(R.id.id_login_activity_qq_icon);
		final ImageView weichatImageView = (ImageView) findViewById(R.id.id_login_activity_wei_icon);
		// All six controls share onClick, which dispatches on the view id.
		recoveryButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		eyeImageView.setOnClickListener(this);
		qqImageView.setOnClickListener(this);
		weichatImageView.setOnClickListener(this);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// Null because no request from this screen routes its reply through these events.
		return null;
	}

	@Override
	public CLBaseEvent getBaseEvent(final String identifier) {
		return null;
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.id_login_activity_loced_button:
			login();
			break;
		case R.id.id_login_activity_yangjing:
			// passwordVisible starts true, so the first tap switches the field to visible text;
			// the flag then flips for the next tap.
			if (this.passwordVisible) {
				passwordInput
						.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				passwordInput
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			this.passwordVisible = !this.passwordVisible;
			passwordInput.postInvalidate();
			// Changing the input type can move the caret, so when the text is Spannable the caret
			// is put back after the last character.
			final CharSequence temp = passwordInput.getText();
			if (temp instanceof Spannable) {
				final Spannable spanText = (Spannable) temp;
				Selection.setSelection(spanText, temp.length());
			}
			break;
		case R.id.id_login_activity_drecovery:
			// Recovery and registration open their web screens without a bundle from here.
			ActivityNavigator.startActivity(CLActivityNames.RETRIEVE_PASSWORD_WEB);
			break;
		case R.id.id_login_activity_register_button:
			 ActivityNavigator.startActivity(CLActivityNames.REGISTERPHONEWEB);
			break;
		case R.id.id_login_activity_qq_icon:
			// Both third-party buttons record the same tracking event before starting their own
			// authorization.
			AppInitializer.trackEvent("\u767b\u5f55", 2);
			com.tencent.a_2.a().a(ActivityNavigator.getCurrentActivity());
			break;
		case R.id.id_login_activity_wei_icon:
			AppInitializer.trackEvent("\u767b\u5f55", 2);
			CLWeiChat.getInstance().sendAuthRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * 处理已经登陆返回的消息
	 * 
	 * @param event
	 */
	@Subscribe
	public void userHander(final CLUserLoginSuccessEvent event) {
		 // Delivered only after login() has registered this activity on the bus; the screen then
		 // closes as if back were pressed.
		 onBackClicked();
	}
}
