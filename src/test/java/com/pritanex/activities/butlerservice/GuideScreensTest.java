package com.pritanex.activities.butlerservice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvozo.CLPreviewActivity;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.comments.CLCommentsActivity;
import com.pritanex.activities.dateselection.CLDateSelectionActivity;
import com.pritanex.activities.domestic.CLMakeTravelActivity;
import com.pritanex.activities.homepage.RecomGuideView;
import com.pritanex.activities.local.detail.CLAccommodationDetailActivity;
import com.pritanex.activities.local.detail.CLDeliciousFoodDetailActivity;
import com.pritanex.activities.local.detail.CLFunDetailActivity;
import com.pritanex.activities.local.detail.CLSceneryDetailActivity;
import com.pritanex.activities.search.CLSerchButlerActivity;
import com.pritanex.activities.trip.CLCustomizedTripActivity;
import com.pritanex.activities.trip.CLSelectionGuideActivity2;
import com.pritanex.base.GuideTopicView;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.network.WebUrls;
import com.skyours.stubserver.Catalogue;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The butler list, a guide's profile and what it links to, the guide's space and comments, and route service. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** The home screen's recommended guide 王建国 (102) opens his profile; returns its page. */
	private static WebView profileOfGuide102() throws Exception {
		final Activity home = AppHost.startApp();
		final RecomGuideView[] guide = new RecomGuideView[1];
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (RecomGuideView view : AppHost.find(home.getWindow().getDecorView(), RecomGuideView.class)) {
					if ("102".equals("" + view.getTag())) {
						guide[0] = view;
					}
				}
				return guide[0] != null;
			}
		});
		guide[0].performClick();
		Activity profile = AppHost.waitFor(CLGuideInfosDetailsActivity.class);
		return AppHost.page(profile, WebUrls.getGuideInfosUrl() + "102");
	}


	@Test
	public void theButlerListOpensAGuideAndTheSearch() throws Exception {
		AppHost.startApp().findViewById(R.id.id_butler_fragment2_more_button).performClick();
		Activity list = AppHost.waitFor(CLButlerListActivity.class);
		WebView page = AppHost.page(list, WebUrls.getHousekeeperListUrl());

		AppHost.follow(page, StubServer.ROOT + "/guide?guideId=102");
		assertEquals("102", AppHost.params(AppHost.waitFor(CLGuideInfosDetailsActivity.class)).getString("guid"));
		AppHost.current().finish();
		AppHost.waitFor(CLButlerListActivity.class).findViewById(R.id.id_seach_butler).performClick();
		AppHost.waitFor(CLSerchButlerActivity.class);
	}

	@Test
	public void eachProfileLinkOpensItsScreenWithTheKeyItReads() throws Exception {
		WebView page = profileOfGuide102();
		Object[][] links = {
				{ "objId=12&objType=1", CLDeliciousFoodDetailActivity.class, "foodId" },
				{ "objId=13&objType=2", CLSceneryDetailActivity.class, "sceneId" },
				{ "objId=14&objType=3", CLFunDetailActivity.class, "palyId" },
				{ "objId=15&objType=4", CLAccommodationDetailActivity.class, "hotelId" },
				{ "guideId=102&type=2", CLButlerSpaceActivity.class, "guideId" },
				{ "guideId=102&type=3", CLCommentsActivity.class, "guideId" } };
		for (Object[] link : links) {
			AppHost.follow(page, StubServer.ROOT + "/link?" + link[0]);
			@SuppressWarnings("unchecked")
			Activity screen = AppHost.waitFor((Class<? extends Activity>) link[1]);
			String value = ((String) link[0]).replaceAll("^\\w+=(\\d+).*", "$1");
			assertEquals(value, AppHost.params(screen).getString((String) link[2]));
			screen.finish();
			AppHost.waitFor(CLGuideInfosDetailsActivity.class);
		}
		AppHost.follow(page, StubServer.ROOT + "/link?guideId=102&type=1");
		assertEquals(102, AppHost.params(AppHost.waitFor(CLDateSelectionActivity.class)).getInt("guideId"));
		AppHost.current().finish();

		// 定制游, from a profile not opened for a route
		AppHost.waitFor(CLGuideInfosDetailsActivity.class).findViewById(R.id.id_guide_info_detail_make_trip_button).performClick();
		Bundle trip = AppHost.params(AppHost.waitFor(CLMakeTravelActivity.class));
		assertEquals(102, trip.getInt("guideId"));
		assertEquals(0, trip.getInt("cityId"));
	}

	@Test
	public void theGuideSpaceShowsTheGuideAndHisTopicsPageByPage() throws Exception {
		AppHost.follow(profileOfGuide102(), StubServer.ROOT + "/link?guideId=102&type=2");
		final Activity space = AppHost.waitFor(CLButlerSpaceActivity.class);
		CLMsgListView list = ((CLListLayout) space.findViewById(R.id.butler_listView)).getListView();
		AppHost.rowsBecome(list, Catalogue.PAGE_SIZE);
		assertEquals("王建国", ((TextView) space.findViewById(R.id.butler_space_name)).getText().toString());
		assertEquals(StubServer.ROOT + "/img/guide102.png", AppHost.imageSource(space.findViewById(R.id.banner_iamgeView)));
		AppHost.scrollToEnd(list);
		AppHost.rowsBecome(list, 12);

		// the first topic's first picture opens the preview of its pictures
		AppHost.find(list, GuideTopicView.class).get(0).findViewById(R.id.id_post_control_image_0).performClick();
		Bundle preview = AppHost.params(AppHost.waitFor(CLPreviewActivity.class));
		assertEquals(Arrays.asList(StubServer.ROOT + "/img/topic1_1.png", StubServer.ROOT + "/img/topic1_2.png"),
				preview.getStringArrayList("urls"));
		assertEquals(0, preview.getInt("index"));
	}

	@Test
	public void theGuidesCommentsAreCountedAndComePageByPage() throws Exception {
		AppHost.follow(profileOfGuide102(), StubServer.ROOT + "/link?guideId=102&type=3");
		Activity comments = AppHost.waitFor(CLCommentsActivity.class);
		CLMsgListView list = ((CLListLayout) comments.findViewById(R.id.id_comments_guide_list_layout)).getListView();
		AppHost.rowsBecome(list, 1 + Catalogue.PAGE_SIZE);
		assertCounts(comments, "8", "2", "2");
		AppHost.scrollToEnd(list);
		AppHost.rowsBecome(list, 1 + 12);
	}

	private static void assertCounts(Activity screen, String good, String middle, String bad) {
		assertEquals(good, ((TextView) screen.findViewById(R.id.id_tourist_evalua_item_tv)).getText().toString());
		assertEquals(middle, ((TextView) screen.findViewById(R.id.id_tourist_evalua_item_tv2)).getText().toString());
		assertEquals(bad, ((TextView) screen.findViewById(R.id.id_tourist_evalua_item_tv3)).getText().toString());
	}

	@Test
	public void routeServiceShowsTheRouteItsTabsAndReviewsAndCustomisesWhereTheCityTypeSays() throws Exception {
		StubServer.start();
		Activity home = AppHost.startAppAs("13900000101", "route101");
		home.findViewById(R.id.friends_ball_ring_tab_button).performClick();
		WebView routes = AppHost.page(home, WebUrls.getRoadIndexUrl() + StubServer.start().catalogue.data.get("recomCity").getAsInt());
		AppHost.follow(routes, "tourguide://road?roadId=7&roadImg=" + StubServer.ROOT + "/img/small7.png");
		final Activity service = AppHost.waitFor(CLButlerServiceActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return (StubServer.ROOT + "/img/road7.png").equals(
						AppHost.imageSource(service.findViewById(R.id.id_activity_butler_service_banner_iamgeView)));
			}
		});

		ViewPager tabs = (ViewPager) service.findViewById(R.id.id_activity_butler_service_my_butler_service);
		String[] pages = { WebUrls.getServiceLineUrl(), WebUrls.getGuideServiceUrl(), WebUrls.getServicePriceUrl() };
		for (int tab = 0; tab < pages.length; tab++) {
			tabs.setCurrentItem(tab, false);
			AppHost.page(service, pages[tab] + "7");
		}
		tabs.setCurrentItem(3, false);
		CLMsgListView reviews = ((CLListLayout) service.findViewById(R.id.id_tourist_evaluationfragment_listView_tourist)).getListView();
		AppHost.rowsBecome(reviews, 1 + Catalogue.PAGE_SIZE);
		assertCounts(service, "8", "2", "2");
		AppHost.scrollToEnd(reviews);
		AppHost.rowsBecome(reviews, 1 + 12);

		// route 7 lies in a city of type 0: its guide is chosen first; route 6 (type 1) goes to the trip at once
		service.findViewById(R.id.id_activity_butler_service_evaluate_customized_trip).performClick();
		assertEquals(7, AppHost.params(AppHost.waitFor(CLSelectionGuideActivity2.class)).getInt("roadId"));
		AppHost.current().finish();
		AppHost.waitFor(CLButlerServiceActivity.class).finish();
		AppHost.follow(AppHost.page(AppHost.waitFor(home.getClass()), WebUrls.getRoadIndexUrl() + 6501), "tourguide://road?roadId=6");
		final Activity service6 = AppHost.waitFor(CLButlerServiceActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return (StubServer.ROOT + "/img/road6.png").equals(
						AppHost.imageSource(service6.findViewById(R.id.id_activity_butler_service_banner_iamgeView)));
			}
		});
		service6.findViewById(R.id.id_activity_butler_service_evaluate_customized_trip).performClick();
		assertEquals(6, AppHost.params(AppHost.waitFor(CLCustomizedTripActivity.class)).getInt("roadId"));
	}
}
