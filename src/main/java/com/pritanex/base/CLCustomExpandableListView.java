/*
 * Measures an ExpandableListView at full content height so it can sit inside a scrolling parent.
 */
package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class CLCustomExpandableListView extends ExpandableListView {
	public CLCustomExpandableListView(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	/**
	 * MAX_VALUE>>2 is the largest size MeasureSpec can hold, and AT_MOST makes every row count
	 * toward the height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		//测量重新指定高度
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
