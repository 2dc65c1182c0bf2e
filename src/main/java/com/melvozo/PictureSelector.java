package com.melvozo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：打开相册多选图片、预览已选图片（可删除）、浏览图片、打开系统相册与裁剪图片。
 * 相册与预览画面以广播送回选中的图片，转给发起选择的回调。
 */
public class PictureSelector {
	private static PictureSelector instance = null;

	// 相册、预览画面送回选中图片的广播
	private static final String SELECT_PICTURES_ACTION = "air.com.ebo800.modular.pictureselectionpreview.util.select_pictures_broadcast";

	private PictureSelectionCallBack callBack = null;
	private Context receiverContext = null;

	private final BroadcastReceiver selectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ArrayList<String> pictures = intent.getStringArrayListExtra("bitmapURL");
			if (callBack != null && pictures != null) {
				callBack.setOnPictureSelectionCallBack(new ArrayList<String>(pictures));
			}
		}
	};

	public static PictureSelector getInstance() {
		if (instance == null) {
			instance = new PictureSelector();
		}
		return instance;
	}

	/**
	 * 打开相册选择图片
	 * @param maxNum 最多可选张数
	 * @param selected 已选中的图片，可为 null
	 * @param callBack 选择完成后收到全部选中的图片
	 */
	public void selectPictures(Context context, int maxNum, List<String> selected, PictureSelectionCallBack callBack) {
		listen(context, callBack);
		Bundle bundle = new Bundle();
		bundle.putInt("maxNum", maxNum);
		bundle.putSerializable("choiceImageList", selected == null ? new ArrayList<String>()
				: new ArrayList<String>(selected));
		ActivityNavigator.startActivity(CLActivityNames.ALBUM, bundle);
	}

	/**
	 * 预览已选的图片，可删除；删除后回调收到剩下的图片
	 * @param index 先显示的图片
	 */
	public void previewImages(Context context, List<String> images, PictureSelectionCallBack callBack, int index) {
		if (images == null || images.isEmpty()) {
			return;
		}
		listen(context, callBack);
		Bundle bundle = new Bundle();
		bundle.putSerializable("BitmapURLList", new ArrayList<String>(images));
		bundle.putInt("ID", index);
		bundle.putBoolean("isFunction", true);
		bundle.putBoolean("isCancel", true);
		ActivityNavigator.startActivity(CLActivityNames.GALLERY, bundle);
	}

	/**
	 * 浏览图片（本地路径或网络地址）
	 * @param index 先显示的图片
	 */
	public void preview(List<String> urls, int index) {
		if (urls == null || urls.isEmpty()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("urls", new ArrayList<String>(urls));
		bundle.putInt("index", index);
		ActivityNavigator.startActivity(CLActivityNames.CLPREVIEWACTIVITY, bundle);
	}

	/**
	 * 打开系统相册选一张图片，结果以 requestCode 返回当前界面（data.getData() 为图片地址）
	 */
	public void openAlbum(int requestCode) {
		Activity activity = ActivityNavigator.getCurrentActivity();
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			TourLog.logException("打开相册失败", e);
		}
	}

	/**
	 * 裁剪图片，结果以 requestCode 返回界面；没有可用的裁剪程序时在本地按中心裁剪
	 * @return 裁剪后图片的保存路径
	 */
	public String cropImage(Activity activity, Uri uri, int width, int height, int requestCode) {
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = activity.getFilesDir();
		}
		dir.mkdirs();
		File output = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			TourLog.logException("系统裁剪不可用，本地裁剪", e);
			if (cropLocally(uri, output, width, height)) {
				deliverResult(activity, requestCode);
			}
		}
		return output.getAbsolutePath();
	}

	/**
	 * 不再接收图片选择结果（界面销毁时）
	 */
	public void release(PictureSelectionCallBack callBack) {
		if (this.callBack == callBack) {
			this.callBack = null;
			if (receiverContext != null) {
				try {
					receiverContext.unregisterReceiver(selectionReceiver);
				} catch (Exception e) {
				}
				receiverContext = null;
			}
		}
	}

	// 记下回调并接收相册、预览画面送回的图片
	private void listen(Context context, PictureSelectionCallBack callBack) {
		this.callBack = callBack;
		if (receiverContext == null && context != null) {
			receiverContext = context.getApplicationContext();
			IntentFilter filter = new IntentFilter(SELECT_PICTURES_ACTION);
			if (Build.VERSION.SDK_INT >= 33) {
				receiverContext.registerReceiver(selectionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				// 只收持有本应用签名权限者（本应用）发出的广播
				receiverContext.registerReceiver(selectionReceiver, filter,
						receiverContext.getPackageName() + ".permission.SELECT_PICTURES", null);
			}
		}
	}

	// 按中心裁成 width:height 并缩放到该大小
	private boolean cropLocally(Uri uri, File output, int width, int height) {
		FileOutputStream stream = null;
		try {
			Bitmap source = SelectionState.decodeBitmap(uri.getPath(), Math.max(width, height) * 2);
			float ratio = (float) width / height;
			int cropWidth = source.getWidth();
			int cropHeight = (int) (cropWidth / ratio);
			if (cropHeight > source.getHeight()) {
				cropHeight = source.getHeight();
				cropWidth = (int) (cropHeight * ratio);
			}
			int left = (source.getWidth() - cropWidth) / 2;
			int top = (source.getHeight() - cropHeight) / 2;
			Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			new Canvas(cropped).drawBitmap(source, new Rect(left, top, left + cropWidth, top + cropHeight),
					new Rect(0, 0, width, height), null);
			stream = new FileOutputStream(output);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			return true;
		} catch (Exception e) {
			TourLog.logException("裁剪图片失败", e);
			return false;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	// 把裁剪完成作为 requestCode 的结果交给界面
	private void deliverResult(Activity activity, int requestCode) {
		try {
			PendingIntent pending = activity.createPendingResult(requestCode, new Intent(),
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			pending.send(activity, Activity.RESULT_OK, null);
		} catch (Exception e) {
			TourLog.logException("返回裁剪结果失败", e);
		}
	}

	/**
	 * 图片选择结果回调
	 */
	public interface PictureSelectionCallBack {
		/**
		 * @param photoList 选中的全部图片路径
		 */
		void setOnPictureSelectionCallBack(List<String> photoList);
	}
}
