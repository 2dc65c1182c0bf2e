/*
 * Shows a fixed list of provinces, each expanding to its cities, in an expandable list. initData
 * builds two parallel lists: entry i of cityGroups names the group whose children are cityLists
 * entry i. setupTitle must run initData before constructing RouteAdapter from those lists.
 */
package com.pritanex.activities.domestic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.pritanex.activities.domestic.adapter.RouteAdapter;
import com.pritanex.baseclass.CLBaseActivity;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路列表界面
 */

public class CLTripRouteActivity extends CLBaseActivity implements
		ExpandableListView.OnGroupClickListener {
	
	 private ExpandableListView routeListView;
	 private RouteAdapter routeAdapter = null;
	 private List<String> cityGroups;
	 private List<List<String>> cityLists;
	 
	 
	 @Override
		protected void setupTitle(String title, Boolean isShowBack,
				int layoutId, int titleId) {
			super.setupTitle(title, true, R.layout.look_nake_trip_day,
					titleId);
			// Must run before the adapter is built, since RouteAdapter receives cityGroups and
			// cityLists.
			initData();
	        routeListView = (ExpandableListView)findViewById(R.id.look_nake_trip_day);
	        routeAdapter = new RouteAdapter(this, cityGroups, cityLists);
	        routeListView.setAdapter(routeAdapter);
	        // 设置监听事件
	        routeListView.setOnGroupClickListener(this);
		}
	 
	    /**
	     * Appends to both lists together so indices stay aligned. For example, the first call adds
	     * "广东" at index 0 and a three-city list at index 0.
	     */
	    public void addCity(String group, String[] cityLists1) {
	        this.cityGroups.add(group);
	        List<String> city = new ArrayList<>();
	        for (int i = 0; i < cityLists1.length; i++) {
	            city.add(cityLists1[i]);
	        }
	        this.cityLists.add(city);
	    }
	 
	    public void initData() {
	        cityGroups = new ArrayList<>();
	        cityLists = new ArrayList<>();
	        addCity("广东", new String[]{"深圳", "惠州", "东莞"});
	        addCity("山东省", new String[]{"青岛", "济南", "枣庄"});
	        addCity("湖北省", new String[]{"咸宁", "武汉", "襄樊", "通城"});
	    }
	 
	    @SuppressLint("InlinedApi")
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    }
	    
	    @Override
		protected void onDestroy() {
			// Lists are cleared before the base teardown, and all fields are nulled afterwards.
			if (cityGroups != null) {
				cityGroups.clear();
			}
			
			if (cityLists != null) {
				cityLists.clear();
			}
			
			super.onDestroy();

			cityGroups = null;
			cityLists = null;
			routeListView = null;
			routeAdapter = null;
	        
		}

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning false leaves the click unhandled here, so the list's own expand and
			// collapse behaviour applies.
			return false;
		}

}
