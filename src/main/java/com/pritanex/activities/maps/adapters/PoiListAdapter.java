/*
 * Binds a list of POIs to place_item rows for a list view and marks one row with a choice icon.
 * Row 0 is treated as the current place: its address line is hidden, and it gets the icon while
 * nothing is selected. Otherwise each row whose name equals the selected POI's name gets the icon.
 * setPois replaces an empty list and appends to an existing one; clear empties it so the next
 * setPois starts over.
 */
package com.pritanex.activities.maps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pritanex.baseclass.BaseListAdapter;
import com.skyours.tourguide.R;

import java.util.List;

public class PoiListAdapter extends BaseListAdapter {
	// 兴趣点列表
	private List<PoiInfo> pois = null;
	private PoiInfo selectedPoi = null;
	public PoiListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public void clear() {
		super.clear();
		if (pois != null)
			pois.clear();
		pois = null;
	}
	/**
	 * 设置选中的兴趣点
	 */
	public void setSelectedPoi(PoiInfo info)
	{
		selectedPoi = info;
		notifyDataSetChanged();
	}
	/**
	 * 设置或追加兴趣点列表
	 * @param newPois
	 */
	public void setPois(List<PoiInfo> newPois) {
		// The first list passed in is kept itself, not copied, so later calls append into the
		// caller's list.
		if (pois == null)
			pois = newPois;
		else
			pois.addAll(newPois);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pois == null ? 0 : pois.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list this returns the boxed integer 0, not a PoiInfo.
		return pois == null ? 0 : pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder = null;
		// Views are recycled, with the holder stored as the view tag so the lookups happen only
		// once per row view.
		if (convertView == null) {
			holder = new PoiViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater
					.inflate(R.layout.place_item, null, false);
			// 获取视图集合
			holder.nameView = (TextView) convertView
					.findViewById(R.id.id_place_item_place_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.id_place_item_address);
			holder.choiceIcon = (ImageView)convertView.findViewById(R.id.id_place_item_place_choice_icon);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PoiViewHolder) convertView.getTag();
		}
		// 取当前行条目
		PoiInfo poi = pois.get(position);
		if (poi != null) {
			holder.nameView.setText(new StringBuilder().append(poi.name)
					.toString());
			holder.addressView.setText(new StringBuilder().append(poi.address)
					.toString());
			//如果是第一条目不显示地址行
			if(position==0)
			{
				// A recycled row can arrive with its address hidden, so each row sets visibility
				// in both branches.
				holder.addressView.setVisibility(View.GONE);
			}
			else
			{
				holder.addressView.setVisibility(View.VISIBLE);
			}
			//显示选择图标
			holder.choiceIcon.setVisibility(View.INVISIBLE);
			// Matching is by name, so every row sharing the selected name shows the icon, and a
			// selected POI with a null name throws.
			if(selectedPoi==null&&position==0||
					selectedPoi!=null&&selectedPoi.name.equals(poi.name))
			{
				holder.choiceIcon.setVisibility(View.VISIBLE);
			}
		}		
		return convertView;
	}

	class PoiViewHolder {
		// 地点名称
		public TextView nameView = null;
		// 地点地址
		public TextView addressView = null;
		//选择图标
		public ImageView choiceIcon = null;
	}
}
