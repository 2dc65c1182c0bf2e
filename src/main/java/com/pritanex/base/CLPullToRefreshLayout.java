package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新布局：包含一个可下拉的子视图(实现Checkable，isLoaded()表示已到顶部)，
 * 到顶部后继续下拉超过刷新距离并松手即开始刷新，刷新完成后调用refreshFinish收回
 */
public class CLPullToRefreshLayout extends FrameLayout {
	private static final int STATE_INIT = 0;
	private static final int STATE_REFRESHING = 1;

	private View pullableView = null;
	private ProgressBar headerView = null;
	private OnRefreshListener refreshListener = null;

	private int state = STATE_INIT;
	private boolean pulling = false;
	private float downY = 0;
	private float pullDistance = 0;
	private float refreshDistance = 0;
	private int touchSlop = 0;

	public CLPullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		refreshDistance = 60 * density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 头部：下拉时露出的加载圈
		headerView = new ProgressBar(context);
		headerView.setVisibility(GONE);
		int size = (int) (30 * density);
		LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.topMargin = (int) ((refreshDistance - size) / 2);
		addView(headerView, params);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof Checkable) {
			pullableView = child;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pullableView == null || state == STATE_REFRESHING) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				float dy = ev.getY() - downY;
				if (!pulling && dy > touchSlop && ((Checkable) pullableView).isLoaded()) {
					// 开始下拉：取消子视图的本次触摸
					pulling = true;
					downY = ev.getY();
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				if (pulling) {
					// 阻尼：移动距离的一半
					setPullDistance(Math.max(0, dy / 2));
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					if (pullDistance >= refreshDistance) {
						state = STATE_REFRESHING;
						setPullDistance(refreshDistance);
						if (refreshListener != null) {
							refreshListener.onRefresh(this);
						}
					} else {
						setPullDistance(0);
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setPullDistance(float distance) {
		pullDistance = distance;
		pullableView.setTranslationY(distance);
		headerView.setVisibility(distance > 0 ? VISIBLE : GONE);
	}

	/**
	 * 刷新结束，收回头部
	 * @param result 0成功，其他失败
	 */
	public void refreshFinish(int result) {
		state = STATE_INIT;
		pulling = false;
		if (pullableView != null) {
			setPullDistance(0);
		}
	}

	public View getPullableView() {
		return pullableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * 刷新回调
	 */
	public interface OnRefreshListener {
		void onRefresh(CLPullToRefreshLayout layout);
	}
}
