/*
 * A ListView with pull-down-to-refresh at the top and paging when scrolled to the end. A header
 * and a footer are built from the same layout, and the header starts hidden by a negative top
 * padding equal to its measured height. onTouchEvent measures the vertical drag from the top row
 * and moves refreshState between 1 (pulling), 0 (pulled past the header height), 2 (refreshing)
 * and 3 (done); updateHeaderState redraws the header for each state, and releasing in state 0
 * calls RefreshListener.onRefresh(1). onScroll flags that the last row is visible, and
 * onScrollStateChanged then asks for the next page through onLoadMore once scrolling stops. A load
 * is ended either by the caller through setPageInfo or by a "request_failure" broadcast, which
 * also takes back the page number.
 */
package com.pritanex.base.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.skyours.tourguide.R;

/**
 * Acts as its own scroll listener, reached through the PauseOnScrollListener set in initView; any
 * other scroll listener a caller sets is stored and called first from this class's callbacks.
 */
public class CLMsgListView extends BaseListView implements
		AbsListView.OnScrollListener {
	/**
	 * Header state, using the values handled in updateHeaderState. It is 0 by default, but touch
	 * handling stays off until finishRefresh has set it to 3 and enabled refreshEnabled.
	 */
	private int refreshState;
	private LinearLayout headerView;
	private LinearLayout footerView;
	private TextView headTipsView;
	private CLDropAnimationView headArrowView;
	private TextView footTipsView;
	private CLDropAnimationView footArrowView;
	private LayoutInflater inflater;
	/**
	 * Cached from onScroll; a drag is only tracked while this is 0, which is the header row.
	 */
	private int firstVisibleItem;
	/**
	 * The y position a drag is measured from, taken on ACTION_DOWN or on the first ACTION_MOVE at
	 * the top.
	 */
	private int touchDownY;
	private int headerWidth;
	/**
	 * Measured once in initView and used both as the hiding offset and as the drag distance needed
	 * to reach state 0.
	 */
	private int headerHeight;
	private AbsListView.OnScrollListener externalScrollListener;
	public RefreshListener refreshListener;
	private ManualSlideListener manualSlideListener = null;
	private int pageOffset = 0;
	/**
	 * 1-based page number. It is raised before onLoadMore is called and lowered again on a failure
	 * broadcast, and setPageInfo clamps it into 1..totalPages.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	/**
	 * Set by onScroll when the last row is visible, and consumed by onScrollStateChanged when
	 * scrolling goes idle.
	 */
	private Boolean loadNextEnabled = false;
	/**
	 * True from onLoadMore until finishRefresh. It blocks a second page load and tells
	 * finishRefresh which end of the list to reset.
	 */
	private Boolean loadingMore = false;
	/**
	 * Set to true when a pull refresh starts, so that the done state scrolls the list back to the
	 * top.
	 */
	private Boolean scrollToHeader = false;
	/**
	 * Gates the pull gesture in onTouchEvent. It is false until the first finishRefresh and while
	 * any load is running.
	 */
	private Boolean refreshEnabled = false;
	private Boolean isDragging = false;
	private Boolean dropDownEnabled = true;
	private Boolean headerAttached = false;
	private Boolean footerAttached = false;
	/**
	 * On "request_failure", a page load in flight is undone before the refresh ends. For example,
	 * currentPage 3 drops back to 2, so the next scroll to the end asks for page 3 again.
	 */
	private BroadcastReceiver failureReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("request_failure")) {
				if (loadingMore)
					currentPage--;
				finishRefresh();
			}

		}
	};
	/**
	 * touchDownRecorded marks touchDownY as valid for the current gesture. pendingRelease is set
	 * on reaching state 0 and cleared on going back to state 1 or when the gesture ends.
	 */
	private boolean touchDownRecorded, pendingRelease;

	public CLMsgListView(Context context) {
		super(context);

		initView(context);
	}

	public CLMsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public CLMsgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
		initView(context);
	}

	/**
	 * Uses the same layout for header and footer, so both have the same view ids. The header is
	 * measured before it is attached, hidden, and then both ends are added. Because
	 * setOnScrollListener is overridden, only the PauseOnScrollListener reaches the ListView; it
	 * is given this view to forward scroll events to.
	 */
	private void initView(Context context) {
		setFastScrollEnabled(false);
		setScrollBarSize(0);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_head,
				null);
		headerView.setEnabled(false);
		footerView = (LinearLayout) inflater.inflate(R.layout.listview_head,
				null);
		footerView.setEnabled(false);
		headArrowView = (CLDropAnimationView) headerView
				.findViewById(R.id.head_arrowImageView);
		ViewUtils.setMinHeightScaled(headArrowView, 100);
		ViewUtils.setMinWidthScaled(headArrowView, 100);
		headTipsView = (TextView) headerView.findViewById(R.id.head_tipsTextView);

		footTipsView = (TextView) footerView.findViewById(R.id.head_tipsTextView);
		footArrowView = (CLDropAnimationView) footerView
				.findViewById(R.id.head_arrowImageView);
		ViewUtils.setMinWidthScaled(footArrowView, 100);

		ViewUtils.setMinHeightScaled(footArrowView, 100);

		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// Pulls the header up by its own height. For example, a height of 120 gives a top padding
		// of -120, so nothing shows until a drag adds the distance back.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		TourLog.logDebug("size", "width:" + headerWidth + " height:"
				+ headerHeight);
		addHeader();
		addFooter();
		setOnScrollListener(new PauseOnScrollListener(AppConfig.bitmapUtils,
				false, true, this));
	}

	/**
	 * Width is measured with no parent limit. Height is exact only when the layout params give a
	 * fixed positive height, otherwise it is unspecified, so headerHeight ends up as the header's
	 * natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Sets the tips for the current position: the header text on page 1 or below, and the footer
	 * arrow hidden with an end text on the last page. It then ends any running load through
	 * finishRefresh.
	 */
	private void refreshPageState() {
		Context context = inflater.getContext();
		if (currentPage <= 1) {
			headTipsView.setText(context.getString(R.string.marked_words29));
		}
		if (currentPage >= totalPages) {
			footArrowView.setVisibility(View.GONE);
			footTipsView.setText(context.getString(R.string.marked_words30));
		} else {
			footArrowView.setVisibility(View.VISIBLE);
			footTipsView.setText(context.getString(R.string.marked_words31));
		}
		finishRefresh();
		if (footArrowView != null)
			footArrowView.clearAnimation();
	}

	/**
	 * State 2 shows the whole header (padding 0) and starts the drop animation. States 1 and 0
	 * only change the tip, because onTouchEvent sets the padding during a drag. State 3 hides the
	 * header again and scrolls to the top if scrollToHeader is set.
	 */
	private void updateHeaderState() {
		switch (this.refreshState) {
		case 2:
			headerView.setPadding(0, 0, 0, 0);
			headTipsView.setText(R.string.marked_words32);
			headerView.invalidate();
			headArrowView.clearAnimation();
			headArrowView.startDropAnimation();
			TourLog.logDebug("abc", "当前状态,正在刷新...");
			break;
		case 1:
			headArrowView.clearAnimation();
			if (pendingRelease) {
				pendingRelease = false;
				headArrowView.clearAnimation();
				headTipsView.setText(R.string.marked_words29);
			} else {
				headTipsView.setText(R.string.marked_words29);
			}
			TourLog.logDebug("abc", "当前状态，下拉刷新");
			break;
		case 0:
			headArrowView.clearAnimation();
			headTipsView.setText(R.string.marked_words33);
			TourLog.logDebug("abc", "当前状态，松开刷新");
			break;
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerView.invalidate();

			if (scrollToHeader)
				smoothScrollToPosition(0);
			headArrowView.clearAnimation();
			headTipsView.setText(R.string.marked_words29);
			TourLog.logDebug("abc", "当前状态，动画结束了");
			break;
		}

	}

	/**
	 * loadingMore is read before it is cleared. A page load only stops the footer animation and
	 * leaves the header alone; anything else moves the header to state 3. Either way the pull
	 * gesture is enabled again.
	 */
	private void finishRefresh() {
		if (this.loadingMore && this.footArrowView != null) {
			this.footArrowView.clearAnimation();
		} else {
			refreshState = 3;
			updateHeaderState();
		}
		this.refreshEnabled = true;
		this.loadingMore = false;
	}

	/**
	 * Turns the pull gesture off until finishRefresh. A pull always asks for page 1.
	 */
	private void notifyRefresh() {
		this.refreshEnabled = false;
		if (this.refreshListener != null) {
			this.refreshListener.onRefresh(1);
		}
	}

	/**
	 * The flag stops the header from being added twice; it is added as a row that cannot be
	 * selected.
	 */
	public void addHeader() {
		if (headerAttached == false) {
			headerAttached = true;
			addHeaderView(headerView, null, false);
		}
	}

	/**
	 * A total of 0 or less only clears the forwarded scroll listener, because null goes through
	 * the override, and it does not end a running load. Otherwise the values are clamped: (5, 3)
	 * gives page 3, and (0, 3) gives page 1.
	 */
	public void setPageInfo(int current_page, int total_page) {
		if (total_page <= 0) {
			setOnScrollListener(null);
		} else {
			this.currentPage = current_page;
			this.totalPages = total_page;

			if (totalPages < 1)
				totalPages = 1;
			if (currentPage > totalPages)
				currentPage = totalPages;
			else if (currentPage < 1)
				currentPage = 1;
			refreshPageState();
		}
	}

	public void addFooter() {
		if (footerAttached == false) {
			footerAttached = true;
			addFooterView(footerView, null, false);
		}
	}

	public void removeFooter() {
		if (footerAttached == true) {
			footerAttached = false;
			removeFooterView(footerView);
		}
	}

	/**
	 * Uses the context the view was built with. It is registered on attach and unregistered on
	 * detach.
	 */
	protected void registerFailureReceiver() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("request_failure");
		inflater.getContext()
				.registerReceiver(failureReceiver, localIntentFilter);

	}

	public ManualSlideListener getOnManualSlideCallBackListener() {
		return manualSlideListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerFailureReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {

		inflater.getContext().unregisterReceiver(failureReceiver);

		super.onDetachedFromWindow();

	}

	/**
	 * The caller's listener runs first. On every callback the slide direction is reported as 2
	 * when scrolled past the first row and 1 at the top. The end is only flagged when the list is
	 * not at its top, so a list that fits on screen never pages. For example, first 10, visible 5,
	 * total 15 sets loadNextEnabled.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

		if (firstVisibleItem > 0) {
			if (manualSlideListener != null) {
				manualSlideListener.onSlideDirection(2);
			}
		} else if (firstVisibleItem <= 0) {
			if (manualSlideListener != null) {
				manualSlideListener.onSlideDirection(1);
			}
		}
		this.firstVisibleItem = firstVisibleItem;
		if (footArrowView != null)
			footArrowView.clearAnimation();
		if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			loadNextEnabled = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
		// 1 is the touch-scroll state and 0 is idle.
		if (scrollState == 1) {
			isDragging = true;
		} else {
			isDragging = false;
		}

		// The next page is only requested once scrolling stops after the end was reached, and only
		// while more pages remain and no load is running. The page is raised before the call: page
		// 2 of 4 calls onLoadMore(3). Without a refreshListener the flag is used up and nothing
		// loads.
		if (loadNextEnabled && scrollState == 0) {
			loadNextEnabled = false;
			if (footArrowView != null
					&& footArrowView.getVisibility() == View.VISIBLE)
				footArrowView.startDropAnimation();
			if (currentPage < totalPages && loadingMore == false) {
				if (refreshListener != null) {
					loadingMore = true;
					refreshEnabled = false;
					refreshListener.onLoadMore(++currentPage);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {

		// Every branch still passes the event to super, so normal list scrolling goes on during a
		// pull.
		if (refreshEnabled == false || this.dropDownEnabled == false) {
			return super.onTouchEvent(paramMotionEvent);
		}
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:

			if (this.firstVisibleItem == 0 && !this.touchDownRecorded) {
				this.touchDownY = (int) paramMotionEvent.getY();
				this.touchDownRecorded = true;
				TourLog.logDebug("abc", "在down时候记录当前位置‘");
			}
			break;
		case MotionEvent.ACTION_UP:
			// State 1 is checked first and goes to 3, so the state 0 check after it cannot also
			// fire in the same release. Releasing in state 0 starts the refresh.
			if (refreshState != 2) {
				if (this.refreshState == 1) {
					this.refreshState = 3;
					updateHeaderState();
					TourLog.logDebug("abc", "由下拉刷新状态，到done状态");
				}
				if (refreshState == 0) {
					refreshState = 2;
					updateHeaderState();
					scrollToHeader = true;
					notifyRefresh();
					TourLog.logDebug("abc", "由松开刷新状态，到done状态");
				}
			}
			this.touchDownRecorded = false;
			this.pendingRelease = false;
			break;
		case MotionEvent.ACTION_MOVE:

			int y2 = (int) paramMotionEvent.getY();

			// When the touch went down below the top, tracking starts from the first move event
			// that sees the header row.
			if (this.touchDownRecorded == false && this.firstVisibleItem == 0) {
				TourLog.logDebug("abc", "在move时候记录下位置");
				this.touchDownRecorded = true;
				this.touchDownY = y2;
			}

			if (refreshState != 2 && this.touchDownRecorded) {

				// State 0 drops back to 1 when the drag shrinks below the header height, or to
				// done when it is no longer downward.
				if (refreshState == 0) {
					if ((y2 - touchDownY < headerHeight)
							&& (y2 - touchDownY > 0)) {
						refreshState = 1;
						updateHeaderState();
						TourLog.logDebug("abc", "由松开刷新状态转变到下拉刷新状态");
					} else if (y2 - touchDownY <= 0) {
						refreshState = 3;
						updateHeaderState();
						TourLog.logDebug("abc", "由松开刷新状态转变到done状态");
					}
				}

				// State 1 becomes 0 once the drag reaches the header height. The checks run in
				// order, so a single move can go 3 to 1 to 0.
				if (refreshState == 1) {
					if (y2 - touchDownY >= headerHeight) {
						refreshState = 0;
						pendingRelease = true;
						updateHeaderState();
						TourLog.logDebug("abc", "由done或者下拉刷新状态转变到松开刷新");
					} else if (y2 - touchDownY <= 0) {
						refreshState = 3;
						updateHeaderState();
						TourLog.logDebug("abc", "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				if (refreshState == 3 && y2 - touchDownY > 0) {
					refreshState = 1;
					updateHeaderState();
				}
				// In state 1 the header follows the finger: height 120 and a drag of 50 give a
				// padding of -70. Past the threshold it stretches at one third: a drag of 180
				// gives (180 - 120) / 3 = 20.
				if (refreshState == 1) {
					headerView.setPadding(0, -1 * headerHeight
							+ (y2 - touchDownY), 0, 0);
					headerView.invalidate();

				}
				if (refreshState == 0) {
					headerView.setPadding(0,
							(y2 - touchDownY - headerHeight) / 3, 0, 0);
					headerView.invalidate();

				}
			}
			break;
		// Resets only the tracking fields; refreshState and the header padding stay as they were.
		case MotionEvent.ACTION_CANCEL:
			this.touchDownY = 0;
			this.touchDownRecorded = false;
			this.pendingRelease = false;
			break;
		default:
			break;
		}

		return super.onTouchEvent(paramMotionEvent);
	}

	public void setIsDropDown(Boolean isDropDown2) {
		this.dropDownEnabled = isDropDown2;
	}

	public void setOnManualSlideCallBackListener(
			ManualSlideListener manualSlideListener) {
		this.manualSlideListener = manualSlideListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		if (l instanceof PauseOnScrollListener == true) {
			super.setOnScrollListener(l);
		} else {
			this.externalScrollListener = l;
		}
	}

	public void setScrollToHeader(Boolean scrollToHeader) {
		this.scrollToHeader = scrollToHeader;
	}

	public void setonRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Receives 2 when the list is scrolled past its first row and 1 at the top, on every scroll
	 * callback.
	 */
	public static abstract interface ManualSlideListener {
		public abstract void onSlideDirection(int direction);
	}

	/**
	 * onRefresh is always called with 1; onLoadMore gets the page number after it has been raised.
	 */
	public static abstract interface RefreshListener {
		public abstract void onRefresh(int pageNum);

		public abstract void onLoadMore(int pageNum);

	}
}
