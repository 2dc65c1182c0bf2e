package com.pritanex.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CLRetrievePasswordActivityTest {

	private StubServer server;
	private Activity login;
	private Activity reset;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.accounts.addUser("13500000001", "oldpass1");
		AppHost.startApp().findViewById(R.id.chitchat_tab_button).performClick();
		login = AppHost.waitFor(CLLoginActivity.class);
		login.findViewById(R.id.id_login_activity_drecovery).performClick();
		reset = AppHost.waitFor(CLRetrievePasswordActivity.class);
		((EditText) reset.findViewById(R.id.id_retrieve_password_activity_playernametext)).setText("13500000001");
		reset.findViewById(R.id.id_retrieve_password_activity_send_ma).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.accounts.lastCode("13500000001", 2) != null;
			}
		});
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	private void submitReset(String code, String password) {
		((EditText) reset.findViewById(R.id.id_retrieve_password_activity_yanzheng_ma)).setText(code);
		((EditText) reset.findViewById(R.id.id_retrieve_password_activity_password)).setText(password);
		((EditText) reset.findViewById(R.id.id_retrieve_password_activity_input_password)).setText(password);
		reset.findViewById(R.id.id_retrieve_password_activity_password_ensure).performClick();
	}

	private void logIn(String password) throws Exception {
		ShadowToast.reset();
		((EditText) login.findViewById(R.id.id_login_activity_playernametext)).setText("13500000001");
		((EditText) login.findViewById(R.id.id_login_activity_passwordtext)).setText(password);
		login.findViewById(R.id.id_login_activity_loced_button).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserSession.getInstance().isLoggedIn() || ShadowToast.getLatestToast() != null;
			}
		});
	}

	@Test
	public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
		submitReset(server.accounts.lastCode("13500000001", 2), "newpass2");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reset.isFinishing();
			}
		});
		assertEquals(reset.getString(R.string.modify_suss), ShadowToast.getTextOfLatestToast());

		logIn("oldpass1");
		assertEquals(ErrorMessages.getErrorMessage(Accounts.WRONG_PASSWORD), ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.getInstance().isLoggedIn());

		logIn("newpass2");
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void aWrongCodeKeepsThePasswordAndSaysSo() throws Exception {
		String code = server.accounts.lastCode("13500000001", 2);
		submitReset(code.equals("000000") ? "111111" : "000000", "newpass2");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});

		assertEquals(reset.getString(R.string.marked_words101),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(reset.isFinishing());
	}
}
