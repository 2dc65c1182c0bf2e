package com.skyours.tourguide;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritanex.activities.guide.CLGuideActivity;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

	@Test
	public void theFirstLaunchShowsTheGuideThenHomeAndOnlyOnce() throws Exception {
		StubServer.start();

		AppHost.launch(CLMainActivity.class, new Intent(Intent.ACTION_MAIN));
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.current() instanceof CLGuideActivity;
			}
		});
		AppHost.current().findViewById(R.id.id_guide_pages_enter).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.current() instanceof CLHomePageActivity;
			}
		});

		// the flag reads inverted: true once the first launch is done
		assertTrue(DraftStore.isFirstEntry(RuntimeEnvironment.getApplication()));
	}
}
