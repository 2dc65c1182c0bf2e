/*
 * Adapter that shows guide topics in a list, one GuideTopicView per row. setTopics adopts the
 * first list it receives, appends later lists to it and then refreshes. release clears and drops
 * that list, after which getCount reports 0.
 */
package com.pritanex.activities.butlerservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pritanex.base.GuideTopicView;
import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.network.netdata.butlerservice.CLGuideTopics;

import java.util.List;

/**
 * 
 * 管家服务-攻略主题Adapter
 * 
 */
public class GuideTopicsAdapter extends BaseListAdapter
{

	private List<CLGuideTopics> topics = null;

	public GuideTopicsAdapter(Context context)
	{
		super(context);
	}

	@Override
	public void release()
	{
		super.release();
		if (topics != null)
		{
			topics.clear();
		}
		topics = null;
	}

	public void setTopics(List<CLGuideTopics> topics)
	{
		// The first list is kept by reference, so later addAll calls and release's clear act on
		// the caller's own list.
		if (this.topics == null)
		{
			this.topics = topics;
		}
		else
		{
			this.topics.addAll(topics);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int position)
	{
		return topics == null ? null : topics.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GuideTopicView view = null;
		// Recycled rows are reused by casting convertView, which requires every row to be a
		// GuideTopicView.
		if (convertView == null)
		{
			view = new GuideTopicView(context);
			convertView = view;
		}
		else
		{
			view = (GuideTopicView) convertView;
		}
		view.bind(topics.get(position), false);

		return convertView;
	}

}
