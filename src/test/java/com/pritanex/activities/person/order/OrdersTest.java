package com.pritanex.activities.person.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.CLAlipay;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.activities.pay.CLPayMoneyActivity;
import com.pritanex.activities.person.complaint.CLComplaintActivity;
import com.pritanex.activities.person.complaint.CLComplaintFirstActivity;
import com.pritanex.activities.person.coupons.CLMyCouponsActivity;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.order.CLOrderEnts;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.Catalogue;
import com.skyours.stubserver.Guides;
import com.skyours.stubserver.StubServer;
import com.skyours.stubserver.Trips;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/** My orders, from the person centre: the tabs, an order's detail and cancel, rating, complaint and paying. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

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

	/** Logs that new user in and opens 订单 from the person centre. */
	private Activity myOrders(String phone) throws Exception {
		Activity home = AppHost.startAppAs(phone, "orders1");
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		home.findViewById(R.id.id_home_person_data_person_order).performClick();
		return AppHost.waitFor(CLMyOrderActivity.class);
	}

	private static ListView list(Activity orders, int listLayout) {
		return ((CLListLayout) orders.findViewById(listLayout)).getListView();
	}


	/** The row view of that order in the list, scrolled to. */
	private static View row(ListView list, int orderId) throws Exception {
		for (int position = 0; position < list.getCount(); position++) {
			Object item = list.getItemAtPosition(position);
			if (item instanceof CLOrderEnts && ((CLOrderEnts) item).getOrderId() == orderId) {
				list.setSelection(position);
				AppHost.settle();
				return list.getChildAt(position - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no row for order " + orderId);
	}

	/** The user's order of that status the list shows first (the newest). */
	private JsonObject newest(String phone, int status) {
		List<JsonObject> orders = server.trips.orders(server.accounts.byPhone(phone));
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (orders.get(i).get("status").getAsInt() == status) {
				return orders.get(i);
			}
		}
		throw new AssertionError("no order of status " + status);
	}

	@Test
	public void eachTabListsTheOrdersInItsStatePageByPage() throws Exception {
		Activity orders = myOrders("13920000001");
		ListView all = list(orders, R.id.allorder_listView);
		AppHost.rowsBecome(all, Catalogue.PAGE_SIZE);
		AppHost.scrollToEnd((CLMsgListView) all);
		AppHost.rowsBecome(all, 11);

		orders.findViewById(R.id.text_butler).performClick();
		AppHost.rowsBecome(list(orders, R.id.refund_listView), 0);
		orders.findViewById(R.id.text_cost).performClick();
		AppHost.rowsBecome(list(orders, R.id.travel_listView), 3);
		orders.findViewById(R.id.text_tourist).performClick();
		AppHost.rowsBecome(list(orders, R.id.mented_listView), 3);
	}

	@Test
	public void anOrdersDetailShowsItAndItsCancelScreenNamesIt() throws Exception {
		Activity orders = myOrders("13920000002");
		ListView all = list(orders, R.id.allorder_listView);
		AppHost.rowsBecome(all, Catalogue.PAGE_SIZE);
		JsonObject order = newest("13920000002", Trips.PAID);
		int orderId = order.get("orderId").getAsInt();
		View item = row(all, orderId);
		all.performItemClick(item, all.getPositionForView(item), all.getItemIdAtPosition(all.getPositionForView(item)));
		final Activity detail = AppHost.waitFor(CLOrderDetailActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(detail).contains("李晓梅");
			}
		});
		assertEquals("深圳湾海滨一日游", ((TextView) detail.findViewById(R.id.id_order_dateil_activity_rouid_name)).getText().toString());
		assertEquals("500.0", ((TextView) detail.findViewById(R.id.id_order_money_text)).getText().toString());
		assertEquals("2026-01-19", ((TextView) detail.findViewById(R.id.id_order_date_text)).getText().toString());
		ViewPager tabs = (ViewPager) detail.findViewById(R.id.my_butler_service);
		String[] pages = { WebUrls.getRoadExpUrl(), WebUrls.getServiceExpUrl(), WebUrls.getPriceExpUrl() };
		for (int tab = 0; tab < pages.length; tab++) {
			tabs.setCurrentItem(tab, false);
			AppHost.page(detail, pages[tab] + order.get("roadId").getAsInt());
		}

		detail.findViewById(R.id.id_order_dateil_title_cancel_button).performClick();
		Activity cancel = AppHost.waitFor(CLCancelOrderActivity.class);
		assertEquals(cancel.getString(R.string.own_cancel_order_no, orderId),
				((TextView) cancel.findViewById(R.id.id_cancel_order_apply_order_no)).getText().toString());
	}

	@Test
	public void aRatingNeedsItsStarsThenShowsInTheListAndTheReviewsAndAComplaintHidesTheButton() throws Exception {
		Activity orders = myOrders("13920000003");
		ListView all = list(orders, R.id.allorder_listView);
		AppHost.rowsBecome(all, Catalogue.PAGE_SIZE);
		JsonObject order = newest("13920000003", Trips.TO_RATE);
		int orderId = order.get("orderId").getAsInt();
		int roadId = order.get("roadId").getAsInt();
		row(all, orderId).findViewById(R.id.all_adapter_button).performClick();
		final Activity rating = AppHost.waitFor(CLComplaintActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rating.findViewById(R.id.text_click_complaint).getVisibility() == View.VISIBLE;
			}
		});

		// a complaint first: empty is refused; once sent, the rating screen no longer offers it
		rating.findViewById(R.id.text_click_complaint).performClick();
		Activity complaint = AppHost.waitFor(CLComplaintFirstActivity.class);
		complaint.findViewById(R.id.ensure_complaint).performClick();
		assertEquals(complaint.getString(R.string.marked_words201), ShadowToast.getTextOfLatestToast());
		((EditText) complaint.findViewById(R.id.complaint_edittext)).setText("接送晚了一个小时");
		complaint.findViewById(R.id.ensure_complaint).performClick();
		AppHost.untilToast(complaint.getString(R.string.tousu_suss));
		assertSame(rating, AppHost.waitFor(CLComplaintActivity.class));
		assertEquals(View.GONE, rating.findViewById(R.id.text_click_complaint).getVisibility());

		rating.findViewById(R.id.id_complaint_ensure).performClick();
		assertEquals(rating.getString(R.string.marked_words202), ShadowToast.getTextOfLatestToast());
		((RatingBar) rating.findViewById(R.id.rating_attitude)).setRating(5);
		((RatingBar) rating.findViewById(R.id.rating_service)).setRating(4);
		((RatingBar) rating.findViewById(R.id.rating_schedule)).setRating(3);
		((EditText) rating.findViewById(R.id.complaint_edittext)).setText("管家很用心");
		int reviews = server.guides.appraisals(Guides.ROUTE, roadId, 1).get("couNum").getAsInt();
		rating.findViewById(R.id.id_complaint_ensure).performClick();
		AppHost.untilToast(rating.getString(R.string.pingjia_suss));
		assertSame(orders, AppHost.waitFor(CLMyOrderActivity.class));
		AppHost.settle();
		assertEquals(orders.getString(R.string.yipingjia),
				((TextView) row(all, orderId).findViewById(R.id.all_adapter_button)).getText().toString());
		assertEquals(Trips.RATED, order.get("status").getAsInt());
		JsonObject latest = server.guides.appraisals(Guides.ROUTE, roadId, 1).getAsJsonArray("appraiseEnts").get(0).getAsJsonObject();
		assertEquals(reviews + 1, server.guides.appraisals(Guides.ROUTE, roadId, 1).get("couNum").getAsInt());
		assertEquals("管家很用心", latest.get("content").getAsString());
		assertEquals(4, latest.get("synthAppraise").getAsInt());
	}

	private JsonObject unpaid;

	/** Files an unpaid order of route 7 (500) for the user and opens it from the unpaid tab's 去付款. */
	private Activity payScreen(String phone) throws Exception {
		server.accounts.addUser(phone, "orders1");
		JsonObject trip = new JsonObject();
		trip.addProperty("roadId", 7);
		trip.addProperty("guideId", 0);
		trip.add("playDates", new JsonArray());
		trip.getAsJsonArray("playDates").add("2027-05-01");
		trip.addProperty("growNum", 1);
		trip.addProperty("chiNum", 0);
		unpaid = server.trips.add(server.accounts.byPhone(phone), trip);
		int orderId = unpaid.get("orderId").getAsInt();
		Activity orders = myOrders(phone);
		orders.findViewById(R.id.text_butler).performClick();
		ListView unpaid = list(orders, R.id.refund_listView);
		AppHost.rowsBecome(unpaid, 1);
		row(unpaid, orderId).findViewById(R.id.all_adapter_button).performClick();
		final Activity pay = AppHost.waitFor(CLPayMoneyActivity.class);
		// the screen pays once the server has said the order is payable (saveroutetwo's dataTrue 0)
		final Field dataFlag = CLPayMoneyActivity.class.getDeclaredField("dataFlag");
		dataFlag.setAccessible(true);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return dataFlag.getInt(pay) == 0;
			}
		});
		return pay;
	}

	@Test
	public void aCouponLowersTheAmountAndAlipayPaysOnlyWhenItAnswersPaid() throws Exception {
		Activity pay = payScreen("13920000004");
		Accounts.User user = server.accounts.byPhone("13920000004");
		assertEquals("500.0", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());
		pay.findViewById(R.id.id_pay_coupons_button).performClick();
		Activity coupons = AppHost.waitFor(CLMyCouponsActivity.class);
		final ListView couponList = AppHost.find(coupons.findViewById(R.id.id_coupon_activity_ordinary_listlayout), ListView.class).get(0);
		AppHost.rowsBecome(couponList, 2);
		couponList.performItemClick(couponList.getChildAt(0), 0, 0);
		assertSame(pay, AppHost.waitFor(CLPayMoneyActivity.class));
		assertEquals("400.0", ((TextView) pay.findViewById(R.id.pay_money)).getText().toString());

		// the billing stand-in answers not paid: the order stays unpaid and the screen stays
		pay.findViewById(R.id.alipay_pay_type).performClick();
		pay.findViewById(R.id.confirm_pay_button).performClick();
		AppHost.untilToast(pay.getString(R.string.cwh_7));
		assertSame(pay, AppHost.current());
		assertEquals(Trips.UNPAID, unpaid.get("status").getAsInt());

		CLAlipay.setNextResultPaidForTest(true);
		pay.findViewById(R.id.confirm_pay_button).performClick();
		AppHost.untilToast(pay.getString(R.string.order_suss));
		AppHost.waitFor(CLHomePageActivity.class);
		assertEquals(Trips.PAID, unpaid.get("status").getAsInt());
		assertEquals(1, user.entity().get("couNum").getAsInt());
	}

	@Test
	public void weChatPaysThroughItsPayEntryScreen() throws Exception {
		Activity pay = payScreen("13920000005");
		WXAPIFactory.setNextPayResultPaidForTest(true);
		pay.findViewById(R.id.wetch_pay_type).performClick();
		pay.findViewById(R.id.confirm_pay_button).performClick();
		AppHost.untilToast(pay.getString(R.string.order_suss));
		AppHost.waitFor(CLHomePageActivity.class);
		assertEquals(Trips.PAID, unpaid.get("status").getAsInt());
	}
}
