/*
 * Supplies one row per month, each row a CLMonthControl fed with the dates and selected dates that
 * belong to that month. setData stores the base month, both lists, the multi-select flag and the
 * row count without refreshing; setDates swaps the date list and refreshes. For each position,
 * getView gets a "yyyy-MM" string from CLDateUtil using the base month and the position. It keeps
 * the entries that contain that string and passes them, with minDate, to the month control.
 */
package com.pritanex.activities.dateselection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.activities.dateselection.CLMonthControl;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.utils.CLDateUtil;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthAdapter extends BaseListAdapter {

	private Date month = null;
	private List<String> selectedDates = null;
	private List<String> dates = null;
	private Boolean multiSelect = false;
	private long minDate = 0;
	private int monthCount = 0;
	
	public MonthAdapter(Context context, long minDate) {
		super(context);
		this.minDate = minDate;
	}
	
	@Override
	public void clear(){
        super.clear();
	}
	
	/**
	 * Does not call notifyDataSetChanged, so it must run before the adapter is attached or be
	 * followed by a refresh.
	 */
	public void setData(Date month, List<String> selectedDates, List<String> dates, Boolean multiSelect, int monthCount){
		this.month = month;
		this.selectedDates = selectedDates;
		this.dates = dates;
		this.multiSelect = multiSelect;
		this.monthCount = monthCount;
	}
	
	public void setDates(List<String> dates){
		// The old list is emptied in place before the new one is stored.
		if(this.dates != null) this.dates.clear();
		this.dates = null;
		this.dates = dates;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.monthCount;
	}

	@Override
	public Object getItem(int position) {
		return this.monthCount;
	}

	@Override
	public long getItemId(int position) {
		return this.monthCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthHolder holder = null;
		if(convertView == null){
			holder = new MonthHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.month_layout, null, false);
			holder.monthControl = (CLMonthControl)convertView.findViewById(R.id.id_month_layout_monthcontrol);
			
			convertView.setTag(holder);
		}else{
			holder = (MonthHolder)convertView.getTag();
		}
		
		String month = CLDateUtil.getFormatMonthAdd(this.month, position, "yyyy-MM");
		List<String> _dates = new ArrayList<String>();
		// Substring match: a date is kept when the yyyy-MM text appears anywhere in it. Both
		// this.dates and this.selectedDates must be non-null here.
		for(String date : this.dates){
			if(date.indexOf(month) != -1){
				_dates.add(date);
			}
		}
		
		List<String> _selectDates = new ArrayList<String>();
		for(String date : this.selectedDates){
			if(date.indexOf(month) != -1){
				_selectDates.add(date);
			}
		}
		
		// Each bind builds fresh filtered lists, so every month control receives only its own
		// month's dates.
		holder.monthControl.setData(month, this.minDate, _selectDates, _dates, this.multiSelect);
		
		return convertView;
	}
	
	static class MonthHolder{
		public CLMonthControl monthControl = null;
	}
}
