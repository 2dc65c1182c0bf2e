package com.pritanex.base.taps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skyours.tourguide.R;

/**
 * 与ViewPager绑定的标签栏：标签文字取自适配器的getPageTitle，点击标签切换页面，
 * 当前标签高亮并在下方画指示条
 */
public class CLEasySlidingTabs extends LinearLayout implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager = null;
	private ViewPager.OnPageChangeListener pageChangeListener = null;
	private int currentPosition = 0;
	private float positionOffset = 0;
	private int normalColor;
	private int selectedColor;
	private Paint indicatorPaint = null;
	private float indicatorHeight = 0;

	public CLEasySlidingTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		normalColor = getResources().getColor(R.color.pure_333333);
		selectedColor = getResources().getColor(R.color.pure_42cdc0);
		indicatorHeight = 2 * getResources().getDisplayMetrics().density;
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(selectedColor);
	}

	/**
	 * 绑定ViewPager，按其适配器生成标签
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = pager.getCurrentItem();
		positionOffset = 0;
		updateTabColors(currentPosition);
	}

	/**
	 * 页面切换监听(标签栏自己监听ViewPager，再转给此监听)
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * 第position个标签的文字控件，没有时为null
	 */
	public TextView getTabView(int position) {
		if (position < 0 || position >= getChildCount()) {
			return null;
		}
		return (TextView) getChildAt(position);
	}

	private void updateTabColors(int selected) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == selected);
			tab.setTextColor(i == selected ? selectedColor : normalColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		View tab = getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// 滑动中时指示条向下一标签移动
		if (positionOffset > 0 && currentPosition < getChildCount() - 1) {
			View next = getChildAt(currentPosition + 1);
			left += (next.getLeft() - left) * positionOffset;
			right += (next.getRight() - right) * positionOffset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		currentPosition = position;
		positionOffset = offset;
		invalidate();
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		positionOffset = 0;
		updateTabColors(position);
		invalidate();
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
