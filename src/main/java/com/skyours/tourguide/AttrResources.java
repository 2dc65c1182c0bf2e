package com.skyours.tourguide;

/**
 * 自定义控件的属性数组(由aapt生成的R.styleable)
 */
public final class AttrResources {

	public static final class StyleableAttrs {
		// CLPullScrollView: 0 headerView, 1 maxPullDistance
		public static final int[] PullScrollView = R.styleable.PullScrollView;
	}
}
