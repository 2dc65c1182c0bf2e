package com.pritanex.activities.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.webkit.WebView;

import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.network.WebUrls;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalTabTest {

	@Test
	public void showsTheRecommendedCitysRoutesAndOpensALinkedRoute() throws Exception {
		StubServer server = StubServer.start();
		int city = server.catalogue.data.get("recomCity").getAsInt();
		Activity home = AppHost.startApp();
		// the page was last loaded two days ago, and the web view's cache holds what it kept: the cache is emptied
		File cache = new File(home.getFilesDir(), "webcache");
		new File(cache, "kept").mkdirs();
		DraftStore.putLong(WebUrls.getRoadIndexUrl() + city, System.currentTimeMillis() - 2 * 86400000L);

		home.findViewById(R.id.friends_ball_ring_tab_button).performClick();
		WebView routePage = AppHost.page(home, WebUrls.getRoadIndexUrl() + city);
		assertFalse(cache.exists());

		// the page links to a route: the link goes to the web view's client, as the page's tap would
		AppHost.follow(routePage, "tourguide://road?roadId=7&roadImg=" + StubServer.ROOT + "/img/road7.png");
		Activity service = AppHost.waitFor(CLButlerServiceActivity.class);
		assertEquals("7", service.getIntent().getBundleExtra("params").getString("roadId"));
	}
}
