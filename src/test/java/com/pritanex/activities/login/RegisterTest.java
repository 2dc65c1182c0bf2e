package com.pritanex.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private StubServer server;
	private Activity phoneScreen;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		Activity home = AppHost.startApp();
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.waitFor(CLLoginActivity.class).findViewById(R.id.id_login_activity_register_button).performClick();
		phoneScreen = AppHost.waitFor(CLRegisterPhoneActivity.class);
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** Asks for a code for the phone, and returns the password screen it leads to. */
	private Activity askForCode(String phone) throws Exception {
		((EditText) phoneScreen.findViewById(R.id.id_register_phone_activity_playernametext)).setText(phone);
		phoneScreen.findViewById(R.id.id_register_phone_activity_loced_button).performClick();
		return AppHost.waitFor(CLRegisterPasswordActivity.class);
	}

	private static void submit(Activity passwordScreen, String code, String password, String repeat) {
		((EditText) passwordScreen.findViewById(R.id.id_register_password_activity_yanzheng_ma)).setText(code);
		((EditText) passwordScreen.findViewById(R.id.id_register_password_activity_password)).setText(password);
		((EditText) passwordScreen.findViewById(R.id.id_register_password_activity_input_password)).setText(repeat);
		passwordScreen.findViewById(R.id.id_register_password_activity_password_ensure).performClick();
	}

	@Test
	public void registersWithTheTextedCodeAndLogsIn() throws Exception {
		Activity passwordScreen = askForCode("13600000001");

		submit(passwordScreen, server.accounts.lastCode("13600000001", 1), "sunny88", "sunny88");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.current() instanceof CLHomePageActivity && UserSession.getInstance().isLoggedIn();
			}
		});

		assertEquals("13600000001", UserSession.getInstance().getUser().getPhone());
		assertEquals(server.accounts.byPhone("13600000001").token(), CLLoginManager.getInstance().getToken());
	}

	@Test
	public void needsTheTermsTicked() throws Exception {
		((EditText) phoneScreen.findViewById(R.id.id_register_phone_activity_playernametext)).setText("13600000002");
		phoneScreen.findViewById(R.id.id_register_phone_activity_agree_button).performClick();
		phoneScreen.findViewById(R.id.id_register_phone_activity_loced_button).performClick();

		assertEquals(phoneScreen.getString(R.string.marked_words217), ShadowToast.getTextOfLatestToast());
		assertTrue(server.accounts.lastCode("13600000002", 1) == null);
	}

	@Test
	public void refusesAWrongCodeAShortPasswordAndDifferentPasswords() throws Exception {
		final Activity passwordScreen = askForCode("13600000003");
		String code = server.accounts.lastCode("13600000003", 1);

		submit(passwordScreen, code, "sun8", "sun8");
		assertEquals(passwordScreen.getString(R.string.marked_words2), ShadowToast.getTextOfLatestToast());

		submit(passwordScreen, code, "sunny88", "sunny89");
		assertEquals(passwordScreen.getString(R.string.password_nosame), ShadowToast.getTextOfLatestToast());

		submit(passwordScreen, code.equals("000000") ? "111111" : "000000", "sunny88", "sunny88");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals(passwordScreen.getString(R.string.marked_words101),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(server.accounts.byPhone("13600000003") == null);
	}
}
