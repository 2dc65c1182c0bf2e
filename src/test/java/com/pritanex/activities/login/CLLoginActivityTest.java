package com.pritanex.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.network.ErrorMessages;
import com.skyours.stubserver.Accounts;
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
public class CLLoginActivityTest {

	private StubServer server;
	private Activity login;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// a personal tab of the home screen asks for the login (UserSession.requireLogin)
		Activity home = AppHost.startApp();
		home.findViewById(R.id.chitchat_tab_button).performClick();
		login = AppHost.waitFor(CLLoginActivity.class);
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	private void submit(String phone, String password) throws Exception {
		((EditText) login.findViewById(R.id.id_login_activity_playernametext)).setText(phone);
		((EditText) login.findViewById(R.id.id_login_activity_passwordtext)).setText(password);
		login.findViewById(R.id.id_login_activity_loced_button).performClick();
	}

	@Test
	public void logsInWithPhoneAndPassword() throws Exception {
		final Accounts.User user = server.accounts.addUser("13700000001", "walk2026");

		submit("13700000001", "walk2026");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return login.isFinishing() && server.chat.isLoggedIn(user);
			}
		});

		assertTrue(UserSession.getInstance().isLoggedIn());
		assertEquals("13700000001", UserSession.getInstance().getUser().getPhone());
		assertEquals(user.token(), CLLoginManager.getInstance().getToken());
	}

	@Test
	public void refusesAMalformedPhoneAndAnEmptyPassword() throws Exception {
		submit("1370000", "walk2026");
		assertEquals(login.getString(R.string.marked_words1_1), ShadowToast.getTextOfLatestToast());

		submit("13700000002", "");
		assertEquals(login.getString(R.string.marked_words2), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongPasswordShowsTheServersError() throws Exception {
		server.accounts.addUser("13700000003", "walk2026");

		submit("13700000003", "walk2025");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});

		assertEquals(ErrorMessages.getErrorMessage(Accounts.WRONG_PASSWORD), ShadowToast.getTextOfLatestToast());
		assertTrue(!login.isFinishing() && !UserSession.getInstance().isLoggedIn());
	}
}
