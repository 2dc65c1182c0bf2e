package com.pritanex.activities.homepage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pritanex.utils.FileUtils;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;

import im.fir.sdk.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The update check at home's first showing: a newer version published in the stand-in is offered and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private StubServer server;
	private JsonObject version;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		version = server.catalogue.data.getAsJsonObject("version");
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
		version.addProperty("app_version", "1.0.0");
	}

	/** Starts the app and waits until home has asked for the latest version. */
	private void startAndCheck() throws Exception {
		final int asked = server.requests().size();
		AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().subList(asked, server.requests().size()).contains("/home/VersionManager/get_version");
			}
		});
		AppHost.settle();
	}

	@Test
	public void eachNewerVersionIsDownloadedFromTheStandInAndHandedToTheInstaller() throws Exception {
		update("1.1.0");
		// a later version of the same size is downloaded too
		AppHost.closeAll();
		update("1.2.0");
	}

	/** Publishes that version, starts the app, accepts the offer and checks the installer gets that version's apk. */
	private void update(String newer) throws Exception {
		byte[] apk = ("tourguide " + newer).getBytes(StandardCharsets.UTF_8);
		server.catalogue.publish(newer, apk);
		startAndCheck();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains(newer));

		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.asked(Intent.ACTION_VIEW) != null;
			}
		});
		Intent install = AppHost.asked(Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File saved = new File(FileUtils.getDirectoryPath("AppUpdateCheckerUpdate", null),
				Md5Util.md5(version.get("appDownloadUrl").getAsString()) + ".apk");
		assertEquals(saved.getAbsolutePath(), install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void theSameVersionOffersNothingAndALaterOfferCanBeLeft() throws Exception {
		startAndCheck();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AppHost.closeAll();
		server.catalogue.publish("1.1.0", "tourguide 1.1.0".getBytes(StandardCharsets.UTF_8));
		startAndCheck();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		int asked = server.requests().size();
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		assertFalse(offer.isShowing());
		assertFalse(server.requests().subList(asked, server.requests().size()).contains("/apk/tourguide-1.1.0.apk"));
	}
}
