/*
 * Hosts five local-info pages (route, food, accommodation, scenery, fun) in a view pager with
 * sliding tabs, all managed by the child fragment manager. onCreateView finds the pager and tabs,
 * then setupPages builds the page fragments and the adapter. Each page learns the current city
 * through an argument bundle key "cityid" filled when the adapter hands the page out, and
 * setCityId pushes a new city to pages whose views already exist.
 */
package com.pritanex.activities.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.activities.local.CLAccommodationFragment;
import com.pritanex.activities.local.CLDeliciousFoodFragment;
import com.pritanex.activities.local.CLFunFragmnent;
import com.pritanex.activities.local.CLRouteFragment;
import com.pritanex.activities.local.CLSceneryFragment;
import com.pritanex.base.CLViewPager;
import com.pritanex.base.taps.CLEasySlidingTabs;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.utils.TourLog;
import com.skyours.tourguide.R;

import java.util.ArrayList;

public class CLLocalFragment extends CLBaseFragment {
	private CLViewPager viewPager;
	private CLEasySlidingTabs slidingTabs;
	private ArrayList<Fragment> fragments;
	private CLRouteFragment routeFragment;
	private CLDeliciousFoodFragment foodFragment;
	private CLAccommodationFragment accommodationFragment;
	private CLSceneryFragment sceneryFragment;
	private CLFunFragmnent funFragment;

	/**
	 * Default city id, used until setCityId replaces it; getItem reads this field each time it
	 * fills a page's arguments.
	 */
	private int cityId = 6420;

	/**
	 * Inner class so getItem can read the outer cityId and the five page fields directly.
	 */
	class LocalPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = null;
        private String[] titles = null;

		public LocalPagerAdapter(FragmentManager fm, String[] titles,ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		/**
		 * super is not called, so pages are not detached when they scroll out of the pager's range
		 * and stay in the child fragment manager.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are never destroyed
		}

		@Override
		public int getItemPosition(Object object) {
			// The default result keeps every page at its position, so notifyDataSetChanged will
			// not swap pages.
			return super.getItemPosition(object);
		}
        
		@Override
		public CharSequence getPageTitle(int position) {
            
			// Titles beyond the array fall back to an empty string; setupPages passes five titles
			// for five pages, so each page has one.
			if (position < this.titles.length) {
				return this.titles[position];
			}

			return "";
		}
        
		@Override
		public int getCount() {
			return fragments.size();
		}
         
		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter asks getItem only when the child manager holds no fragment for
			// that position yet, so each page gets its arguments from the cityId current at that
			// moment.
			Bundle bundle = new Bundle();
			switch (position) {
			case 0:
				
				bundle.putInt("cityid", cityId);
				routeFragment.setArguments(bundle);
				
				break;
			case 1:
				
				bundle.putInt("cityid", cityId);
				foodFragment.setArguments(bundle);
				
				break;
			case 2:
				
				bundle.putInt("cityid", cityId);
				accommodationFragment.setArguments(bundle);
				
				break;
			case 3:
				
				bundle.putInt("cityid", cityId);
				sceneryFragment.setArguments(bundle);
				
				break;
			case 4:
				
				bundle.putInt("cityid", cityId);
				funFragment.setArguments(bundle);

				
				break;

			default:
				break;
			}
			// Positions outside 0..4 skip argument setup and are looked up in the list directly.
			return fragments.get(position);
		}
	}

	private void setupPages() {
		// New page instances are made on every call, and list order fixes each tab position: index
		// 0 is route, 4 is fun.
		fragments = new ArrayList<Fragment>();
		routeFragment = new CLRouteFragment();
		foodFragment = new CLDeliciousFoodFragment();
		accommodationFragment = new CLAccommodationFragment();
		sceneryFragment = new CLSceneryFragment();
		funFragment = new CLFunFragmnent();
		fragments.add(routeFragment);
		fragments.add(foodFragment);
		fragments.add(accommodationFragment);
		fragments.add(sceneryFragment);
		fragments.add(funFragment);
		LocalPagerAdapter localPagerAdapter = null;
		// Title order must match the fragment order added above.
		String[] titles = { getString(R.string.route),
				getString(R.string.food),
				getString(R.string.accommodation),
				getString(R.string.scenery),
				getString(R.string.fun)};
		localPagerAdapter = new LocalPagerAdapter(
				getChildFragmentManager(),titles, fragments);
		viewPager.setAdapter(localPagerAdapter);
		// The tabs are attached after the adapter is set so they can read the pages and titles.
		slidingTabs.setViewPager(viewPager);
	}

	public void selectPage(int position) {
		// Does nothing before onCreateView has found the pager.
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		}
		
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
		// Only pages with a created view reload now; others get the new id through getItem's
		// bundle if they are created later. For example, setCityId(10) before the food tab is
		// first built means getItem(1) puts cityid 10 in its bundle.
		if (routeFragment != null && routeFragment.isViewCreated()) {
			routeFragment.reloadCity(cityId);
		}
		if (foodFragment != null && foodFragment.isViewCreated()) {
			foodFragment.reloadCity(cityId);
		}
		if (accommodationFragment != null && accommodationFragment.isViewCreated()) {
			accommodationFragment.reloadCity(cityId);
		}
		if (sceneryFragment != null && sceneryFragment.isViewCreated()) {
			sceneryFragment.reloadCity(cityId);
		}
		if (funFragment != null && funFragment.isViewCreated()) {
			funFragment.reloadCity(cityId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_local_fragment, null, false);
		viewPager = (CLViewPager) view
				.findViewById(R.id.id_home_local_fragment2_my_order_viewpager);
		slidingTabs = (CLEasySlidingTabs) view
				.findViewById(R.id.id_home_local_fragment2_easy_sliding_tabs);
		// Must follow both findViewById calls, since setupPages uses viewPager and slidingTabs.
		setupPages();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		TourLog.logDebug("resultCoderesultCoderesultCoderesultCode");
		
	}

}
