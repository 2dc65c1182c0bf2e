/*
 * Stacks a CLMsgListView under a placeholder for empty data, and passes most settings straight
 * through to the list. The placeholder is the list's empty view, so the list shows it when the
 * adapter has no rows. It starts GONE with alpha 0 and becomes opaque only at the first
 * setPageInfo call. As a result, nothing flashes before any page information has arrived. Loading
 * and footer handling live in the list itself.
 */
package com.pritanex.base.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pritanex.baseclass.BaseListAdapter;
import com.pritanex.utils.ViewUtils;
import com.skyours.tourguide.R;

/**
 * 整个包括列表、下拉刷新、无数据时显示的控件封装
 */
public class CLListLayout extends FrameLayout {
	
	/** 列表视图 */
	private CLMsgListView listView = null;
	/** 提示语 */
	private TextView emptyText = null;
	/** 空数据布局 */
	private View emptyView = null;
	/** 上下文引用对象 */
	private Context context = null;
	private BaseListAdapter adapter=null;
	public CLListLayout(Context context) {
		super(context);
		initView(context);
	}
	public CLListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	@SuppressLint("NewApi")
	public CLListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	@SuppressLint("NewApi")
	private void initView(Context context1) {
		// The context is kept so setNoDataLayout can inflate a replacement later.
		this.context = context1;
		//获取系统当前资源
		Resources res =  context1.getResources();
		//获得布局的参数对象
		android.widget.FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		listView = new CLMsgListView(context1);
		//分隔线
		listView.setDivider(res.getDrawable(R.drawable.dividers_style_1_1_c5c5c5));
		//分隔线的高度（px）
		listView.setDividerHeight(1);
		//在视图组阻止后代获得焦点
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);	
		//设置滚动条的宽
		listView.setScrollBarSize(ViewUtils.dpToPx(context1, 2.0f));
		//点击后选择背景
		listView.setSelector(res.getDrawable(R.drawable.dividers_style_1_1_c5c5c5));
		//不显示头尾分隔线
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		// The list is added first, so any empty view added after it draws above it in this
		// FrameLayout.
		this.addView(listView,layoutParams);
		emptyView = LayoutInflater.from(context1).inflate(R.layout.no_data_layout,null,false);
		emptyView.setVisibility(View.GONE);
		// Zero alpha keeps the placeholder invisible even when the list makes it visible for an
		// empty adapter, until setPageInfo raises it.
		emptyView.setAlpha(0.0f);
		this.addView(emptyView);
		listView.setEmptyView(emptyView);
		// setNoDataText needs this TextView, so every empty layout must contain this id.
		emptyText = (TextView) emptyView.findViewById(R.id.id_NoData_marked_words);
		
	}
	
	public void finishRefresh() {
		listView.addFooter();
	}
	
	/** 
	* 更新页面信息
	*/
	public void setPageInfo(int page, int totalPage) {
		//调用列表的分页方法
		listView.setPageInfo(page, totalPage);
		//空数据布局尚未显示
		if(emptyView.getAlpha()<=0){
			//设为不透明
			emptyView.setAlpha(1.0f);
			//重新绘制
			this.invalidate();
		}
	}
	
	public void finishLoadMore() {
		listView.removeFooter();
	}

	/** 获取内部的列表视图 */
	public CLMsgListView getListView() {
		return listView;
	}

	public void setAdapter(BaseListAdapter adapter){
		listView.setAdapter(adapter);
	}
	
	/** 设置分隔线 */
	public void setDivider(int resId) {
		// The resource id is resolved to a drawable here; the list takes the drawable.
		listView.setDivider(getResources().getDrawable(resId));
	}
	
	/** 设置分隔线高度 */
	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}
	
	/** 下拉刷新控件 */
	public void setIsDropDown(Boolean isDropDown) {
		listView.setIsDropDown(isDropDown);
	}
	/** 设置无数据时候显示的布局 */
	public void setNoDataLayout(int resId) {
		// The replacement gets the same hidden and transparent setup. After a swap it stays
		// invisible until setPageInfo runs again.
		if (emptyView != null) {
			removeView(emptyView);
			emptyView = null;
		}
		emptyView = LayoutInflater.from(context).inflate(resId,null,false);
		//隐藏
		emptyView.setVisibility(View.GONE);
		//透明度
		emptyView.setAlpha(0.0f);
		//添加至上层
		this.addView(emptyView);
		// Rebinding makes the list toggle the new view and stop toggling the removed one.
		listView.setEmptyView(emptyView);
		//设置变量
		emptyText = (TextView) emptyView.findViewById(R.id.id_NoData_marked_words);
		
	}
	
	/** 无数据显示文字 */
	public void setNoDataText(String str) {
		//设置文字显示
		emptyText.setText(Html.fromHtml(str));
	}
	
	/** 子项点击事件接口 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	/** 设置滚动监听器 */
	public void setOnManualSlideCallBackListener(CLMsgListView.ManualSlideListener listener) {
		listView.setOnManualSlideCallBackListener(listener);
	}
	
	public void setScrollToHeader(Boolean scrollToHeader) {
		listView.setScrollToHeader(scrollToHeader);
	}
	
	public void setSelection(int position) {
		listView.setSelection(position);
	}
	
	/** 设置下拉刷新监听器 */
	public void setonRefreshListener(CLMsgListView.RefreshListener refreshListener) {
		listView.setonRefreshListener(refreshListener);
	}
	
}
