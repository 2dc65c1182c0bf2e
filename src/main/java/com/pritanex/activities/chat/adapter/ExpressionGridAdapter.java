package com.pritanex.activities.chat.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pritanex.activities.chat.CLChatEmojiUtils;

import java.util.List;

/**
 * @className ExpressionGridAdapter
 * @description 一页表情的适配器，项为表情字段名（ee_1 ...），最后一项为删除键 "delete_expression"
 */
public class ExpressionGridAdapter extends ArrayAdapter<String> {

	// 删除键显示的字符
	private static final String DELETE_MARK = "\u232B";

	public ExpressionGridAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView itemView = (TextView) convertView;
		if (itemView == null) {
			itemView = new TextView(getContext());
			itemView.setGravity(Gravity.CENTER);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		String name = getItem(position);
		if ("delete_expression".equals(name)) {
			itemView.setText(DELETE_MARK);
		} else {
			itemView.setText(CLChatEmojiUtils.getSmiledText(getContext(), CLChatEmojiUtils.getExpressionKey(name)));
		}
		return itemView;
	}
}
