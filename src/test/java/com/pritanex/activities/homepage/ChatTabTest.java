package com.pritanex.activities.homepage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pritanex.activities.login.CLLoginActivity;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

	@Test
	public void asksForLoginThenListsTheConversationsOfTheChatStore() throws Exception {
		StubServer server = StubServer.start();
		server.accounts.addUser("13900000001", "travel123");
		final Activity home = AppHost.startApp();

		// logged out: the chat tab leads to the login screen
		home.findViewById(R.id.chitchat_tab_button).performClick();
		Activity login = AppHost.waitFor(CLLoginActivity.class);
		((EditText) login.findViewById(R.id.id_login_activity_playernametext)).setText("13900000001");
		((EditText) login.findViewById(R.id.id_login_activity_passwordtext)).setText("travel123");
		login.findViewById(R.id.id_login_activity_loced_button).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.current() == home;
			}
		});

		// logged in: the list shows the conversations kept in the local chat store (the welcome message)
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.settle();
		assertTrue(AppHost.texts(home).contains(home.getString(R.string.marked_words148)));
	}
}
