package com.pritanex.activities.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritanex.account.login.CLLoginManager;
import com.melvozo.CLAlbumActivity;
import com.melvozo.CLGalleryActivity;
import com.pritanex.activities.chat.base.CLMyChatNewsView;
import com.pritanex.activities.chat.base.CLOthersChatNewsView;
import com.pritanex.activities.chat.base.CLVoicePlayAnimationView;
import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.activities.homepage.CLHomePageActivity;
import com.pritanex.activities.maps.CLBaiDuMapsActivity;
import com.pritanex.activities.person.setting.CLSettingActivity;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.utils.filedownload.FileDownloader;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.ChatSocket;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.ChatClient;
import com.skyours.tourguide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Chatting with a butler: a second chat client plays the butler. */
@RunWith(RobolectricTestRunner.class)
public class CLChatActivityTest {

	private StubServer server;
	private ChatClient butler;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
	}

	@After
	public void tearDown() throws Exception {
		if (butler != null) {
			butler.closeBlocking();
		}
		AppHost.closeAll();
		CLLoginManager.getInstance().logout();
	}

	/** Logs the user in, has the butler (a new account) say hello, and opens that conversation from the chat tab. */
	private Activity chatWithButler(String userPhone, String butlerPhone) throws Exception {
		Accounts.User butlerAccount = server.accounts.addUser(butlerPhone, "butler1");
		final CLHomePageActivity home = AppHost.startAppAs(userPhone, "chatter1");
		butler = ChatClient.logIn(butlerPhone, "butler1");
		butler.say(id(userPhone), "欢迎来深圳");
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(home).contains("欢迎来深圳");
			}
		});
		return openConversation(home, butlerAccount.entity().get("id").getAsString());
	}

	/** Opens the conversation with that user from the chat tab. */
	private static Activity openConversation(Activity home, String groupId) throws Exception {
		ListView conversations = (ListView) home.findViewById(R.id.id_home_chat_fragment_list_layout);
		for (int i = 0; i < conversations.getCount(); i++) {
			Object row = conversations.getItemAtPosition(i);
			if (row instanceof CLChatDataResponseModel && ((CLChatDataResponseModel) row).getGroupId().equals(groupId)) {
				conversations.performItemClick(conversations.getChildAt(i), i, conversations.getItemIdAtPosition(i));
			}
		}
		return AppHost.waitFor(CLChatActivity.class);
	}

	/** The messages in the chat's list, oldest first. */
	private static List<String> messages(Activity chat) {
		ListView list = (ListView) chat.findViewById(R.id.id_chat_activity_chatlistview);
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof CLChatDataResponseModel) {
				messages.add(((CLChatDataResponseModel) item).getMsg());
			}
		}
		return messages;
	}

	private String id(String phone) {
		return server.accounts.byPhone(phone).entity().get("id").getAsString();
	}

	/** The app's time passes (the looper runs) without waiting in real time. */
	private static void timePasses(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	private static void type(Activity chat, String text) {
		((EditText) chat.findViewById(R.id.id_chat_activity_textview)).setText(text);
	}

	/** The user's own message bubbles on screen (each row holds one of the user's and one of the butler's). */
	private static List<CLMyChatNewsView> myBubbles(Activity chat) {
		List<CLMyChatNewsView> shown = new ArrayList<CLMyChatNewsView>();
		for (CLMyChatNewsView bubble : AppHost.find(chat.findViewById(R.id.id_chat_activity_chatlistview), CLMyChatNewsView.class)) {
			if (bubble.getVisibility() == View.VISIBLE) {
				shown.add(bubble);
			}
		}
		return shown;
	}

	@Test
	public void textAndEmojiReachTheButlerWhoseReplyShows() throws Exception {
		final Activity chat = chatWithButler("13930000001", "13930000101");
		assertTrue(AppHost.texts(chat).contains("欢迎来深圳"));

		// nothing typed: there is no send button, only the voice one
		assertEquals(View.GONE, chat.findViewById(R.id.id_chat_activity_send_btn).getVisibility());
		type(chat, "你好");
		chat.findViewById(R.id.id_chat_activity_look_btn).performClick();
		AppHost.settle();
		GridView emoji = AppHost.find(chat.findViewById(R.id.id_chat_activity_expressionselector), GridView.class).get(0);
		emoji.performItemClick(emoji.getChildAt(0), 0, 0);
		chat.findViewById(R.id.id_chat_activity_send_btn).performClick();
		butler.await("1803");
		JsonObject sent = JsonParser.parseString(butler.received("1803").get(0)).getAsJsonObject();
		assertEquals("你好" + CLChatEmojiUtils.ee_1, sent.get("msg").getAsString());
		assertEquals(id("13930000001"), sent.get("from").getAsString());

		// acknowledged: no fail mark once the send time-out has passed
		AppHost.settle();
		timePasses(Duration.ofSeconds(6));
		CLMyChatNewsView bubble = lastBubble(chat);
		assertEquals(View.GONE, bubble.findViewById(R.id.id_my_chat_news_item_fail_icon).getVisibility());

		butler.say(id("13930000001"), "明天见");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(chat).contains("明天见");
			}
		});
	}

	@Test
	public void aConversationLongerThanTheScreenKeepsBothSidesInOrderAndTheChatTabNamesAPicture() throws Exception {
		final Activity chat = chatWithButler("13930000009", "13930000109");
		final String userId = id("13930000009");
		List<String> expected = new ArrayList<String>(Arrays.asList("欢迎来深圳"));
		for (int i = 1; i <= 4; i++) {
			type(chat, "问题" + i);
			chat.findViewById(R.id.id_chat_activity_send_btn).performClick();
			butlerGot(i);
			final String answer = "回答" + i;
			butler.say(userId, answer);
			AppHost.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return AppHost.texts(chat).contains(answer);
				}
			});
			expected.addAll(Arrays.asList("问题" + i, answer));
		}
		// up to the first message; the butler writes again, and down to it: the rows that went off screen are shown anew
		final ListView list = (ListView) chat.findViewById(R.id.id_chat_activity_chatlistview);
		list.setSelection(0);
		AppHost.settle();
		assertTrue(AppHost.texts(chat).contains("欢迎来深圳"));
		butler.say(userId, "回答5");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return messages(chat).contains("回答5");
			}
		});
		list.setSelection(list.getCount() - 1);
		AppHost.settle();
		assertTrue(AppHost.texts(chat).contains("回答5"));

		// closed: the butler's next messages carry ids that the user's own messages have
		chat.findViewById(R.id.title_return_btn).performClick();
		final Activity home = AppHost.waitFor(CLHomePageActivity.class);
		String picture = StubServer.ROOT + "/img/shenzhen.jpg&#!80;60";
		butler.say(userId, "回答6");
		butler.write(userId, 1, picture);
		expected.addAll(Arrays.asList("回答5", "回答6", picture));
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				home.findViewById(R.id.chitchat_tab_button).performClick();
				return AppHost.texts(home).contains("[图片]");
			}
		});
		assertEquals(expected, messages(openConversation(home, id("13930000109"))));
	}

	@Test
	public void customerServiceStartsKeepsTheMessageForLaterAndEnds() throws Exception {
		final Activity home = AppHost.startAppAs("13930000002", "chatter1");
		home.findViewById(R.id.friends_ball_ring_tab_button).performClick();
		AppHost.follow(AppHost.page(home, WebUrls.getRoadIndexUrl()
				+ server.catalogue.data.get("recomCity").getAsInt()), "tourguide://road?roadId=7");
		AppHost.waitFor(CLButlerServiceActivity.class)
				.findViewById(R.id.id_activity_butler_service_butler_from_customer).performClick();
		final Activity chat = AppHost.waitFor(CLChatActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(chat).contains("客服已为您接通，请问有什么可以帮您");
			}
		});

		type(chat, "想改一下出发日期");
		chat.findViewById(R.id.id_chat_activity_send_btn).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.chat.offline(ChatSocket.CUSTOMER_SERVICE).size() == 1;
			}
		});
		assertEquals("想改一下出发日期", server.chat.offline(ChatSocket.CUSTOMER_SERVICE).get(0).getAsJsonObject().get("msg").getAsString());

		server.chat.endService(server.accounts.byPhone("13930000002"), "本次服务已结束");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(chat).contains("本次服务已结束");
			}
		});
	}

	/** A tap (down, up) on the view. */
	private static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 10);
		touch(view, MotionEvent.ACTION_UP, 10);
	}

	private static void touch(View view, int action, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Long-presses the view and chooses 删除 in the menu that pops up. */
	private static void longPressAndDelete(View view) throws Exception {
		touch(view, MotionEvent.ACTION_DOWN, 10);
		timePasses(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		touch(view, MotionEvent.ACTION_UP, 10);
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (TextView item : AppHost.find(menu, TextView.class)) {
			if ("删除".equals(item.getText().toString())) {
				item.performClick();
			}
		}
		AppHost.settle();
	}

	/** The user's latest message bubble, scrolled to. */
	private static CLMyChatNewsView lastBubble(Activity chat) throws Exception {
		ListView list = (ListView) chat.findViewById(R.id.id_chat_activity_chatlistview);
		list.setSelection(list.getCount() - 1);
		AppHost.settle();
		List<CLMyChatNewsView> bubbles = myBubbles(chat);
		return bubbles.get(bubbles.size() - 1);
	}

	/** The latest message the butler got, once it has come. */
	private JsonObject butlerGot(final int count) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (butler.received("1803").size() < count) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the butler got no message " + count);
			}
			AppHost.settle();
			Thread.sleep(20);
		}
		return JsonParser.parseString(butler.received("1803").get(count - 1)).getAsJsonObject();
	}

	@Test
	public void aPicturePickedInThePhotoPickerIsSentWithItsSize() throws Exception {
		List<String> pictures = AppHost.devicePictures(2);
		Activity chat = chatWithButler("13930000003", "13930000103");
		chat.findViewById(R.id.id_chat_activity_more_btn).performClick();
		chat.findViewById(R.id.id_more_function_control_picture_btn).performClick();
		Activity album = AppHost.waitFor(CLAlbumActivity.class);
		List<ToggleButton> cells = AppHost.find(album.findViewById(R.id.gv_plugin_camera_album_myGrid), ToggleButton.class);
		cells.get(0).performClick();
		// the chat takes one picture: a second is refused
		cells.get(1).performClick();
		assertEquals(album.getString(R.string.only_choose_num), ShadowToast.getTextOfLatestToast());
		assertFalse(cells.get(1).isChecked());
		album.findViewById(R.id.bt_plugin_camera_album_preview).performClick();
		Activity preview = AppHost.waitFor(CLGalleryActivity.class);
		assertEquals(Arrays.asList(pictures.get(0)), AppHost.params(preview).getSerializable("BitmapURLList"));
		preview.findViewById(R.id.title_return_btn).performClick();
		AppHost.waitFor(CLAlbumActivity.class).findViewById(R.id.bt_plugin_camera_album_ok_button).performClick();

		JsonObject sent = butlerGot(1);
		assertEquals(1, sent.get("type").getAsInt());
		assertTrue(sent.get("msg").getAsString(), sent.get("msg").getAsString().matches("http://.+&#!80(\\.0)?;60(\\.0)?"));
		assertEquals(View.VISIBLE, lastBubble(chat).findViewById(R.id.id_my_chat_news_item_imageview).getVisibility());
	}

	@Test
	public void aVoiceOfASecondOrMoreIsSentAndPlaysButShorterOrSlidOffIsNot() throws Exception {
		final int[] recorded = { 3000 };
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(recorded[0], 0);
			}
		});
		Activity chat = chatWithButler("13930000004", "13930000104");
		chat.findViewById(R.id.id_chat_activity_speech_icon).performClick();
		View mic = chat.findViewById(R.id.id_chat_activity_on_speech);
		int bubbles = myBubbles(chat).size();

		// slid up: cancelled
		touch(mic, MotionEvent.ACTION_DOWN, 10);
		touch(mic, MotionEvent.ACTION_MOVE, -50);
		touch(mic, MotionEvent.ACTION_UP, -50);
		AppHost.settle();
		assertEquals(bubbles, myBubbles(chat).size());
		// under a second: refused
		recorded[0] = 600;
		touch(mic, MotionEvent.ACTION_DOWN, 10);
		touch(mic, MotionEvent.ACTION_UP, 10);
		assertEquals(chat.getString(R.string.marked_words129), ShadowToast.getTextOfLatestToast());

		recorded[0] = 3000;
		touch(mic, MotionEvent.ACTION_DOWN, 10);
		touch(mic, MotionEvent.ACTION_UP, 10);
		JsonObject sent = butlerGot(1);
		assertEquals(2, sent.get("type").getAsInt());
		assertTrue(sent.get("msg").getAsString().matches("http://.+&#!3"));
		CLVoicePlayAnimationView voice = (CLVoicePlayAnimationView) lastBubble(chat)
				.findViewById(R.id.id_my_chat_news_item_voiceplayanimationview);
		assertTrue(AppHost.texts(chat).contains("3\""));
		View frame = lastBubble(chat).findViewById(R.id.id_my_chat_news_item_framelayout);
		tap(frame);
		assertTrue(voice.getIsPlayBack());
		tap(frame);
		assertFalse(voice.getIsPlayBack());
	}

	@Test
	public void aVoiceTheButlerUploadedIsDownloadedThroughItsLinkAndPlays() throws Exception {
		final List<DataSource> played = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				played.add(source);
				return new ShadowMediaPlayer.MediaInfo(3000, 0);
			}
		});
		final Activity chat = chatWithButler("13930000010", "13930000110");
		// the butler's app uploads the voice and sends its link, as this app's uploads name it
		final byte[] voice = "#!AMR\n butler's voice".getBytes("UTF-8");
		server.storage.put("ghrx-travel/chat/13930000110/voice.amr", voice);
		butler.write(id("13930000010"), 2, "http://ghrx-travel.localhost:" + StubServer.PORT + "/oss/chat/13930000110/voice.amr&#!3");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				String path = FileDownloader.getFilePath("voice.amr");
				return !path.isEmpty() && Arrays.equals(voice, Files.readAllBytes(Paths.get(path)));
			}
		});
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(chat).contains("3\"");
			}
		});
		View frame = null;
		for (View shown : AppHost.find(chat.findViewById(R.id.id_chat_activity_chatlistview), CLOthersChatNewsView.class)) {
			if (shown.getVisibility() == View.VISIBLE) {
				frame = shown.findViewById(R.id.id_others_chat_news_item_framelayout);
			}
		}
		tap(frame);
		assertTrue(((CLVoicePlayAnimationView) frame.findViewById(R.id.id_others_chat_news_item_voiceplayanimationview)).getIsPlayBack());
		assertEquals(DataSource.toDataSource(FileDownloader.getFilePath("voice.amr")), played.get(played.size() - 1));
	}

	@Test
	public void aPlacePickedOnTheMapIsSentAndOpensTheMapAgain() throws Exception {
		final Activity chat = chatWithButler("13930000005", "13930000105");
		chat.findViewById(R.id.id_chat_activity_more_btn).performClick();
		chat.findViewById(R.id.id_more_function_control_location_btn).performClick();
		Activity map = AppHost.waitFor(CLBaiDuMapsActivity.class);
		final ListView places = ((CLListLayout) map.findViewById(R.id.id_baidu_maps_activity_place_listview)).getListView();
		// the pick list names the places nearest to where the map is
		final int[] library = { -1 };
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int i = 0; i < places.getCount(); i++) {
					Object item = places.getItemAtPosition(i);
					if (item instanceof PoiInfo && "深圳图书馆".equals(((PoiInfo) item).name)) {
						library[0] = i;
					}
				}
				return library[0] >= 0;
			}
		});
		places.performItemClick(null, library[0], places.getItemIdAtPosition(library[0]));
		map.findViewById(R.id.id_baidu_maps_title_textview).performClick();
		JsonObject sent = butlerGot(1);
		assertEquals(4, sent.get("type").getAsInt());
		String[] place = sent.get("msg").getAsString().split("&#!");
		assertEquals("114.0571;22.5487", place[1]);
		assertEquals("广东省深圳市福田区福中一路2001号", place[2]);

		View frame = lastBubble(chat).findViewById(R.id.id_my_chat_news_item_framelayout);
		assertEquals(View.VISIBLE, lastBubble(chat).findViewById(R.id.id_my_chat_news_item_placecontrol).getVisibility());
		tap(frame);
		Activity shown = AppHost.waitFor(CLBaiDuMapsActivity.class);
		assertEquals(22.5487, AppHost.params(shown).getDouble("latitude"), 1e-9);
		assertEquals("广东省深圳市福田区福中一路2001号", AppHost.params(shown).getString("address"));
		shown.finish();

		// the conversation keeps the butler's name
		AppHost.waitFor(CLChatActivity.class).finish();
		Activity home = AppHost.waitFor(CLHomePageActivity.class);
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.settle();
		assertTrue(AppHost.texts(home).contains("管家"));
	}

	@Test
	public void aMessageLostWithTheConnectionIsMarkedAndSentAgainOnATap() throws Exception {
		final Activity chat = chatWithButler("13930000006", "13930000106");
		final Accounts.User user = server.accounts.byPhone("13930000006");
		server.chat.drop(user);
		long end = System.currentTimeMillis() + 5000;
		while (server.chat.isLoggedIn(user) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(300);
		type(chat, "还在吗");
		chat.findViewById(R.id.id_chat_activity_send_btn).performClick();
		timePasses(Duration.ofSeconds(6));
		final View fail = lastBubble(chat).findViewById(R.id.id_my_chat_news_item_fail_icon);
		assertEquals(View.VISIBLE, fail.getVisibility());
		assertTrue(butler.received("1803").isEmpty());

		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.chat.isLoggedIn(user);
			}
		});
		fail.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("还在吗", butlerGot(1).get("msg").getAsString());
		AppHost.settle();
		timePasses(Duration.ofSeconds(16));
		assertEquals(View.GONE, lastBubble(chat).findViewById(R.id.id_my_chat_news_item_fail_icon).getVisibility());
	}

	@Test
	public void messagesKeptWhileAwayArriveOnTheNextLoginAgainAfterLoggingOut() throws Exception {
		Accounts.User user = server.accounts.addUser("13930000007", "chatter1");
		server.accounts.addUser("13930000107", "butler1");
		final Activity home = AppHost.startApp();
		butler = ChatClient.logIn("13930000107", "butler1");
		butler.say(id("13930000007"), "你什么时候到");
		AppHost.logIn("13930000007", "chatter1");
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(home).contains("你什么时候到");
			}
		});

		// logged out from the settings, the butler writes again: the next login brings it
		home.findViewById(R.id.id_butler_fragment_title_my_icon).performClick();
		home.findViewById(R.id.id_home_person_data_person_setting).performClick();
		AppHost.waitFor(CLSettingActivity.class).findViewById(R.id.home_myaccount_exitlogin).performClick();
		AppHost.waitFor(CLHomePageActivity.class);
		butler.say(id("13930000007"), "我在门口等你");
		AppHost.logIn("13930000007", "chatter1");
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				home.findViewById(R.id.chitchat_tab_button).performClick();
				return AppHost.texts(home).contains("我在门口等你");
			}
		});
		assertEquals(0, server.chat.offline(id("13930000007")).size());
	}

	@Test
	public void aDeletedMessageAndADeletedConversationStayGone() throws Exception {
		Activity chat = chatWithButler("13930000008", "13930000108");
		type(chat, "第一条");
		chat.findViewById(R.id.id_chat_activity_send_btn).performClick();
		butlerGot(1);
		longPressAndDelete(lastBubble(chat).findViewById(R.id.id_my_chat_news_item_framelayout));
		assertFalse(AppHost.texts(chat).contains("第一条"));

		chat.findViewById(R.id.title_return_btn).performClick();
		final Activity home = AppHost.waitFor(CLHomePageActivity.class);
		ListView conversations = (ListView) home.findViewById(R.id.id_home_chat_fragment_list_layout);
		conversations.performItemClick(conversations.getChildAt(0), 0, conversations.getItemIdAtPosition(0));
		Activity again = AppHost.waitFor(CLChatActivity.class);
		assertTrue(AppHost.texts(again).contains("欢迎来深圳"));
		assertFalse(AppHost.texts(again).contains("第一条"));
		again.findViewById(R.id.title_return_btn).performClick();
		AppHost.waitFor(CLHomePageActivity.class);

		// the conversation, from the chat tab's long-press menu
		int rows = conversations.getCount();
		conversations.getOnItemLongClickListener().onItemLongClick(conversations, conversations.getChildAt(0), 0,
				conversations.getItemIdAtPosition(0));
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
				.getChildAt(0).performClick();
		assertEquals(rows - 1, conversations.getCount());
		home.findViewById(R.id.chitchat_tab_button).performClick();
		AppHost.settle();
		assertFalse(AppHost.texts(home).contains("欢迎来深圳"));
	}
}
