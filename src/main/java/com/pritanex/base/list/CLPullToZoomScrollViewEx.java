package com.pritanex.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉放大头部的滚动视图：头部由缩放视图(底层)和头部视图(上层)叠成，其下为内容视图；
 * 在顶部继续下拉时头部随之拉高，松手后恢复
 */
public class CLPullToZoomScrollViewEx extends ScrollView {
	private LinearLayout rootContainer = null;
	private FrameLayout headerContainer = null;
	private View headerView = null;
	private View zoomView = null;
	private View contentView = null;

	private int headerHeight = 0;
	private float downY = 0;
	private boolean zooming = false;
	private int touchSlop = 0;

	public CLPullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOverScrollMode(OVER_SCROLL_NEVER);
		rootContainer = new LinearLayout(context);
		rootContainer.setOrientation(LinearLayout.VERTICAL);
		headerContainer = new FrameLayout(context);
		rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(rootContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 设置头部视图(显示在缩放视图之上)
	 */
	public void setHeaderView(View view) {
		if (headerView != null) {
			headerContainer.removeView(headerView);
		}
		headerView = view;
		headerContainer.addView(view);
	}

	/**
	 * 设置下拉时被拉伸的视图(头部底层，与头部同高)
	 */
	public void setZoomView(View view) {
		if (zoomView != null) {
			headerContainer.removeView(zoomView);
		}
		zoomView = view;
		headerContainer.addView(view, 0, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 设置头部下方的内容视图
	 */
	public void setScrollContentView(View view) {
		if (contentView != null) {
			rootContainer.removeView(contentView);
		}
		contentView = view;
		rootContainer.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				zooming = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0 && ev.getY() - downY > touchSlop) {
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE: {
				float dy = ev.getY() - downY;
				if (getScrollY() == 0 && dy > 0) {
					if (!zooming) {
						zooming = true;
						headerHeight = headerContainer.getHeight();
					}
					setHeaderHeight(headerHeight + (int) (dy / 2));
					return true;
				} else if (zooming) {
					restoreHeader();
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (zooming) {
					restoreHeader();
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		params.height = height;
		headerContainer.setLayoutParams(params);
	}

	private void restoreHeader() {
		zooming = false;
		setHeaderHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
	}
}
