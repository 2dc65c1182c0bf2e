package com.pritanex.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.chatstore.ChatDataStore;
import com.google.gson.JsonObject;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.activities.chat.CLChatActivity;
import com.pritanex.services.realtimelocation.CLRealTimeLocationService;
import com.pritanex.services.realtimelocation.CLSuardService;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.ChatClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the app does beside its screens: crash reports and openings, the device record, keep-alive, notifications. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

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

	@Test
	public void aCrashIsReportedAtTheNextStartOnceThoughItsReportWasLeftTwice() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		AppHost.startApp();
		Thread crashing = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("crashed on the trip");
			}
		});
		crashing.start();
		crashing.join();
		final File[] reports = new File(app.getFilesDir(), "crashLog").listFiles();
		assertEquals(1, reports.length);
		// the report's first sending got no answer: the same report (request id) lies there twice
		Files.copy(reports[0].toPath(), new File(reports[0].getParentFile(), "resent").toPath());
		final int crashes = server.crashes.size();
		final int openings = server.openings.size();

		app.onCreate();	// the next start
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reports[0].getParentFile().list().length == 0 && server.openings.size() > openings;
			}
		});
		assertEquals(crashes + 1, server.crashes.size());
		JsonObject crash = server.crashes.get(crashes).getAsJsonObject("crash");
		assertTrue(crash.get("stack").getAsString().contains("crashed on the trip"));
	}

	@Test
	public void theStartRecordsTheDevicesScreenAndModel() throws Exception {
		final int before = server.devices.size();
		Activity home = AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.devices.size() > before;
			}
		});
		Map<String, String> device = server.devices.get(before);
		DisplayMetrics screen = new DisplayMetrics();
		home.getWindowManager().getDefaultDisplay().getMetrics(screen);
		assertEquals("" + screen.widthPixels, device.get("width"));
		assertEquals("" + screen.densityDpi, device.get("dpi"));
		assertEquals(Build.MODEL, device.get("model"));
		assertEquals(Build.VERSION.SDK, device.get("sdk"));
	}

	@Test
	public void whileLoggedInTheKeepAliveServicesRestartEachOther() throws Exception {
		AppHost.startAppAs("13960000001", "jobs1");
		AppHost.closeAll();
		AppHost.startApp();	// the next start, the user still logged in
		assertTrue(AppHost.running(CLRealTimeLocationService.class));
		// opened again while they run, each keeps one keep-alive loop
		AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				int loops = 0;
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					loops += Arrays.toString(stack).contains("Watchdog.run") ? 1 : 0;
				}
				return loops == 2;
			}
		});
		AppHost.stopService(CLSuardService.class);
		untilRunning(CLSuardService.class);
		AppHost.stopService(CLRealTimeLocationService.class);
		untilRunning(CLRealTimeLocationService.class);

		// logged out, they let each other go
		CLLoginManager.getInstance().logout();
		Thread.sleep(600);
		AppHost.stopService(CLSuardService.class);
		Thread.sleep(600);
		AppHost.settle();
		assertFalse(AppHost.running(CLSuardService.class));
	}

	private static void untilRunning(final Class<? extends Service> service) throws Exception {
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.running(service);
			}
		});
	}

	@Test
	public void aChatMessageWhileTheAppIsAwayNotifiesAndTheNotificationOpensThatChat() throws Exception {
		server.accounts.addUser("13960000102", "butler1");
		AppHost.startAppAs("13960000002", "jobs1");
		butler = ChatClient.logIn("13960000102", "butler1");
		final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// in front, a message shows no notification
		butler.say(id("13960000002"), "你好");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ChatDataStore.getInstance().getChatData(id("13960000102")) != null;
			}
		});
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		AppHost.background();
		butler.say(id("13960000002"), "明天几点出发？");
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !shadowOf(notifications).getAllNotifications().isEmpty();
			}
		});
		List<Notification> shown = shadowOf(notifications).getAllNotifications();
		shown.get(0).contentIntent.send();
		final Activity chat = AppHost.waitFor(CLChatActivity.class);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(chat).contains("明天几点出发？");
			}
		});

		// one whose payload is no message closes its chat at once
		Bundle params = new Bundle();
		params.putString("notificationClick", "no message");
		Intent broken = new Intent(shadowOf(shown.get(0).contentIntent).getSavedIntent()).putExtra("params", params);
		assertTrue(Robolectric.buildActivity(CLChatActivity.class, broken).create().get().isFinishing());
	}

	private String id(String phone) {
		return server.accounts.byPhone(phone).entity().get("id").getAsString();
	}
}
