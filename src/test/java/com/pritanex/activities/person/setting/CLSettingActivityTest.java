package com.pritanex.activities.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CLSettingActivityTest {

	@Test
	public void showsTheVersionAndLogsOut() throws Exception {
		final StubServer server = StubServer.start();
		final Accounts.User user = server.accounts.addUser("13200000001", "byebye1");
		final Activity home = AppHost.startApp();
		AppHost.logIn("13200000001", "byebye1");

		// my page, then its settings
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return home.findViewById(R.id.id_butler_fragment2_personaldatalayout).getVisibility() == View.VISIBLE;
			}
		});
		home.findViewById(R.id.id_home_person_data_person_setting).performClick();
		Activity settings = AppHost.waitFor(CLSettingActivity.class);
		assertEquals(settings.getString(R.string.version_num) + "1.0.0",
				((TextView) settings.findViewById(R.id.visntion_num)).getText().toString());

		settings.findViewById(R.id.home_myaccount_exitlogin).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.current() instanceof CLHomePageActivity && !server.chat.isLoggedIn(user);
			}
		});
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertEquals("", DraftStore.getString("token"));
		assertTrue(server.chat.commands().contains("1011"));
	}
}
