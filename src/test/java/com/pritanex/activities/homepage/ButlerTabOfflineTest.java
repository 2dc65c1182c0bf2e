package com.pritanex.activities.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.jalbeno.convenientbanner.ConvenientBanner;
import com.pritanex.network.NetworkConfig;
import com.pritanex.network.netdata.home.CLHomeGuidesResponseModel;
import com.pritanex.utils.DraftStore;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButlerTabOfflineTest {

	@Test
	public void withoutTheServerTheCachedBannersShow() throws Exception {
		NetworkConfig.webRoot = "http://127.0.0.1:1";
		DraftStore.saveBannerData(new Gson().fromJson(
				"{\"bannerEnts\":[{\"bannerUrl\":\"file:///android_asset/images/banner_01.png\",\"bannerType\":2,\"bannerGoto\":\"{}\"}]}",
				CLHomeGuidesResponseModel.class));

		CLHomePageActivity home = AppHost.launch(CLHomePageActivity.class, new Intent());
		AppHost.settle();

		ConvenientBanner banner = (ConvenientBanner) home.findViewById(R.id.id_butler_fragment2_convenientBanner);
		assertEquals(1, banner.getViewPager().getAdapter().getCount());
	}
}
