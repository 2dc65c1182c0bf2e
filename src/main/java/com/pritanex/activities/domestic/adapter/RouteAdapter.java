package com.pritanex.activities.domestic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 线路列表：按省份分组的城市
 */
public class RouteAdapter extends BaseExpandableListAdapter
{
	private Context context = null;
	private List<String> groups = null;
	private List<List<String>> children = null;

	public RouteAdapter(Context context, List<String> groups, List<List<String>> children)
	{
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public int getGroupCount()
	{
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		if (children == null || groupPosition >= children.size() || children.get(groupPosition) == null)
		{
			return 0;
		}
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		TextView groupText = (TextView) convertView;
		if (groupText == null)
		{
			groupText = (TextView) LayoutInflater.from(context).inflate(
					android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		groupText.setText((String) getGroup(groupPosition));
		return groupText;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		TextView childText = (TextView) convertView;
		if (childText == null)
		{
			childText = (TextView) LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		childText.setText((String) getChild(groupPosition, childPosition));
		return childText;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
