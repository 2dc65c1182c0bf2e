/*
 * Lists tourist comments for one route in a paged list. requestComments sends a page request, and
 * the reply arrives as a CLTouristEvent on returnDataHandle. That handler builds the adapter's
 * items: for page 1 a CLEvaluateDataInfo summary comes first, then the comments, and a page with
 * no comments gets a "no_data" marker instead. It then passes the page totals back to the list
 * layout. The list layout drives paging through onLoadMore and onRefresh, and reports slide
 * direction into firstPage.
 */
package com.pritanex.activities.butlerservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pritanex.activities.butlerservice.event.CLTouristEvent;
import com.pritanex.activities.butlerservice.fragment.evaluate.TouristEvaluateAdapter;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseFragment;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.comment.CLAppraiseEnts;
import com.pritanex.network.netdata.comment.CLCommentRequest;
import com.pritanex.network.netdata.comment.CLCommentResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CLTouristEvaluationFragment extends CLBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CLMsgListView.ManualSlideListener, CLMsgListView.RefreshListener, EventProducer
{

	private View rootView = null;
	private CLListLayout listLayout;
	private TouristEvaluateAdapter adapter;
	/**
	 * True only while the last reported slide direction is 1; callers read it through
	 * getFirstPage.
	 */
	private Boolean firstPage = true;
	
	private int objId;      //路线ID
	private int pageIndex;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.tourist_evaluationfragment, null, false);
		// The route id arrives as the string argument "roadId" and must be decimal digits for
		// Integer.parseInt.
		objId = Integer.parseInt(getArguments().getString("roadId"));
		listLayout = (CLListLayout) rootView.findViewById(R.id.id_tourist_evaluationfragment_listView_tourist);
		listLayout.setIsDropDown(false);
		listLayout.setOnManualSlideCallBackListener(this);
		listLayout.setAdapter(adapter);
		listLayout.setonRefreshListener(this);
		listLayout.setOnItemClickListener(this);

		// The adapter is created and attached before loadFirstPage, so both the list layout and
		// the adapter are set before any request is sent.
		adapter = new TouristEvaluateAdapter(getActivity());
		listLayout.setAdapter(adapter);
		listLayout.setonRefreshListener(this);
		loadFirstPage();

		return rootView;
	}

	/**
	 * 
	 * 网络请求
	 * 
	 */
	private void loadFirstPage()
	{

		if (isViewCreated() && getUserVisible())
		{
			// visibleFlag is set only when a response arrives. Until then, each call that passes
			// the guards sends the page-1 request again.
			if (!visibleFlag)
			{
				requestComments(1);
			}
		}
	}

	/**
	 * 
	 * 请求评论
	 * 
	 * @param pageIndex
	 */
	private void requestComments(int pageIndex)
	{
		CLCommentRequest request = new CLCommentRequest();
		request.setPageIndex(pageIndex);
		request.setObjId(objId);
		// Type is always 1 here. The reply comes back through the CLTouristEvent that getBaseEvent
		// creates.
		request.setType(1);
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false, CLCommentResponse.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getGuideAppraiseUrl(), request), responseWrapper);
	}
	
	public Boolean getFirstPage()
	{
		return firstPage;
	}

	@Override
	public void onLoadMore(int pageIndex)
	{
		requestComments(pageIndex);
	}

	@Override
	public void setUserVisible(Boolean userVisible)
	{
		super.setUserVisible(userVisible);
		if (rootView != null && getUserVisible())
		{
			// Lets the root view draw and queues a redraw when the fragment becomes visible.
			rootView.setWillNotDraw(false);
			rootView.postInvalidate();
		}
	}

	@Override
	public void onRefresh(int pageIndex)
	{
		requestComments(pageIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}

	@Override
	public void onSlideDirection(int slideDirection)
	{
		firstPage = slideDirection == 1 ? true : false;
	}

	@Override
	public CLBaseEvent getBaseEvent()
	{
		return new CLTouristEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String name)
	{
		return null;
	}

	@Subscribe 
	public void returnDataHandle(CLTouristEvent event)
	{
		// The target is cast to CLCommentResponse, so a CLTouristEvent must carry that response
		// type.
		Object obj = event.getTarget();
		if (obj != null)
		{
			visibleFlag = true;
			CLCommentResponse response = (CLCommentResponse) obj;
			pageIndex = response.getPageIndex();
			List<Object> returnRetList = adapter.getItems();
			if (returnRetList == null)
			{
				returnRetList = new ArrayList<Object>();
			}

			// A page index of 1 or less restarts the list: the adapter is cleared, and a summary
			// built from the response's four counts is added before the comments.
			if (pageIndex <= 1)
			{
				adapter.clear();
				CLEvaluateDataInfo item = new CLEvaluateDataInfo();
				item.setBadNum(response.getBadNum());
				item.setGoodNum(response.getGoodNum());
				item.setMiddNum(response.getMiddNum());
				item.setCouNum(response.getCouNum());
				returnRetList.add(item);
			}

			List<CLAppraiseEnts> appraiseEnts = response.getAppraiseEnts();
			// A page with comments ends the refresh. A null or empty list instead appends the
			// string "no_data" and ends load-more; for example, page 3 with no comments adds that
			// marker to the items.
			if (appraiseEnts != null && appraiseEnts.size() > 0)
			{
				returnRetList.addAll(response.getAppraiseEnts());
				listLayout.finishRefresh();
			}
			else
			{
				returnRetList.add("no_data");
				listLayout.finishLoadMore();
			}
			if (adapter != null)
			{
				adapter.setItems(returnRetList);
			}
			// Hands the page position, for example page 2 of 5, to the list layout for its paging.
			listLayout.setPageInfo(pageIndex, response.getPageTotal());
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		loadFirstPage();
	}
}
