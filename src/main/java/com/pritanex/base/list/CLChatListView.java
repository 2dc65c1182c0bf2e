/*
 * Turns a list into one that loads the previous page when the user pulls down from the top, using
 * a header that stays hidden above the first row. onScroll records the top visible position, and
 * onTouchEvent uses it to drive a state machine in pullState across release, down, load and done.
 * updateHeaderState draws each state through header padding, the arrow animation and the tip text.
 * Reaching load calls requestPreviousPage, which steps currentPage down and notifies pageListener.
 * Pulling stays off until finishLoadMore runs, either from setPageInfo or from a "request_failure"
 * broadcast. Scroll callbacks arrive through a PauseOnScrollListener that wraps this view.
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

import com.pritanex.activities.chat.ChatPopupManager;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.skyours.tourguide.R;

/**
 * 列表的下拉刷新，下拉时请求上一页
 */

public class CLChatListView extends BaseListView implements AbsListView.OnScrollListener {
	
	/** 页面请求接口 */
	public interface PageRequestListener {
		/**
		 * Receives the new current page, already decremented by requestPreviousPage; with
		 * currentPage 3 the listener gets 2.
		 */
		public abstract void onPageRequested(int page);
	}
	
	/** 当前页 */
	private int currentPage = 1;
	/** 总页数 */
	private int totalPages = 1;
	
