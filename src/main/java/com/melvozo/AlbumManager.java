package com.melvozo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import com.pritanex.network.netdata.picture.CLImageItem;
import com.pritanex.network.netdata.picture.ImageFolder;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册管理：从系统媒体库读取图片，按所在文件夹分组；在后台解码缩略图并缓存
 */
public class AlbumManager {
	private static AlbumManager instance = null;

	// 缩略图最大边长
	private static final int THUMBNAIL_SIZE = 240;

	private Context context = null;
	private List<ImageFolder> albums = null;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> thumbnailCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 * 1024 * 1024)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public static AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}
		return instance;
	}

	/**
	 * 释放已读取的相册与缩略图
	 */
	public static void release() {
		if (instance != null) {
			instance.executor.shutdownNow();
			instance.thumbnailCache.evictAll();
			instance.albums = null;
			instance = null;
		}
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 取相册（按文件夹分组，最新的图片在前）
	 * @param refresh 是否重新读取媒体库
	 */
	public List<ImageFolder> getAlbums(boolean refresh) {
		if (albums == null || refresh) {
			albums = queryAlbums();
		}
		return albums;
	}

	private List<ImageFolder> queryAlbums() {
		LinkedHashMap<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
		Context ctx = context != null ? context : AppConfig.appContext;
		if (ctx != null) {
			ContentResolver resolver = ctx.getContentResolver();
			String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			Cursor cursor = null;
			try {
				cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
						MediaStore.Images.Media.DATE_MODIFIED + " desc");
				while (cursor != null && cursor.moveToNext()) {
					String path = cursor.getString(0);
					if (path == null) {
						continue;
					}
					String folderName = cursor.getString(1);
					if (folderName == null) {
						folderName = "";
					}
					ImageFolder folder = folders.get(folderName);
					if (folder == null) {
						folder = new ImageFolder();
						folder.folderName = folderName;
						folder.images = new ArrayList<CLImageItem>();
						folders.put(folderName, folder);
					}
					CLImageItem item = new CLImageItem();
					item.setImagePath(path);
					folder.images.add(item);
					folder.imageCount++;
				}
			} catch (Exception e) {
				TourLog.logException("读取相册失败", e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return new ArrayList<ImageFolder>(folders.values());
	}

	/**
	 * 显示图片的缩略图：有缓存时直接显示，否则在后台解码后显示（视图已改显示其他图片时不再显示）
	 */
	public void displayThumbnail(final ImageView imageView, final String path) {
		imageView.setTag(path);
		if (path == null) {
			return;
		}
		Bitmap cached = thumbnailCache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (executor.isShutdown()) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = SelectionState.decodeBitmap(path, THUMBNAIL_SIZE);
				} catch (Exception e) {
					TourLog.logDebug("缩略图解码失败:" + path);
				}
				if (bitmap == null) {
					return;
				}
				final Bitmap thumbnail = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						thumbnailCache.put(path, thumbnail);
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(thumbnail);
						}
					}
				});
			}
		});
	}
}
