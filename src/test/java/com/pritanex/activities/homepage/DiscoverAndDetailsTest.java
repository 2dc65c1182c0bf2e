package com.pritanex.activities.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.jalbeno.convenientbanner.ConvenientBanner;
import com.melvozo.CLPreviewActivity;
import com.pritanex.activities.butlerservice.CLButlerListActivity;
import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.activities.butlerservice.CLGuideInfosDetailsActivity;
import com.pritanex.activities.local.detail.CLDeliciousFoodDetailActivity;
import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.network.WebUrls;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** A local detail page (from the home banner) and the discover page's links. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAndDetailsTest {

	@After
	public void tearDown() {
		AppHost.closeAll();
	}

	@Test
	public void aFoodPageOpensItsGuideAndPreviewsThePicturesItSends() throws Exception {
		final Activity home = AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(home).contains("赵磊");
			}
		});
		// the third banner is a food detail (type 6, food 12)
		ViewPager pager = ((ConvenientBanner) home.findViewById(R.id.id_butler_fragment2_convenientBanner)).getViewPager();
		pager.setCurrentItem(2, false);
		AppHost.settle();
		ButlerTabTest.pageAt(pager, 2).performClick();
		Activity food = AppHost.waitFor(CLDeliciousFoodDetailActivity.class);
		WebView page = AppHost.page(food, WebUrls.getFoodDetailUrl() + "12");

		((CLBaseWebViewLayout.JsBridge) shadowOf(page).getJavascriptInterface("imagelistner"))
				.jsTransferAndroid("{\"pictures\":[\"" + StubServer.ROOT + "/img/food12_1.png\",\"" + StubServer.ROOT + "/img/food12_2.png\"]}");
		AppHost.settle();
		Bundle preview = AppHost.params(AppHost.waitFor(CLPreviewActivity.class));
		assertEquals(Arrays.asList(StubServer.ROOT + "/img/food12_1.png", StubServer.ROOT + "/img/food12_2.png"),
				preview.getStringArrayList("urls"));
		assertEquals(0, preview.getInt("index"));
		AppHost.current().finish();

		AppHost.follow(page, StubServer.ROOT + "/guide?guideId=103");
		assertEquals("103", AppHost.params(AppHost.waitFor(CLGuideInfosDetailsActivity.class)).getString("guid"));
	}

	@Test
	public void discoverLinksOpenRouteServiceTheButlerListAndAProfile() throws Exception {
		AppHost.startApp().findViewById(R.id.id_butler_fragment2_stroke_customization).performClick();
		Activity discover = AppHost.waitFor(CLFoundActivity.class);
		WebView page = AppHost.page(discover, WebUrls.getHomeUrl());

		AppHost.follow(page, StubServer.ROOT + "/found?roadId=7&roadImg=" + StubServer.ROOT + "/img/road7.png");
		Bundle route = AppHost.params(AppHost.waitFor(CLButlerServiceActivity.class));
		assertEquals("7", route.getString("roadId"));
		assertEquals(StubServer.ROOT + "/img/road7.png", route.getString("bannerUrl"));
		AppHost.current().finish();

		AppHost.follow(page, StubServer.ROOT + "/found?cityNo=6501");
		Activity butlers = AppHost.waitFor(CLButlerListActivity.class);
		AppHost.page(butlers, WebUrls.getHousekeeperListUrl() + "6501");
		butlers.finish();

		AppHost.follow(page, StubServer.ROOT + "/found?guid=103");
		assertEquals("103", AppHost.params(AppHost.waitFor(CLGuideInfosDetailsActivity.class)).getString("guid"));
	}
}
