/*
 * Shows hotel names and prices in list rows. It reads the caller's list directly and reuses row
 * views through a holder stored in the view's tag.
 */
package com.pritanex.activities.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.custom.CLHotelPriceInfo;
import com.skyours.tourguide.R;

import java.util.List;

public class HotelPriceAdapter extends BaseListAdapter {
	private List<CLHotelPriceInfo> hotelPrices = null;
	private Context context;
	
	class HotelViewHolder{
		public TextView nameText = null;
		public TextView priceText = null;
	}

	public HotelPriceAdapter(Context context,List<CLHotelPriceInfo> hotelPrices) {
		super(context);
		// The caller's list reference is kept, so clear below also empties the caller's list.
		this.hotelPrices = hotelPrices;
		this.context = context;
	}
	@Override
	public void clear(){
		super.clear();
		if(hotelPrices != null){
			hotelPrices.clear();
		}
		hotelPrices = null;
	}
	@Override
	public int getCount() {
		return hotelPrices == null ? 0 : hotelPrices.size();
	}

	@Override
	public Object getItem(int position) {
		return hotelPrices == null ? null : hotelPrices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelViewHolder holder;
		if(convertView == null){
			holder = new HotelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_confirm_trip_hotel_item, null, false);
			holder.priceText = (TextView) convertView.findViewById(R.id.look_nake_trip_day_time_child);
			holder.nameText = (TextView) convertView.findViewById(R.id.look_nake_trip_day_site_child);
			convertView.setTag(holder);
		} else {
			holder = (HotelViewHolder) convertView.getTag();
		}
		
		// Only positions below getCount reach here, so the list is still present.
		CLHotelPriceInfo info = (CLHotelPriceInfo) getItem(position);
		// The price is turned into a string so setText does not read a number as a resource id.
		holder.priceText.setText(String.valueOf(info.getHotelPrice()));
		holder.nameText.setText(String.valueOf(info.getHotelName()));
		return convertView;
	}

}
