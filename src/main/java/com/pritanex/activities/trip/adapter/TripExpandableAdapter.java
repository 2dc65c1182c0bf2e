/*
 * Shows a trip day by day in an expandable list. Each group map gives "dayName" and "dayPrice",
 * and each child map gives "sequence", "shortDesc" and "proPrice". Groups and children are looked
 * up by position in the lists passed in, and rows are reused through holders stored in view tags.
 * Which divider views are shown depends on whether a group is first, last or the only one.
 */
package com.pritanex.activities.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.skyours.tourguide.R;

import java.util.List;
import java.util.Map;

public class TripExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Read directly with no null check, so a group list is required.
	 */
	private List<Map<String, String>> groupList = null;
	/**
	 * childLists.get(i) holds the items for group i, so it must line up with groupList.
	 */
	private List<List<Map<String, String>>> childLists;
	private Context context;

	class GroupViewHolder {
		TextView dayText;
		ImageView arrowImage;
		TextView priceText;
		TextView dividerView;
		TextView dividerTopView;
		TextView dividerBottomView;
	}

	class ChildViewHolder {
		TextView descText;
		TextView priceText;
		TextView moneyText;
		TextView dividerView;
	}

	public TripExpandableAdapter(Context context,
			List<Map<String, String>> groupList,
			List<List<Map<String, String>>> childLists) {
		this.context = context;
		this.childLists = childLists;
		this.groupList = groupList;
	}

	/**
	 * Throws IndexOutOfBoundsException when either position is outside the lists.
	 */
	public Map<String, String> getChildItem(int groupPosition, int childPosition) {
		return childLists.get(groupPosition).get(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.confirm_trip_chile_item, null);
			holder.descText = (TextView) convertView
					.findViewById(R.id.look_nake_trip_day_site_child);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.look_nake_trip_day_time_child);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.text_chile_money_img);
			holder.dividerView = (TextView) convertView.findViewById(R.id.group_tiao_child); 
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Every child in the last group, which also covers the case of a single group, hides its
		// divider; children in every other group show it.
		if(groupPosition == 0 && groupPosition == getGroupCount() - 1){
			holder.dividerView.setVisibility(View.GONE);
		}else if(groupPosition == getGroupCount() - 1){
			holder.dividerView.setVisibility(View.GONE);
		}else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		// Built as sequence, a dot, then the short description; for example, "2" and "Museum" give
		// "2.Museum".
		holder.descText.setText(new StringBuilder(String.valueOf(getChildItem(groupPosition, childPosition).get("sequence"))).append(".").append(getChildItem(groupPosition, childPosition).get("shortDesc")).toString());
		holder.priceText.setText(getChildItem(groupPosition, childPosition).get("proPrice"));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 for a missing or empty child list; otherwise the group index must exist in
		// childLists.
		return childLists == null || childLists.size() == 0 ? 0
				: childLists.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.confirm_group_item, null);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.look_nake_trip_day_day);
			holder.arrowImage = (ImageView) convertView
					.findViewById(R.id.trip_group_image);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.group_item_text_price);
			holder.dividerView = (TextView) convertView.findViewById(R.id.group_tiao); 
			holder.dividerTopView = (TextView) convertView.findViewById(R.id.group_tiao_up); 
			holder.dividerBottomView = (TextView) convertView.findViewById(R.id.group_tiao_bottom); 
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Throws if "dayName" or "dayPrice" is missing, because toString is called on the value.
		holder.dayText.setText(groupList.get(groupPosition).get("dayName")
				.toString());
		holder.priceText.setText(groupList.get(groupPosition).get("dayPrice")
				.toString());
		// The arrow points up while the group is expanded and down while it is collapsed.
		if (isExpanded) {
			holder.arrowImage.setBackgroundResource(R.drawable.icon_arrow_up);
		} else {
			holder.arrowImage.setBackgroundResource(R.drawable.icon_arrow_down);
		}
		// With one group, all three dividers are hidden. With three groups, group 0 shows only the
		// bottom divider, group 1 only the middle one, and group 2 only the top one.
		if(groupPosition == 0 && groupPosition == getGroupCount() - 1){
			holder.dividerView.setVisibility(View.GONE);
			holder.dividerTopView.setVisibility(View.GONE);
			holder.dividerBottomView.setVisibility(View.GONE);
		} else if(groupPosition == 0){
			holder.dividerView.setVisibility(View.GONE);
			holder.dividerTopView.setVisibility(View.GONE);
			holder.dividerBottomView.setVisibility(View.VISIBLE);
		} else if(groupPosition == getGroupCount() - 1){
			holder.dividerView.setVisibility(View.GONE);
			holder.dividerTopView.setVisibility(View.VISIBLE);
			holder.dividerBottomView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.dividerTopView.setVisibility(View.GONE);
			holder.dividerBottomView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
