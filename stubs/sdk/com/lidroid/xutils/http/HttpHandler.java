// Stand-in for the xUtils library (com.lidroid.xutils): one request of HttpUtils, run on a
// background thread over HttpURLConnection. It reports to its RequestCallBack on the main
// looper and can be cancelled (nothing more is reported after cancel()).
// A text request answers the body (gzip undone, decoded with the charset of the answer,
// UTF-8 when none); a GET with a cache expiry is answered from the cache while it is fresh.
// A download writes the body to the target file; with autoResume it asks only for the part
// after what the file already holds, with autoRename it renames the file to the name the
// server gives in Content-Disposition. A status of 300 or more is a failure with that status;
// an I/O failure is retried retryCount times, then fails with code 0.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpHandler<T> implements Runnable {

	private static final int TIMEOUT = 15000;
	private static final long PROGRESS_INTERVAL = 100;

	// GET 缓存：url -> {到期时间, 内容}
	private static final Map<String, Object[]> getCache = new HashMap<String, Object[]>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final HttpRequest.HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final long cacheExpiry;
	private final String target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final int retryCount;

	private volatile RequestCallBack<T> callBack;
	private volatile boolean cancelled = false;
	private volatile HttpURLConnection connection = null;
	private long lastProgressTime = 0;

	// 文本请求
	public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params,
			long cacheExpiry, int retryCount, RequestCallBack<T> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.cacheExpiry = cacheExpiry;
		this.target = null;
		this.autoResume = false;
		this.autoRename = false;
		this.retryCount = retryCount;
		this.callBack = callBack;
	}

	// 下载文件到target
	public HttpHandler(String url, String target, boolean autoResume, boolean autoRename,
			int retryCount, RequestCallBack<T> callBack) {
		this.method = HttpRequest.HttpMethod.GET;
		this.url = url;
		this.params = null;
		this.cacheExpiry = 0;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.retryCount = retryCount;
		this.callBack = callBack;
	}

	public void setRequestCallBack(RequestCallBack<T> callBack) {
		this.callBack = callBack;
	}

	public void cancel() {
		cancelled = true;
		HttpURLConnection current = connection;
		if (current != null) {
			current.disconnect();
		}
	}

	@Override
	public void run() {
		post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});

		Object result = null;
		HttpException failure = null;
		for (int attempt = 0; !cancelled; attempt++) {
			try {
				result = target == null ? requestText() : requestFile();
				break;
			} catch (HttpException e) {
				failure = e;
				break;
			} catch (IOException e) {
				if (attempt >= retryCount) {
					failure = new HttpException(e);
					break;
				}
			} finally {
				HttpURLConnection current = connection;
				connection = null;
				if (current != null) {
					current.disconnect();
				}
			}
		}
		if (cancelled) {
			return;
		}

		if (failure != null) {
			final HttpException error = failure;
			post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(error, error.getMessage());
				}
			});
		} else {
			@SuppressWarnings("unchecked")
			final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
			post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(info);
				}
			});
		}
	}

	// 在主线程回调；取消后或没有回调时不再通知
	private void post(final Runnable action) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled && callBack != null) {
					action.run();
				}
			}
		});
	}

	private void postLoading(final long total, final long current, final boolean isUploading,
			boolean force) {
		long now = System.currentTimeMillis();
		if (!force && now - lastProgressTime < PROGRESS_INTERVAL) {
			return;
		}
		lastProgressTime = now;
		post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(total, current, isUploading);
			}
		});
	}

	private HttpURLConnection open() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method.name());
		connection = conn;
		if (cancelled) {
			throw new IOException("cancelled");
		}
		return conn;
	}

	private String requestText() throws IOException, HttpException {
		boolean cacheable = method == HttpRequest.HttpMethod.GET && cacheExpiry > 0;
		if (cacheable) {
			synchronized (getCache) {
				Object[] entry = getCache.get(url);
				if (entry != null && (Long) entry[0] > System.currentTimeMillis()) {
					return (String) entry[1];
				}
			}
		}

		HttpURLConnection conn = open();
		if (params != null) {
			for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		if (params != null && params.hasBody() && method == HttpRequest.HttpMethod.POST) {
			byte[] body = params.getBodyBytes();
			String contentType = params.getBodyContentType();
			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType);
			}
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				int written = 0;
				while (written < body.length) {
					int count = Math.min(8192, body.length - written);
					out.write(body, written, count);
					written += count;
					postLoading(body.length, written, true, written == body.length);
				}
			} finally {
				out.close();
			}
		}

		int code = conn.getResponseCode();
		if (code >= 300) {
			throw new HttpException(code, conn.getResponseMessage());
		}

		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			byte[] chunk = new byte[8192];
			int count;
			while ((count = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, count);
			}
		} finally {
			in.close();
		}
		String text = buffer.toString(charsetOf(conn.getContentType()));

		if (cacheable && text.length() > 0) {
			synchronized (getCache) {
				getCache.put(url, new Object[] { System.currentTimeMillis() + cacheExpiry, text });
			}
		}
		return text;
	}

	private File requestFile() throws IOException, HttpException {
		File file = new File(target);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		long existing = autoResume && file.isFile() ? file.length() : 0;

		HttpURLConnection conn = open();
		if (existing > 0) {
			conn.setRequestProperty("Range", "bytes=" + existing + "-");
		}

		int code = conn.getResponseCode();
		if (code == 416 && existing > 0) {
			// 文件已完整
			return file;
		}
		if (code >= 300) {
			throw new HttpException(code, conn.getResponseMessage());
		}

		boolean append = code == HttpURLConnection.HTTP_PARTIAL;
		if (!append) {
			existing = 0;
		}
		long length = conn.getContentLengthLong();
		long total = length < 0 ? -1 : existing + length;
		long current = existing;

		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file, append);
		try {
			byte[] chunk = new byte[8192];
			int count;
			while ((count = in.read(chunk)) != -1) {
				out.write(chunk, 0, count);
				current += count;
				postLoading(total, current, false, false);
			}
		} finally {
			out.close();
			in.close();
		}
		postLoading(total < 0 ? current : total, current, false, true);

		if (autoRename) {
			String name = fileNameOf(conn.getHeaderField("Content-Disposition"));
			if (name != null && !name.equals(file.getName())) {
				File renamed = new File(file.getParentFile(), name);
				if (!renamed.exists() && file.renameTo(renamed)) {
					file = renamed;
				}
			}
		}
		return file;
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return "UTF-8";
	}

	// Content-Disposition: attachment; filename="name.apk"
	private static String fileNameOf(String disposition) {
		if (disposition != null) {
			for (String part : disposition.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("filename=")) {
					String name = new File(part.substring(9).replace("\"", "").trim()).getName();
					return name.length() > 0 ? name : null;
				}
			}
		}
		return null;
	}
}
