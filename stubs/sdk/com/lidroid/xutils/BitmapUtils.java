// Stand-in for the xUtils library (com.lidroid.xutils): the app's shared image loader
// (AppConfig.bitmapUtils). display() loads an image from an http(s) address or a local file
// (or the app's assets) on a background thread, decodes it no larger than needed for the screen, keeps it in a
// memory cache and sets it on the ImageView on the main looper, unless the view has been
// asked to show another image meanwhile. While paused (pauseTasks, e.g. a list being flung)
// the loads wait before decoding until resumeTasks.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {

	private static final int TIMEOUT = 15000;

	private static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "BitmapUtils");
			thread.setDaemon(true);
			return thread;
		}
	});

	// 应用assets中的图片
	private static final String ASSET_PREFIX = "file:///android_asset/";

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// 每个ImageView最后一次要求显示的地址
	private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();
	private final LruCache<String, Bitmap> memoryCache;
	private final Object pauseLock = new Object();
	private boolean paused = false;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	// 在主线程调用
	public void display(final ImageView imageView, final String uri) {
		if (imageView == null || uri == null || uri.length() == 0) {
			return;
		}
		requested.put(imageView, uri);
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap == null) {
					return;
				}
				memoryCache.put(uri, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (uri.equals(requested.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void pauseTasks() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public void resumeTasks() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	private void waitWhilePaused() {
		synchronized (pauseLock) {
			while (paused) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	private Bitmap load(String uri) {
		byte[] data;
		try {
			data = read(uri);
		} catch (IOException e) {
			return null;
		}
		waitWhilePaused();

		// 先读尺寸，按屏幕大小缩小采样
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int maxWidth = Math.max(metrics.widthPixels, 1);
		int maxHeight = Math.max(metrics.heightPixels, 1);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= maxWidth
				|| options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private byte[] read(String uri) throws IOException {
		InputStream in;
		HttpURLConnection connection = null;
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int code = connection.getResponseCode();
			if (code >= 300) {
				connection.disconnect();
				throw new IOException("HTTP " + code + " " + uri);
			}
			in = connection.getInputStream();
		} else if (uri.startsWith(ASSET_PREFIX)) {
			in = context.getAssets().open(uri.substring(ASSET_PREFIX.length()));
		} else {
			in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int count;
			while ((count = in.read(chunk)) != -1) {
				out.write(chunk, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
