package com.skyours.tourguide;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalbeno.convenientbanner.ConvenientBanner;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Starts the app as Android does (the application, then the launcher) against the backend stand-in, waits
 * for the home screen and its content from the stand-in, and prints it. `mvn -q test -Dtest=AppRun`
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void startsAndShowsTheHomeScreen() throws Exception {
		StubServer server = StubServer.start();
		final String firstGuide = server.catalogue.data.getAsJsonArray("guides").get(0).getAsJsonObject().get("name").getAsString();
		DraftStore.markFirstEntryDone(RuntimeEnvironment.getApplication());

		AppHost.launch(CLMainActivity.class, new Intent(Intent.ACTION_MAIN));
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.current() instanceof CLHomePageActivity && AppHost.texts(AppHost.current()).contains(firstGuide);
			}
		});

		Activity home = AppHost.current();
		System.out.println("Screen: " + home.getClass().getName());
		for (ConvenientBanner banner : AppHost.find(home.getWindow().getDecorView(), ConvenientBanner.class)) {
			System.out.println("  [banner: " + banner.getViewPager().getAdapter().getCount() + " pages]");
		}
		for (String text : AppHost.texts(home)) {
			System.out.println("  " + text);
		}
		assertTrue(home instanceof CLHomePageActivity);
	}
}
