/*
 * Captures views into bitmaps, writes bitmaps as JPEG files registered in the media store, and
 * produces downscaled JPEG bytes or size strings for image files. readScaledJpegBytes decodes a
 * file and passes it through scaleBitmapForScreen, which re-encodes it and decodes it again with
 * an integer sample size; the result is then compressed. The size readers return "width;height"
 * strings and fall back to "720;1280" when the file is missing or reading fails.
 */
package com.pritanex.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.view.View;

import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 图片工具
 * */
public class ImageUtil {

	/**
	 * 截图当前view
	 * */
	public static Bitmap captureView(View v) {
		// Uses the view's current laid-out size; an unmeasured view has 0 width or height, and
		// Bitmap.createBitmap rejects that with IllegalArgumentException.
		int w = v.getWidth();
		int h = v.getHeight();
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		v.draw(c);
		return bmp;
	}

	/**
	 * 将bitmap保存到SD卡并加入图库,返回文件路径,失败时返回空串
	 * */
	public static String saveBitmapToFile(Bitmap bmp, String fileName,
			int screenWidth) {
		String filePath = "";
		// Without mounted external storage nothing is written; a toast is shown and "" returned.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) { // 有SD卡
			try {
				File photoFile = null;
				// An empty name produces a .jpg under /TourGuide/ named with the current time in
				// milliseconds.
				if (TextUtils.isEmpty(fileName)) {
					String strCapturePath = "/TourGuide/";
					photoFile = FileUtils.getFile(strCapturePath, CLDateUtil
							.getTimeInMillis()
							+ ".jpg");
					filePath = photoFile.getAbsolutePath();
				} else {
					photoFile = FileUtils.getFile(
							"/TourGuide/", fileName);
					// An existing file is not overwritten: its path is returned with the success
					// toast, and it is not added to the gallery again.
					if (photoFile.exists()) {
						ToastUtils.show(R.string.marked_words134);
						return photoFile.getAbsolutePath();
					}
					filePath = photoFile.getAbsolutePath();
				}
				BufferedOutputStream bos = null; // 往SD卡导出文件数据用的。
				bos = new BufferedOutputStream(new FileOutputStream(photoFile
						.getAbsolutePath(), false));
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				// The file is registered in the media store only after the stream is flushed and
				// closed.
				insertImageToGallery(filePath);
				ToastUtils.show(R.string.marked_words134);
			} catch (Exception eee) {
				eee.printStackTrace();
				// Any failure, including one from FileUtils or the gallery insert, returns "" with
				// no toast.
				filePath = "";
			}
		} else {
			ToastUtils.show(R.string.marked_words41);
		}
		return filePath;
	}

	// 保存图片到系统图库
	public static void insertImageToGallery(String filePath) {
		Context context = ActivityNavigator.getCurrentActivity();
		if (context != null) {
			ContentResolver localContentResolver = context
					.getContentResolver();
			ContentValues values = new ContentValues();
			// The row points at the file through the DATA column; without a current activity the
			// insert is skipped.
			values.put(MediaColumns.TITLE, "Camera");
			values.put(MediaColumns.DATA, filePath);
			localContentResolver.insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	/**
	 * 把bitmap转换成byte数组并返回
	 */
	public static byte[] compressToJpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 把bitmap转换成质量为quality JPEG byte数组并返回
	 * 
	 */
	public static byte[] compressToJpegBytesWithQuality(Bitmap bitmap,
			int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		return baos.toByteArray();
	}

	/**
	 * 将指定路径下的图片缩放到720x1280以内,并按照指定质量压缩成byte数组返回
	 * 
	 * @param imagePath
	 *            文件路径
	 * @param quality
	 *            压缩质量
	 * 
	 * */
	public static byte[] readScaledJpegBytes(String imagePath, int quality)
			throws Exception {
		// Returns null when the file does not exist.
		byte[] resultBytes = null;
		Bitmap sourceBitmap = null;
		File phoneFile = new File(imagePath);
		if (phoneFile.exists()) {
			FileInputStream fs = new FileInputStream(phoneFile);
			FileDescriptor fd = fs.getFD();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight; the second, with
			// inJustDecodeBounds cleared and sample size 1, decodes the pixels.
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			// 先获取源图宽高
			sourceBitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);
			// 设置缩放比
			opts.inSampleSize = 1;
			// 设置解码参数
			opts.inJustDecodeBounds = false;
			// 解码源图
			sourceBitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);
			// 获取等比例缩放后的bitmap
			sourceBitmap = scaleBitmapForScreen(sourceBitmap, quality);
			// quality is applied twice: once inside scaleBitmapForScreen and again here.
			resultBytes = compressToJpegBytesWithQuality(sourceBitmap, quality);
		}
		return resultBytes;
	}

	/**
	 * 按指定质量压缩后,按720x1280的上限计算采样率并等比例缩放图片
	 * 
	 * @param sourceBitmap
	 *            待处理图片
	 * @param quality
	 *            压缩质量
	 * @return 缩放后的图片
	 */
	public static Bitmap scaleBitmapForScreen(Bitmap sourceBitmap, int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		ByteArrayInputStream bais = new ByteArrayInputStream(baos
				.toByteArray());
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap scaledBitmap = BitmapFactory.decodeStream(bais, null, opts);
		// 计算缩放比例
		float scaleRatio = 1;
		int picWidth = opts.outWidth;
		int picHeight = opts.outHeight;
		// Landscape images wider than 720 use width/720 and portrait ones taller than 1280 use
		// height/1280; square images keep ratio 1. E.g. 2000x1000 gives 2.78, truncated to sample
		// size 2, which decodes about 1000x500; 1080x1920 gives 1.5, truncated to 1, so it stays
		// 1080x1920.
		if (picWidth > picHeight && picWidth > 720.0F) {
			scaleRatio = picWidth / 720.0F;
		} else if (picWidth < picHeight && picHeight > 1280.0F) {
			scaleRatio = picHeight / 1280.0F;
		}
		if ((int) scaleRatio <= 0) {
			scaleRatio = 1;
		}
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inSampleSize = (int) scaleRatio;
		opts.inJustDecodeBounds = false;
		// A fresh stream is needed because the bounds decode consumed the first one.
		bais = new ByteArrayInputStream(baos.toByteArray());
		scaledBitmap = BitmapFactory.decodeStream(bais, null, opts);
		return scaledBitmap;
	}

	/**
	 * 读取指定图片大小
	 * 
	 * @param imagePath
	 *            文件路径
	 * 
	 * 
	 * */
	public static String readImageSize(final String imagePath) {
		String wh = "720;1280";
		File phoneFile = new File(imagePath);
		if (!phoneFile.exists()) {
			return wh;
		} else {
			try {
				FileInputStream fs = new FileInputStream(phoneFile);
				FileDescriptor fd = fs.getFD();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				// 先获取源图宽高
				BitmapFactory.decodeFileDescriptor(fd, null, opts);
				opts.inJustDecodeBounds = false;
				// BitmapFactory reports -1 when it cannot decode, which gives an empty string
				// rather than the default.
				if (opts.outWidth >= 0 && opts.outHeight >= 0) {
					wh = opts.outWidth + ";" + opts.outHeight;
				} else {
					wh = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				wh = "720;1280";
			}
		}
		return wh;
	}

	/**
	 * 读取图片大小并等比例缩放到720x1280以内
	 * 
	 * @param imagePath
	 *            文件路径
	 * @return 文件尺寸
	 * */
	public static String readScaledImageSize(final String imagePath) {
		String wh = "720;1280";
		File phoneFile = new File(imagePath);
		if (!phoneFile.exists()) {
			return wh;
		} else {
			try {
				FileInputStream fs = new FileInputStream(phoneFile);
				FileDescriptor fd = fs.getFD();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				// 先获取源图宽高
				BitmapFactory.decodeFileDescriptor(fd, null, opts);
				// 设置图片宽高
				int picWidth = opts.outWidth;
				int picHeight = opts.outHeight;
				if (picWidth >= 0 && picHeight >= 0) {
					// 设置缩放比例
					float scaleRatio = 1;
					// Here the ratio is a fraction below 1 and is not truncated, so sizes come out
					// as floats: 1440x1000 gives 0.5 and "720.0;500.0", 1000x2560 gives
					// "500.0;1280.0", and a square image keeps its size.
					if (picWidth > picHeight
							&& picWidth > 720.0F) {
						scaleRatio = 720.0F
								/ picWidth;
					} else if (picWidth < picHeight
							&& picHeight > 1280.0F) {
						scaleRatio = 1280.0F
								/ picHeight;
					}
					if (scaleRatio <= 0) {
						scaleRatio = 1;
					}
					opts.inJustDecodeBounds = false;
					wh = picWidth * scaleRatio + ";" + picHeight * scaleRatio;
				} else {
					wh = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				wh = "720;1280";
			}
		}
		return wh;
	}

}
