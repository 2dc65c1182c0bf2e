package com.pritanex.activities.homepage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;

import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.skyours.stubserver.Catalogue;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;
import com.skyours.tourguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TravelsTabTest {

	@Test
	public void showsTheTravelogueFeedPageByPage() throws Exception {
		StubServer server = StubServer.start();
		final int total = server.catalogue.data.getAsJsonArray("travelogues").size();
		Activity home = AppHost.startApp();

		home.findViewById(R.id.friends_ball_ring_travels_button).performClick();
		CLListLayout list = (CLListLayout) home.findViewById(R.id.id_travels_list_fragment_pinnedsectionlistview);
		final CLMsgListView listView = list.getListView();
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return travelogues(listView) == Catalogue.PAGE_SIZE;
			}
		});
		assertTrue(AppHost.texts(home).contains("深圳湾的日落"));

		// the user scrolls to the end of the list and lets go: the next page loads
		AppHost.scrollToEnd(listView);
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return travelogues(listView) == total;
			}
		});
	}

	/** Travelogues in the list (its first row is the top picture). */
	static int travelogues(CLMsgListView listView) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
		return adapter == null ? 0 : adapter.getWrappedAdapter().getCount() - 1;
	}
}
