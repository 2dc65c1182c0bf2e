package com.pritanex.activities.chat.base;

import android.content.Context;
import android.widget.GridView;

/**
 * @className ExpressionGridView
 * @description 表情Grid：不滚动，按全部表情的高度展开
 */
public class ExpressionGridView extends GridView {

	public ExpressionGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
