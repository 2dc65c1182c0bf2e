/*
 * Lists the user's coupons and, when opened with the "click_event" extra set to true, lets a
 * tapped coupon be returned to the caller as the activity result. onCreate reads that flag, builds
 * the coupon list, and sends one token-only request whose response arrives as a CLConponEvnent on
 * returnDataHandle. That handler appends the entities to the coupons list, hands the list to
 * MyCouponsAdapter, and switches between the list and the empty-state layouts. setupTitle reads
 * clickEnabled only once when it wires the list, so the flag has to be set before that runs, which
 * is why onCreate reads it ahead of super.onCreate.
 */
package com.pritanex.activities.person.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritanex.activities.person.coupons.adapter.MyCouponsAdapter;
import com.pritanex.activities.person.coupons.event.CLConponEvnent;
import com.pritanex.base.list.CLOrdinaryListLayout;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.coupons.CLConPonResponse;
import com.pritanex.network.netdata.coupons.CLCoupons;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.ToastUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLMyCouponsActivity extends CLBaseActivity implements AdapterView.OnItemClickListener, EventProducer{

	// 优惠券列表布局
	private CLOrdinaryListLayout couponList;
	// 优惠券适配器
	private MyCouponsAdapter couponAdapter;
	/**
	 * Collects the returned entities; the adapter is given this same list object, not a copy.
	 */
	private List<CLCoupons> coupons = null;
	/**
	 * Still null when handed to the adapter in setupTitle, so the list shows zero rows until the
	 * response arrives.
	 */
	private List<CLCoupons> pendingCoupons = null;
	private LinearLayout emptyLayout;
	private LinearLayout clickLayout;
	private ImageView  couponImage;
	
	// 发送请求
	private void requestCoupons() {
		// returnDataHandle subscribes to the CLConponEvnent built here and casts its target to the
		// CLConPonResponse class named here.
		ResponseWrapper wrapper = ResponseWrapper.create(this, false,
				CLConPonResponse.class, getBaseEvent());
		// The request body is null; only the token goes with the request.
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createWithToken(ApiUrls.getMyCouponUrl(),null ), wrapper);
	}
	
	/**
	 * 是否可以点击事件
	 */
	private Boolean clickEnabled = false;

	@Override
	protected void setupTitle(String title, Boolean showBack, int contentLayout, int titleLayout) {
		// The arguments are ignored: this screen always uses its own title, content layout and
		// title layout.
		super.setupTitle(getString(R.string.youhuiquan), true,R.layout.my_coupons,R.layout.coupons_title);
		couponList = (CLOrdinaryListLayout) findViewById(R.id.id_coupon_activity_ordinary_listlayout);
		
		emptyLayout = (LinearLayout) findViewById(R.id.null_coupon_layout);
		clickLayout= (LinearLayout) findViewById(R.id.click_linealayout);
		// Both empty-state views stay hidden until returnDataHandle knows whether any coupons came
		// back.
		emptyLayout.setVisibility(View.GONE);
		clickLayout.setVisibility(View.GONE);
		couponImage=(ImageView) findViewById(R.id.couons_imageView);

		// The adapter starts on the null pending list, so getCount is 0 at first.
		couponAdapter = new MyCouponsAdapter(this, pendingCoupons);
		couponList.setAdapter(couponAdapter);
		couponList.setDivider(R.drawable.dividers_style_1_1_eaeaea);
		clickLayout.setOnClickListener(this);
		couponImage.setOnClickListener(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View footerView = inflater.inflate(R.layout.my_coupons_footer, null,
				false);
		LinearLayout footer = (LinearLayout)footerView.findViewById(R.id.id_my_coupons_footer_linearlayout);
		footer.setOnClickListener(this);
		// The footer's inner layout has its own click listener, so a tap on the footer opens the
		// unavailable-coupons screen.
		couponList.addFooter(footerView, null,false);
		
		// 启动点击事件
		if(clickEnabled){
			couponList.setOnItemClickListener(this);
		}
		
	}
	
	/**
	 * 返回基本事件
	 */
	public CLBaseEvent getBaseEvent() {
		return new CLConponEvnent();
	}
	
	/**
	 * This overload always returns null; only the no-argument form is used for requests.
	 */
	public CLBaseEvent getBaseEvent(String event) {
		return null;
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);	
		// The empty-state layout and the footer both open the same unavailable-coupons screen,
		// while the image only shows a toast.
		switch (v.getId()) {
		case R.id.click_linealayout:
			ActivityNavigator.startActivity(CLActivityNames.CLNOAVAILABLEACTIVITY);
			break;
		case R.id.id_my_coupons_footer_linearlayout:
			ActivityNavigator.startActivity(CLActivityNames.CLNOAVAILABLEACTIVITY);
			break;
		case R.id.couons_imageView:
			ToastUtils.show(R.string.income_statement3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag keeps its default false when there are no extras or the key is missing.
		Bundle extras = this.getIntentParams();
		if (extras != null && extras.containsKey("click_event")) {
			this.clickEnabled = extras.getBoolean("click_event");
		}
		super.onCreate(savedInstanceState);
		// Created after the base setup and before the request, so the handler always has a list to
		// append to.
		this.coupons = new ArrayList<CLCoupons>();
		this.requestCoupons();
	}

	@Override
	protected void onDestroy() {
		// The lists are emptied before super.onDestroy, and the fields are nulled only after it
		// returns.
		if(this.coupons != null){
			this.coupons.clear();
		}
		if(this.pendingCoupons != null){
			this.pendingCoupons.clear();
		}
		super.onDestroy();
		couponList = null;
		this.coupons = null;
		couponAdapter = null;
		pendingCoupons = null;
		emptyLayout = null;
		clickLayout = null;
		couponImage = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Negative ids are ignored; the lookup uses id rather than position because the adapter's
		// getItemId returns the row index.
		if( couponAdapter != null && (id < 0)){
			return ;
		}
		CLCoupons couponsData = (CLCoupons)couponAdapter.getItem((int)id);
		if(couponsData != null){
			// A timesta of 1 or 2 only shows a toast; any other value returns the coupon under the
			// key "couponsData" and finishes.
			if(couponsData.getTimesta()==1){
				ToastUtils.show(R.string.marked_words230);
			}
			else if(couponsData.getTimesta()==2){
				ToastUtils.show(R.string.marked_words231);
			}else{
				Bundle extras = new Bundle();
				extras.putSerializable("couponsData", couponsData);
				ActivityNavigator.finishWithResult(extras);
			}
				
		}
		
	}
	
	@Subscribe
	public void returnDataHandle(CLConponEvnent event){
		Object targetData = event.getTarget();
		if( null != targetData ){
			CLConPonResponse response = (CLConPonResponse)targetData;
			// Appends rather than replaces, so each response adds to whatever the list already
			// holds.
			coupons.addAll(response.getCoupanEntities());
			couponAdapter.setCoupons(coupons);
			// For example, zero entries shows the empty layout and its clickable link and hides
			// the list; one or more does the reverse.
			if(coupons.size()>0){
				emptyLayout.setVisibility(View.GONE);
				clickLayout.setVisibility(View.GONE);
				couponList.setVisibility(View.VISIBLE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				clickLayout.setVisibility(View.VISIBLE);
				couponList.setVisibility(View.GONE);
			}
		
		}
	}
	
	
	

}
