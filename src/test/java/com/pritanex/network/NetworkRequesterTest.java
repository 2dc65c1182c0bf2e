package com.pritanex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.pritanex.account.login.event.CLLoginEvent;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.netdata.login.CLLoginRequest;
import com.pritanex.network.netdata.login.CLLoginRespons;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AesEncryptor;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.Idle;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import im.fir.sdk.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequesterTest {

	/** Waits for the login reply's event, as a screen would. */
	public static class LoginSubscriber implements EventProducer {
		CLLoginRespons reply = null;

		@Subscribe
		public void onLogin(CLLoginEvent event) {
			reply = (CLLoginRespons) event.getTarget();
		}

		@Override
		public CLBaseEvent getBaseEvent() {
			return null;
		}

		@Override
		public CLBaseEvent getBaseEvent(String eventType) {
			return null;
		}
	}

	private Activity activity;
	private LoginSubscriber subscriber;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityNavigator.getInstance().setCurrentActivity(activity);
	}

	/** Sends a login request through NetworkRequester and runs the looper until the request is done. */
	private LoginSubscriber login(String phone, String password) throws Exception {
		String md5 = Md5Util.md5(password);
		CLLoginRequest model = new CLLoginRequest();
		model.setPhone(phone);
		model.setPpwd(AesEncryptor.getInstance().encrypt(md5.substring(md5.length() - 16), "ok,1"));
		subscriber = new LoginSubscriber();
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getUserLoginUrl(), model),
				ResponseWrapper.create(subscriber, true, CLLoginRespons.class, new CLLoginEvent()));
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return subscriber.reply != null || ShadowToast.getLatestToast() != null;
			}
		});
		return subscriber;
	}

	@After
	public void tearDown() {
		// a request that fails before its reply leaves its subscriber on the bus, as a screen does until destroyed
		EventBusManager.unregister(subscriber);
	}

	@Test
	public void aServerThatCannotBeReachedShowsTheNetworkError() throws Exception {
		NetworkConfig.webRoot = "http://127.0.0.1:1";

		LoginSubscriber subscriber = login("13800000003", "secret3");

		assertNull(subscriber.reply);
		assertEquals(activity.getString(R.string.marked_words117), ShadowToast.getTextOfLatestToast());
	}
}
