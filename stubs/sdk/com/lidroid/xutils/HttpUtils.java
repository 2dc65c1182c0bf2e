// Stand-in for the xUtils library (com.lidroid.xutils): HTTP requests and downloads over
// HttpURLConnection, each run on a background thread by an HttpHandler that reports to its
// RequestCallBack on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "HttpUtils");
			thread.setDaemon(true);
			return thread;
		}
	});

	private long currentRequestExpiry = 0;
	private int requestRetryCount = 0;

	// GET 的结果在expiry毫秒内由缓存回答
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		this.currentRequestExpiry = expiry;
		return this;
	}

	// 连接失败时的重试次数
	public HttpUtils configRequestRetryCount(int count) {
		this.requestRetryCount = count;
		return this;
	}

	public HttpHandler<String> send(HttpRequest.HttpMethod method, String url,
			RequestCallBack<String> callBack) {
		return send(method, url, null, callBack);
	}

	public HttpHandler<String> send(HttpRequest.HttpMethod method, String url,
			RequestParams params, RequestCallBack<String> callBack) {
		HttpHandler<String> handler = new HttpHandler<String>(method, url, params,
				currentRequestExpiry, requestRetryCount, callBack);
		executor.execute(handler);
		return handler;
	}

	public HttpHandler<File> download(String url, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(url, target, autoResume, autoRename,
				requestRetryCount, callBack);
		executor.execute(handler);
		return handler;
	}
}
