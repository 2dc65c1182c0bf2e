package com.pritanex.activities.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.base.CLBaseWebView;
import com.pritanex.network.WebUrls;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LocalTabTest {

	@Test
	public void showsTheRecommendedCitysRoutesAndOpensALinkedRoute() throws Exception {
		StubServer server = StubServer.start();
		final int city = server.catalogue.data.get("recomCity").getAsInt();
		final Activity home = AppHost.startApp();

		home.findViewById(R.id.friends_ball_ring_tab_button).performClick();
		final WebView[] routePage = new WebView[1];
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (CLBaseWebView page : AppHost.find(home.getWindow().getDecorView(), CLBaseWebView.class)) {
					if ((WebUrls.getRoadIndexUrl() + city).equals(shadowOf(page).getLastLoadedUrl())) {
						routePage[0] = page;
					}
				}
				return routePage[0] != null;
			}
		});

		// the page links to a route: the link goes to the web view's client, as the page's tap would
		shadowOf(routePage[0]).getWebViewClient().shouldOverrideUrlLoading(routePage[0],
				"tourguide://road?roadId=7&roadImg=" + StubServer.ROOT + "/img/road7.png");
		Activity service = AppHost.waitFor(CLButlerServiceActivity.class);
		assertEquals("7", service.getIntent().getBundleExtra("params").getString("roadId"));
	}
}
