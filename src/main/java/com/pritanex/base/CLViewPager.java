package com.pritanex.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换容器(各页由Fragment组成，配合CLEasySlidingTabs使用)
 */
public class CLViewPager extends ViewPager {

	public CLViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
