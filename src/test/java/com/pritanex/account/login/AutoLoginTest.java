package com.pritanex.account.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.Accounts;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;

import im.fir.sdk.util.Md5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

	/** What a logged-in session leaves saved on the phone. */
	private static void savedSession(String token, String phone, String password) {
		DraftStore.saveLoginInfo(token, phone, Md5Util.md5(password), CLLoginType.SERVER);
		DraftStore.saveUserEntity(new Gson().fromJson("{\"id\":1,\"phone\":\"" + phone + "\"}", CLUserEntity.class));
	}

	@After
	public void tearDown() {
		AppHost.closeAll();
	}

	@Test
	public void aSavedTokenLogsInAtStart() throws Exception {
		final StubServer server = StubServer.start();
		final Accounts.User user = server.accounts.addUser("13300000001", "keepme1");
		savedSession(server.accounts.webLogin("13300000001"), "13300000001", "keepme1");

		AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().contains("/rest/app/autologin") && server.chat.isLoggedIn(user);
			}
		});
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
		final StubServer server = StubServer.start();
		savedSession("0123456789abcdef0123456789abcdef", "13300000002", "keepme2");

		AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().contains("/rest/app/autologin") && !UserSession.getInstance().isLoggedIn();
			}
		});
		assertFalse(CLLoginManager.getInstance().getToken().length() > 0);
	}
}
