// Stand-in for the xUtils library (com.lidroid.xutils): a list scroll listener that pauses the
// BitmapUtils while the list is dragged (pauseOnScroll) or flung (pauseOnFling), resumes it
// when the list comes to rest, and hands every scroll event on to the list's own listener.
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	private final BitmapUtils bitmapUtils;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;
	private final AbsListView.OnScrollListener externalListener;

	public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll,
			boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		this.bitmapUtils = bitmapUtils;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
		this.externalListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (bitmapUtils != null) {
			switch (scrollState) {
				case SCROLL_STATE_IDLE:
					bitmapUtils.resumeTasks();
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					if (pauseOnScroll) {
						bitmapUtils.pauseTasks();
					}
					break;
				case SCROLL_STATE_FLING:
					if (pauseOnFling) {
						bitmapUtils.pauseTasks();
					}
					break;
			}
		}
		if (externalListener != null) {
			externalListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (externalListener != null) {
			externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
