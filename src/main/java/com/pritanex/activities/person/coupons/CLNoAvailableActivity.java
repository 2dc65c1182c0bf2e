/*
 * Shows the user's coupon history one page at a time. onFirstResume asks for page 1, and the list
 * layout's refresh and load-more callbacks ask for whatever page they pass in. Each response comes
 * back as a CLHistoryConponEvnent to returnDataHandle. A page index of 1 or less first clears the
 * adapter, later pages are appended, and the page numbers are then passed back to the list layout.
 * The coupons field is never given a list here, so the adapter creates its own list on the first
 * append.
 */
package com.pritanex.activities.person.coupons;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pritanex.activities.person.coupons.adapter.NoAvailableCouponsAdapter;
import com.pritanex.activities.person.coupons.event.CLHistoryConponEvnent;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.coupons.CLCoupons;
import com.pritanex.network.netdata.coupons.CLHistoryConponRequestModel;
import com.pritanex.network.netdata.coupons.CLHistoryConponResponseModel;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.ToastUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CLNoAvailableActivity extends CLBaseActivity implements CLMsgListView.RefreshListener, EventProducer{
	/**
	 * Stays null, so the adapter is built without a list and the null check in onDestroy skips the
	 * clear.
	 */
	private List<CLCoupons> coupons = null;
	private CLListLayout listLayout;
	private NoAvailableCouponsAdapter adapter;
	private ImageView  imageView;

	
	/**
	 * 请求数据
	 * @param pageIndex
	 */
	private void requestCoupons( int pageIndex ){
		// Only the page index goes in the request body; the token is added by createWithToken.
		CLHistoryConponRequestModel requestModel = new CLHistoryConponRequestModel();
		requestModel.setPageIndex(pageIndex);
		ResponseWrapper wrapper = ResponseWrapper.create(this, true,
				CLHistoryConponResponseModel.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.createWithToken(ApiUrls.getHistoryCouponUrl(),
						requestModel),
				wrapper);
	}
	@Override
	public void onLoadMore(int pageIndex) {
		this.requestCoupons(pageIndex);
	}

	@Override
	protected void setupTitle(String title, Boolean showBack, int contentLayout, int titleLayout) {
		super.setupTitle(getString(R.string.youhuiquan), true,R.layout.my_history_coupons,R.layout.coupons_title);
		listLayout = (CLListLayout) findViewById( R.id.id_my_history_coupons_listlayout );
		imageView = (ImageView) findViewById(R.id.couons_imageView);
		// The adapter gets the null coupons field and creates its own list when the first page is
		// added.
		this.adapter = new NoAvailableCouponsAdapter(this, coupons);
		imageView.setOnClickListener(this);
		listLayout.setDivider(R.drawable.dividers_style_1_1_eaeaea);
		listLayout.setAdapter( adapter );
		// Registers this activity for the layout's onRefresh and onLoadMore calls, both of which
		// forward the page index to requestCoupons.
		listLayout.setonRefreshListener( this );
	}

	@Override
	public void onRefresh(int pageIndex) {
		this.requestCoupons(pageIndex);
	}
	
	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		// The first load happens on the first resume, not in onCreate, so the views from
		// setupTitle are ready for the response.
		this.requestCoupons( 1 );
	}
	
	/**
	 * 返回基本事件
	 */
	public CLBaseEvent getBaseEvent() {
		return new CLHistoryConponEvnent();
	}
	
	/**
	 * Always returns null; requests use the no-argument overload.
	 */
	public CLBaseEvent getBaseEvent(String event) {
		return null;
	}
		
		@Override
		public void onClick(View v) {
			super.onClick(v);	
			switch (v.getId()) {
			// The only click handled here is the image, which shows a toast.
			case R.id.couons_imageView:
				ToastUtils.show(R.string.income_statement3);
				break;
			}
		}

	@Override 
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if( coupons != null ){
			this.coupons.clear();
		}
		super.onDestroy();
		listLayout = null;
		adapter = null;
		coupons = null;
		imageView = null;
	}
	
	@Subscribe
	public void returnDataHandle(CLHistoryConponEvnent event){
		Object targetData = event.getTarget();
		if( null != targetData ){
			CLHistoryConponResponseModel response = (CLHistoryConponResponseModel)targetData;
			int pageIndex = response.getPageIndex();
			// For example, a page 1 response replaces all rows, while a page 3 response is
			// appended after pages 1 and 2; page 0 also clears.
			if (pageIndex <= 1) {
				adapter.clear();
			}
			adapter.addCoupons(response.getCoupanEntities());
			// Hands the response's current page and page total to the list layout.
			listLayout.setPageInfo(pageIndex, response.getPageTotal());
		}
	}

	
}
