package com.pritanex.activities.homepage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.jalbeno.convenientbanner.ConvenientBanner;
import com.pritanex.activities.butlerservice.CLButlerServiceActivity;
import com.pritanex.activities.butlerservice.CLGuideInfosDetailsActivity;
import com.pritanex.utils.DraftStore;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ButlerTabTest {

	@Test
	public void showsTheServersBannersAndGuidesAndOpensWhatTheyPointAt() throws Exception {
		StubServer server = StubServer.start();
		final Activity home = AppHost.startApp();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppHost.texts(home).contains("赵磊");
			}
		});
		// the recommended guides, the first of them too, take the loading view's place
		List<String> recommended = new ArrayList<String>();
		for (RecomGuideView guide : AppHost.find(home.getWindow().getDecorView(), RecomGuideView.class)) {
			recommended.add("" + guide.getTag());
		}
		assertEquals(Arrays.asList("101", "102"), recommended);
		assertEquals(View.GONE, home.findViewById(R.id.id_butler_fragment2_guide_metaballview).getVisibility());
		ConvenientBanner banner = (ConvenientBanner) home.findViewById(R.id.id_butler_fragment2_convenientBanner);
		assertEquals(server.catalogue.data.getAsJsonArray("banners").size(), banner.getViewPager().getAdapter().getCount());
		// the cache now holds the server's banners
		assertEquals(3, DraftStore.getBannerData().getBannerEnts().size());

		// the second banner is a butler service (type 3, road 6)
		ViewPager pager = banner.getViewPager();
		pager.setCurrentItem(1, false);
		AppHost.settle();
		pageAt(pager, 1).performClick();
		Activity service = AppHost.waitFor(CLButlerServiceActivity.class);
		assertEquals("6", service.getIntent().getBundleExtra("params").getString("roadId"));

		// a guide of the grid opens the guide screen
		service.finish();
		GridView guides = (GridView) home.findViewById(R.id.id_butler_fragment2_guide_othergridview);
		guides.performItemClick(guides.getChildAt(3), 3, 3);
		Activity guide = AppHost.waitFor(CLGuideInfosDetailsActivity.class);
		assertEquals("104", guide.getIntent().getBundleExtra("params").getString("guid"));
	}

	/** The banner page view the pager shows for that position. */
	static View pageAt(ViewPager pager, int position) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
				continue;
			}
			if (pager.getAdapter().isViewFromObject(child, child) && child.getLeft() == position * pager.getWidth()) {
				return child;
			}
		}
		throw new AssertionError("no page " + position);
	}
}
