package com.pritanex.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

	private StubServer server;
	private Activity home;
	private Activity login;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		home = AppHost.startApp();
		openLogin();
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	private void openLogin() throws Exception {
		home.findViewById(R.id.chitchat_tab_button).performClick();
		login = AppHost.waitFor(CLLoginActivity.class);
	}

	private static void waitForLogin() throws Exception {
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserSession.getInstance().isLoggedIn() && AppHost.current() instanceof CLHomePageActivity;
			}
		});
	}

	@Test
	public void aNewWeChatAccountBindsAPhoneThenLogsInStraightAway() throws Exception {
		login.findViewById(R.id.id_login_activity_wei_icon).performClick();
		Activity bind = AppHost.waitFor(CLBandingPhoneActivity.class);

		((EditText) bind.findViewById(R.id.id_activity_banding_phone_no)).setText("13400000001");
		bind.findViewById(R.id.id_activity_banding_phone_getcode).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.accounts.lastCode("13400000001", 4) != null;
			}
		});
		((EditText) bind.findViewById(R.id.id_activity_banding_phone_code)).setText(server.accounts.lastCode("13400000001", 4));
		bind.findViewById(R.id.id_activity_banding_phone_sure).performClick();
		waitForLogin();
		assertEquals("13400000001", UserSession.getInstance().getUser().getPhone());

		// logged out, the same WeChat account now logs in without binding
		CLLoginManager.getInstance().logout();
		home = AppHost.current();
		openLogin();
		login.findViewById(R.id.id_login_activity_wei_icon).performClick();
		waitForLogin();
		assertEquals(login.getString(R.string.marked_words16), ShadowToast.getTextOfLatestToast());
		assertEquals("13400000001", UserSession.getInstance().getUser().getPhone());
	}

	@Test
	public void aNewQqAccountCannotTakeAPhoneAlreadyBound() throws Exception {
		server.accounts.addBoundUser("13400000002", 2, "wxsomeoneelse");

		login.findViewById(R.id.id_login_activity_qq_icon).performClick();
		final Activity bind = AppHost.waitFor(CLBandingPhoneActivity.class);
		((EditText) bind.findViewById(R.id.id_activity_banding_phone_no)).setText("13400000002");
		bind.findViewById(R.id.id_activity_banding_phone_getcode).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return bind.getString(R.string.phone_banded).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertTrue(server.accounts.lastCode("13400000002", 4) == null);
	}
}
