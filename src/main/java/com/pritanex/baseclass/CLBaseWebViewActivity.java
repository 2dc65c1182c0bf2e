/*
 * Activity that shows one web page in a CLBaseWebView with a progress bar, taking the URL from the
 * "webUrl" entry of the "params" bundle. It overrides setupTitle, which the base onCreate calls,
 * to use its own layout and configure the WebView. Because of that, the URL, title and cache flag
 * are read from params before super.onCreate. A JavaScript bridge lets page scripts ask for a URL
 * to load, handed to the main thread through a Handler, or pass data to onTransferData.
 */
package com.pritanex.baseclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pritanex.base.CLBaseWebView;
import com.pritanex.utils.TourLog;
import com.skyours.tourguide.R;

public class CLBaseWebViewActivity extends CLBaseActivity
{
	
	protected ProgressBar progressBar;
	protected CLBaseWebView webView = null;
	
	protected String title = "";
	protected String webUrl = "";
	protected Boolean cachePolicy = false;// 缓存策略
	
	/**
	 * JavascriptInterface methods are called off the main thread, so URL loads requested by the
	 * page are handed to this main-thread Handler.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// A what of 1 comes from JsBridge.openImage, and msg.obj carries the URL to load.
				case 1:
					String url = (String) msg.obj;
					webView.loadUrl(url);
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	protected WebViewClient webViewClient = new WebViewClient()
	{
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The result of loadUrlInView tells the WebView whether the URL was handled; the
			// default returns false.
			return loadUrlInView(view, url);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// On any load error, the bundled 404 asset page replaces the page.
			webView.loadUrl("file:///android_asset/404.html");
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			
			super.onPageFinished(view, url);
		}
	};
	
	/**
	 * Subclasses can override this to intercept navigation; the default logs the URL and loads it
	 * in the same view.
	 */
	protected boolean loadUrlInView(WebView view, String urlStr)
	{
		TourLog.logDebug(urlStr);
		view.loadUrl(urlStr);
		return false;
	}
	
	protected WebChromeClient chromeClient = new WebChromeClient()
	{
		
		@Override
		public void onProgressChanged(WebView webView, int process)
		{
			super.onProgressChanged(webView, process);
			
			// Progress 0 to 5 shows the bar, and 99 or more calls onLoadFinished and hides it.
			// Values from 6 to 98 only move the bar, and a page that reports both 99 and 100 calls
			// onLoadFinished twice.
			progressBar.setProgress(process);
			progressBar.postInvalidate();
			if (process <= 5)
				progressBar.setVisibility(View.VISIBLE);
			else if (process >= 99)
			{
				onLoadFinished();
				progressBar.setVisibility(View.GONE);
			}
			
		}
	};
	
	protected void onTransferData(String data)
	{
		
	}
	
	protected void onLoadFinished()
	{
		
	}
	
	@SuppressLint(
	{ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void setupTitle(String title, Boolean showBack, int titleResId, int titleGroupResourceId)
	{
		// The title and titleResId arguments are ignored: this.title from params and the fixed web
		// layout are used instead, and an empty or null title falls back to the app name.
		super.setupTitle(this.title, showBack, R.layout.base_web_view_activity, titleGroupResourceId);
		
		progressBar = (ProgressBar) this.findViewById(R.id.id_base_web_view_activity_progressbar);
		
		webView = (CLBaseWebView) this.findViewById(R.id.id_base_web_view_activity_webview);
		
		// Read while super.onCreate is running, so cachePolicy has to be set before that call.
		if (cachePolicy)
			webView.enableAppCache();// 是否允许缓存
		
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(false); // 不显示 webView 缩放按钮
		// 设置适应Html5的一些方法
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		// 设置 缓存模式
		ws.setAllowFileAccess(true);
		ws.setAppCacheEnabled(true);
		// 优先使用缓存，没有缓存再加载网络
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		// Page scripts reach the bridge under the name "imagelistner"; only methods marked
		// @JavascriptInterface can be called.
		webView.addJavascriptInterface(new JsBridge(this.getApplicationContext()), "imagelistner");
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
	}
	
	/**
	 * 创建Activity.
	 * 
	 * @param savedInstanceState
	 *            : Bundle对象，用于储存Activity所有属性.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 获取Activity传过来的值
		Bundle params = this.getIntentParams();
		// With no params or an empty webUrl, the layout is still built but nothing is loaded.
		if (params == null)
		{
			super.onCreate(savedInstanceState);
			TourLog.logInfo("请传递路径[webUrl]给WebView");
		}
		else
		{
			this.webUrl = params.getString("webUrl");
			if (webUrl == null || webUrl.isEmpty())
			{
				super.onCreate(savedInstanceState);
				TourLog.logInfo("请传递路径[webUrl]给WebView.");
			}
			else
			{
				// Both values must be set before super.onCreate, which calls setupTitle and uses
				// them.
				if (params.containsKey("newscachepolicy"))
					this.cachePolicy = params.getBoolean("newscachepolicy");
				this.title = params.getString("title");
				
				super.onCreate(savedInstanceState);
				
				// webView exists only after super.onCreate has run setupTitle.
				webView.loadUrl(webUrl);
				
				webView.setTag(webUrl);
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Pending load messages are dropped so that none reach a destroyed WebView.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (webView != null)
		{
			// Child views are removed before destroy, and the fields are cleared only after
			// super.onDestroy.
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
		webView = null;
		progressBar = null;
		title = null;
		webUrl = null;
		handler = null;
	}
	
	public class JsBridge
	{
		
		private Context context;
		
		public JsBridge(Context context)
		{
			this.context = context;
		}
		
		@JavascriptInterface
		public void openImage(String img)
		{
			// Only posts the request; the Handler performs the actual load on the main thread.
			handler.sendMessage(handler.obtainMessage(1, img));
		}
		
		@JavascriptInterface
		public void jsTransferAndroid(String data)
		{
			// Runs on the bridge's thread, not the main thread, so overrides must post any UI
			// work.
			onTransferData(data);
		}
		
	}
}
