/*
 * Collects the inputs for a customized trip on one screen (play date, adult, child and elder
 * counts, the chosen travellers, a play type and the extra services) and passes them on as a
 * CLCustomizedTripRequest. setupTitle inflates the layout and calls initViews, which wires the
 * views and starts the extra-service request. Its CLIncreserviceEvent answer reaches
 * returnDataHandle, which fills the service list and stores playNum and cityType. The date chooser
 * and traveller picker return through onActivityResult. submitTripRequest checks the entered
 * numbers against selectedPersonIds, then opens either the confirm screen or guide selection.
 */
package com.pritanex.activities.trip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pritanex.activities.person.travel_person.event.CLTravelPersonEvent;
import com.pritanex.activities.trip.adapter.IncreServiceAdapter;
import com.pritanex.activities.trip.adapter.TravelPersonAdapter;
import com.pritanex.activities.trip.event.CLIncreserviceEvent;
import com.pritanex.base.CLEditText;
import com.pritanex.base.CLListViewForScrollView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.custom.CLCustomized;
import com.pritanex.network.netdata.custom.CLCustomizedTripRequest;
import com.pritanex.network.netdata.custom.CLCustonizedIncresResponse;
import com.pritanex.network.netdata.custom.CLCustonizedIncresResquest;
import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.pritanex.network.netdata.travel_person.CLTravelPersonResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.CardTypeUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLCustomizedTripActivity extends CLBaseActivity implements
		OnCheckedChangeListener, CLEditText.FocusAcquisitionListener,
		com.pritanex.busEvent.EventProducer {
	private CLGlideImageView bannerImage;//<--圖片-->
	private TextView titleText;
	private TextView subTitleText;
	private LinearLayout manWomanLayout;
	private RelativeLayout youngManLayout;
	private CheckBox personCheckBox;//<--新建個復選框-->
	private RelativeLayout youngElderLayout;//<--青年老人布局-->
	private CLListViewForScrollView addPersonList;//<--添加个人listview-->
	private TravelPersonAdapter travelPersonAdapter;//<--添加個适配器-->
	/**
	 * Travellers shown in the list; entries are merged by id, so an id appears at most once here.
	 */
	private ArrayList<CLTravelPersonDataInfo> personList;//<--個人数据集合-->
	/**
	 * Ids of ticked travellers; submitTripRequest requires its size to equal adults plus children.
	 */
	private List<Integer> selectedPersonIds;
	private ArrayList<CLTravelPersonDataInfo> choosePersons;
	private TextView manReduceText;
	private TextView manAddText;
	private TextView childReduceText;
	private TextView childAddText;
	private TextView elderReduceText;
	private TextView elderAddText;
	/**
	 * Step counters changed by the plus and minus buttons; the manNum, childNum and elderNum
	 * fields below are parsed from the text fields instead.
	 */
	private int manCount;//<--男人數量-->
	private int childCount;//<--孩子数量-->
	private int elderCount;//<--老人數量-->
	private TextView dateText;
	private TextView placeholderText;
	private TextView manNumText;
	private TextView childNumText;
	private TextView elderNumText;
	private TextView nextButton;
	private CLListViewForScrollView serviceList;
	private Spinner chooseSpinner;
	private int manNum;
	private int extraNum;
	private int childNum;
	private int elderNum;
	private String playType;
	private List<CLCustomized> increServices;
	private IncreServiceAdapter serviceAdapter;
	private LinearLayout dateLayout;
	/**
	 * Both request codes are compile-time constants, which lets onActivityResult use them as
	 * switch case labels.
	 */
	private final int dateRequestCode = 1;
	private final int personRequestCode = 2;
	private String selectedDate;
	private int roadId;
	private List<String> playDates;
	private int cityNo;
	private int guideId;
	private int playNum;
	private int cityType;

	public CLCustomizedTripActivity() {
		manNum = 0;
		extraNum = 0;
		childNum = 0;
		elderNum = 0;
		playType = "";
		// Created here rather than in initViews so that returnDataHandle can always addAll into
		// it.
		increServices = new ArrayList<CLCustomized>();
		selectedDate = "";
		roadId = 0;
		playDates = null;
		cityNo = 0;
		guideId = 0;
		playNum = 0;
		cityType = 0;
	}

	/**
	 * 查找指定的id所對應的個人數據索引
	 * 
	 * @param id
	 *            要查找個人數據id
	 * @return 索引值
	 */
	private int findPersonIndex(int id) {
		// Linear search by id over personList; returns -1 when absent, which callers treat as "not
		// yet listed".
		int index = -1;
		int size = personList.size();
		for (int n = 0; n < size; n++) {
			int pid = personList.get(n).getId();
			if (id == pid) {
				index = n;
				break;
			}
		}
		return index;
	}

	/**
	 * 將需要添加在appointPerson中的id添加到selectedIds中
	 * 
	 * @param appointPerson
	 */
	private void addSelectedIds(List<CLTravelPersonDataInfo> appointPerson) {
		// A null list is ignored; ids already in selectedPersonIds are skipped, so repeated
		// results add no duplicates.
		if (appointPerson == null) {
			return;
		}
		int size = appointPerson.size();
		for (int i = 0; i < size; ++i) {
			CLTravelPersonDataInfo info = appointPerson.get(i);
			if (-1 == findSelectedIdIndex(info.getId()))
				selectedPersonIds.add(info.getId());
		}
	}

	/**
	 * 查找指定id在人个數據id集合中的索引值
	 * 
	 * @param id
	 *            指定的id
	 * @return 索引值
	 */
	private int findSelectedIdIndex(int id) {
		int index = -1;
		int size = selectedPersonIds.size();
		for (int i = 0; i < size; ++i) {
			int addId = selectedPersonIds.get(i);
			if (id == addId) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 將從添加个人編輯頁面返回的個人信息添加到addPersonList
	 * 
	 * @param appoinPerosn
	 *            从多选个人列表中返回要添加的多个人
	 */
	private void addPersonsToList(List<CLTravelPersonDataInfo> appoinPerosn) {
		// Adds each non-null person whose id is not yet in personList, then refreshes the adapter
		// once after the whole batch.
		if (appoinPerosn != null) {
			int count = appoinPerosn.size();
			for (int i = 0; i < count; i++) {
				CLTravelPersonDataInfo info = appoinPerosn.get(i);
				if (info != null) {
					int index = findPersonIndex(info.getId());
					if (-1 == index) {
						personList.add(info);
					}
				}
			}
			if (travelPersonAdapter != null) {
				travelPersonAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initViews() {
		// Bundle.getInt yields 0 for a missing key, so roadId and cityNo default to 0; guideId
		// keeps its constructor value 0 unless supplied.
		Bundle params = getIntentParams();
		roadId = params.getInt("roadId");
		cityNo = params.getInt("cityNo");
		if (params.containsKey("guideId")) {
			guideId = params.getInt("guideId");
		}
		dateText = (TextView) findViewById(R.id.date_text);
		chooseSpinner = (Spinner) findViewById(R.id.spinne_choose);
		manNumText = (TextView) findViewById(R.id.nan_text_num);
		// 添加的个人的画面显示
		addPersonList = (CLListViewForScrollView) findViewById(R.id.id_customized_trip_add_list);
		selectedPersonIds = new ArrayList<Integer>();
		personList = new ArrayList<CLTravelPersonDataInfo>();		
		choosePersons = new ArrayList<CLTravelPersonDataInfo>();
		// These same list objects are later changed in place and followed by notifyDataSetChanged,
		// so the fields are not reassigned to new lists.
		travelPersonAdapter = new TravelPersonAdapter(this, choosePersons, this);		
		travelPersonAdapter.addPersons(personList);
		travelPersonAdapter.setSelectedIds (selectedPersonIds);
		addPersonList.setAdapter(travelPersonAdapter);
		childNumText = (TextView) findViewById(R.id.chile_text_num);
		elderNumText = (TextView) findViewById(R.id.old_text_num);
		manReduceText = (TextView) findViewById(R.id.id_customized_trip_man_reduce);
		manAddText = (TextView) findViewById(R.id.id_customized_trip_man_add);
		childReduceText = (TextView) findViewById(R.id.id_customized_trip_child_reduce);
		childAddText = (TextView) findViewById(R.id.id_customized_trip_child_add);
		elderReduceText = (TextView) findViewById(R.id.id_customized_trip_elder_reduce);
		elderAddText = (TextView) findViewById(R.id.id_customized_trip_elder_add);
		elderAddText.setOnClickListener(this);
		manReduceText.setOnClickListener(this);
		manAddText.setOnClickListener(this);
		childReduceText.setOnClickListener(this);
		childAddText.setOnClickListener(this);
		elderReduceText.setOnClickListener(this);
		RelativeLayout addLayout = (RelativeLayout) findViewById(R.id.id_customized_trip_add_person_relate);
		addLayout.setOnClickListener(this);
		personCheckBox = (CheckBox) findViewById(R.id.id_customized_trip_checkBox);
		youngElderLayout = (RelativeLayout) findViewById(R.id.young_elder_relativeLayout);
		personCheckBox.setOnCheckedChangeListener(new YoungElderCheckedListener());
		nextButton = (TextView) findViewById(R.id.id_customized_trip_next);
		serviceList = (CLListViewForScrollView) findViewById(R.id.id_value_add_gridView);
		dateLayout = (LinearLayout) findViewById(R.id.into_date_lineayout);
		bannerImage = (CLGlideImageView) findViewById(R.id.customized_banner_image);
		titleText = (TextView) findViewById(R.id.customized_title_text);
		subTitleText = (TextView) findViewById(R.id.customized_sub_title_text);
		manWomanLayout = (LinearLayout) findViewById(R.id.linearlayout_man_woman);
		// The young/elder section stays hidden until personCheckBox is ticked.
		youngElderLayout.setVisibility(View.GONE);
		youngManLayout = (RelativeLayout) findViewById(R.id.young_man_relativeLayout);
		youngManLayout.setOnClickListener(this);
		youngManLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		serviceList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		serviceList.setOnItemClickListener(new IncreServiceItemClickListener());
		serviceList.setFocusable(false);
		// The spinner is set up before the network call so playType already holds the first entry
		// when submitting.
		initSpinner();
		// Runs last because the response handler writes into views found above.
		requestIncreServices();
	}

	class IncreServiceItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			CLCustomized increService = increServices.get(position);
			// Toggles the service on or off; a service turned on with a count of 0 or less still
			// counts as shown but gets a toast, and collectShownServices drops it.
			if (increService.isShow()) {
				increService.setShow(false);
			} else {
				increService.setShow(true);
				if (increService.getIncreNum() <= 0) {
					ToastUtils.show(R.string.title_service_total);
				}
			}
			serviceAdapter.notifyDataSetChanged();
			TourLog.logDebug(increService.getIncreName());
		}
	}

	/**
	 * 复选框状态变化时切换青年老人布局的显示
	 */
	private class YoungElderCheckedListener implements
			OnCheckedChangeListener {
		/**
		 * 勾选时显示青年老人布局，取消勾选时隐藏
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				youngElderLayout.setVisibility(View.VISIBLE);
			} else {
				youngElderLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 删除指定id的个人信息
	 * 
	 * @param id
	 *            要删除的个人id
	 */
	private void removePersonById(int id) {
		// Removes only the first match; the break stops the loop right after removal, before
		// shifted indices are read.
		for (int n = 0; n < choosePersons.size(); n++) {
			CLTravelPersonDataInfo info = choosePersons.get(n);
			if (info.getId() == id) {
				choosePersons.remove(info);
				break;
			}
		}
	}

	private void setSelectedDate(List<String> list) {
		// Only the first returned date is shown; a null or empty list leaves the text empty, which
		// submitTripRequest rejects.
		selectedDate = "";
		if (null != list && list.size() > 0) {
			selectedDate = list.get(0);
		}
		dateText.setText(selectedDate);
		TourLog.logDebug(selectedDate);
	}

	private void requestIncreServices() {
		CLCustonizedIncresResquest request = new CLCustonizedIncresResquest();
		request.setRoadId(roadId);
		// The answer is delivered as the CLIncreserviceEvent from getBaseEvent() and handled in
		// returnDataHandle.
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false,
				CLCustonizedIncresResponse.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createWithToken(ApiUrls.getIncreServiceUrl(),
						request), responseWrapper);
	}

	private void initSpinner() {
		final String[] array_Spinner = getResources().getStringArray(
				R.array.spinnerarr);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, array_Spinner);
		// Default play type is the first array entry until the user picks another.
		playType = array_Spinner[0].toString();
		spinnerAdapter
				.setDropDownViewResource(R.layout.spinner_item);
		chooseSpinner.setAdapter(spinnerAdapter);
		chooseSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				playType = array_Spinner[position];
				parent.setVisibility(View.VISIBLE);
				TourLog.logDebug(playType);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				arg0.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Returns the services marked shown whose count is above zero, in list order.
	 */
	private List<CLCustomized> collectShownServices() {
		List<CLCustomized> services = new ArrayList<CLCustomized>();
		for (int i = 0; i < increServices.size(); ++i) {
			CLCustomized inService = increServices.get(i);
			if (inService.isShow()) {
				CLCustomized service = new CLCustomized();
				service.setId(inService.getId());
				service.setIncreName(inService.getIncreName());
				service.setIncrePrice(inService.getIncrePrice());
				service.setIncreNum(inService.getIncreNum());
				if (inService.getIncreNum() > 0) {
					services.add(inService);
				}
			}
		}
		return services;
	}

	private void submitTripRequest() {
		String manNumStr = manNumText.getText().toString().trim();
		String childNumStr = childNumText.getText().toString().trim();
		String intoTimeStr = dateText.getText().toString().trim();
		String elderNumStr = elderNumText.getText().toString().trim();

		// The date field must hold a real date, not be empty or still show the select-date hint.
		if (TextUtils.isEmpty(intoTimeStr)
				|| intoTimeStr.equals(getResources().getString(
						R.string.hint_select_date))) {
			ToastUtils.show(R.string.trip_string16);
			return;
		}
		manNum = NumberUtils.parseInt(manNumStr);
		if (TextUtils.isEmpty(manNumStr)) {
			ToastUtils.show(R.string.trip_string13);
			return;
		}
		childNum = NumberUtils.parseInt(childNumStr);
		if (TextUtils.isEmpty(childNumStr)) {
			ToastUtils.show(R.string.trip_string15);
			return;
		}
		elderNum = NumberUtils.parseInt(elderNumStr);
		if (TextUtils.isEmpty(elderNumStr)) {
			elderNumStr = "0";
		}
		// Rejects a trip with no adults and no children, and one with children but no adults;
		// adult and child totals must be positive before anything is sent.
		if ((manNum <= 0) && (extraNum <= 0) && (childNum <= 0)) {
			ToastUtils.show(R.string.trip_string46);
		} else if ((manNum <= 0) && (extraNum <= 0) && (childNum > 0)) {// 只有小孩跟老人，是無法出遊的
			ToastUtils.show(R.string.trip_string47);
		} else {
			// Example: adult field "2" and child field "1" require exactly 3 selected traveller
			// ids, otherwise a toast is shown and nothing is sent.
			int numNum = NumberUtils.parseInt(manNumStr)
					+ NumberUtils.parseInt(childNumStr);
			if (selectedPersonIds.size() != numNum) {
				ToastUtils.show(R.string.title_add_person_error);
			} else {
				// get increService info
				List<CLCustomized> services = collectShownServices();
				// set request
				CLCustomizedTripRequest request = new CLCustomizedTripRequest();
				request.setChiNum(Integer.parseInt(childNumStr));// 孩子人數
				request.setGuideId(guideId);
				request.setIncreSer(services);
				request.setGrowNum(Integer.parseInt(manNumStr));
				// elderNumStr was replaced by "0" when empty, so this parse sees a number.
				request.setOldNum(Integer.parseInt(elderNumStr));
				request.setPlayDates(playDates);
				request.setPlayType(playType);
				request.setRoadId(roadId);
				request.setTravelUids(selectedPersonIds);
				Bundle data = new Bundle();
				data.putSerializable("tripRequest", request);
				// cityType comes from the service response; when it is 1 or a guide was passed in,
				// guide selection is skipped and the confirm screen opens directly.
				if (cityType == 1 || guideId != 0) {
					ActivityNavigator
							.startActivity(CLActivityNames.CLCONFIRMTRIPACTIVITY, data);
				} else {
					data.putInt("roadId", roadId);
					ActivityNavigator.startActivity(
							CLActivityNames.SELECTION_GUIDE_ACTIVITY, data);
				}
			}
		}
	}

	@Override
	public void onFocusAcquired(View v, boolean focused) {
		// On focus the current number is saved and the field cleared for typing; on focus loss an
		// still-empty field gets the saved value back, e.g. "3" cleared and left blank shows "3"
		// again.
		if (focused) {
			CardTypeUtil.showKeyboard(this, v);
			if (manNumText.equals(v)) {
				manNum = NumberUtils.parseInt(manNumText.getText().toString());
				manNumText.setText("");
			} else if (childNumText.equals(v)) {
				childNum = NumberUtils
						.parseInt(childNumText.getText().toString());
				childNumText.setText("");
			} else if (elderNumText.equals(v)) {
				elderNum = NumberUtils.parseInt(elderNumText.getText()
						.toString());
				elderNumText.setText("");
			}
		} else {
			if (manNumText.equals(v)
					&& TextUtils.isEmpty(manNumText.getText().toString())) {
				manNumText.setText(manNum + "");
			} else if (childNumText.equals(v)
					&& TextUtils.isEmpty(childNumText.getText().toString())) {
				childNumText.setText(childNum + "");
			} else if (elderNumText.equals(v)
					&& TextUtils.isEmpty(elderNumText.getText().toString())) {
				elderNumText.setText(elderNum + "");
			}
		}
	}

	@Override
	protected void setupTitle(String titleName, Boolean isFullScreen,
			int contentId, int titleId) {
		// The incoming arguments are ignored; this screen always uses its own title and layouts,
		// and initViews must follow so the views exist.
		super.setupTitle(getString(R.string.make_trip), true,
				R.layout.customized_trip, R.layout.customized_trip_title);
		initViews();
	}

	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		final ScrollView scrollView = (ScrollView) this
				.findViewById(R.id.id_customized_trip_scrollview);

		// Scrolls 20 pixels down once, after the first resume when the layout is in place.
		scrollView.smoothScrollTo(0, 20);
	}
	

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLIncreserviceEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String purchaseId) {
		// The String argument is not used; any purchase id yields a CLTravelPersonEvent.
		return new CLTravelPersonEvent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			case dateRequestCode: { // 日期
				Bundle returnData = getReturnData(data);
				// The returned "choices" list is kept in playDates, sent with the trip request and
				// handed back to the date chooser on the next visit.
				playDates = returnData.getStringArrayList("choices");
				setSelectedDate(playDates);
			}
				break;
			case personRequestCode: // 添加參游人
			{
				Bundle bundle = getReturnData(data);
				if (null == bundle)
					break;

				// A picker result replaces the whole selection: choosePersons and
				// selectedPersonIds are cleared and refilled, while personList only gains new ids.
				if (bundle.containsKey("choicelists")) // 添加一般參游人
				{
					CLTravelPersonResponseModel personsObj = (CLTravelPersonResponseModel) bundle
							.get("choicelists");
					// This local list shadows the personList field only inside this block;
					// addPersonsToList still works on the field.
					List<CLTravelPersonDataInfo> personList = personsObj
							.getPersonEnts();
					choosePersons.clear();
					selectedPersonIds.clear();
					choosePersons.addAll(personList);
					addSelectedIds(personList);
					travelPersonAdapter.setCheckedPersons(choosePersons);
					addPersonsToList(personList);
				}
				if (bundle.containsKey("delLists")) { // 删除一般參游人
					List<Integer> delLists = (List<Integer>) bundle
							.get("delLists");
					// A null list returns at once, so super.onActivityResult is not reached on
					// this path.
					if (null == delLists)
						return;
					int delSize = delLists.size();
					for (int i = 0; i < delSize; i++) {
						int dId = delLists.get(i);
						// Deletes the first person in personList matching each id, leaving the
						// loop right after removal.
						int listSize = personList.size();
						for (int x = 0; x < listSize; x++) {
							CLTravelPersonDataInfo personObj = personList
									.get(x);
							if (dId == personObj.getId()) {
								personList.remove(personObj);
								break;
							}
						}
					}
					if (travelPersonAdapter != null)
						travelPersonAdapter.notifyDataSetChanged();
				}
			}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (null == travelPersonAdapter) {
			return;
		}
		Object indexObj = buttonView.getTag();
		// The checkbox tag holds the row position, read as text and parsed back to an int.
		int position = NumberUtils.parseInt("" + indexObj);
		CLTravelPersonDataInfo info = (CLTravelPersonDataInfo) travelPersonAdapter
				.getItem(position);
		if (null == info) {
			return;
		}
		if (isChecked) {
			int index = findSelectedIdIndex(info.getId());
			if (-1 == index) {
				// The id is added only if absent, while the person object is appended to
				// choosePersons each time.
				selectedPersonIds.add(info.getId());
			}
			choosePersons.add(info);

		} else {
			int delIndex = findSelectedIdIndex(info.getId());
			// delIndex is an int, so List.remove(int) removes by position, not the Integer value.
			selectedPersonIds.remove(delIndex);
			removePersonById(info.getId());
		}
	}

	@Override
	public void onClick(View view) {
		// Focus moves to the root view first, so a number field being edited gives up focus before
		// the click is handled.
		setViewFocus(rootView);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.into_date_lineayout: {
			Bundle data = new Bundle();
			data.putInt("guideId", guideId);
			data.putStringArrayList("choices", (ArrayList<String>) playDates);
			data.putInt("playNum", playNum);
			ActivityNavigator.startActivityForResult(
					CLActivityNames.DATESELECTIONACTIVITY, data, dateRequestCode);
		}
			break;
		case R.id.id_customized_trip_man_reduce: {
			// Adults go from 0 to 10; the new count is also the limit passed to the service
			// adapter.
			if (manCount <= 0) {
				manCount = 0;
			} else {
				manCount--;
			}
			manNumText.setText(manCount + "");
			if (serviceAdapter != null) {
				serviceAdapter.setLimit(manCount);
			}
		}
			break;
		case R.id.id_customized_trip_man_add: {
			if (manCount >= 10) {
				manCount = 10;
			} else {
				manCount++;
			}
			manNumText.setText(manCount + "");
			if (serviceAdapter != null) {
				serviceAdapter.setLimit(manCount);
			}
		}
			break;
		// Children go from 0 to 10, with no effect on services.
		case R.id.id_customized_trip_child_reduce: {
			if (childCount <= 0) {
				childCount = 0;
			} else {
				childCount--;
			}
			childNumText.setText(childCount + "");
		}
			break;
		case R.id.id_customized_trip_child_add: {
			if (childCount >= 10) {
				childCount = 10;
			} else {
				childCount++;
			}
			childNumText.setText(childCount + "");
		}
			break;
		case R.id.id_customized_trip_elder_reduce: {
			if (elderCount <= 0) {
				elderCount = 0;
			} else {
				elderCount--;
			}
			elderNumText.setText(elderCount + "");
		}
			break;
		case R.id.id_customized_trip_elder_add: {
			// Elders may not exceed the adult counter: with 2 adults and 2 elders a further tap
			// only shows a toast.
			if (elderCount >= manCount) {
				ToastUtils.show(R.string.title_add_old_person_error);
			} else {
				elderCount++;
			}
			elderNumText.setText(elderCount + "");
		}
			break;

		case R.id.id_customized_trip_add_person_relate: {
			Bundle data = new Bundle();
			CLTravelPersonResponseModel personDatas = new CLTravelPersonResponseModel();
			// The current selection is sent so the picker opens with these travellers already
			// chosen.
			personDatas.setPersonEnts(choosePersons);
			data.putSerializable("choicelists", personDatas);
			ActivityNavigator.startActivityForResult(
					CLActivityNames.TRAVEL_PERSON_ACTIVITY, data, personRequestCode);
		}
			break;
		case R.id.id_customized_trip_next: {
			submitTripRequest();
		}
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
		// Lists are emptied before super.onDestroy and the references are dropped afterwards.
		if (null != increServices) {
			increServices.clear();
		}

		if (null != playDates) {
			playDates.clear();
		}
		super.onDestroy();
		dateText = null;
		placeholderText = null;
		manNumText = null;
		childNumText = null;
		elderNumText = null;
		nextButton = null;
		serviceList = null;
		chooseSpinner = null;
		playType = null;
		increServices = null;
		serviceAdapter = null;
		dateLayout = null;
		selectedDate = null;
		playDates = null;
		bannerImage = null;
		titleText = null;
		subTitleText = null;
		manWomanLayout = null;
		youngManLayout = null;
	}

	@Subscribe
	public void returnDataHandle(CLIncreserviceEvent increserviceEvent) {
		// A null target leaves the screen unchanged.
		Object obj = increserviceEvent.getTarget();
		if (null != obj) {
			CLCustonizedIncresResponse responseBean = (CLCustonizedIncresResponse) obj;
			if (null != responseBean.getIncreSer()) {
				// Services and persons are appended, so a second response adds to, rather than
				// replaces, the lists.
				increServices.addAll(responseBean.getIncreSer());
			}
			if ((null != personList) && (null != responseBean.getPersonEnts())) {
				personList.addAll(responseBean.getPersonEnts());
				travelPersonAdapter.notifyDataSetChanged();
			}
			// The adapter is rebuilt on every response, with the current adult count as its limit.
			serviceAdapter = new IncreServiceAdapter(this, increServices);
			serviceAdapter.setLimit(manCount);
			serviceList.setAdapter(serviceAdapter);
			bannerImage.setBitmapSource(responseBean.getRoadBanner());
			titleText.setText(responseBean.getRoadBrief());
			// playNum goes to the date chooser; cityType decides the screen opened by
			// submitTripRequest.
			playNum = responseBean.getPlayNum();
			cityType = responseBean.getCityType();
			rootView.postInvalidate();
		}
	}

	/**
	 * 设置焦点控制
	 */
	public void setViewFocus (View view)
	{
		// A null view falls back to rootView; the view is made focusable before requesting focus
		// so the request can succeed.
		if (null == view)
			view = rootView;
		
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.requestFocusFromTouch();

	}
}
