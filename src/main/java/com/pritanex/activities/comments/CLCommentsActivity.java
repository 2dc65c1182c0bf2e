package com.pritanex.activities.comments;

import android.os.Bundle;

import com.pritanex.activities.butlerservice.fragment.CLEvaluateDataInfo;
import com.pritanex.activities.butlerservice.fragment.evaluate.TouristEvaluateAdapter;
import com.pritanex.activities.comments.event.CLCommentsEvent;
import com.pritanex.base.list.CLListLayout;
import com.pritanex.base.list.CLMsgListView;
import com.pritanex.baseclass.CLBaseActivity;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.ApiUrls;
import com.pritanex.network.NetworkRequester;
import com.pritanex.network.netdata.comment.CLAppraiseEnts;
import com.pritanex.network.netdata.comment.CLCommentRequest;
import com.pritanex.network.netdata.comment.CLCommentResponse;
import com.pritanex.network.request.CLBaseRequest;
import com.pritanex.network.response.ResponseWrapper;
import com.pritanex.utils.NumberUtils;
import com.skyours.tourguide.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 管家的游客评论：好评/中评/差评人数及分页的评论列表
 * 参数 guideId(String): 管家ID
 */
public class CLCommentsActivity extends CLBaseActivity implements EventProducer, CLMsgListView.RefreshListener
{
	/**
	 * 评论类型：1线路 2管家
	 */
	private static final int COMMENT_TYPE_GUIDE = 2;

	private CLListLayout listLayout = null;
	private TouristEvaluateAdapter adapter = null;
	private int guideId = 0;

	@Override
	protected void setupTitle(String title, Boolean showBack, int viewId, int titleGroupResourceId)
	{
		super.setupTitle(getString(R.string.youke_pingjia), true, R.layout.comments_guide_list_activity,
				R.layout.base_title);

		Bundle params = getIntentParams();
		if (params != null)
		{
			guideId = NumberUtils.parseInt(params.getString("guideId"));
		}

		listLayout = (CLListLayout) findViewById(R.id.id_comments_guide_list_layout);
		listLayout.setIsDropDown(false);
		adapter = new TouristEvaluateAdapter(this);
		listLayout.setAdapter(adapter);
		listLayout.setonRefreshListener(this);

		requestComments(1);
	}

	/**
	 * 请求管家的评论
	 * 
	 * @param pageIndex 页数
	 */
	private void requestComments(int pageIndex)
	{
		CLCommentRequest request = new CLCommentRequest();
		request.setPageIndex(pageIndex);
		request.setObjId(guideId);
		request.setType(COMMENT_TYPE_GUIDE);
		ResponseWrapper responseWrapper = ResponseWrapper.create(this, false, CLCommentResponse.class, getBaseEvent());
		NetworkRequester.getInstance().sendJavaRequest(CLBaseRequest.create(ApiUrls.getGuideAppraiseUrl(), request),
				responseWrapper);
	}

	@Override
	public void onRefresh(int pageIndex)
	{
		requestComments(pageIndex);
	}

	@Override
	public void onLoadMore(int pageIndex)
	{
		requestComments(pageIndex);
	}

	@Override
	public CLBaseEvent getBaseEvent()
	{
		return new CLCommentsEvent();
	}

	@Override
	public CLBaseEvent getBaseEvent(String name)
	{
		return null;
	}

	@Subscribe
	public void returnDataHandle(CLCommentsEvent event)
	{
		Object obj = event.getTarget();
		if (obj == null || adapter == null)
		{
			return;
		}

		CLCommentResponse response = (CLCommentResponse) obj;
		int pageIndex = response.getPageIndex();
		List<Object> items = adapter.getItems();
		if (pageIndex <= 1 || items == null)
		{
			// 第一页：评价人数汇总放在最前面
			items = new ArrayList<Object>();
			CLEvaluateDataInfo summary = new CLEvaluateDataInfo();
			summary.setGoodNum(response.getGoodNum());
			summary.setMiddNum(response.getMiddNum());
			summary.setBadNum(response.getBadNum());
			summary.setCouNum(response.getCouNum());
			items.add(summary);
		}

		List<CLAppraiseEnts> appraisals = response.getAppraiseEnts();
		if (appraisals != null && appraisals.size() > 0)
		{
			items.addAll(appraisals);
			listLayout.finishRefresh();
		}
		else
		{
			if (pageIndex <= 1)
			{
				items.add("no_data");
			}
			listLayout.finishLoadMore();
		}
		adapter.setItems(items);
		listLayout.setPageInfo(pageIndex, response.getPageTotal());
	}

	@Override
	protected void onDestroy()
	{
		if (adapter != null)
		{
			adapter.clear();
		}
		super.onDestroy();
		adapter = null;
		listLayout = null;
	}
}
