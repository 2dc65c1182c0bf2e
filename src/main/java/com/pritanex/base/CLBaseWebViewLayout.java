/*
 * Combines a CLBaseWebView with a loading animation and routes page events to listeners. Link
 * clicks never navigate; they are only passed to the UrlListener. Load errors swap in a bundled
 * 404 page. Progress of 99 or more reveals the page, stops the animation and signals completion.
 * The page's JavaScript reaches the app through a bridge object: plain messages go straight to the
 * JsInteractiveListener, and image URLs are posted to a Handler so the web view loads them on the
 * Handler's thread. isLoaded and isCancelable report whether the page is scrolled to its top or to
 * its bottom.
 */
package com.pritanex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pritanex.utils.TourLog;
import com.mingle.widget.LoadingView;
import com.skyours.tourguide.R;

/**
 * @ProjectName: TourGuide
 * @PackageName: com.pritanex.base
 * @Description: 自定义封装webview
 */
public class CLBaseWebViewLayout extends FrameLayout implements Checkable {
    private CLBaseWebView webView;
    private LoadingView loadingView;

    private Context context;
    private UrlListener urlCallback;
    private LoadCompleteListener loadCompleteListener;
    private JsInteractiveListener jsInteractiveListener = null;

    /**
     * Every navigation inside the page goes through handleUrl, which always returns true, so the
     * WebView never follows links by itself.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error page loads through CLBaseWebView's single-argument loadUrl, so it also
            // gets a staleness timestamp.
            webView.loadUrl("file:///android_asset/404.html");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Every progress report at 99 or above runs this block again, for example at 99 and
            // then at 100. The completion listener can therefore be called more than once per
            // page.
            if (newProgress >= 99) {
                webView.setVisibility(VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadingView.stopAnimation();

                if(loadCompleteListener != null){
                    loadCompleteListener.onLoadComplete(true);
                }
            }
            // Redraws the loading view from whatever thread reports progress.
            if(loadingView != null){
                loadingView.postInvalidate();
            }
        }
    };

    public interface LoadCompleteListener {
        void onLoadComplete(boolean success);
    }

    public interface UrlListener {
        void onUrl(String url);
    }

    //与Js进行交互
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String url = (String) msg.obj;
                    webView.loadUrl(url);
                    break;
            }

            super.handleMessage(msg);
        }

    };

    public CLBaseWebViewLayout(Context context) {
        super(context);
        init(context);
    }

    public CLBaseWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CLBaseWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);
    }

    /**
     * Logs the URL and forwards it only when it is non-empty and a listener is set. It returns
     * true either way, which cancels the WebView's own navigation.
     */
    private boolean handleUrl(WebView view, String url) {
        TourLog.logDebug(url);
        if (url != null && !TextUtils.isEmpty(url)
                && urlCallback != null) {
            urlCallback.onUrl(url);
        }
        return true;
    }

    public void enableAppCache(){
        if(webView != null){
            webView.enableAppCache();
        }
    }

    /**
     * These settings run after CLBaseWebView's constructor, so LOAD_DEFAULT here replaces the
     * cache mode it chose. Page scripts reach the bridge under the name imagelistner, for example
     * imagelistner.openImage(url).
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.base_webview, null, false);
        webView = (CLBaseWebView) root.findViewById(R.id.id_base_webview_webview);
        loadingView = (LoadingView) root.findViewById(R.id.id_base_webview_metaballview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.addJavascriptInterface(new JsBridge(context), "imagelistner");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Hides the page until onProgressChanged reaches 99, which makes it visible again and stops
     * the animation.
     */
    public void showLoading(){
        if(webView != null){
            webView.setVisibility(GONE);
        }
        if(loadingView != null){
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnimation();
        }
    }

    /**
     * Only hides the loading view. It neither shows the page nor stops the animation.
     */
    public void hideLoading(){
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys the web view and drops every reference. Methods that dereference webView must not
     * be called after this.
     */
    public void release(){
        if(webView != null){
            webView.removeAllViews();
            webView.destroy();
        }

        context = null;
        webView = null;
        loadingView = null;
        urlCallback = null;
        loadCompleteListener = null;
        jsInteractiveListener = null;
    }

    /**
     * True when the web view's vertical scroll offset is 0, meaning the page is at its top.
     */
    @Override
    public boolean isLoaded() {
        return webView.getScrollY() == 0;
    }

    /**
     * True at the bottom of the page. Content height is scaled to pixels and the visible height is
     * subtracted. For example, content of 2000 at scale 1.5 is 3000 px, and in a 1000 px view this
     * is true once scrollY reaches 2000.
     */
    @Override
    public boolean isCancelable() {
        return webView.getScrollY() >= (webView.getContentHeight() *
                webView.getScale() - webView.getMeasuredHeight());
    }

    public UrlListener getCallback() {
        return urlCallback;
    }

    public JsInteractiveListener getJsUnifiedInteractiveListener() {
        return jsInteractiveListener;
    }

    public LoadCompleteListener getOnLoadCompeleteListener() {
        return loadCompleteListener;
    }

    //*************************************************************************************
    // GETTER AND SETTER
    //*************************************************************************************
    public CLBaseWebView.OnScrollChangedListener getOnScrollChangedCallback(){
        return webView.getOnScrollChangedCallback();
    }

    public CLBaseWebView getWebView() {
        return webView;
    }

    /**
     * Drops queued image loads so none run after detach. The handler is then set to null.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDetachedFromWindow();
    }

    public void setCallback(UrlListener callback) {
        urlCallback = callback;
    }

    public void setJsUnifiedInteractiveListener(JsInteractiveListener listener) {
        jsInteractiveListener = listener;
    }

    public void setOnLoadCompeleteListener(LoadCompleteListener listener) {
        loadCompleteListener = listener;
    }

    public void setOnScrollChangedCallback(CLBaseWebView.OnScrollChangedListener callback){
        webView.setOnScrollChangedCallback(callback);
    }

    public void setOnScrollTopBottomCallback(CLBaseWebView.OnScrollTopBottomListener listener){
        webView.setOnScrollTopBottomCallback(listener);
    }

    /**
     * The URL is kept as the view's tag so WebViewRefreshListener can reload it on
     * pull-to-refresh.
     */
    public void setWebViewUrl(String url) {
        webView.loadUrl(url);
        webView.setTag(url);
    }

    //*************************************************************************************
    // JAVASCRIPT与ANDROID的交互
    //*************************************************************************************

    public interface JsInteractiveListener {
        void onMessage(String url);
    }

    /**
     * An inner class, so it reads the layout's current listener and handler fields.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Calls the listener directly on the bridge's calling thread. A listener that touches
         * views must switch to the UI thread itself.
         */
        @JavascriptInterface
        public void jsTransferAndroid(String message) {
            if(jsInteractiveListener != null){
                jsInteractiveListener.onMessage(message);
            }
        }

        /**
         * Posts a message with what 1 instead of loading the URL here, so the load runs on the
         * handler's thread.
         */
        @JavascriptInterface
        public void openImage(String imageUrl) {
            handler.sendMessage(handler.obtainMessage(1, imageUrl));
        }
    }
}
