package com.pritanex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.skyours.tourguide.R;

/**
 * ViewPager的圆点页码指示器：每页一个圆点，当前页的圆点高亮
 */
public class CLCircleIndicator extends View implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager = null;
	private int currentPage = 0;
	private float radius = 0;
	private Paint normalPaint = null;
	private Paint selectedPaint = null;

	public CLCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		normalPaint.setColor(getResources().getColor(R.color.pure_eaeaea));
		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setColor(getResources().getColor(R.color.pure_999999));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count <= 1) {
			return;
		}
		float spacing = radius * 4;
		float startX = getWidth() / 2f - spacing * (count - 1) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * spacing, cy, radius, i == currentPage ? selectedPaint : normalPaint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
