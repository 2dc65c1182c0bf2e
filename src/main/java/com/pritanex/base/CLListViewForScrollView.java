/*
 * Measures the ListView at full content height so every row is laid out inside a ScrollView
 * parent.
 */
package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CLListViewForScrollView extends ListView {
    public CLListViewForScrollView(Context context) {
        super(context);
    }

    public CLListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CLListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE>>2 is the largest size a MeasureSpec can hold. With AT_MOST, the list measures
        // all of its rows instead of a single screen.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
