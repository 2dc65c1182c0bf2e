package com.pritanex.activities.dateselection;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritanex.activities.dateselection.adapter.MonthAdapter;
import com.pritanex.activities.dateselection.event.CLSeleterDateEvent;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.date.CLSelectDateResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.request.CLBaseRequestModel;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 出行日期选择：按月显示日历，点一天选中从这天起连续 playNum 天(管家已有行程的日期不可选)，
 * 确定后以"choices"(yyyy-MM-dd 列表)返回
 * 参数 guideId(int):管家ID，为0时不查管家行程；choices(ArrayList<String>):已选日期；playNum(int):游玩天数
 */
public class CLDateSelectionActivity extends CLBaseActivity implements EventProducer,
		CLMonthControl.OnDayClickListener
{
	/**
	 * 是否还没有选中的日期
	 */
	public static Boolean isSelectionEmpty = true;

	/**
	 * 显示的月数(从本月起)
	 */
	private static final int MONTH_COUNT = 6;

	private ListView monthList = null;
	private MonthAdapter monthAdapter = null;

	private int guideId = 0;
	private int playNum = 1;
	private long minDate = 0;	// 今天零点
	private ArrayList<String> choices = new ArrayList<String>();	// 选中的日期
	private List<String> busyDates = new ArrayList<String>();	// 管家已有行程的日期

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	@Override
	protected void setupTitle(String title, Boolean showBack, int viewId, int titleGroupResourceId)
	{
		super.setupTitle(getString(R.string.own_date_selection_title), true, R.layout.date_selection_months_activity,
				R.layout.base_title);

		Bundle params = getIntentParams();
		if (params != null)
		{
			guideId = params.getInt("guideId");
			playNum = Math.max(params.getInt("playNum"), 1);
			ArrayList<String> chosen = params.getStringArrayList("choices");
			if (chosen != null)
			{
				choices.addAll(chosen);
			}
		}

		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		minDate = today.getTimeInMillis();

		// 已过去的日期不再算选中
		Iterator<String> iterator = choices.iterator();
		while (iterator.hasNext())
		{
			long millis = toMillis(iterator.next());
			if (millis < minDate)
			{
				iterator.remove();
			}
		}
		isSelectionEmpty = choices.isEmpty();

		monthList = (ListView) findViewById(R.id.id_date_selection_month_list);
		monthAdapter = new MonthAdapter(this, minDate);
		monthAdapter.setData(new Date(), choices, new ArrayList<String>(), playNum > 1, MONTH_COUNT);
		monthList.setAdapter(monthAdapter);

		TextView confirmButton = (TextView) findViewById(R.id.id_date_selection_confirm);
		confirmButton.setOnClickListener(this);

		if (guideId > 0)
		{
			requestPlayDays();
		}
	}

	/**
	 * 请求管家已有行程的日期
	 */
	private void requestPlayDays()
	{
		PlayDaysRequest request = new PlayDaysRequest();
		request.guideId = guideId;
		ResponseWrapper wrapper = ResponseWrapper.create(this, false, CLSelectDateResponse.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getGuidePlayDaysUrl(), request),
				wrapper);
	}

	private long toMillis(String date)
	{
		try
		{
			return dateFormat.parse(date).getTime();
		}
		catch (ParseException e)
		{
			return -1;
		}
	}

	/**
	 * 点一天：选中从这天起连续 playNum 天
	 */
	@Override
	public void onDayClick(String date)
	{
		long millis = toMillis(date);
		if (millis < minDate)
		{
			return;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		List<String> range = new ArrayList<String>();
		for (int i = 0; i < playNum; i++)
		{
			String day = dateFormat.format(calendar.getTime());
			if (busyDates.contains(day))
			{
				ToastUtils.show(R.string.own_date_selection_busy);
				return;
			}
			range.add(day);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		choices.clear();
		choices.addAll(range);
		isSelectionEmpty = false;
		monthAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.id_date_selection_confirm:
			if (choices.isEmpty())
			{
				ToastUtils.show(R.string.own_date_selection_empty);
			}
			else
			{
				Bundle data = new Bundle();
				data.putStringArrayList("choices", new ArrayList<String>(choices));
				ActivityNavigator.finishWithResult(data);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public CLBaseEvent getBaseEvent()
	{
		return new CLSeleterDateEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String eventType)
	{
		return null;
	}

	@Subscribe
	public void returnDataHandle(CLSeleterDateEvent event)
	{
		Object obj = event.getTarget();
		if (obj == null || monthAdapter == null)
		{
			return;
		}

		CLSelectDateResponse response = (CLSelectDateResponse) obj;
		busyDates = new ArrayList<String>();
		if (response.getPlayDays() != null)
		{
			busyDates.addAll(response.getPlayDays());
		}

		// 已选日期与管家行程冲突时重新选择
		for (String day : choices)
		{
			if (busyDates.contains(day))
			{
				choices.clear();
				isSelectionEmpty = true;
				break;
			}
		}
		monthAdapter.setDates(new ArrayList<String>(busyDates));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		monthList = null;
		monthAdapter = null;
	}

	/**
	 * 管家行程日期请求
	 */
	private static class PlayDaysRequest extends CLBaseRequestModel
	{
		private static final long serialVersionUID = 1L;

		/**
		 * @Fields guideId 管家ID
		 */
		private int guideId;
	}
}
