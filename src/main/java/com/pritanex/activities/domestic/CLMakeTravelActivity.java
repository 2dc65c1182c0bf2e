/*
 * Lets a user pick interest labels and a trip length for one city, then asks the server to build a
 * custom route from them. setupTitle reads cityId and guideId from the launch bundle, wires the
 * views and requests the city's labels. The CLMakeTravelEvent handler fills the label grid, city
 * name, image and day count. Tapping a label moves its string between labels and dragData, the
 * lists behind the two grids. playDays starts at 8 and is overwritten by the server response and
 * by either picker. The next button sends the customization if logged in, and the
 * CLCustomizedEvent handler then opens a route page or a prompt page depending on the returned
 * roadId.
 */
package com.pritanex.activities.domestic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.domestic.adapter.DragAdapter;
import com.pritanex.activities.domestic.adapter.LabelAdapter;
import com.pritanex.activities.domestic.event.CLMakeTravelEvent;
import com.pritanex.activities.trip.event.CLCustomizedEvent;
import com.pritanex.base.CLOtherGridView;
import com.pritanex.base.CLPickerView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.WebUrls;
import com.pritanex.network.netdata.custom.CLCustomizedRequest;
import com.pritanex.network.netdata.custom.CLCustomizedResponse;
import com.pritanex.network.netdata.travel.CLDictEnt;
import com.pritanex.network.netdata.travel.CLMakeTravelRequest;
import com.pritanex.network.netdata.travel.CLMakeTravelResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLMakeTravelActivity extends CLBaseActivity implements
		EventProducer {

	private CLOtherGridView dragGridView; // 已选择的标签
	private CLOtherGridView columnGridView;// 标签列表
	private ArrayList<String> dragData = new ArrayList<String>();

	private LabelAdapter labelAdapter; // 对应的适配器
	private List<String> labels = new ArrayList<String>();;// 数据源
	private DragAdapter dragAdapter;

	private TextView nextButton; // 下一步
	private TextView cityNameText; // 显示城市名称
	private CLGlideImageView cityImage; // 显示城市

	/**
	 * Read from the launch bundle with getInt, so a missing key gives 0.
	 */
	private int cityId; // 城市ID(参数)
	private int guideId;// 导游ID(参数)
	private int playDays = 8;// 默认设定玩8天

	private CLPickerView minutePicker;

	private ArrayList<String> dayOptions; // 选择天数列表
	private com.bigkoo.pickerview.OptionsPickerView<String> dayPicker;
	private TextView selectedTitle;
	private TextView playDaysText; // 选择天数
	private ImageView playDaysArrow; // 选择天数箭头

	/**
	 * Asks for the labels of the given city; the reply reaches returnDataHandle(CLMakeTravelEvent)
	 * because getBaseEvent maps this URL to that event.
	 */
	private void requestMakeTravel(int cityNo) {
		CLMakeTravelRequest makeTravelRequest = new CLMakeTravelRequest();
		makeTravelRequest.setObjId(cityNo);
		makeTravelRequest.setType(3);
		ResponseWrapper wrapper = ResponseWrapper.create(this, false,
				CLMakeTravelResponse.class,
				getBaseEvent(ApiUrls.getObjLabelUrl()));
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createWithToken(ApiUrls.getObjLabelUrl(),
						makeTravelRequest), wrapper);

	}

	/**
	 * 发送个性化定制
	 * 
	 * @param cityId
	 * @param guideId
	 * @param playDays
	 * @param labels
	 */
	private void requestCustomized(int cityId, int guideId, int playDays,
			List<String> labels) {
		CLCustomizedRequest customizedRequest = new CLCustomizedRequest();
		customizedRequest.setCityNo(cityId);
		customizedRequest.setGuideId(guideId);
		customizedRequest.setPlayNum(playDays);
		customizedRequest.setLabels(labels);

		// getBaseEvent maps this URL to CLCustomizedEvent, so the reply reaches the second
		// returnDataHandle.
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false,
				CLCustomizedResponse.class,
				getBaseEvent(ApiUrls.getInternalLayDownUrl())); // 个性化定制
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createEncrypted(ApiUrls.getInternalLayDownUrl(),
						customizedRequest), responseWrapper);

	}

	/**
	 * 显示时间选择框
	 */
	private void showPlayDaysPicker() {

		// Options are built once and kept; for i = 3 the entry is "3" followed by the day string,
		// giving 14 entries.
		if (dayOptions == null) {
			dayOptions = new ArrayList<String>();
			String daystr = getString(R.string.day);
			// 设定最大数
			for (int i = 1; i <= 14; i++) {
				dayOptions.add(i + daystr);
			}
		}

		// After the first call the same picker, already holding the options and listener, is
		// reused.
		if (dayPicker != null) {
			dayPicker.d();
		} else {

			dayPicker = new com.bigkoo.pickerview.OptionsPickerView<String>(this);
			dayPicker.setTitle(getString(R.string.title_input_play_day));
			dayPicker.setPicker(dayOptions);
			dayPicker.setSelectOptions(0);
			dayPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String labelText = dayOptions.get(options1);
					playDaysText.setText(labelText);
					playDaysText
							.setTextColor(getResources().getColor(
									R.color.pure_81d8d0));
					// The picker index is zero-based, so index 2 shows the third entry ("3" plus
					// the day string) and sets playDays to 3.
					playDays = options1 + 1;
				}
			});
			dayPicker.d();
		}
	}

	@Override
	protected void setupTitle(String title, Boolean isShowBack, int layoutId,
			int titleId) {
		// The title and layout arguments are ignored in favour of fixed values; the view lookups
		// below search the layout passed here.
		super.setupTitle(getString(R.string.make_trip), true,
				R.layout.make_travel_activity, R.layout.make_travel_title);

		Bundle bundle = getIntentParams();
		cityId = bundle.getInt("cityId");
		guideId = bundle.getInt("guideId");

		nextButton = (TextView) findViewById(R.id.id_make_travel_next);
		nextButton.setOnClickListener(this);

		cityNameText = (TextView) findViewById(R.id.make_trave_name_text);
		cityImage = (CLGlideImageView) findViewById(R.id.make_trave_iamgeview);;

		dragGridView = (CLOtherGridView) findViewById(R.id.make_dragGridView);
		columnGridView = (CLOtherGridView) findViewById(R.id.columnGridView);
		minutePicker = (CLPickerView) findViewById(R.id.minute_pv);
		selectedTitle = (TextView) findViewById(R.id.id_tv_selected_title);
		playDaysText = (TextView) findViewById(R.id.id_make_travel_activity_play_days);
		playDaysArrow = (ImageView) findViewById(R.id.id_make_travel_activity_play_days_arrow);

		playDaysText.setOnClickListener(this);
		playDaysArrow.setOnClickListener(this);

		// The adapters are given the field lists themselves, which the click listeners later
		// mutate before calling notifyDataSetChanged.
		labelAdapter = new LabelAdapter(this, labels);
		columnGridView.setAdapter(labelAdapter);

		dragAdapter = new DragAdapter(this, dragData);
		dragGridView.setAdapter(dragAdapter);

		// The selected-label grid and its title stay hidden until the first label is chosen.
		selectedTitle.setVisibility(View.GONE);
		dragGridView.setVisibility(View.GONE);

		dragGridView.setOnItemClickListener(new DragItemClickListener());
		columnGridView.setOnItemClickListener(new LabelItemClickListener());

		// Sent only after the adapters exist, because the response handler appends to labels and
		// updates labelAdapter.
		requestMakeTravel(cityId);

		// 设置选择天数
		initMinutePicker();
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return null;
	}

	@Override
	public CLBaseEvent getBaseEvent(String url) {
		// Any URL other than the label URL yields CLCustomizedEvent, so only these two requests
		// may use this mapping.
		return url.equals(ApiUrls.getObjLabelUrl()) ? new CLMakeTravelEvent()
				: new CLCustomizedEvent();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_make_travel_next:
			// 开始个性化定制
			if (UserSession.getInstance().isLoggedIn()) {

				// dragData holds the labels the user moved into the selected grid, and may be
				// empty.
				requestCustomized(cityId, guideId, playDays, dragData);

			} else {
				Bundle loginbBundle = new Bundle();
				// The login page URL gets the device id appended before it is opened in the web
				// login screen.
				loginbBundle.putString("webUrl", WebUrls.getLoginUrl()
						+ AppConfig.getDeviceId());
				loginbBundle.putString("title", "登录");
				ActivityNavigator.startActivity(CLActivityNames.LOGINWEB, loginbBundle);
			}
			break;
		case R.id.id_make_travel_activity_play_days:
		case R.id.id_make_travel_activity_play_days_arrow: // 玩多少天
			showPlayDaysPicker();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The lists are emptied before the base teardown, and the fields are nulled only after it.
		if (dragData != null) {
			dragData.clear();
		}

		if (labels != null) {
			labels.clear();
		}

		super.onDestroy();

		dragGridView = null;
		dragData = null;
		columnGridView = null;
		dragAdapter = null;
		nextButton = null;
		labels = null;
		labelAdapter = null;
		minutePicker = null;
		cityNameText = null;
		cityImage = null;
	}

	@Subscribe
	public void returnDataHandle(CLMakeTravelEvent ev) {
		Object baseResponse = ev.getTarget();

		// A null target ends the handler, leaving labels, city info and playDays unchanged.
		if (baseResponse == null) {
			return;
		}

		CLMakeTravelResponse makeTravelResponse = (CLMakeTravelResponse) baseResponse;
		// Labels are appended to whatever the list already holds, not replaced.
		labels.addAll(makeTravelResponse.getLabels());
		labelAdapter.setData(labels);

		CLDictEnt dictEnt = makeTravelResponse.getDictEnt();

		if (dictEnt != null) {
			cityNameText.setText(dictEnt.getCityName()); // 显示城市名称
			cityImage.setBitmapSource(dictEnt.getCityImg());// 显示城市图片
		}

		// The server's day count replaces the default of 8 and any earlier picker choice.
		playDays = makeTravelResponse.getPlayDays();
		playDaysText.setText(makeTravelResponse.getPlayDays()
				+ getString(R.string.day));
		playDaysText.setTextColor(getResources().getColor(R.color.pure_81d8d0));
	}

	/**
	 * 个性化定制返回
	 * 
	 * @param ev
	 */
	@Subscribe
	public void returnDataHandle(CLCustomizedEvent ev) {

		Object baseResponse = ev.getTarget();
		if (baseResponse == null) {
			return;
		}

		CLCustomizedResponse customizedResponse = (CLCustomizedResponse) baseResponse;
		String roadId = customizedResponse.getRoadId();
		// A null or empty roadId opens the prompt screen. Otherwise the route page opens with the
		// roadId appended to its URL.
		if (TextUtils.isEmpty(roadId)) {
			// 路线定制失败
			ActivityNavigator.startActivity(CLActivityNames.CLMAKEPROMPTACTIVITY);
		} else {

			// 跳转路线定制成功返回
			Bundle makeRouteBundle = new Bundle();
			makeRouteBundle.putString("webUrl",
					WebUrls.getCustomizeRoadUrl() + roadId);
			makeRouteBundle.putString("title",
					getString(R.string.marked_words200));
			makeRouteBundle.putInt("cityNo", cityId);
			makeRouteBundle.putInt("guideId", guideId);
			// The same selection sent to the server is passed on with the city and guide ids.
			makeRouteBundle.putStringArrayList("dragData", dragData);
			ActivityNavigator.startActivity(CLActivityNames.MAKE_ROUTE_ACTIVITY,
					makeRouteBundle);
		}

	}

	/**
	 * 点击拖拽的item 事件
	 * 
	 */
	class DragItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			// The size check keeps a click from indexing into an empty selection.
			if (dragAdapter != null && dragData.size() > 0) {
				TourLog.logDebug(labels.size() + "");
				// The label goes back to the end of the available list. remove(Object) drops the
				// first equal string, not necessarily the clicked position.
				labels.add(dragData.get(position));
				dragData.remove(dragData.get(position));
				dragAdapter.notifyDataSetChanged();
				labelAdapter.notifyDataSetChanged();
				// Once the last selected label is returned, the selected grid and its title are
				// hidden again.
				if (dragData.size() == 0) {
					dragGridView.setVisibility(View.GONE);
					selectedTitle.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * 点击标签的item 事件
	 * 
	 */
	class LabelItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			if (labelAdapter != null && labels.size() > 0) {
				// The first selection reveals the selected grid and its title.
				if (dragGridView.getVisibility() == View.GONE) {
					dragGridView.setVisibility(View.VISIBLE);
					selectedTitle.setVisibility(View.VISIBLE);
				}

				// The clicked label moves to the end of dragData. remove(Object) drops the first
				// equal string from labels.
				dragData.add(labels.get(position));
				labels.remove(labels.get(position));

				dragAdapter.notifyDataSetChanged();
				labelAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Fills the inline picker with plain numbers "1" to "14". A selection such as "5" is parsed to
	 * playDays = 5 without updating playDaysText, so the last picker used decides the value sent.
	 */
	private void initMinutePicker() {
		// 初始化数据（数据为1-14）。设置NumberPicker控件

		List<String> days = new ArrayList<>();

		for (int i = 1; i < 15; i++) {
			days.add(i + "");
		}

		minutePicker.setData(days);

		minutePicker.setOnSelectListener(new CLPickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				playDays = Integer.parseInt(text);
			}
		});
	}
}