	/**
	 * Starts true. After the first onScroll it is true only when the last row is visible and the
	 * first row is not.
	 */
	private Boolean isLastRow = true;
	/** 是否正在加载 */
	private Boolean isLoading = false;
	private Boolean scrollToHeader = false;
	/**
	 * Public and may stay null; a pull with no listener just closes the header again.
	 */
	public PageRequestListener pageListener;
	/** 正在刷新 */
	private static final int TIP_LOAD = 2;
	/** 下拉刷新 */
	private static final int TIP_DOWN = 1;
	/** 松开刷新 */
	private static final int TIP_RELEASE = 0;
	/** 完成刷新 */
	private static final int TIP_DONE = 3;
	/** 头布局下拉控件 */
	private LinearLayout headerView;
	/** 下拉动画控件 */
	private CLDropAnimationView arrowView;
	private TextView tipText;
	/** LayoutInflater对象 */
	private LayoutInflater inflater;
	/** 记录头布局控件宽高 */
	private int headerHeight;
	private int headerWidth;
	/** 是否可下拉标识 */
	private Boolean pullMode = false;
	/** 当前状态标识 */
	private int pullState;
	/** 是否已记录起始位置 */
	private boolean touchStarted;
	/** 记录第一次按下的值 */
	private int touchStartY;
	/** 是否由下拉状态进入了松开状态 */
	private boolean pendingReset;
	/** 当前所在行的位置 */
	private int firstVisibleItem;
	/** 提示语资源ID */
	private int tipResId = 0;
	/** 当前显示项目条数 */
	private int displayItemNum = 0;
	/**
	 * Any broadcast with action "request_failure" closes the header and turns pulling back on, so
	 * a failed page request cannot leave the header stuck in the loading state. It is registered
	 * only while the view is attached.
	 */
	private BroadcastReceiver failureReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("request_failure")) {
				finishLoadMore();
			}
		}
	};

	/**
	 * Each constructor builds the header after the superclass is set up. Only the three-argument
	 * form also disables over-scroll.
	 */
	public CLChatListView(Context context) {
		super(context);
		initHeader(context);
	}
	
	public CLChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}
	
	public CLChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//API 9
		//OVER_SCROLL_ALWAYS:一直都过度滚动 
		//OVER_SCROLL_IF_CONTENT_SCROLLS:如果内容可以滚动则将会过度滚动，这是默认值 
		//OVER_SCROLL_NEVER:不过度滚动
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		initHeader(context);
	}
	
	
	/** 
	* 初始化头布局以及相关数据
	*/
	private void initHeader(Context context) {
		// The inflater is kept because its context is later used to register and unregister
		// failureReceiver.
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.listview_head, null);
		//头布局不可用
		headerView.setEnabled(false);
		// The header layout must contain a CLDropAnimationView with this id, or the cast fails.
		arrowView = (CLDropAnimationView) headerView
				.findViewById(R.id.head_arrowImageView);
		//设置动画控件的大小
		ViewUtils.setMinWidthScaled(arrowView, 100);
		ViewUtils.setMinHeightScaled(arrowView, 100);
		//提示语
		tipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		// After measuring, the header is hidden by a top padding of minus its own height; a 120 px
		// header gets -120. Touch handling later offsets that padding by the drag distance.
		tipResId=R.string.marked_words130;
		
		//测量头布局以获取宽高
		measureView(headerView);
		//获取控件高度
		headerHeight = headerView.getMeasuredHeight();
		//获取宽度
		headerWidth = headerView.getMeasuredWidth();
		//设置内边距，使其位于顶部
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		//实时调用其onDraw()方法
		headerView.invalidate();

		//输出宽高
		TourLog.logDebug("size", "width:" + headerWidth + " height:" + headerHeight);
		//添加到listView头部
		addHeaderView(headerView);
		//设置图片加载监听：滚动时不暂停，快速滑动时暂停
		this.setOnScrollListener(new PauseOnScrollListener(AppConfig.bitmapUtils, false, true,this));
	}

	/** 
	* 测量控件
	*/
	private void measureView(View child) {
		//获取控件布局参数
		ViewGroup.LayoutParams p = child.getLayoutParams();
		//没有布局参数时使用默认值
		if (p == null) {
			//设置宽高
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		//宽度测量规格
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0+0, p.width);
		//布局高度
		int lpHeight = p.height;
		//高度是固定数值，还是不确定的
		int childHeightSpec;
		// A positive fixed height is measured exactly. MATCH_PARENT and WRAP_CONTENT are not
		// positive, so they measure UNSPECIFIED and the header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		//measure():测量
		//第一个参数，宽度测量规格
		//第二个参数，高度测量规格
		child.measure(childWidthSpec, childHeightSpec);
	}

	/** 
	* 更新提示语
	*/
	private void updatePageTip() {
		// Picks the tip by page: a page above 1 gets one resource, page 1 or below gets another.
		// finishLoadMore then hides the header and re-enables pulling.
		tipResId = R.string.marked_words136;
		if(currentPage<=1){
			tipResId =  R.string.marked_words132;
		}
		tipText.setText(R.string.marked_words132);
		//涉及到loading的事情，需要在改变提示语的时候关闭
		finishLoadMore();
	}

	/** 
	* 根据当前状态更新头布局
	*/
	private void updateHeaderState() {
		// Only load and done change the padding. During down and release the padding is set by the
		// move handler in onTouchEvent.
		switch (pullState) {
		// 松开刷新状态
		case TIP_RELEASE:
			//需要显示控件
			tipText.setVisibility(View.VISIBLE);	
			//停止动画效果
			arrowView.clearAnimation();
			tipText.setText(tipResId);
			TourLog.logDebug("abc", "当前状态，松开刷新");

			break;
		// 下拉刷新状态
		case TIP_DOWN:
			tipText.setVisibility(View.VISIBLE);	
			arrowView.clearAnimation();
			// pendingReset is set when moving from down to release; dropping back under the
			// threshold clears it here.
			if (pendingReset) {
				//重置
				pendingReset = false;
				arrowView.clearAnimation();
				//设置提示
				tipText.setText(tipResId);

			} else {
				//设置提示
				tipText.setText(tipResId);
			}
			TourLog.logDebug("abc", "当前状态，下拉刷新");
			
			break;
		// 刷新状态
		case TIP_LOAD:
			// 调整内边距
			//把隐藏的Header显示出来
			headerView.setPadding(0, 0, 0, 0);
			headerView.invalidate();
			//触发动画，显示加载中的图片
			arrowView.clearAnimation();
			// Clearing first makes the animation restart from the beginning on every load.
			arrowView.startDropAnimation();
			//设置正在刷新提示
			tipText.setText(R.string.marked_words131);

			TourLog.logDebug("abc", "当前状态,正在刷新...");

			break;
		// 完成刷新
		case TIP_DONE:
			// 重置内边距数据
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerView.invalidate();

			// 重置动画
			arrowView.clearAnimation();
			// 恢复提示语
			tipText.setText(tipResId);
			TourLog.logDebug("abc", "当前状态，动画结束了");
			
			break;
		default:
			break;
		}
	}
	
	/** 
	* 完成加载
	*/
	private void finishLoadMore() {
		// 切换到完成状态
		pullState = TIP_DONE;
		// Sets pullMode to true, which lets the next onTouchEvent run the pull state machine
		// again.
		this.updateHeaderState();
		TourLog.logDebug("abc", "加载更多了");
		/**请求结束*/
		pullMode = true;
		isLoading = false;
	}
	
	/** 请求上部的页面 */
	private void requestPreviousPage() {
		// Blocks new pulls until finishLoadMore runs, either through setPageInfo after the page
		// arrives or through the failure broadcast.
		pullMode = false;
		if (pageListener != null && currentPage > 1) {
			pageListener.onPageRequested(--currentPage);
		} else {
			//关闭加载动画，并更新提示语
			finishLoadMore();
		}
	}
	
	/** 注册请求失败的广播 */
	protected void registerFailureReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("request_failure");
		// Called once per attach and matched by the unregister in onDetachedFromWindow.
		inflater.getContext().registerReceiver(failureReceiver, filter);
	}
	
	/** 
	* 设置当前页面信息
	*/
	public void setPageInfo(int page, int total) {
		// A total of 0 or less removes the scroll listener, so onScroll stops updating
		// firstVisibleItem, and pullMode is left unchanged. Otherwise the page is clamped: page 0
		// of 5 becomes 1, and page 9 of 5 becomes 5.
		if (total <= 0) {
			setOnScrollListener(null);
		} else {
			currentPage = page;
			totalPages = total;

			//将当前页限制在有效范围内
			if (currentPage < 1) {
				currentPage = 1;
			}
			if (currentPage > (total < 1 ? 1 : total)) {
				currentPage = total;
			}
			this.updatePageTip();
		}
	}
	
	/**
	 * This is the count of rows up to the bottom of the screen, firstVisibleItem plus
	 * visibleItemCount, from the last onScroll.
	 */
	public int getDisplayItemNum() {
		return displayItemNum;
	}

	public Boolean getIsLastRow() {
		return isLastRow;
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
	 * 监听滑动的位置，然后更改一些条件
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//存放
		this.firstVisibleItem = firstVisibleItem;

		this.setDisplayItemNum(firstVisibleItem + visibleItemCount);

		TourLog.logDebug("NNNNN", this.getDisplayItemNum()
				+ "++++++++0002>>>>>>>>>" + isLastRow);

		// With first 5, visible 10 and total 15 this gives true. A list that fits on screen has
		// first 0, so it gives false.
		if (firstVisibleItem != 0
				&& firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
			isLastRow = true;
		} else {
			isLastRow = false;
		}

	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change of scroll state dismisses the chat popup.
		ChatPopupManager.getInstance().dismiss();
		if (isLastRow && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
			TourLog.logDebug("NNNNN",
					"isTouchPull ++++++++0002>>>>>>>>>");
		}
	}
	
	@Override
	/**
	 * 处理下拉手势：move事件的y值都和起始位置比较，根据移动距离切换状态
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullMode) {
			//不能下拉，则跳过这里
			return super.onTouchEvent(event);
		}
		// Starting a pull needs the header's row to be on top, so firstVisibleItem must be 0 on
		// either down or move.
		switch (event.getAction()) {
		// down事件时候记录touch位置
		case MotionEvent.ACTION_DOWN:
			//如果当前显示的是最上面的第一项,并且还未记录起始位置
			if (firstVisibleItem == 0
					&& !touchStarted) {
				//记录当前位置
				touchStarted = true;
				touchStartY = (int) event.getY();
				TourLog.logDebug("abc", "在down时候记录当前位置‘");
			}
			break;
		// up事件
		case MotionEvent.ACTION_UP:
			//正在刷新时不处理
			if (pullState != TIP_LOAD) {
				//下拉刷新状态，直接进入done
				if (pullState == TIP_DOWN) {
					//切换到完成状态
					pullState = TIP_DONE;
					this.updateHeaderState();
					TourLog.logDebug("abc", "由下拉刷新状态，到done状态");
				}
				//松开刷新状态，进入刷新并请求上一页
				if (pullState == TIP_RELEASE) {
					
					//首先把状态变更，更新View
					pullState = TIP_LOAD;
					// The state becomes load before the request, so a synchronous finishLoadMore
					// inside requestPreviousPage can switch it straight back to done.
					this.updateHeaderState();
					
					scrollToHeader = true;
					requestPreviousPage();
					
					TourLog.logDebug("abc", "由松开刷新状态，到done状态");
				}
			}
			// Clearing these makes the next gesture record a fresh start point.
			touchStarted = false;
			pendingReset = false;
			break;

		// With d as tempY minus touchStartY, d of 0 or less means done, 0 < d < headerHeight means
		// down, and d >= headerHeight means release. The checks run in sequence, so one event can
		// go from done to down and then set its padding.
		case MotionEvent.ACTION_MOVE:
			//当前位置
			int tempY = (int) event.getY();
			//down时未记录且处于顶部，则在move时记录起始位置
			if (!touchStarted && firstVisibleItem == 0) {
				TourLog.logDebug("abc", "在move时候记录下位置");
				touchStarted = true;
				touchStartY = tempY;
			}
			
			//非刷新状态且已记录起始位置
			if (pullState != TIP_LOAD && touchStarted) {
				// 处于松开刷新状态
				if (pullState == TIP_RELEASE) {
					// tempY - touchStartY 指的是滑动距离，小于头部自身的高度
					if ((tempY - touchStartY) < headerHeight
							&& (tempY - touchStartY) > 0) {
						//触发下拉刷新
						pullState = TIP_DOWN;
						this.updateHeaderState();
						TourLog.logDebug("abc", "由松开刷新状态转变到下拉刷新状态");
					} 
					//向上滑回起始位置
					else if (tempY - touchStartY <= 0) {
						//重置内边距
						pullState = TIP_DONE;
						this.updateHeaderState();
						TourLog.logDebug("abc", "由松开刷新状态转变到done状态");
					}
				}
				//下拉刷新状态，滑动距离达到头部高度时进入松开刷新状态
				if (pullState == TIP_DOWN) {
					if ((tempY - touchStartY) >= headerHeight) {
						pullState = TIP_RELEASE;
						pendingReset = true;
						this.updateHeaderState();
						TourLog.logDebug("abc", "由done或者下拉刷新状态转变到松开刷新");
					} else if (tempY - touchStartY <= 0) {
						pullState = TIP_DONE;
						this.updateHeaderState();
						TourLog.logDebug("abc",
								"由DOne或者下拉刷新状态转变到done状态");
					}
				}
				// done状态下向下滑动，进入下拉刷新状态
				if (pullState == TIP_DONE && (tempY - touchStartY) > 0) {
					pullState = TIP_DOWN;
					this.updateHeaderState();
				}
				// With headerHeight 120 and d 50, the padding is -70, so 50 px of the header show.
				if (pullState == TIP_DOWN) {
					// 设置内边距，也就是让头部露出来
					headerView.setPadding(0, -1 * headerHeight
							+ (tempY - touchStartY), 0, 0);
					headerView.invalidate();
				}
				if (pullState == TIP_RELEASE) {
					TourLog.logDebug("VVVVV",(tempY-touchStartY-headerHeight)+">>>>");
					// With headerHeight 120 and d 150, the padding is 30, so the whole header
					// shows with a 30 px gap above it.
					headerView.setPadding(0,tempY-touchStartY-headerHeight,0,0);
					headerView.invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// This resets only the tracking; pullState stays as it was.
			touchStartY = 0;
			touchStarted = false;
			pendingReset = false;
			break;
		default:
			break;
		}
		// Every event still reaches the list, so normal scrolling works during a pull.
		return super.onTouchEvent(event);
	}
	
	public void setDisplayItemNum(int displayItemNum) {
		this.displayItemNum = displayItemNum;
	}

	public void setIsLastRow(Boolean isLastRow) {
		this.isLastRow = isLastRow;
	}

	public void setScrollToHeader(Boolean scrollToHeader) {
		this.scrollToHeader = scrollToHeader;
	}
	
	public void setonRefreshListener(PageRequestListener pageListener) {
		this.pageListener = pageListener;
	}
	
}
