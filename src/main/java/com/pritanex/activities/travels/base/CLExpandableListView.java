/*
 * A vertical expandable list that pauses bitmap loading during flings and passes scroll-state
 * changes on to one optional ScrollStateListener. Each constructor runs init, which installs the
 * pausing wrapper with this view as its downstream listener. State changes therefore go from the
 * wrapper to onScrollStateChanged here, and then to the registered listener.
 */
package com.pritanex.activities.travels.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.pritanex.utils.AppConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

/**
 * 重新封装的 ExpandableListView
 */
public class CLExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {
	private Context context = null;

	private ScrollStateListener listener = null;

	public CLExpandableListView(Context context) {
		super(context);
		init(context);
	}

	public CLExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CLExpandableListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Passes the state on only when a listener is set. With no listener set, the change is
		// dropped.
		if (listener != null) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private void init(Context context) {
		this.context = context;
		// The flags false and true make the library pause loading through AppConfig.bitmapUtils
		// during flings but not during slow touch scrolls. Calling setOnScrollListener again
		// elsewhere would replace this wrapper and stop state changes from reaching the listener.
		setOnScrollListener(new PauseOnScrollListener(AppConfig.bitmapUtils,
				false, true, this));
	}

	public void setOnScrollStateChangedListener(ScrollStateListener listener) {
		this.listener = listener;
	}

	public ScrollStateListener getOnScrollStateChangedListener() {
		return listener;
	}

	public interface ScrollStateListener {
		void onScrollStateChanged(AbsListView view, int scrollState);
	}
}
