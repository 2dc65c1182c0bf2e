package com.jalsatro.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkConfig;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CLObtainWebsitebUtilsTest {

	private boolean obtained = false;

	@Test
	public void fetchesTheSiteConfigAndPointsTheApiAtIt() throws Exception {
		StubServer.start();
		NetworkConfig.webRoot = "";

		CLObtainWebsitebUtils.getInstance().initiateAcquisition(RuntimeEnvironment.getApplication(),
				new CLObtainWebsitebUtils.SuccessListener() {
					@Override
					public void onObtained() {
						obtained = true;
					}
				});
		Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return obtained;
			}
		});

		assertEquals(StubServer.ROOT + "/", NetworkConfig.webRoot);
		assertTrue(ApiUrls.getUpdatePersonUrl().startsWith(StubServer.ROOT + "/rest/"));
	}
}
