/*
 * Wraps WebView with a staleness rule for cached pages and with scroll callbacks. Each loadUrl
 * stores a per-URL timestamp in DraftStore. When a URL is loaded 24 hours or more after its stamp,
 * every web cache database and directory is wiped, and the URL is stamped again. The two-argument
 * loadUrl applies this rule only after enableAppCache has been called. Scroll changes are reported
 * to two optional listeners: the scroll deltas, and whether the view is at the top.
 */
package com.pritanex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pritanex.utils.AppConfig;
import com.pritanex.utils.CLDateUtil;
import com.pritanex.utils.DraftStore;

import java.io.File;
import java.util.Map;

/**
 * @Description: 自定义WebView
 */
public class CLBaseWebView extends WebView {
    private OnScrollChangedListener scrollChangedCallback;
    private OnScrollTopBottomListener scrollTopBottomCallback = null;

    private Context context = null;
    /**
     * Gates the staleness check in the header-taking loadUrl. It is set only by enableAppCache and
     * never cleared.
     */
    private Boolean appCacheEnabled = false;

    public CLBaseWebView(Context context) {
        super(context);
        init(context);
    }

    public CLBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CLBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化配置
     * @param context
     */
    private void init(Context context) {
        this.context = context;

        WebSettings settings = getSettings();

        // Before AppConfig is initialized, pages come from the cache whenever possible. After
        // that, the normal cache policy applies.
        if (AppConfig.isInitialized()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * 开启应用缓存
     */
    public void enableAppCache(){
        appCacheEnabled = true;

        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This path must match the directory that clearWebCache deletes, or the stale-cache wipe
        // would miss the app cache.
        String path = AppConfig.appContext.getFilesDir().getAbsolutePath() + "/webcache";
        settings.setAppCachePath(path);
        settings.setAppCacheEnabled(true);
    }

    /**
     * 清除WEB缓存
     */
    public void clearWebCache() {
        // Failures to delete the databases are printed and swallowed, so the directory cleanup
        // below still runs.
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        File webviewCacheDir = new File(AppConfig.appContext.getFilesDir().getAbsolutePath() + "/webcache");
        File appCacheDir = new File(AppConfig.appContext.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteDir(appCacheDir);
        }
        if (webviewCacheDir.exists()) {
            deleteDir(webviewCacheDir);
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. listFiles returns
     * null for a plain file, which ends the recursion.
     */
    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    public OnScrollChangedListener getOnScrollChangedCallback() {
        return scrollChangedCallback;
    }

    public OnScrollTopBottomListener getOnScrollTopBottomCallback() {
        return scrollTopBottomCallback;
    }

    /**
     * 判断缓存是否"败坏".
     * 缓存如果存在已经超过一定的时间,则删除
     * @param url
     */
    @Override
    public void loadUrl(String url) {
        // A stored value of -1 is treated as no record for this URL.
        long currentTimestamp = DraftStore.getLong(url);
        long nowTimestamp = CLDateUtil.getTimeInMillis();

        //如果有历史记录,且已超时,则清除缓存
        if(currentTimestamp != -1){
            // abs means a clock moved backwards also counts toward the age. The threshold is
            // 86,400,000 ms, which is 24 hours. For example, a stamp of 1,000 and a current time
            // of 86,401,000 give exactly the threshold, so the whole cache is cleared, not just
            // this URL's. The stamp is refreshed only after a clear, so a page's age runs from its
            // first load or from its last clear.
            long offset = Math.abs(nowTimestamp - currentTimestamp);
            if(offset >= 86400L * 1000L){
                clearWebCache();
                //重新设置时间戳
                DraftStore.putLong(url, nowTimestamp);
            }
        }else{
            DraftStore.putLong(url, nowTimestamp);
        }
        super.loadUrl(url);
    }

    /**
     * 判断缓存是否"败坏"
     * @param url
     * @param additionalHttpHeaders
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Unlike the single-argument overload, the check here runs only after enableAppCache.
        if(appCacheEnabled){
            long currentTimestamp = DraftStore.getLong(url);
            long nowTimestamp = CLDateUtil.getTimeInMillis();

            //如果有历史记录,且已超时,则清除缓存
            if(currentTimestamp != -1){
                long offset = Math.abs(nowTimestamp - currentTimestamp);
                if(offset >= 86400L * 1000L){
                    clearWebCache();
                    //重新设置时间戳
                    DraftStore.putLong(url, nowTimestamp);
                }
            }else{
                DraftStore.putLong(url, nowTimestamp);
            }
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        //滑动距离回调
        if (scrollChangedCallback != null){
            // Reports the change since the previous position, for example a move from t=100 to
            // t=160 gives dy=60.
            scrollChangedCallback.onScrolled(l - oldl, t - oldt);
        }

        //是否到顶部
        Boolean isScrollTop = false;
        // Only the top is detected. The top-bottom callback gets false everywhere else, including
        // at the bottom, and it fires on every scroll change.
        if(getScrollY() == 0){
            isScrollTop = true;
        }

        //到顶部回调
        if(scrollTopBottomCallback != null){
            scrollTopBottomCallback.onScrollTopBottom(isScrollTop);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedListener callback){
        scrollChangedCallback = callback;
    }

    public void setOnScrollTopBottomCallback(final OnScrollTopBottomListener callback){
        scrollTopBottomCallback = callback;
    }

    /**
     * 滑动回调
     */
    public interface OnScrollChangedListener {
        void onScrolled(int dx, int dy);
    }

    /**
     * 滚动到顶部底部回调
     */
    public interface OnScrollTopBottomListener{
        void onScrollTopBottom(Boolean isTop);
    }
}
