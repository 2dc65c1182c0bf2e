package com.pritanex.activities.dateselection;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.activities.dateselection.adapter.DayAdapter;
import com.pritanex.base.CLOtherGridView;
import com.skyours.tourguide.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 一个月的日历：月份标题、星期栏和按星期排列的日期格子(周日在前)
 * 日期格子的数据为两位的日子("01"~"31")，月初前的空位为"-1"
 */
public class CLMonthControl extends LinearLayout implements AdapterView.OnItemClickListener
{
	/**
	 * 日期点击回调，由所在界面实现，收到"yyyy-MM-dd"
	 */
	public interface OnDayClickListener
	{
		public void onDayClick(String date);
	}

	private static final int DAYS_OF_WEEK = 7;

	private TextView monthText = null;
	private GridView dayGrid = null;
	private DayAdapter dayAdapter = null;
	private String month = "";	// yyyy-MM

	public CLMonthControl(Context context)
	{
		super(context);
		init(context);
	}

	public CLMonthControl(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		setOrientation(VERTICAL);
		int textColor = context.getResources().getColor(R.color.pure_333333);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				context.getResources().getDisplayMetrics());

		// 月份标题
		monthText = new TextView(context);
		monthText.setGravity(Gravity.CENTER);
		monthText.setPadding(0, padding, 0, padding);
		monthText.setTextColor(textColor);
		monthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		addView(monthText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 星期栏：日 一 二 ... 六
		LinearLayout weekLayout = new LinearLayout(context);
		weekLayout.setOrientation(HORIZONTAL);
		String[] weekdays = new DateFormatSymbols(Locale.CHINA).getShortWeekdays();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++)
		{
			TextView weekText = new TextView(context);
			weekText.setGravity(Gravity.CENTER);
			weekText.setPadding(0, padding / 2, 0, padding / 2);
			weekText.setTextColor(textColor);
			weekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			weekText.setText(weekdays[day]);
			weekLayout.addView(weekText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(weekLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 日期格子：不自己滚动，按内容展开
		dayGrid = new CLOtherGridView(context, null);
		dayGrid.setNumColumns(DAYS_OF_WEEK);
		dayGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		dayGrid.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
		dayAdapter = new DayAdapter(context);
		dayGrid.setAdapter(dayAdapter);
		dayGrid.setOnItemClickListener(this);
		addView(dayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示一个月
	 * 
	 * @param month 月份 yyyy-MM
	 * @param minDate 最早可选日期(毫秒)，更早的日期显示为过去
	 * @param selectedDates 本月已选的日期 yyyy-MM-dd
	 * @param dates 本月管家已有行程的日期 yyyy-MM-dd
	 * @param multiSelect 是否连续多选
	 */
	public void setData(String month, long minDate, List<String> selectedDates, List<String> dates,
			Boolean multiSelect)
	{
		this.month = month;
		String[] parts = month.split("-");
		monthText.setText(parts.length == 2 ? parts[0] + "年" + parts[1] + "月" : month);
		dayAdapter.setData(month, minDate, buildDays(month), selectedDates, dates, multiSelect);
	}

	/**
	 * 按星期排好的日期格子：月初前的空位为"-1"，其后为"01"到本月最后一天
	 */
	private static String[] buildDays(String month)
	{
		String[] parts = month.split("-");
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
		int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		String[] days = new String[offset + dayCount];
		for (int i = 0; i < offset; i++)
		{
			days[i] = "-1";
		}
		for (int day = 1; day <= dayCount; day++)
		{
			days[offset + day - 1] = String.format(Locale.US, "%02d", day);
		}
		return days;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String day = (String) dayAdapter.getItem(position);
		if (day == null || day.equals("-1"))
		{
			return;
		}
		if (getContext() instanceof OnDayClickListener)
		{
			((OnDayClickListener) getContext()).onDayClick(month + "-" + day);
		}
	}
}
