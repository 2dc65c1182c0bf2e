package com.pritanex.activities.domestic.adapter;

import android.content.Context;

import com.skyours.tourguide.R;

import java.util.List;

/**
 * 定制行程：已选择的标签(点一下放回可选标签)
 */
public class DragAdapter extends LabelAdapter
{
	public DragAdapter(Context context, List<String> labels)
	{
		super(context, labels, R.color.pure_81d8d0, R.color.white_ffffff);
	}
}
