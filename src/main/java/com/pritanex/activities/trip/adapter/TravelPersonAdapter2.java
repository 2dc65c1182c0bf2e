/*
 * Shows travelers, each row with a type label chosen from a numeric code and the traveler's name.
 * addTravelers adopts the first list it gets and appends later lists into it, refreshing each
 * time, while removeTraveler removes an entry without refreshing. release empties the list but
 * keeps the reference, so later additions go into that same list.
 */
package com.pritanex.activities.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.skyours.tourguide.R;

import java.util.List;

public class TravelPersonAdapter2 extends BaseListAdapter {

	class ViewHolder
	{
		public TextView typeText = null;
		public TextView nameText = null;
	}

	private List<CLTravelPersonDataInfo> travelers = null;
	public TravelPersonAdapter2(Context context)
	{
		super(context);
	}

	public CLTravelPersonDataInfo removeTraveler(int removeIndex)
	{
		// Returns the removed traveler, or null when no list was ever set; no refresh is
		// triggered, so the list view keeps showing the old rows until notifyDataSetChanged is
		// called.
		return travelers == null ? null :  travelers.remove(removeIndex);
	}

	@Override
	public void release() 
	{
		super.release();
		if(travelers != null)
		{
			// The reference is kept after clearing, so a later addTravelers appends into this
			// emptied list.
			travelers.clear();
		}
	}

	public void addTravelers(List<CLTravelPersonDataInfo> travelers)
	{
		if(this.travelers == null){
			// The first list is adopted as is, so later addAll calls also grow the list the first
			// caller passed in.
			this.travelers = travelers;
		}else{
			this.travelers.addAll(travelers);
		}
		this.notifyDataSetChanged();
	}

	public List<CLTravelPersonDataInfo> getTravelers()
	{
		 return travelers;
	}

	@Override
	public int getCount()
	{
		return (travelers == null) ? 0 : travelers.size();
	}

	@Override
	public Object getItem(int position)
	{
		return (travelers == null) ? null : travelers.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			// context here is the field inherited from BaseListAdapter.
			convertView = LayoutInflater.from(context).inflate(R.layout.tourist_informe_item, null, false);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.id_tourist_informe_item_textview);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.id_tourist_informe_item_textview2);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final CLTravelPersonDataInfo info = travelers.get(position);
		if(info != null)
		{

			int personType = info.getTravelPerType();
			// Codes other than 1 and 2 leave the type label empty.
			String typeValue = "";
			switch (personType) 
			{
			case 1://成人
				typeValue = context.getString(R.string.adult);
				break;
			case 2: //儿童
				typeValue = context.getString(R.string.children);
				break;
			default:
				break;
			}

			viewHolder.typeText.setText(typeValue);
			// Appending "" shows a null name as the text "null".
			viewHolder.nameText.setText(info.getTravelName() + "");
		}
		return convertView;
	}

}
