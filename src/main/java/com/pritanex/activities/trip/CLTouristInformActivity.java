/*
 * Shows the travelers chosen for one order in a swipe-to-delete list and lets the user add to them
 * or remove them before paying. The required adult and child counts come from the "submit_data"
 * extra in onCreate. The add button opens the traveler picker, and onActivityResult swaps the
 * whole list for the returned choice. The cancel button only opens the payment screen once the
 * list's adult and child totals equal the required counts exactly. A first pay reply (CLPayEvent)
 * with status 0 sends a second pay request, and that reply (CLPaySecondEvent) leads back to the
 * home page.
 */
package com.pritanex.activities.trip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pritanex.activities.pay.event.CLPayEvent;
import com.pritanex.activities.pay.event.CLPaySecondEvent;
import com.pritanex.activities.trip.adapter.TravelPersonAdapter2;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.pay.CLPayResponse;
import com.pritanex.network.netdata.pay.CLPayResquest;
import com.pritanex.network.netdata.travel_person.CLTravelPersonDataInfo;
import com.pritanex.network.netdata.travel_person.CLTravelPersonResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLTouristInformActivity extends CLBaseActivity implements
		SwipeMenuListView.OnMenuItemClickListener, EventProducer {
	/**
	 * Created in setupTitle, so the count and id helpers below only work after that has run.
	 */
	private TravelPersonAdapter2 adapter = null;
	/**
	 * Required numbers of adults and children for the order; both stay 0 when no "submit_data"
	 * extra was passed.
	 */
	private int adultCount = 0;
	private int childCount = 0;
	/**
	 * Stays null without the "submit_data" extra, and then the cancel button does nothing.
	 */
	private CLSubmitDataInfo submitData = null;

	/**
	 * 发送支付请求，结果通过 CLPaySecondEvent 返回
	 */
	private void requestPay(int orderId, int type, int couponId, int payFlag){
		// Fields are set in parameter order; returnDataHandle calls this with type 2, coupon 0 and
		// pay flag 1 for the current order.
		CLPayResquest resquest = new CLPayResquest();
		resquest.setOrderId(orderId);
		resquest.setType(type);
		resquest.setCouponId(couponId);
		resquest.setPayFlag(payFlag);
		ResponseWrapper rw = ResponseWrapper.create(this, false,CLPayResponse.class,getBaseEvent());
		NetworkRequester
				.getInstance()
				.sendJavaRequest(
						CLBaseRequest.createEncrypted(ApiUrls.getPayMoneyUrl(),
								resquest), rw);
	}
	
	/**
	 * Builds exactly one menu item, which is why onMenuItemClick treats index 0 as delete.
	 */
	private void createDeleteMenu(SwipeMenu menu){
		// create red "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				CLTouristInformActivity.this);
		deleteItem.a(new ColorDrawable(Color.rgb(0xff, 0x00,
				0x00)));
		deleteItem.c(200);
		deleteItem.a(getString(R.string.delete));
		deleteItem.a(20);
		deleteItem.b(Color.WHITE);
		// add to menu
		menu.a(deleteItem);
	}
	
	/**
	 * Ids follow the adapter's list order; with no travelers the result is an empty list, never
	 * null.
	 */
	private ArrayList<Integer> getTravelPersonIds(){
		List<CLTravelPersonDataInfo> travelPersons = adapter.getTravelers();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if(travelPersons != null){
			for (CLTravelPersonDataInfo info : travelPersons) {
				ids.add(info.getId());
			}
			return ids;
		} else {
			return ids;
		}
	}
	
	/**
	 * Counts only entries of travel type 1; entries of any other type count toward neither this
	 * total nor getChildCount.
	 */
	private int getAdultCount(){
		int count = 0;
		List<CLTravelPersonDataInfo> travelPersons = adapter.getTravelers();
		if(travelPersons != null){
			for (CLTravelPersonDataInfo info : travelPersons) {
				if(info.getTravelPerType() == 1){	//成人
					count++;
				}
			}
			return count;
		} else {
			return count;
		}
	}
	
	/**
	 * Counts only entries of travel type 2.
	 */
	private int getChildCount(){
		int count = 0;
		List<CLTravelPersonDataInfo> travelPersons = adapter.getTravelers();
		if(travelPersons != null){
			for (CLTravelPersonDataInfo info : travelPersons) {
				if(info.getTravelPerType() == 2){	//儿童
					count++;
				}
			}
			return count;
		} else {
			return count;
		}
	}

	/**
	 * The passed arguments are ignored; the base call always gets this screen's own title and
	 * layouts. Then it wires the list, the swipe delete menu, the empty view, both buttons and the
	 * header text.
	 */
	@Override
	protected void setupTitle(String title, Boolean showNotice, int contentId,
			int leftButtonId) {
		super.setupTitle(getString(R.string.tourist_inform), true,
				R.layout.tourist_inform_activity, R.layout.tourist_inform_title);
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.id_tourist_inform_activity_listLayout);
		SwipeMenuListView listView = (SwipeMenuListView) findViewById(R.id.id_tourist_inform_activity_ordinarylistlayout);
		adapter = new TravelPersonAdapter2(
				CLTouristInformActivity.this);
		listView.setAdapter(adapter);
		listView.setOnMenuItemClickListener(this);
		listView.setDividerHeight(1);
		listView.setDivider(getResources().getDrawable(
				R.drawable.dividers_style_1_1_dadada));
		listView.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				createDeleteMenu(menu);
			}
		});
		// The empty view is added to the list's parent layout and also registered as the list's
		// empty view, so the no-data text shows whenever the adapter is empty.
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.no_data_layout, null, false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		listLayout.addView(emptyView, params);
		listView.setEmptyView(emptyView);
		TextView noDataText = (TextView) emptyView
				.findViewById(R.id.id_NoData_marked_words);
		noDataText.setText(getString(R.string.marked_words188));
		TextView addButton = (TextView) findViewById(R.id.id_tourist_inform_title_append_button);
		addButton.setOnClickListener(this);
		TextView cancelButton = (TextView) findViewById(R.id.id_tourist_inform_activity_cancel_btn);
		cancelButton.setOnClickListener(this);

		TextView textView = (TextView) findViewById(R.id.id_tourist_inform_activity_textview);
		// Shows the required counts, not the current list, and is not refreshed later; for
		// example, 2 adults and 1 child give "2", the adult label, " 1", then the children label.
		textView.setText(new StringBuilder(String.valueOf(adultCount)).append(
				getString(R.string.adult)).append(" ").append(childCount)
				.append(getString(R.string.children)).toString());
	}

	/**
	 * Index 0 removes the traveler at that row; the list is refreshed only when something was
	 * actually removed. True is returned for every index.
	 */
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu,
			int index) {
		if (adapter != null) {
			switch (index) {
			case 0:
				CLTravelPersonDataInfo data = adapter.removeTraveler(position);
				if (data != null) {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Each call makes a new CLPaySecondEvent; requestPay passes it to the response wrapper.
	 */
	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLPaySecondEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String tag) {
		return new CLPayEvent();
	}

	/**
	 * Request and result codes are not checked: any returned bundle holding "choicelists" replaces
	 * the current list completely, rather than adding to it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = getReturnData(data);
		if (bundle != null && bundle.containsKey("choicelists")) {
			CLTravelPersonResponseModel responseModel = (CLTravelPersonResponseModel) bundle
					.getSerializable("choicelists");
			adapter.clear();
			List<CLTravelPersonDataInfo> travelers = responseModel
					.getPersonEnts();
			adapter.addTravelers(travelers);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_tourist_inform_activity_cancel_btn:
			// Checks run in this order: too few adults, too few children, too many adults, too
			// many children. For example, with 2 adults and 1 child required and a list of 2
			// adults and 0 children, the too-few-children message shows. Only an exact match on
			// both counts continues.
			if (submitData != null) {
				int adults = getAdultCount();
				int children = getChildCount();
				if(adults < adultCount){
					ToastUtils.show(R.string.marked_words192);
				} else if(children < childCount){
					ToastUtils.show(R.string.marked_words191);
				} else if(adults > adultCount){
					ToastUtils.show(R.string.marked_words189);
				} else if(children > childCount){
					ToastUtils.show(R.string.marked_words190);
				} else{
					// The order's payment details, plus the ids of the listed travelers, go to the
					// payment screen.
					bundle.putInt("orderId", submitData.getOrderId());
					bundle.putInt("type", submitData.getType());
					bundle.putInt("couponId", submitData.getCouponId());
					bundle.putDouble("coupPrice", submitData.getCoupPrice());
					bundle.putDouble("money", submitData.getMoneyCount());
					bundle.putString("name", submitData.getRoadName());
					bundle.putIntegerArrayList("travelUids", getTravelPersonIds());
					ActivityNavigator.startActivity(CLActivityNames.CLPAYMONEYACTIVITY, bundle);
				}
			}
			break;
		case R.id.id_tourist_inform_title_append_button:
			// The current travelers are sent under the same "choicelists" key that
			// onActivityResult reads back, with request code 1.
			CLTravelPersonResponseModel responseModel = new CLTravelPersonResponseModel();
			responseModel.setPersonEnts(adapter.getTravelers());
			bundle.putSerializable("choicelists", responseModel);
			ActivityNavigator.startActivityForResult(
					CLActivityNames.TRAVEL_PERSON_ACTIVITY, bundle, 1);
			break;

		default:
			break;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The counts are read before super.onCreate, so they already hold the order's values when
		// the header text is built.
		Bundle bundle = getIntentParams();
		if (bundle != null && bundle.containsKey("submit_data")) {
			submitData = (CLSubmitDataInfo) bundle.getSerializable("submit_data");
			adultCount = submitData.getAdultnum();
			childCount = submitData.getChildrennum();
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * A null target is ignored. Status 0 starts the second pay request and status 29 ends at the
	 * home page; any other status does nothing.
	 */
	@Subscribe
	public void returnDataHandle(CLPayEvent event) {
		Object data = event.getTarget();
		if (data != null) {
			//返回支付请求
			CLPayResponse response = (CLPayResponse) data;
			if(response.getStatus() == 0){
				//请求第二次支付
				requestPay(submitData.getOrderId(), 2,0,1);
			} else if(response.getStatus() == 29){
				ToastUtils.show(R.string.order_suss);
				ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
			}
		}
	}
	
	/**
	 * 第二次支付请求的回调
	 */
	@Subscribe
	public void returnSecondDataHandle(CLPaySecondEvent event) {
		Object data = event.getTarget();
		if (data != null) {
			//返回支付请求
			CLPayResponse response = (CLPayResponse) data;
			// Only status 0 or 30 shows the success message and returns home; other statuses and
			// null targets are ignored.
			if(response.getStatus() == 0 || response.getStatus() == 30){
				ToastUtils.show(R.string.order_suss);
				ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
			}
		}
	}
}
