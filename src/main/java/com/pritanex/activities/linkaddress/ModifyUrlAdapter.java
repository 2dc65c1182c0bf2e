/*
 * Backs the URL-picker list, showing one row per web-site entry with its socket-server text.
 * setItems swaps in a new list and refreshes the view. Count and item lookups treat a null list as
 * empty. An item's id is its position, which the activity uses to index back into the list.
 */
package com.pritanex.activities.linkaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsatro.website.CLWebSiteDataInfo;
import com.pritanex.baseclass.BaseListAdapter;
import com.skyours.tourguide.R;

import java.util.List;

public class ModifyUrlAdapter extends BaseListAdapter
{	
	private List<CLWebSiteDataInfo> items = null;
	
	public ModifyUrlAdapter(Context activity)
	{
		super(activity);
	}
	
	@Override
	public void release()
	{
		super.release();
		
		// setItems stores the caller's list by reference, so this clears that same list object,
		// not a copy.
		if(items != null)
			items.clear();
		items = null;
	}
	
	public void setItems(List<CLWebSiteDataInfo> items1)
	{
		items = items1;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// position must be in 0..size-1; List.get throws for anything outside that range.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Rows are recycled: a new row is inflated and given a ViewHolder only when there is no
		// view to reuse. Otherwise the holder is read back from the view's tag.
		if(convertView == null)
		{
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.modify_url_item, null, false);
			
			holder.textView = (TextView)convertView.findViewById(R.id.id_modify_url_item_textview);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// items is not null-checked here; getCount returns 0 for a null list, so the list view
		// asks for no rows in that case.
		CLWebSiteDataInfo webSite = (CLWebSiteDataInfo)items.get(position);
		if(webSite != null)
		{
			// A null server value is shown as the text "null".
			holder.textView.setText(webSite.getSOCKET_SERVER() + "");
		}
		
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView textView = null;
	}
}
