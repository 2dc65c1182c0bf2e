package com.pritanex.activities.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.activities.butlerservice.CLGuideInfosDetailsActivity;
import com.pritanex.activities.dateselection.CLDateSelectionActivity;
import com.pritanex.activities.dateselection.CLMonthControl;
import com.pritanex.activities.domestic.CLMakePromptActivity;
import com.pritanex.activities.domestic.CLMakeRouteActivity;
import com.pritanex.activities.domestic.CLMakeTravelActivity;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.activities.pay.CLPayMoneyActivity;
import com.pritanex.activities.person.travel_person.CLTravelPersonActivity;
import com.pritanex.network.WebUrls;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.StubServer;
import com.skyours.stubserver.Trips;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** Customising a trip from route service: the guide, the travellers, the dates, confirming; a trip from labels. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

	private StubServer server;
	private CLHomePageActivity home;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** Logs a new user in and opens route service for that route from the local tab; returns its 定制行程 answer. */
	private Activity customise(String phone, int roadId) throws Exception {
		home = AppHost.startAppAs(phone, "tripper1");
		home.findViewById(R.id.friends_ball_ring_tab_button).performClick();
		WebView routes = AppHost.page(home, WebUrls.getRoadIndexUrl() + server.catalogue.data.get("recomCity").getAsInt());
		AppHost.follow(routes, "tourguide://road?roadId=" + roadId);
		final Activity service = AppHost.waitFor(CLButlerServiceActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().contains("/rest/app/getbannerimg");
			}
		});
		AppHost.settle();
		service.findViewById(R.id.id_activity_butler_service_evaluate_customized_trip).performClick();
		AppHost.settle();
		return AppHost.current();
	}

	/** From the guide selection of route 7, the first guide (李晓梅, 101) and the trip screen for her. */
	private Activity tripWithGuide101(String phone) throws Exception {
		final Activity selection = customise(phone, 7);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return selection.findViewById(R.id.id_selection_guide_title_ensure_button).getVisibility() == View.VISIBLE;
			}
		});
		selection.findViewById(R.id.id_selection_guide_title_ensure_button).performClick();
		return AppHost.waitFor(CLCustomizedTripActivity.class);
	}

	private static String day(int monthsAhead, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, monthsAhead);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
	}

	/** Taps that day (yyyy-MM-dd) in the date screen's calendar, scrolling to its month. */
	private static void tapDay(Activity dates, String date) throws Exception {
		ListView months = (ListView) dates.findViewById(R.id.id_date_selection_month_list);
		String title = date.substring(0, 4) + "年" + date.substring(5, 7) + "月";
		for (int row = 0; row < months.getAdapter().getCount(); row++) {
			months.setSelection(row);
			AppHost.settle();
			for (CLMonthControl month : AppHost.find(months, CLMonthControl.class)) {
				if (!containsText(month, title)) {
					continue;
				}
				GridView grid = AppHost.find(month, GridView.class).get(0);
				for (int cell = 0; cell < grid.getAdapter().getCount(); cell++) {
					if (date.substring(8).equals(grid.getAdapter().getItem(cell))) {
						grid.performItemClick(grid.getChildAt(cell), cell, cell);
						return;
					}
				}
			}
		}
		throw new AssertionError("no day " + date);
	}

	private static boolean containsText(View view, String text) {
		for (TextView textView : AppHost.find(view, TextView.class)) {
			if (text.equals(textView.getText().toString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aGuideChosenForARouteIsTheTripsGuide() throws Exception {
		Activity trip = tripWithGuide101("13910000001");
		assertEquals(7, AppHost.params(trip).getInt("roadId"));
		assertEquals(101, AppHost.params(trip).getInt("guideId"));
	}

	@Test
	public void theTripScreenChecksItsFieldsThenConfirmsWithTheChosenTravellers() throws Exception {
		Accounts.User user = server.accounts.addUser("13910000002", "tripper1");
		JsonArray companions = server.personCentre.companions(user);
		for (int id = 1; id <= 2; id++) {
			JsonObject person = new JsonObject();
			person.addProperty("id", 800 + id);
			person.addProperty("travelName", "同伴" + id);
			person.addProperty("travelCardType", 4);
			person.addProperty("travelCardNo", "E0000000" + id);
			person.addProperty("travelPhone", "1391000009" + id);
			companions.add(person);
		}
		// route 6 lies in a city of type 1: 定制行程 opens the trip screen at once
		final Activity trip = customise("13910000002", 6);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(trip).contains("两天走完东西涌海岸线") && AppHost.texts(trip).contains("接送机");
			}
		});
		assertEquals("0", ((TextView) trip.findViewById(R.id.nan_text_num)).getText().toString());

		next(trip, R.string.trip_string16);
		pickDate(trip, day(1, 10));
		((EditText) trip.findViewById(R.id.nan_text_num)).setText("");
		next(trip, R.string.trip_string13);
		((EditText) trip.findViewById(R.id.nan_text_num)).setText("0");
		((EditText) trip.findViewById(R.id.chile_text_num)).setText("");
		next(trip, R.string.trip_string15);
		trip.findViewById(R.id.id_customized_trip_child_reduce).performClick();
		next(trip, R.string.trip_string46);
		trip.findViewById(R.id.id_customized_trip_child_add).performClick();
		next(trip, R.string.trip_string47);
		trip.findViewById(R.id.id_customized_trip_man_add).performClick();
		next(trip, R.string.title_add_person_error);

		// both companions, chosen on the travellers screen
		trip.findViewById(R.id.id_customized_trip_add_person_relate).performClick();
		Activity travellers = AppHost.waitFor(CLTravelPersonActivity.class);
		final ListView list = (ListView) travellers.findViewById(R.id.id_travel_person_activity_ordinarylistlayout);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		travellers.findViewById(R.id.id_travel_person_title_append_button).performClick();
		AppHost.waitFor(CLCustomizedTripActivity.class);

		trip.findViewById(R.id.id_customized_trip_next).performClick();
		final Activity confirm = AppHost.waitFor(CLConfirmTripActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(confirm).contains("大鹏半岛徒步");
			}
		});
		// the stand-in now holds the trip as the user's newest order, unpaid
		List<JsonObject> orders = server.trips.orders(user);
		JsonObject order = orders.get(orders.size() - 1);
		assertEquals(Trips.UNPAID, order.get("status").getAsInt());
		assertEquals("[801,802]", order.get("travelUids").toString());
		// the route lasts two days: the tap on the 10th chose the 10th and the 11th
		assertEquals("[\"" + day(1, 10) + "\",\"" + day(1, 11) + "\"]", order.get("playDates").toString());
		// two people on a route of 400 + 300 a day each
		assertTrue(AppHost.texts(confirm).contains(confirm.getString(R.string.money_mark) + "1400.0"));

		confirm.findViewById(R.id.confirm_button).performClick();
		Bundle pay = AppHost.params(AppHost.waitFor(CLPayMoneyActivity.class));
		assertEquals(order.get("orderId").getAsInt(), pay.getInt("orderId"));
		assertEquals(1400.0, pay.getDouble("money"), 0);
		assertEquals(0, pay.getInt("couponId"));
		assertEquals(Arrays.asList(801, 802), pay.getIntegerArrayList("travelUids"));
	}

	private static void next(Activity trip, int toast) {
		trip.findViewById(R.id.id_customized_trip_next).performClick();
		assertEquals(trip.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	private static void pickDate(Activity trip, String date) throws Exception {
		trip.findViewById(R.id.into_date_lineayout).performClick();
		Activity dates = AppHost.waitFor(CLDateSelectionActivity.class);
		tapDay(dates, date);
		dates.findViewById(R.id.id_date_selection_confirm).performClick();
		AppHost.waitFor(CLCustomizedTripActivity.class);
	}

	@Test
	public void aDayTheGuideIsBookedCannotBeChosen() throws Exception {
		server.trips.booked(101).add(day(1, 10));
		Activity trip = tripWithGuide101("13910000003");
		trip.findViewById(R.id.into_date_lineayout).performClick();
		final Activity dates = AppHost.waitFor(CLDateSelectionActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().contains("/rest/app/guideplaydays");
			}
		});
		AppHost.settle();
		tapDay(dates, day(1, 10));
		assertEquals(dates.getString(R.string.own_date_selection_busy), ShadowToast.getTextOfLatestToast());

		tapDay(dates, day(1, 12));
		dates.findViewById(R.id.id_date_selection_confirm).performClick();
		AppHost.waitFor(CLCustomizedTripActivity.class);
		assertEquals(day(1, 12), ((TextView) trip.findViewById(R.id.date_text)).getText().toString());
	}

	@Test
	public void labelsChosenOnAProfileMakeARouteAndNoneMakeThePrompt() throws Exception {
		home = AppHost.startAppAs("13910000004", "tripper1");
		// the first guide of the home grid (101); her profile was not opened for a route
		final GridView guides = (GridView) home.findViewById(R.id.id_butler_fragment2_guide_othergridview);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return guides.getChildCount() > 0;
			}
		});
		guides.performItemClick(guides.getChildAt(0), 0, 0);
		Activity profile = AppHost.waitFor(CLGuideInfosDetailsActivity.class);
		profile.findViewById(R.id.id_guide_info_detail_make_trip_button).performClick();
		final Activity make = AppHost.waitFor(CLMakeTravelActivity.class);
		final GridView labels = (GridView) make.findViewById(R.id.columnGridView);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return labels.getAdapter().getCount() == 8;
			}
		});
		assertEquals("1" + make.getString(R.string.day),
				((TextView) make.findViewById(R.id.id_make_travel_activity_play_days)).getText().toString());

		make.findViewById(R.id.id_make_travel_next).performClick();
		AppHost.waitFor(CLMakePromptActivity.class).finish();
		AppHost.waitFor(CLMakeTravelActivity.class);

		labels.performItemClick(labels.getChildAt(0), 0, 0);
		labels.performItemClick(labels.getChildAt(0), 0, 0);
		make.findViewById(R.id.id_make_travel_next).performClick();
		Activity route = AppHost.waitFor(CLMakeRouteActivity.class);
		assertEquals(WebUrls.getCustomizeRoadUrl() + "5001", AppHost.params(route).getString("webUrl"));
		assertEquals("[\"美食\",\"摄影\"]", server.trips.labelledRoute(5001).get("labels").toString());
	}
}
