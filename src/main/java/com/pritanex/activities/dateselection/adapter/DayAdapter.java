/*
 * Binds one month's day cells, painting each cell by comparing its date string against the
 * selected and range lists and a minimum date. setData replaces all state and refreshes the view.
 * getView then builds the key monthPrefix + "-" + day for each cell and picks one of four styles:
 * past, range, selected or normal. Placeholder entries "-1" become invisible cells that still hold
 * their slot. Colors and drawables are loaded once in the constructor, so binding only swaps
 * references.
 */
package com.pritanex.activities.dateselection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritanex.activities.dateselection.CLDateSelectionActivity;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.utils.CLDateUtil;
import com.skyours.tourguide.R;

import java.util.List;

public class DayAdapter extends BaseListAdapter{
	
	/**
	 * Fixed row height in pixels. It is applied to every inflated cell because inflating with a
	 * null parent drops the layout's own size.
	 */
	private int cellHeight;
	
	private int pastTextColor;
	private int rangeTextColor;
	private int normalTextColor;
	private int selectedTextColor;
	private Drawable pastBackground;
	private Drawable rangeBackground;
	private Drawable normalBackground;
	private Drawable selectedBackground;
	
	
	/**
	 * Day labels in display order. "-1" marks a placeholder, and an empty string leaves the cell
	 * untouched.
	 */
	private String[] dates = null;
	/**
	 * Full keys in the form monthPrefix-day, matched by exact string equality. Day "7" only
	 * matches a key ending "-7", not one ending "-07".
	 */
	private List<String> selectedDates = null;
	private List<String> rangeDates = null;
	private String monthPrefix = "";
	private Resources resources = null;
	private ColorStateList textColorList = null;
	
	private int highlightColor = 0;
	private Boolean rangeMode = false;
	/**
	 * Start of the selectable span in epoch millis. A cell whose midnight falls before it gets the
	 * past style.
	 */
	private long minDateMillis = 0;
	public DayAdapter(Context context) {
		super(context);
		resources = context.getResources();
		textColorList = resources.getColorStateList(R.drawable.button_text_style);
		
		cellHeight =(int) resources.getDimension(R.dimen.ratio_80px);
		
		pastTextColor = resources.getColor(R.color.pure_696969);
		rangeTextColor = resources.getColor(R.color.pure_333333);
		normalTextColor = resources.getColor(R.color.pure_000000);
		selectedTextColor = resources.getColor(R.color.white_ffffff);
		
		selectedBackground = resources.getDrawable(R.drawable.park_ef5350);
		normalBackground = resources.getDrawable(R.drawable.white_park);
		rangeBackground = resources.getDrawable(R.drawable.park_f9b4b4);
		pastBackground = resources.getDrawable(R.drawable.park_dad8d8);
	}
	
	@Override
	public void clear(){
		super.clear();
		this.dates = null;
		if(this.selectedDates != null) this.selectedDates.clear();
		this.selectedDates = null;
		if(this.rangeDates != null) this.rangeDates.clear();
		this.rangeDates = null;
	}
	
	public void setData(String monthPrefix, long minDateMillis, String[] dates, List<String> selectedDates,
			List<String> rangeDates, Boolean rangeMode){
		// clear() runs before the new values are stored, so the lists from the previous call are
		// emptied in place first.
		this.clear();
		this.monthPrefix = monthPrefix;
		this.dates = dates;
		this.selectedDates = selectedDates;
		this.rangeDates = rangeDates;
		this.rangeMode = rangeMode;
		this.minDateMillis = minDateMillis;
		
		if(rangeMode){
			this.highlightColor = this.resources.getColor(R.color.pure_000000);
		}else{
			this.highlightColor = this.resources.getColor(R.color.pure_f54e45);
		}
		// Rebinds every visible cell with the new state.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero rows until setData supplies an array.
		return this.dates == null ? 0 : this.dates.length;
	}

	@Override
	public Object getItem(int position) {
		return this.dates == null ? null : this.dates[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayHolder holder = null;
		// A view is inflated only when there is none to recycle, and its three child views are
		// cached in a holder tag; later calls reuse that holder.
		if(convertView == null){
			holder = new DayHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.day_control, null, false);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.id_day_control_relativelayout);
			holder.dayText = (TextView)convertView.findViewById(R.id.id_day_control_textview);
			holder.characterText = (TextView)convertView.findViewById(R.id.id_day_control_charact);
			
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.cellHeight));
			convertView.setTag(holder);
		}else{
			holder = (DayHolder)convertView.getTag();
		}
		
		// Needs dates to be set. Once a real day appears, selectedDates and rangeDates must also
		// be non-null, since indexOf is called on both.
		String day = this.dates[position];
		// An empty or null label skips all styling, so a recycled view keeps whatever visibility
		// and colors it had.
		if(!TextUtils.isEmpty(day)) {
			convertView.setVisibility(View.VISIBLE);

			// A "-1" label keeps its grid position but hides the cell.
			if (day.equals("-1")) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				// Hidden by default; only range days show the second label.
				holder.characterText.setVisibility(View.GONE);

				int selectedIdx = this.selectedDates.indexOf(this.monthPrefix + "-" + day);
				int rangeIdx = this.rangeDates.indexOf(this.monthPrefix + "-" + day);
				// Midnight of this day. For example, prefix "yyyy-MM" and day "7" parse "yyyy-MM-7
				// 00:00:00", which is then compared with minDateMillis.
				long millis = CLDateUtil.getDesignatedDateInMillis(this.monthPrefix + "-" + day + " " + "00:00:00");

				Boolean isSelected = false;

				// The order decides the style: past overrides everything, then range wins over
				// selected. A day in both lists therefore gets the range style.
				if (millis >= this.minDateMillis) {
					if (rangeIdx != -1) {
						holder.characterText.setVisibility(View.VISIBLE);
						if (!isSelected) {
							holder.container.setBackground(this.rangeBackground);
							holder.characterText.setTextColor(this.rangeTextColor);
							holder.dayText.setTextColor(this.rangeTextColor);
						}
					} else if (selectedIdx != -1) {
						holder.container.setBackground(this.selectedBackground);
						holder.characterText.setTextColor(this.selectedTextColor);
						holder.dayText.setTextColor(this.selectedTextColor);
						// Shared static flag on the activity. Binding any selected day marks the
						// selection non-empty, and nothing here sets it back.
						CLDateSelectionActivity.isSelectionEmpty = false;
						isSelected = true;

					} else if (this.rangeMode) {
						holder.container.setBackground(this.normalBackground);
						holder.characterText.setTextColor(this.normalTextColor);
						holder.dayText.setTextColor(this.normalTextColor);
					} else {
						holder.container.setBackground(this.normalBackground);
						holder.characterText.setTextColor(this.normalTextColor);
						holder.dayText.setTextColor(this.normalTextColor);
					}
				} else {
					holder.container.setBackground(this.pastBackground);
					holder.characterText.setTextColor(this.pastTextColor);
					holder.dayText.setTextColor(this.pastTextColor);
				}

				// The label is set after styling for every real day, replacing any recycled text.
				holder.dayText.setText(day);
			}
		}
		return convertView;
	}
	
	/**
	 * Holds the cell's views so findViewById runs only at inflate time.
	 */
	static class DayHolder{
		public RelativeLayout container = null;
		public TextView dayText = null;
		public TextView characterText = null;
	}

}
