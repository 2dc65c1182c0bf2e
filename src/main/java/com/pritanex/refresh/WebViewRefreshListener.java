/*
 * On pull-to-refresh, reloads the URL that setWebViewUrl stored as the web view's tag. When the
 * page reports completion, it finishes the refresh by calling refreshFinish(0).
 */
package com.pritanex.refresh;

import android.webkit.WebView;

import com.pritanex.base.CLBaseWebViewLayout;
import com.pritanex.base.CLPullToRefreshLayout;

public class WebViewRefreshListener implements CLPullToRefreshLayout.OnRefreshListener {

    @Override
	public void onRefresh(final CLPullToRefreshLayout layout) {
		CLBaseWebViewLayout webLayout =  (CLBaseWebViewLayout) layout.getPullableView();

        // The listener is set before the load starts, so completion is not missed. It replaces any
        // listener set earlier and stays in place after this refresh.
        webLayout.setOnLoadCompeleteListener(new CLBaseWebViewLayout.LoadCompleteListener() {
            @Override
            public void onLoadComplete(boolean success) {
                layout.refreshFinish(0);
            }
        });
		WebView webview = webLayout.getWebView();
		String url = (String) webview.getTag();
        webview.loadUrl(url);
	}
}
