package com.pritanex.activities.person.travel_person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritanex.account.login.CLLoginManager;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Travel companions, from the person centre: the list, delete, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class CLTravelPersonActivityTest {

	private Activity home;

	@After
	public void tearDown() {
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	private Activity openCompanions() throws Exception {
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		home.findViewById(R.id.id_home_person_data_person_travel_person).performClick();
		return AppHost.waitFor(CLTravelPersonActivity.class);
	}

	private static ListView list(Activity companions) {
		return (ListView) companions.findViewById(R.id.id_travel_person_activity_ordinarylistlayout);
	}

	private static void rowsBecome(final Activity companions, final int rows) throws Exception {
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list(companions).getAdapter().getCount() == rows;
			}
		});
	}

	/** Opens one of the add screen's field screens, types into it and confirms, as the user does. */
	private static void fill(Activity form, int row, Class<? extends Activity> screen, int field, String text) throws Exception {
		form.findViewById(row).performClick();
		Activity page = AppHost.waitFor(screen);
		((EditText) page.findViewById(field)).setText(text);
		page.findViewById(R.id.id_full_name_title_state_button).performClick();
		AppHost.waitFor(CLAddTravelPersonActivity.class);
	}

	@Test
	public void theListShowsMyCompanionsAndDeletesOne() throws Exception {
		StubServer server = StubServer.start();
		home = AppHost.startAppAs("13800000001", "people1");
		JsonArray kept = server.personCentre.companions(server.accounts.byPhone("13800000001"));
		JsonObject person = new JsonObject();
		person.addProperty("id", 901);
		person.addProperty("travelName", "王芳");
		person.addProperty("travelCardType", 4);
		person.addProperty("travelCardNo", "E12345678");
		person.addProperty("travelPhone", "13800000011");
		kept.add(person);
		Activity companions = openCompanions();
		rowsBecome(companions, 1);
		assertTrue(AppHost.texts(companions).contains("王芳"));

		ListView list = list(companions);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
				.getChildAt(0).performClick();
		rowsBecome(companions, 0);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return kept.size() == 0;
			}
		});

		companions.findViewById(R.id.title_return_btn).performClick();
		AppHost.waitFor(home.getClass());
		Activity again = openCompanions();
		AppHost.settle();
		assertEquals(0, list(again).getAdapter().getCount());
	}

	@Test
	public void aCompanionIsAddedThenEdited() throws Exception {
		StubServer server = StubServer.start();
		home = AppHost.startAppAs("13800000002", "people2");
		Activity companions = openCompanions();
		companions.findViewById(R.id.id_travel_person_activity_add_person_button).performClick();
		Activity form = AppHost.waitFor(CLAddTravelPersonActivity.class);

		form.findViewById(R.id.id_add_travel_person_title_finish_button).performClick();
		assertEquals(form.getString(R.string.marked_words185), ShadowToast.getTextOfLatestToast());

		fill(form, R.id.id_add_travel_person_activity_name_layout, CLTravelPersonNameActivity.class,
				R.id.id_full_name_activity_edittext, "李雷");
		form.findViewById(R.id.id_add_travel_person_activity_certificate_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		assertEquals(View.GONE, form.findViewById(R.id.id_add_travel_person_activity_date_birth_layout).getVisibility());
		fill(form, R.id.id_add_travel_person_activity_certificate_num_layout, CLTravelPersonCertificateActivity.class,
				R.id.id_travel_person_certificate_activity_edittext, "110105194912310021");
		fill(form, R.id.id_add_travel_person_activity_phone_layout, CLTravelPersonPhoneActivity.class,
				R.id.id_travel_person_phone_activity_edittext, "13800000022");
		form.findViewById(R.id.id_add_travel_person_title_finish_button).performClick();
		assertEquals(form.getString(R.string.marked_words181), ShadowToast.getTextOfLatestToast());

		fill(form, R.id.id_add_travel_person_activity_certificate_num_layout, CLTravelPersonCertificateActivity.class,
				R.id.id_travel_person_certificate_activity_edittext, "11010519491231002X");
		form.findViewById(R.id.id_add_travel_person_title_finish_button).performClick();
		AppHost.waitFor(CLTravelPersonActivity.class);
		rowsBecome(companions, 1);
		assertTrue(AppHost.texts(companions).contains("李雷"));
		final JsonArray kept = server.personCentre.companions(server.accounts.byPhone("13800000002"));
		assertEquals("11010519491231002X", kept.get(0).getAsJsonObject().get("travelCardNo").getAsString());

		// a row opens the same screen on that companion
		ListView list = list(companions);
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		form = AppHost.waitFor(CLAddTravelPersonActivity.class);
		fill(form, R.id.id_add_travel_person_activity_phone_layout, CLTravelPersonPhoneActivity.class,
				R.id.id_travel_person_phone_activity_edittext, "13800000033");
		form.findViewById(R.id.id_add_travel_person_title_finish_button).performClick();
		AppHost.waitFor(CLTravelPersonActivity.class);
		assertEquals(1, kept.size());
		assertEquals("13800000033", kept.get(0).getAsJsonObject().get("travelPhone").getAsString());
		assertEquals(1, list.getAdapter().getCount());
	}
}
