package com.pritanex.activities.domestic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 定制行程：可选的标签
 */
public class LabelAdapter extends BaseListAdapter
{
	private List<String> labels = null;
	private final int backgroundColor;
	private final int textColor;

	public LabelAdapter(Context context, List<String> labels)
	{
		this(context, labels, R.color.own_label_normal_bg, R.color.pure_333333);
	}

	protected LabelAdapter(Context context, List<String> labels, int backgroundColor, int textColor)
	{
		super(context);
		this.labels = labels;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	public void setData(List<String> labels)
	{
		this.labels = labels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return labels == null ? 0 : labels.size();
	}

	@Override
	public Object getItem(int position)
	{
		return labels == null ? null : labels.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView labelText = (TextView) convertView;
		if (labelText == null)
		{
			labelText = (TextView) LayoutInflater.from(context).inflate(R.layout.make_travel_label_item, parent, false);
			labelText.setBackgroundColor(context.getResources().getColor(backgroundColor));
			labelText.setTextColor(context.getResources().getColor(textColor));
		}
		labelText.setText(labels.get(position));
		return labelText;
	}
}
