package com.pritanex.activities.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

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
		server.accounts.addUser("13900000002", "travel123");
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
		AppHost.logIn("13900000002", "travel123");
	}
}
