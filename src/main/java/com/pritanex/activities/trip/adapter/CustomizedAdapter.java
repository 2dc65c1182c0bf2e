/*
 * Binds a list of CLCustomized entries to rows that show a name and a number, reusing row views
 * through a holder kept in each row's tag.
 */
package com.pritanex.activities.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.custom.CLCustomized;
import com.skyours.tourguide.R;

import java.util.List;

public class CustomizedAdapter extends BaseListAdapter {

	/**
	 * The caller's list itself is kept, not a copy, so clear also empties the caller's list.
	 */
	private List<CLCustomized> items = null;
	private Context context = null;
	private LayoutInflater inflater = null;

	public CustomizedAdapter(Context context, List<CLCustomized> items) {
		super(context);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * After this, getCount stays 0, since no method here sets a new list.
	 */
	@Override
	public void clear() {
		super.clear();
		if (items != null) {
			items.clear();
		}
		items = null;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomizedViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CustomizedViewHolder();
			convertView = inflater.inflate(R.layout.adapter_increase_item, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.id_adapter_increase_item_name);
			viewHolder.numText = (TextView) convertView.findViewById(R.id.id_adapter_increase_item_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CustomizedViewHolder) convertView.getTag();
		}
		
		// An empty or cleared list leaves a recycled row's old text in place.
		if(this.items != null && this.items.size() > 0){
			CLCustomized item = this.items.get(position);
			viewHolder.nameText.setText(item.getIncreName());
			// The number is turned into text first, because TextView.setText with an int would
			// treat it as a resource id.
			viewHolder.numText.setText(new StringBuilder(String.valueOf(item.getIncreNum())).toString());
		}
		return convertView;
	}

	private class CustomizedViewHolder {
		private TextView nameText;
		private TextView numText;
	}
}
