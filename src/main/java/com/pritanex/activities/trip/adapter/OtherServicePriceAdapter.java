/*
 * Shows a list of extra price entries, each row with an entry name and its price as plain text.
 * The list passed to the constructor is used by reference, getView reads rows through getItem, and
 * release clears that list and drops it so getCount falls to 0.
 */
package com.pritanex.activities.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.custom.CLOtherPriceItem;
import com.skyours.tourguide.R;

import java.util.List;

public class OtherServicePriceAdapter extends BaseListAdapter {

	class ViewHolder
	{
		public TextView nameText   = null;
		public TextView priceText  = null;
	}	

	private List<CLOtherPriceItem> items = null;
	private Context context = null;
	public OtherServicePriceAdapter(Context context, List<CLOtherPriceItem> items)
	{
		super(context);
		// Held by reference, so release empties the caller's list too.
		this.items = items;
		this.context = context;
	}

	@Override
	public void release()
	{
		super.release();

		if(items != null){
			items.clear();
		}

		items = null;
	}

	@Override
	public int getCount()
	{
		return (items == null) ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return (items == null) ? null : (CLOtherPriceItem)items.get(position);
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
        	convertView = LayoutInflater.from(context).inflate(R.layout.adapter_other_service_item, null, false);
        	viewHolder.priceText = (TextView) convertView.findViewById(R.id.buitle_pay_money);
        	viewHolder.nameText  = (TextView) convertView.findViewById(R.id.id_adapter_other_service_item_name);
        	convertView.setTag(viewHolder);
        }
        else{
        	viewHolder = (ViewHolder) convertView.getTag();
        }

        // getView is only asked for positions below getCount, which is 0 once release has run, so
        // getItem returns a list element here.
        final CLOtherPriceItem item = (CLOtherPriceItem) getItem(position);
        viewHolder.nameText.setText(item.getPriceName());
        // String.valueOf prints the raw price with no currency mark added.
        viewHolder.priceText.setText(String.valueOf(item.getPrice()));
		return convertView;
	}
}
