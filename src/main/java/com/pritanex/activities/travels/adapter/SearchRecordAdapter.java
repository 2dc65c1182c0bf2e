/*
 * Shows search records as rows with a name and an address. addRecords keeps the first list it
 * receives and appends later ones into it. clear() empties that list and drops it, and getView
 * binds each record into a recycled row through a ViewHolder.
 */
package com.pritanex.activities.travels.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.travel.CLSeachRecordResponse;
import com.skyours.tourguide.R;

import java.util.List;

public class SearchRecordAdapter extends BaseListAdapter
{
	  private List<CLSeachRecordResponse> records = null;
	  public SearchRecordAdapter(Context context) 
	  {  
  		  super(context);  
	  } 
	  
	  @Override
	  public void clear()
	  {
	  	super.clear();
	  	if (records != null)
			records.clear();
		records = null;
	  }
	  
	  /**
	   * The first list is kept itself, not copied, so later calls and clear() change the caller's
	   * list too.
	   */
	  public void addRecords(List<CLSeachRecordResponse> responses)
	  {
	  	if (records == null)
	  		records = responses;
		else
			records.addAll(responses);
	  	
	  	notifyDataSetChanged();
	  }
	  
	  @Override  
	  public int getCount() 
	  {  
		  return records == null ? 0 : records.size();  
	  }  
	  
	  @Override  
	  public Object getItem(int position) 
	  {  
		  return records == null ? null : records.get(position);  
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
		  if (convertView == null) 
		  {  
			  holder = new ViewHolder();  
			    
			  convertView = LayoutInflater.from(context).inflate(R.layout.seach_travel_adapter, null, false);  

			  holder.nameView = (TextView) convertView.findViewById(R.id.seach_adapter_text_name);  
			  
			  holder.addressView = (TextView) convertView.findViewById(R.id.seach_adapter_text_address); 
			  convertView.setTag(holder);  
		  } 
		  else  
		  {  
			  holder = (ViewHolder) convertView.getTag();  
		  }  
		  
		  // getView is only called for positions below getCount(), so records is non-null here.
		  CLSeachRecordResponse response =  records.get(position);
 
		  // For a null record no text is set, so a recycled row keeps its earlier text.
		  if (response != null)
		  {
		  	holder.nameView.setText(response.getName());
		  	holder.addressView.setText(response.getAddress());
		  }
		  
		  return convertView;  
	  }  
	  
	  class ViewHolder 
	  {  
		  public TextView nameView;  
		  public TextView addressView;  
	  }  
}
