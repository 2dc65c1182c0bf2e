package com.pritanex.activities.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.pritanex.account.login.CLLoginManager;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import im.fir.sdk.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChatSocketAndUpdateTest {

	@Test
	public void homeLogsTheChatSocketInAndAsksForTheServersVersion() throws Exception {
		final StubServer server = StubServer.start();
		final Accounts.User user = server.accounts.addUser("13900000002", "travel123");
		server.catalogue.data.getAsJsonObject("version").addProperty("app_version", "1.1.0");
		Activity home = AppHost.startApp();

		// the version check found 1.1.0 newer than the app's 1.0.0
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(update).getMessage().toString().contains("1.1.0"));
		assertTrue(server.requests().contains("/home/VersionManager/get_version"));

		// once logged in (as the login screen does it), the chat socket logs in with the token (1001)
		CLLoginManager.getInstance().setPassword(Md5Util.md5("travel123"));
		CLLoginManager.getInstance().loginWithPhone(Md5Util.md5("travel123"), "13900000002");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.chat.isLoggedIn(user);
			}
		});
	}
}
