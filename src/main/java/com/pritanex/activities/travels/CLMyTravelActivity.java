/*
 * Hosts two swipeable tabs over a ViewPager linked to a sliding tab strip: the user's own travel
 * notes and their collected ones. setupTitle inflates the layout, finds the pager and tabs, then
 * builds both pages, so everything else here relies on it having run first. Results from screens
 * started by either page come back through onActivityResult, which tells the matching fragment to
 * drop a deleted entry. setMineCount lets a page show its item count in the first tab's label.
 */
package com.pritanex.activities.travels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.activities.travels.fragment.CLMyNumberTravelFragment;
import com.pritanex.activities.travels.fragment.CLMyTravelsCollectionFragment;
import com.pritanex.base.CLViewPager;
import com.pritanex.base.taps.CLEasySlidingTabs;
import com.pritanex.baseclass.CLBaseFragmentActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.skyours.tourguide.R;

import java.util.ArrayList;

/**
 * 类名称：CLMyTravelActivity
 * 
 * 类描述：我的游记
 */
public class CLMyTravelActivity extends CLBaseFragmentActivity implements EventProducer {
	/**
	 * Page list shared with the adapter; index 0 is numberFragment and index 1 is
	 * collectionFragment.
	 */
	private ArrayList<Fragment> fragments;
	private CLViewPager viewPager;
	private CLEasySlidingTabs slidingTabs;
	private CLMyNumberTravelFragment numberFragment;     // 我的游记
	private CLMyTravelsCollectionFragment collectionFragment;  // 我的收藏



	/**
	 * 
	 * 函数名称：setupPager
	 * 
	 * 函数描述：设置ViewPager
	 */
	private void setupPager() {
		fragments = new ArrayList<Fragment>();
		// A page returned by restoredPage is reused, so the pager keeps the fragment it already
		// holds; a new instance is built only when it returns null.
		numberFragment = (CLMyNumberTravelFragment) restoredPage(viewPager, 0);
		if (numberFragment == null)
			numberFragment = new CLMyNumberTravelFragment();
		collectionFragment = (CLMyTravelsCollectionFragment) restoredPage(viewPager, 1);
		if (collectionFragment == null)
			collectionFragment = new CLMyTravelsCollectionFragment();
		fragments.add(numberFragment);
		fragments.add(collectionFragment);

		// Titles line up with the fragments list by index.
		String[] titles = {getString(R.string.my_number_travek),getString(R.string.my_collection)};
		viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), titles, fragments));
		slidingTabs.setViewPager(viewPager);
	}

	public void setMineCount(int count) {
		// Tab 0 is the own-travels page, and a missing tab view leaves the label unchanged; with
		// count 3 the label reads the my_mine text, then 3, then the piece text.
		TextView textView = slidingTabs.getTabView(0);
		if (textView != null) {
			textView.setText(new StringBuilder(getString(R.string.my_mine)).append(count).append(getString(R.string.piece)).toString());
		}
	}

	/**
	 * Serves the fixed fragments list instead of creating pages on demand, so getItem just indexes
	 * it.
	 */
	class FragmentTabAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;
		private String[] titles;

		public FragmentTabAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		/**
		 * Left empty, so the base FragmentPagerAdapter never detaches a page that scrolls out of
		 * range, and each fragment keeps its view.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions beyond the titles array get an empty title instead of throwing.
			return position < titles.length ? titles[position] : "";
		}

	}

	@Override
	protected void setupTitle(String title, Boolean showbackButton, int bodyLayoutId, int overlayId) {
		super.setupTitle(getString(R.string.mine_travels), true, R.layout.my_travel, overlayId);
		// Both views must be found before setupPager, which dereferences them.
		viewPager = (CLViewPager) findViewById(R.id.my_order_viewpager);
		slidingTabs = (CLEasySlidingTabs) findViewById(R.id.id_my_travel_easy_sliding_tabs);
		setupPager();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are inspected; the base handler runs in every case.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = this.getReturnData(data);

			//删除游记
			if (bundle != null && bundle.containsKey("travelsId")) {
				int travelsId = bundle.getInt("travelsId");
				if (travelsId != 0) {
					numberFragment.removeTravel(travelsId);
				}
			} else if (bundle != null && bundle.containsKey("stamp")) {
				String stamp = bundle.getString("stamp");
				// The stamp deletetravels makes the collection page drop whatever it has selected.
				if ("deletetravels".equals(stamp)) {
					collectionFragment.removeSelectedTravel();
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		// This screen produces no bus events, so both producer methods return null.
		return null;
	}

	@Override
	public CLBaseEvent getBaseEvent(String stamp) {
		return null;
	}
}
