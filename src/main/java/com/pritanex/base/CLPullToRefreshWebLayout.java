package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;

import com.pritanex.refresh.WebViewRefreshListener;

/**
 * 可下拉刷新的网页布局：内含CLBaseWebViewLayout，下拉时重新加载当前网址
 */
public class CLPullToRefreshWebLayout extends CLPullToRefreshLayout {
	private CLBaseWebViewLayout webLayout = null;

	public CLPullToRefreshWebLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		webLayout = new CLBaseWebViewLayout(context);
		// 放在最底层，头部的加载圈在其上方
		addView(webLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnRefreshListener(new WebViewRefreshListener());
	}

	/**
	 * 初始化：显示加载动画，网页加载完成后显示网页
	 */
	public void init() {
		webLayout.showLoading();
	}

	public void setWebViewUrl(String url) {
		webLayout.setWebViewUrl(url);
	}

	public void setCallback(CLBaseWebViewLayout.UrlListener callback) {
		webLayout.setCallback(callback);
	}

	public void setJsUnifiedInteractiveListener(CLBaseWebViewLayout.JsInteractiveListener listener) {
		webLayout.setJsUnifiedInteractiveListener(listener);
	}

	public void hideLoading() {
		webLayout.hideLoading();
	}

	/**
	 * 重置：停止加载与刷新，清除浏览记录(如切换城市后重新加载)
	 */
	public void reset() {
		refreshFinish(0);
		CLBaseWebView webView = webLayout.getWebView();
		if (webView != null) {
			webView.stopLoading();
			webView.clearHistory();
		}
	}

	/**
	 * 释放网页资源
	 */
	public void release() {
		webLayout.release();
	}
}
