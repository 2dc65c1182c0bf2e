package com.pritanex.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.homepage.fragment.CLLocalFragment;
import com.pritanex.activities.person.travel_person.CLTravelPersonActivity;
import com.pritanex.activities.search.CLMoreCityWebActivity;
import com.pritanex.network.WebUrls;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Back closes only the screen in front; the home screen is one screen (singleTask). */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	@Test
	public void backFromTravelCompanionsShowsTheHomeScreenAgain() throws Exception {
		final Activity home = AppHost.startAppAs("13300000001", "goback1");
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		home.findViewById(R.id.id_home_person_data_person_travel_person).performClick();
		Activity companions = AppHost.waitFor(CLTravelPersonActivity.class);

		companions.findViewById(R.id.title_return_btn).performClick();
		AppHost.settle();
		assertTrue(companions.isFinishing());
		assertFalse(home.isFinishing());
		assertSame(home, AppHost.current());
	}

	@Test
	public void choosingACityReturnsToTheOneHomeScreenOnItsLocalTab() throws Exception {
		int city = StubServer.start().catalogue.data.get("recomCity").getAsInt();
		final Activity home = AppHost.startApp();
		home.findViewById(R.id.friends_ball_ring_tab_button).performClick();
		WebView routes = AppHost.page(home, WebUrls.getRoadIndexUrl() + city);

		// the route page's city list link, then the city page's link to city 5
		AppHost.follow(routes, "tourguide://road?roadId=city");
		Activity cities = AppHost.waitFor(CLMoreCityWebActivity.class);
		WebView cityPage = AppHost.page(cities, WebUrls.getCityLineUrl());
		AppHost.follow(cityPage, StubServer.ROOT + "/city?cityId=5");

		assertTrue(cities.isFinishing());
		assertSame(home, AppHost.current());
		for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
			if (tab != null) {
				assertEquals(tab instanceof CLLocalFragment, !tab.isHidden());
			}
		}
		AppHost.page(home, WebUrls.getRoadIndexUrl() + 5);
	}
}
