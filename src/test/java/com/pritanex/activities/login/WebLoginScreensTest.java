package com.pritanex.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.network.ErrorMessages;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.AppConfig;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import im.fir.sdk.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The web versions of the login screens: the page they load, and what the link the page goes to next does. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginScreensTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// nothing in the app opens them: they are opened here on top of the started app
		AppHost.startApp();
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** Opens the screen on the page, checks it loads it, and returns its web view. */
	private static WebView open(Class<? extends Activity> screen, String page) throws Exception {
		Bundle params = new Bundle();
		params.putString("webUrl", page);
		params.putString("title", "");
		Activity activity = AppHost.launch(screen, new Intent().putExtra("params", params));
		WebView webView = AppHost.find(activity.getWindow().getDecorView(), WebView.class).get(0);
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());
		return webView;
	}

	@Test
	public void loginPageLogsInWithTheTokenItHandsBackOrShowsItsError() throws Exception {
		server.accounts.addUser("13100000001", "webpass1");
		WebView page = open(CLLoginWebActivity.class, WebUrls.getLoginUrl() + AppConfig.getDeviceId());

		AppHost.follow(page, StubServer.ROOT + "/login?status=" + Accounts.WRONG_PASSWORD);
		assertEquals(ErrorMessages.getErrorMessage(Accounts.WRONG_PASSWORD),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		String token = server.accounts.webLogin("13100000001");
		AppHost.follow(page, StubServer.ROOT + "/login?status=0&token=" + token + "&pwd=" + Md5Util.md5("webpass1"));
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserSession.getInstance().isLoggedIn() && AppHost.current() instanceof CLHomePageActivity;
			}
		});
	}

	@Test
	public void registerPhonePageGoesOnToThePasswordStepWhichRegistersThatPhone() throws Exception {
		WebView page = open(CLRegisterPhoneWebActivity.class, WebUrls.getRegister1Url() + AppConfig.getDeviceId());

		// the page has the code texted, then goes on
		server.accounts.sendCode("13100000002", 1);
		AppHost.follow(page, StubServer.ROOT + "/register1?status=0&phone=13100000002");
		Activity next = AppHost.waitFor(CLRegisterPasswordActivity.class);
		((EditText) next.findViewById(R.id.id_register_password_activity_yanzheng_ma)).setText(server.accounts.lastCode("13100000002", 1));
		((EditText) next.findViewById(R.id.id_register_password_activity_password)).setText("webpass2");
		((EditText) next.findViewById(R.id.id_register_password_activity_input_password)).setText("webpass2");
		next.findViewById(R.id.id_register_password_activity_password_ensure).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserSession.getInstance().isLoggedIn() && AppHost.current() instanceof CLHomePageActivity;
			}
		});
		assertEquals(server.accounts.byPhone("13100000002").token(), CLLoginManager.getInstance().getToken());
	}

	@Test
	public void registerPasswordPageLogsTheNewUserIn() throws Exception {
		server.accounts.addUser("13100000003", "webpass3");
		WebView page = open(CLRegisterPasswordWebActivity.class, WebUrls.getRegister2Url() + "13100000003");

		String token = server.accounts.webLogin("13100000003");
		AppHost.follow(page, StubServer.ROOT + "/register2?status=0&token=" + token + "&pwd=" + Md5Util.md5("webpass3"));
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserSession.getInstance().isLoggedIn() && AppHost.current() instanceof CLHomePageActivity;
			}
		});
	}

	@Test
	public void retrievePasswordPageLeadsBackToLoginOrSaysThePhoneIsUnknown() throws Exception {
		WebView page = open(CLRetrievePasswordWebActivity.class, WebUrls.getForgetPwdUrl());

		AppHost.follow(page, StubServer.ROOT + "/forget?status=20");
		assertEquals(page.getContext().getString(R.string.marked_words81), ShadowToast.getTextOfLatestToast());

		AppHost.follow(page, StubServer.ROOT + "/forget?status=0");
		assertTrue(AppHost.waitFor(CLLoginActivity.class) != null);
		assertEquals(page.getContext().getString(R.string.modify_suss), ShadowToast.getTextOfLatestToast());
	}
}
