package com.pritanex.activities.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvozo.CLAlbumActivity;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.activities.travels.base.CLTravelLikeTimerItem;
import com.pritanex.activities.travels.base.CLTravelsAddImageControl;
import com.pritanex.base.CLEditText;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.base.search.CLSearchView;
import com.pritanex.base.taps.CLEasySlidingTabs;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.Catalogue;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Travelogues: the home travels tab's feed and writing, a travelogue's detail and comments, and 我的游记 (on a tall
 * screen, where a travelogue's rows all show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TravelsTest {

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

	/** Logs that new user in, shows the home travels tab and opens the detail of the travelogue of that title. */
	private Activity fromFeed(String phone, String title) throws Exception {
		Activity home = AppHost.startAppAs(phone, "travels1");
		home.findViewById(R.id.friends_ball_ring_travels_button).performClick();
		tapRow(list(home, R.id.id_travels_list_fragment_pinnedsectionlistview), title);
		return shown(AppHost.waitFor(CLTravelsDetailsActivity.class), title);
	}

	private static ListView list(Activity screen, int listLayout) {
		return ((CLListLayout) screen.findViewById(listLayout)).getListView();
	}

	/** Taps the row of the list that shows that text, once it shows. */
	private static void tapRow(final ListView list, final String text) throws Exception {
		final View[] row = new View[1];
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int i = 0; i < list.getChildCount(); i++) {
					if (AppHost.texts(list.getChildAt(i)).contains(text)) {
						row[0] = list.getChildAt(i);
						return true;
					}
				}
				return false;
			}
		});
		int position = list.getPositionForView(row[0]);
		list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
	}

	/** The screen, once it shows that text. */
	private static <T extends Activity> T shown(final T screen, final String text) throws Exception {
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(screen).contains(text);
			}
		});
		return screen;
	}

	/** The addresses of the pictures the screen shows. */
	private static List<String> pictures(Activity screen) throws Exception {
		List<String> sources = new ArrayList<String>();
		for (CLGlideImageView image : AppHost.find(screen.getWindow().getDecorView(), CLGlideImageView.class)) {
			if (image.isShown() && AppHost.imageSource(image) != null) {
				sources.add(AppHost.imageSource(image));
			}
		}
		return sources;
	}

	/** Taps that group's row of the expandable list. */
	private static void tapGroup(ExpandableListView list, int group) {
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))
				+ list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, group);
	}

	/** Chooses that option of the photo sheet that shows. */
	private static void choose(String option) throws Exception {
		for (TextView item : AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
			if (option.equals(item.getText().toString())) {
				item.performClick();
				AppHost.settle();
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	/** Picks that many of the device's pictures in the photo picker. */
	private static void pickPictures(int count) throws Exception {
		final Activity album = AppHost.waitFor(CLAlbumActivity.class);
		final List<ToggleButton> cells = new ArrayList<ToggleButton>();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				cells.clear();
				cells.addAll(AppHost.find(album.findViewById(R.id.gv_plugin_camera_album_myGrid), ToggleButton.class));
				return !cells.isEmpty();
			}
		});
		for (int i = 0; i < count; i++) {
			cells.get(i).performClick();
		}
		album.findViewById(R.id.bt_plugin_camera_album_ok_button).performClick();
		AppHost.settle();
	}

	/** A travelogue of that user, published to the stand-in as the editor does, with one day. */
	private void publishedBy(Accounts.User user, String title) {
		JsonObject model = JsonParser.parseString("{\"notesResp\": {\"notesTitle\": \"" + title
				+ "\", \"notesDesc\": \"一天的行程\", \"backImg\": \"" + StubServer.ROOT + "/img/travel1.png!##!720;480\"},"
				+ " \"timeRsps\": [{\"travelDate\": \"2026-11-01\", \"infosResps\": [{\"infoPlace\": \"莲花山公园\","
				+ " \"infoDesc\": \"放风筝\", \"infoImgs\": \"\"}]}]}").getAsJsonObject();
		server.travels.publish(user, model);
	}

	/** The like button of the travelogue's first day. */
	private static View firstDaysLike(Activity details) {
		return likeTimer(details).findViewById(R.id.id_travel_notes_project_item_2_praise_image);
	}

	/** The like and comment row of the travelogue's first day. */
	private static CLTravelLikeTimerItem likeTimer(Activity details) {
		ExpandableListView days = (ExpandableListView) details.findViewById(R.id.id_travels_details_activity_expandablelistview);
		for (CLTravelLikeTimerItem item : AppHost.find(days, CLTravelLikeTimerItem.class)) {
			if (AppHost.texts(item).contains("2026-10-01")) {
				return item;
			}
		}
		throw new AssertionError("no first day");
	}

	@Test
	public void aTravelogueFromTheFeedShowsItsDaysAndIsLikedFavouritedAndShared() throws Exception {
		final Activity details = fromFeed("13950000001", "深圳湾的日落");
		final Accounts.User user = server.accounts.byPhone("13950000001");
		List<String> texts = AppHost.texts(details);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("沿着海边走到天黑", "深圳湾公园", "傍晚的海风很舒服",
				"红树林自然保护区", "看到很多白鹭")));
		assertEquals(StubServer.ROOT + "/img/travel1.png",
				AppHost.imageSource(details.findViewById(R.id.id_travels_details_activity_imageview)));
		assertTrue(pictures(details).contains(StubServer.ROOT + "/img/travel1_b.png"));

		// a like shows at once and reaches the stand-in; a second tap takes it back
		firstDaysLike(details).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return firstDaysLike(details).isSelected();
			}
		});
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.travels.likes(user, 101);
			}
		});
		firstDaysLike(details).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !firstDaysLike(details).isSelected();
			}
		});

		details.findViewById(R.id.id_travels_details_title_collection_layout).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.travels.favourites(user).contains(1) && !server.travels.likes(user, 101);
			}
		});

		details.findViewById(R.id.id_travels_details_title_forward_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
		AppHost.untilToast(details.getString(R.string.cwh_5));
	}

	@Test
	public void myOwnTravelogueDeletedFromItsDetailLeavesMyList() throws Exception {
		AppHost.startAppAs("13950000002", "travels1");
		Accounts.User user = server.accounts.byPhone("13950000002");
		publishedBy(user, "莲花山一日");
		publishedBy(user, "笔架山夜景");
		Activity mine = myTravelogues();
		ListView list = list(mine, R.id.id_travels_list_activity_pinnedsectionlistview);
		shown(mine, mine.getString(R.string.my_mine) + 2 + mine.getString(R.string.piece));
		tapRow(list, "莲花山一日");
		Activity details = shown(AppHost.waitFor(CLTravelsDetailsActivity.class), "放风筝");
		int notesId = AppHost.params(details).getInt("notesId");
		details.findViewById(R.id.id_travels_details_title_delete_icon).performClick();

		shown(AppHost.waitFor(CLMyTravelActivity.class), mine.getString(R.string.my_mine) + 1 + mine.getString(R.string.piece));
		assertNull(server.travels.travelogue(notesId));
		assertFalse(AppHost.texts(list).contains("莲花山一日"));
		assertTrue(AppHost.texts(list).contains("笔架山夜景"));
	}

	/** Opens 我的游记 from the person centre. */
	private static Activity myTravelogues() throws Exception {
		Activity home = AppHost.waitFor(CLHomePageActivity.class);
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		home.findViewById(R.id.id_home_person_data_person_mine_travels).performClick();
		return AppHost.waitFor(CLMyTravelActivity.class);
	}

	@Test
	public void aDaysCommentsShowItsTextAndTakeACommentAndAReplyButNoEmptyOne() throws Exception {
		// others have written a page of comments and one more
		for (int i = 1; i <= Catalogue.PAGE_SIZE + 1; i++) {
			JsonObject comment = new JsonObject();
			comment.addProperty("comId", 9000 + i);
			comment.addProperty("comType", 1);
			comment.addProperty("comNick", "游客" + i);
			comment.addProperty("comCont", "评论" + i);
			comment.addProperty("comtime", "2026-10-03 12:00:00");
			server.travels.comments(101).add(comment);
		}
		Activity details = fromFeed("13950000003", "深圳湾的日落");
		likeTimer(details).findViewById(R.id.id_travel_notes_project_item_2_comment_image).performClick();
		final Activity comments = shown(AppHost.waitFor(CLTravelsCommentActivity.class), "傍晚的海风很舒服");
		CLMsgListView list = (CLMsgListView) list(comments, R.id.lvTravelsCommentContent);
		EditText text = (EditText) comments.findViewById(R.id.etTravelsCommentAddComment);
		View send = comments.findViewById(R.id.butTravelsCommentSend);
		// the day's row and its text, then its comments page by page
		AppHost.rowsBecome(list, 2 + Catalogue.PAGE_SIZE);
		AppHost.scrollToEnd(list);
		AppHost.rowsBecome(list, 2 + Catalogue.PAGE_SIZE + 1);

		send.performClick();
		AppHost.settle();
		assertFalse(server.requests().contains("/rest/person/app/travelcomments"));

		text.setText("日落真美");
		send.performClick();
		AppHost.rowsBecome(list, 2 + Catalogue.PAGE_SIZE);
		AppHost.scrollToEnd(list);
		AppHost.rowsBecome(list, 2 + Catalogue.PAGE_SIZE + 2);
		list.setSelection(list.getCount() - 1);
		tapRow(list, "日落真美");
		assertEquals(comments.getString(R.string.respond) + "13950000003", text.getHint().toString());
		text.setText("谢谢");
		send.performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.travels.comments(101).size() == Catalogue.PAGE_SIZE + 3;
			}
		});
		assertEquals("13950000003", server.travels.comments(101).get(Catalogue.PAGE_SIZE + 2).getAsJsonObject().get("reptoNick").getAsString());
		// the next comment, no row tapped, answers no one
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.getHint().toString().equals(comments.getString(R.string.add_comment));
			}
		});
		text.setText("明天还来");
		send.performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.travels.comments(101).size() == Catalogue.PAGE_SIZE + 4;
			}
		});
		assertFalse(server.travels.comments(101).get(Catalogue.PAGE_SIZE + 3).getAsJsonObject().has("reptoNick"));

		// the day's own row is no comment: a plain comment again
		AppHost.rowsBecome(list, 2 + Catalogue.PAGE_SIZE);
		list.setSelection(0);
		tapRow(list, "傍晚的海风很舒服");
		assertEquals(comments.getString(R.string.add_comment), text.getHint().toString());
	}

	@Test
	public void aPlacesRowWithoutPhotosUsedAgainForAPlaceWithPhotosShowsThem() throws Exception {
		AppHost.startAppAs("13950000006", "travels1");
		server.travels.publish(server.accounts.byPhone("13950000006"), JsonParser.parseString("{\"notesResp\": {\"notesTitle\":"
				+ " \"红树林半日\", \"notesDesc\": \"看鸟\", \"backImg\": \"" + StubServer.ROOT + "/img/travel1.png!##!720;480\"},"
				+ " \"timeRsps\": [{\"travelDate\": \"2026-10-01\", \"infosResps\": [{\"infoPlace\": \"红树林\", \"infoDesc\": \"白鹭\","
				+ " \"infoImgs\": \"\"}, {\"infoPlace\": \"海滨栈道\", \"infoDesc\": \"日落\", \"infoImgs\": \""
				+ StubServer.ROOT + "/img/travel1_a.png!##!720;540\"}]}]}").getAsJsonObject());
		tapRow(list(myTravelogues(), R.id.id_travels_list_activity_pinnedsectionlistview), "红树林半日");
		likeTimer(shown(AppHost.waitFor(CLTravelsDetailsActivity.class), "白鹭"))
				.findViewById(R.id.id_travel_notes_project_item_2_comment_image).performClick();
		ListView list = list(shown(AppHost.waitFor(CLTravelsCommentActivity.class), "日落"), R.id.lvTravelsCommentContent);
		// the list hands the row of the place without photos on to the place with them
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		View row = rows.getView(2, rows.getView(1, null, list), list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivTravelCommentItemPic).getVisibility());
	}

	@Test
	public void aTravelogueWrittenWithPhotosIsPublishedToTheFeedAndMyList() throws Exception {
		AppHost.devicePictures(3);
		CLHomePageActivity home = AppHost.startAppAs("13950000004", "travels1");
		home.findViewById(R.id.friends_ball_ring_travels_button).performClick();
		home.findViewById(R.id.id_travels_list_title_imageview).performClick();
		Activity editor = AppHost.waitFor(CLTravelsCompileActivity.class);
		ExpandableListView days = (ExpandableListView) editor.findViewById(R.id.id_travels_compile_activity_expandablelistview);
		View publish = editor.findViewById(R.id.id_travels_compile_release_textview);

		publish.performClick();
		assertEquals(editor.getString(R.string.marked_words161), ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.id_travels_project_child_item_2_title_textview)).setText("海边两日");
		((EditText) editor.findViewById(R.id.id_travels_project_child_item_2_synopsis_textview)).setText("吹海风看日落");
		publish.performClick();
		assertEquals(editor.getString(R.string.marked_words159), ShadowToast.getTextOfLatestToast());

		// the cover from the photo picker
		tapGroup(days, 0);
		choose(editor.getString(R.string.get_call));
		pickPictures(1);
		// the day: its date, a place found by keyword, its text and two photos
		tapGroup(days, 1);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<NumberPicker> wheels = AppHost.find(picker.getWindow().getDecorView(), NumberPicker.class);
		wheels.get(1).setValue(11);
		wheels.get(2).setValue(20);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		editor.findViewById(R.id.id_travels_project_item_position_text).performClick();
		pickPlace("深圳湾", "深圳湾公园");
		((EditText) AppHost.waitFor(CLTravelsCompileActivity.class).findViewById(R.id.id_travels_project_item_synopsis_textview))
				.setText("海边骑行");
		AppHost.find(editor.findViewById(R.id.id_travels_project_item_addimagelayout1), CLTravelsAddImageControl.class)
				.get(0).performClick();
		choose(editor.getString(R.string.get_call));
		pickPictures(2);
		assertTrue(AppHost.texts(editor).contains("深圳湾公园"));

		AppHost.waitFor(CLTravelsCompileActivity.class).findViewById(R.id.id_travels_compile_release_textview).performClick();
		AppHost.untilToast(editor.getString(R.string.marked_words163));
		AppHost.waitFor(CLHomePageActivity.class);
		assertNull(DraftStore.getString("travels_compile_data"));
		JsonObject published = server.travels.travelogues(server.accounts.byPhone("13950000004")).get(0);
		assertEquals("海边两日", published.get("notesTitle").getAsString());
		assertTrue(published.get("backImg").getAsString(), published.get("backImg").getAsString().matches("http://.+!##![\\d.]+;[\\d.]+"));
		JsonObject day = published.getAsJsonArray("days").get(0).getAsJsonObject();
		assertTrue(day.get("travelDate").getAsString().endsWith("-11-20"));
		JsonObject place = day.getAsJsonArray("noteInfos").get(0).getAsJsonObject();
		assertEquals("深圳湾公园", place.get("infoPlace").getAsString());
		assertEquals("海边骑行", place.get("infoDesc").getAsString());
		assertTrue(place.get("infoImgs").getAsString(),
				place.get("infoImgs").getAsString().matches("http://[^,]+!##![\\d.]+;[\\d.]+,http://[^,]+!##![\\d.]+;[\\d.]+"));

		// the feed, tapped again, lists it first; so does my list
		home.findViewById(R.id.friends_ball_ring_travels_button).performClick();
		shown(home, "海边两日");
		Activity mine = myTravelogues();
		tapRow(list(mine, R.id.id_travels_list_activity_pinnedsectionlistview), "海边两日");
		Activity details = shown(AppHost.waitFor(CLTravelsDetailsActivity.class), "海边骑行");
		assertEquals(pictures(details).toString(), 3, pictures(details).size());
	}

	/** In the place screen: types the keyword and taps that place of the results. */
	private static void pickPlace(String keyword, String place) throws Exception {
		Activity places = AppHost.waitFor(CLTravelSeachPlaceActivity.class);
		((CLSearchView) places.findViewById(R.id.search_travel_place_edittext)).setText(keyword);
		tapRow(list(places, R.id.seach_travel_place_listview), place);
		AppHost.waitFor(CLTravelsCompileActivity.class);
	}

	@Test
	public void myTravelogueEditedShowsTheChangeInItsDetailAndLeavesTheNewTravelogueDraft() throws Exception {
		CLHomePageActivity home = AppHost.startAppAs("13950000005", "travels1");
		publishedBy(server.accounts.byPhone("13950000005"), "莲花山一日");
		// a new travelogue begun and left: its draft stays through the edit
		home.findViewById(R.id.friends_ball_ring_travels_button).performClick();
		home.findViewById(R.id.id_travels_list_title_imageview).performClick();
		Activity draft = AppHost.waitFor(CLTravelsCompileActivity.class);
		((EditText) draft.findViewById(R.id.id_travels_project_child_item_2_title_textview)).setText("未写完的游记");
		draft.findViewById(R.id.title_return_btn).performClick();
		Activity mine = myTravelogues();
		tapRow(list(mine, R.id.id_travels_list_activity_pinnedsectionlistview), "莲花山一日");
		Activity details = shown(AppHost.waitFor(CLTravelsDetailsActivity.class), "放风筝");
		details.findViewById(R.id.id_travels_details_title_modify_icon).performClick();
		Activity editor = AppHost.waitFor(CLTravelsModifyActivity.class);
		CLEditText title = (CLEditText) editor.findViewById(R.id.id_travels_project_child_item_2_title_textview);
		assertEquals("莲花山一日", title.getText().toString());
		title.setText("莲花山半日");
		editor.findViewById(R.id.id_travels_compile_release_textview).performClick();

		AppHost.untilToast(editor.getString(R.string.marked_words163));
		shown(AppHost.waitFor(CLTravelsDetailsActivity.class), "莲花山半日");
		assertTrue(AppHost.texts(details).contains("放风筝"));
		// the cover, unchanged, keeps its size
		assertEquals(StubServer.ROOT + "/img/travel1.png!##!720;480",
				server.travels.travelogues(server.accounts.byPhone("13950000005")).get(0).get("backImg").getAsString());
		assertTrue(DraftStore.getString("travels_compile_data").contains("未写完的游记"));
	}

	@Test
	public void myFavouritesListThemAndOneTakenBackInItsDetailLeavesTheList() throws Exception {
		AppHost.startAppAs("13950000006", "travels1");
		Accounts.User user = server.accounts.byPhone("13950000006");
		server.travels.favourites(user).add(1);
		server.travels.favourites(user).add(2);
		Activity mine = myTravelogues();
		shown(mine, mine.getString(R.string.my_mine) + 0 + mine.getString(R.string.piece));
		((CLEasySlidingTabs) mine.findViewById(R.id.id_my_travel_easy_sliding_tabs)).getTabView(1).performClick();
		ListView favourites = list(mine, R.id.lvMyCollection);
		shown(mine, "大鹏所城一日游");
		tapRow(favourites, "深圳湾的日落");
		Activity details = shown(AppHost.waitFor(CLTravelsDetailsActivity.class), "深圳湾公园");
		details.findViewById(R.id.id_travels_details_title_collection_layout).performClick();
		details.findViewById(R.id.title_return_btn).performClick();

		AppHost.waitFor(CLMyTravelActivity.class);
		AppHost.settle();
		assertFalse(AppHost.texts(favourites).contains("深圳湾的日落"));
		assertTrue(AppHost.texts(favourites).contains("大鹏所城一日游"));
		assertFalse(server.travels.favourites(user).contains(1));
	}

	@Test
	public void aPlaceTypedAsACustomNameBecomesTheDaysPlace() throws Exception {
		CLHomePageActivity home = AppHost.startAppAs("13950000007", "travels1");
		home.findViewById(R.id.friends_ball_ring_travels_button).performClick();
		home.findViewById(R.id.id_travels_list_title_imageview).performClick();
		Activity editor = AppHost.waitFor(CLTravelsCompileActivity.class);
		editor.findViewById(R.id.id_travels_project_item_position_text).performClick();
		Activity places = AppHost.waitFor(CLTravelSeachPlaceActivity.class);
		places.findViewById(R.id.seach_travel_custom_text).performClick();
		places.findViewById(R.id.custom_travel_place).performClick();
		assertEquals(places.getString(R.string.payment_means4), ShadowToast.getTextOfLatestToast());
		((EditText) places.findViewById(R.id.custom_edittext)).setText("自家小院");
		places.findViewById(R.id.custom_travel_place).performClick();

		shown(AppHost.waitFor(CLTravelsCompileActivity.class), "自家小院");
	}
}
