/*
 * Shows a guide's space: a profile header, a banner and a paged list of the guide's topics.
 * onCreate requests page 1, and the list's refresh and load-more callbacks request whatever page
 * they name. Every answer comes back as a CLGuidezonTopicEvent to returnDataHandle, which feeds
 * the adapter, the list's paging state and the header views.
 */
package com.pritanex.activities.butlerservice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pritanex.activities.butlerservice.adapter.GuideTopicsAdapter;
import com.pritanex.activities.butlerservice.event.CLGuidezonTopicEvent;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.butlerservice.CLGuideTopics;
import com.pritanex.network.netdata.butlerservice.CLGuidezonTopicResponse;
import com.pritanex.network.netdata.butlerservice.CLGuidezontopicRequest;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 管家空间
 */
public class CLButlerSpaceActivity extends CLBaseActivity implements
		CLMsgListView.RefreshListener, EventProducer {

	/**
	 * Load-more and refresh both go through requestTopics with the page index the list supplies.
	 */
	@Override
	public void onLoadMore(int index) {
		requestTopics(index);
	}

	private CLListLayout listLayout;
	private TextView nameView;
	private TextView idView;
	private CLGlideHeadImageView headImage;
	/**
	 * Page index of the last response; it decides whether the adapter starts over.
	 */
	private int pageIndex;
	/**
	 * Collects the topics of every page received; a page-1 response resets the adapter but not
	 * this list.
	 */
	private List<CLGuideTopics> topics;
	private GuideTopicsAdapter adapter;
	private CLGlideImageView bannerImage;
	private ImageButton backButton3;
	private int guideId = 0;
	private void requestTopics(int index) {
		CLGuidezontopicRequest request = new CLGuidezontopicRequest();
		request.setGuideId(guideId);
		request.setPageIndex(index);
		ResponseWrapper wrapper = ResponseWrapper.create(this, false,
				CLGuidezonTopicResponse.class, getBaseEvent());
		// The request is built with CLBaseRequest.create and carries guideId and the page index.
		// The wrapper routes the answer to the event from getBaseEvent.
		NetworkRequester.getInstance().sendJavaRequest(
				CLBaseRequest.create(ApiUrls.getGuideZonTopicUrl(), request),
				wrapper);
	}

	@Override
	protected void setupTitle(String title, Boolean enableBackButton,
			int layoutResId, int onclickLayout) {
		super.setupTitle(getString(R.string.housekeeper_space), true,
				R.layout.butler_space, onclickLayout);
		Bundle params = getIntentParams();
		// Here guideId arrives as a string extra and is converted with NumberUtils.parseInt.
		String gid =  params.getString("guideId");
		guideId = NumberUtils.parseInt(gid);

		listLayout = (CLListLayout) findViewById(R.id.butler_listView);
		nameView = (TextView) findViewById(R.id.butler_space_name);
		idView = (TextView) findViewById(R.id.butler_space_id);
		bannerImage =(CLGlideImageView) findViewById(R.id.banner_iamgeView);
		headImage = (CLGlideHeadImageView) findViewById(R.id.butler_space_headImage);
		adapter = new GuideTopicsAdapter(this);
		listLayout.setAdapter(adapter);
		listLayout.setonRefreshListener(this);
		listLayout.setNoDataLayout(R.layout.no_butler_space_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topics = new ArrayList<CLGuideTopics>();
		// The request sends guideId, so guideId must already hold the parsed intent extra when
		// this runs.
		requestTopics(1);
	}

	@Override
	public CLBaseEvent getBaseEvent() {
		return new CLGuidezonTopicEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String eventMethod) {
		return null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn://返回按钮
			onBackClicked();
			break;

		default:
			break;
		}
	}

	@Subscribe
	public void returnDataHandle(CLGuidezonTopicEvent event) {
		Object object = event.getTarget();
		if (object != null) {
			CLGuidezonTopicResponse response = (CLGuidezonTopicResponse) object;
			 pageIndex = response.getPageIndex();
			// For page 1 or lower, adapter.release() runs before the page's topics are handed
			// over; later pages skip it.
			if (pageIndex<=1) {
				adapter.release();
			}
			List<CLGuideTopics> list = response.getGuideTopics();
			topics.addAll(list);
			if (adapter != null) {
				adapter.setTopics(response.getGuideTopics());
			}
			
			listLayout.setPageInfo(pageIndex, response.getPageTotal());
			nameView.setText(response.getName());
			// The id line shows a label string followed by the guideId parsed from the intent, not
			// a value from the response.
			idView.setText(getString(R.string.trip_string28)+guideId);
			// The header and banner are refreshed on every page's response, not only the first.
			headImage.resetLoading();
			headImage.setBitmapSource(response.getPhoto());
			bannerImage.resetLoading();
			bannerImage.setBitmapSource(response.getBackImgs());
		}
	}

	@Override
	public void onRefresh(int index) {
		requestTopics(index);
	}
	@Override
	protected void onDestroy() {
		// The topic list is emptied before the base teardown, and the view and adapter references
		// are cleared afterwards.
		if (topics!=null) {
			topics.clear();
		}
		super.onDestroy();
		listLayout = null;
		nameView = null;
		idView = null;
		headImage = null;
		topics = null;
		adapter = null;
		bannerImage = null;
		backButton3 = null;
	}
}
