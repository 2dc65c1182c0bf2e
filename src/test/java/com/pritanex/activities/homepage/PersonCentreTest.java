package com.pritanex.activities.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.linkaddress.CLModifyUrlActivity;
import com.pritanex.activities.person.coupons.CLMyCouponsActivity;
import com.pritanex.activities.person.coupons.CLNoAvailableActivity;
import com.pritanex.activities.person.feedback.CLFeedBackActivity;
import com.pritanex.activities.person.service.CLServiceCentreActivity;
import com.pritanex.activities.recommend.CLRecommendActivity;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.network.NetworkConfig;
import com.skyours.stubserver.Catalogue;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The person centre's rows (the head icon on the home butler tab) other than the profile and companions. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** Starts the app (as that new user, when a phone is given) and shows the person centre. */
	private static Activity personCentre(String phone) throws Exception {
		Activity home = phone == null ? AppHost.startApp() : AppHost.startAppAs(phone, "centre1");
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		return home;
	}

	private static void textShows(final Activity screen, final String... texts) throws Exception {
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(screen).containsAll(Arrays.asList(texts));
			}
		});
	}

	@Test
	public void feedbackIsSentAndTheScreenCloses() throws Exception {
		personCentre("13700000001").findViewById(R.id.id_home_person_data_person_feedback).performClick();
		Activity feedback = AppHost.waitFor(CLFeedBackActivity.class);

		feedback.findViewById(R.id.textview_title).performClick();
		assertEquals(feedback.getString(R.string.marked_words39), ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.feed_back_edittext)).setText("路线很好，希望多些美食");
		feedback.findViewById(R.id.textview_title).performClick();
		AppHost.untilToast(feedback.getString(R.string.send_suss));
		AppHost.settle();
		assertTrue(feedback.isFinishing());
		assertEquals(Arrays.asList("路线很好，希望多些美食"),
				server.personCentre.feedback(server.accounts.byPhone("13700000001")));
	}

	@Test
	public void myCouponsListTheUnusedOnesOrTheEmptyLayout() throws Exception {
		Activity home = personCentre("13700000002");
		home.findViewById(R.id.id_home_person_data_click_my_coupon).performClick();
		Activity coupons = AppHost.waitFor(CLMyCouponsActivity.class);
		textShows(coupons, "100", "2027-12-31", "50", "2027-06-30");

		// the coupon count opens the same screen; without coupons it shows the empty layout
		coupons.findViewById(R.id.title_return_btn).performClick();
		server.accounts.byPhone("13700000002").coupons.remove(0);
		server.accounts.byPhone("13700000002").coupons.remove(0);
		AppHost.waitFor(CLHomePageActivity.class).findViewById(R.id.id_home_person_data_body_coupon_text).performClick();
		final Activity none = AppHost.waitFor(CLMyCouponsActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return none.findViewById(R.id.null_coupon_layout).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, none.findViewById(R.id.id_coupon_activity_ordinary_listlayout).getVisibility());
	}

	@Test
	public void expiredCouponsComePageByPage() throws Exception {
		personCentre("13700000003").findViewById(R.id.id_home_person_data_click_my_coupon).performClick();
		AppHost.waitFor(CLMyCouponsActivity.class).findViewById(R.id.id_my_coupons_footer_linearlayout).performClick();
		Activity expired = AppHost.waitFor(CLNoAvailableActivity.class);
		CLMsgListView list = ((CLListLayout) expired.findViewById(R.id.id_my_history_coupons_listlayout)).getListView();
		int total = server.accounts.byPhone("13700000003").coupons.size() - 2;
		AppHost.rowsBecome(list, Catalogue.PAGE_SIZE);

		AppHost.scrollToEnd(list);
		AppHost.rowsBecome(list, total);
	}

	@Test
	public void theServiceCentreScreensRowsOpenTheirScreens() throws Exception {
		AppHost.startApp();
		AppHost.launch(CLServiceCentreActivity.class, new Intent()).findViewById(R.id.id_service_centre_person_feedback).performClick();
		AppHost.waitFor(CLFeedBackActivity.class);
	}

	@Test
	public void theServiceCentreRowCallsTheServiceNumber() throws Exception {
		Activity home = personCentre(null);
		home.findViewById(R.id.id_home_person_data_person_service_centre).performClick();
		AppHost.settle();

		Intent call = AppHost.asked(Intent.ACTION_CALL);
		assertEquals("tel:" + home.getString(R.string.phone_number), call.getDataString());
		String[] permissions = home.getPackageManager().getPackageInfo(home.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		assertTrue(Arrays.asList(permissions).contains(Manifest.permission.CALL_PHONE));
	}

	@Test
	public void recommendingSharesTheUsersLinkOnceLoggedIn() throws Exception {
		server.accounts.addUser("13700000004", "centre1");
		personCentre(null).findViewById(R.id.id_home_person_data_person_recommended_friends).performClick();
		Activity recommend = AppHost.waitFor(CLRecommendActivity.class);
		recommend.findViewById(R.id.share_qq_image).performClick();
		assertEquals(recommend.getString(R.string.share_need_login), ShadowToast.getTextOfLatestToast());

		AppHost.logIn("13700000004", "centre1");
		recommend.findViewById(R.id.share_qq_image).performClick();
		AppHost.untilToast(recommend.getString(R.string.cwh_5));
		assertTrue(server.requests().contains("/home/AppShare/get_share_info"));
	}

	@Test
	public void switchingToTheOtherSiteMovesTheCallsAndTheChatSocket() throws Exception {
		Activity home = personCentre("13700000005");
		assertEquals(View.VISIBLE, home.findViewById(R.id.id_home_person_data_person_test).getVisibility());
		home.findViewById(R.id.id_home_person_data_person_test).performClick();
		Activity sites = AppHost.waitFor(CLModifyUrlActivity.class);
		ListView list = (ListView) sites.findViewById(R.id.id_modify_url_activity_listview);
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
		AppHost.waitFor(CLHomePageActivity.class);
		assertEquals("http://localhost:" + StubServer.PORT + "/", NetworkConfig.webRoot);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "localhost".equals(server.chat.hostOf(server.accounts.byPhone("13700000005")));
			}
		});
		home.findViewById(R.id.id_home_person_data_click_my_coupon).performClick();
		AppHost.waitFor(CLMyCouponsActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "localhost".equals(server.hostOf("/rest/person/app/mycoupon"));
			}
		});
	}
}
