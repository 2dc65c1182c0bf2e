package com.pritanex.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.pritanex.activities.homepage.CLFoundActivity;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.base.search.CLSearchView;
import com.pritanex.network.WebUrls;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Searching a guide from the home title, and a city from discover. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@After
	public void tearDown() {
		AppHost.closeAll();
	}

	private static void textShows(final Activity screen, final String text) throws Exception {
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(screen).contains(text);
			}
		});
	}

	@Test
	public void aKeywordShowsTheResultsPageAndIsKeptForNextTime() throws Exception {
		Activity home = AppHost.startApp();
		home.findViewById(R.id.id_butler_fragment_title_search_layout).performClick();
		Activity search = AppHost.waitFor(CLSerchButlerActivity.class);
		textShows(search, "美食");
		textShows(search, "徒步");

		// without a keyword, 确定 does nothing
		search.findViewById(R.id.seach_ensure_butler).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.seach_butler_webview).getVisibility());

		((CLSearchView) search.findViewById(R.id.id_seach_butler)).setText("摄影");
		search.findViewById(R.id.seach_ensure_butler).performClick();
		AppHost.page(search, WebUrls.getSearchGuideUrl() + "摄影");

		search.findViewById(R.id.title_return_btn).performClick();
		AppHost.waitFor(CLHomePageActivity.class).findViewById(R.id.id_butler_fragment_title_search_layout).performClick();
		Activity again = AppHost.waitFor(CLSerchButlerActivity.class);
		assertEquals(1, ((ListView) again.findViewById(R.id.seach_history_listview)).getAdapter().getCount());
		textShows(again, "摄影");
	}

	@Test
	public void aCityFoundFromDiscoverReloadsTheHomeLocalTabAndIsKept() throws Exception {
		final StubServer server = StubServer.start();
		final Activity home = AppHost.startApp();
		home.findViewById(R.id.id_butler_fragment2_stroke_customization).performClick();
		AppHost.waitFor(CLFoundActivity.class).findViewById(R.id.seach_image_btn).performClick();
		Activity search = AppHost.waitFor(CLSearchHousekeeperActivity.class);
		ListView results = AppHost.find(search.findViewById(R.id.mListView), ListView.class).get(0);
		CLSearchView keyword = (CLSearchView) search.findViewById(R.id.city_search_activity_title_searchview);

		// no city matches
		final int asked = server.requests().size();
		keyword.setText("北极");
		search.findViewById(R.id.seach_eensure_city).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().subList(asked, server.requests().size()).contains("/rest/app/searchcity");
			}
		});
		AppHost.settle();
		assertEquals(0, results.getAdapter().getCount());

		keyword.setText("广");
		search.findViewById(R.id.seach_eensure_city).performClick();
		textShows(search, "广州");
		results.performItemClick(results.getChildAt(0), 0, results.getItemIdAtPosition(0));
		assertSame(home, AppHost.waitFor(CLHomePageActivity.class));
		AppHost.page(home, WebUrls.getRoadIndexUrl() + 4401);

		home.findViewById(R.id.id_butler_fragment2_stroke_customization).performClick();
		AppHost.waitFor(CLFoundActivity.class).findViewById(R.id.seach_image_btn).performClick();
		Activity again = AppHost.waitFor(CLSearchHousekeeperActivity.class);
		ListView history = (ListView) again.findViewById(R.id.hListView);
		assertEquals(2, history.getAdapter().getCount());
		assertTrue(AppHost.texts(again).contains("广"));
	}
}
