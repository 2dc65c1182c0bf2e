package com.pritanex.windows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 界面跳转管理：记录当前界面，按CLActivityNames打开界面(参数放在"params"中)，
 * 返回数据(放在"returndata"中)，关闭全部界面，调用相机拍照。
 */
public class ActivityNavigator {

	private static ActivityNavigator instance = null;

	// 按显示顺序记录的界面，最后一个为当前界面
	private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static ActivityNavigator getInstance() {
		if (instance == null) {
			instance = new ActivityNavigator();
		}
		return instance;
	}

	/**
	 * 界面显示时记录为当前界面
	 */
	public void setCurrentActivity(Activity activity) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity item = activities.get(i).get();
			if (item == null || item == activity) {
				activities.remove(i);
			}
		}
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 当前显示的界面(跳过正在关闭的界面)
	 */
	public static Activity getCurrentActivity() {
		List<WeakReference<Activity>> list = getInstance().activities;
		for (int i = list.size() - 1; i >= 0; i--) {
			Activity activity = list.get(i).get();
			if (activity != null && !activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}

	public static void startActivity(CLActivityNames name) {
		startActivity(name, null);
	}

	/**
	 * 打开界面，参数放在"params"中
	 */
	public static void startActivity(CLActivityNames name, Bundle params) {
		Activity current = getCurrentActivity();
		Context context = current != null ? current : AppConfig.appContext;
		Intent intent = createIntent(context, name, params);
		if (current == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 打开界面并等待返回数据
	 */
	public static void startActivityForResult(CLActivityNames name, Bundle params, int requestCode) {
		Activity current = getCurrentActivity();
		if (current != null) {
			current.startActivityForResult(createIntent(current, name, params), requestCode);
		}
	}

	/**
	 * 打开界面并关闭其上的界面
	 */
	public static void openActivityClearTop(CLActivityNames name) {
		Activity current = getCurrentActivity();
		Context context = current != null ? current : AppConfig.appContext;
		Intent intent = createIntent(context, name, null);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static Intent createIntent(Context context, CLActivityNames name, Bundle params) {
		Intent intent = new Intent(context, name.activityClass);
		if (params != null) {
			intent.putExtra("params", params);
		}
		return intent;
	}

	/**
	 * 关闭最前面的界面(正在关闭的也算)
	 */
	public static void goBack() {
		List<WeakReference<Activity>> list = getInstance().activities;
		Activity current = list.isEmpty() ? null : list.get(list.size() - 1).get();
		if (current != null) {
			current.finish();
		}
	}

	/**
	 * 关闭当前界面并把数据放在"returndata"中返回给上一界面
	 */
	public static void finishWithResult(Bundle data) {
		Activity current = getCurrentActivity();
		if (current != null) {
			Intent intent = new Intent();
			intent.putExtra("returndata", data);
			current.setResult(Activity.RESULT_OK, intent);
			current.finish();
		}
	}

	public static void closeActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * 关闭全部界面
	 */
	public static void finishAll() {
		List<WeakReference<Activity>> list = getInstance().activities;
		for (int i = list.size() - 1; i >= 0; i--) {
			Activity activity = list.get(i).get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		list.clear();
	}

	/**
	 * 调用相机拍照，照片保存到返回的路径，结果以requestCode返回当前界面
	 */
	public static String openCamera(int requestCode) {
		Activity current = getCurrentActivity();
		if (current == null) {
			return null;
		}
		File dir = current.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = current.getFilesDir();
		}
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		try {
			current.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			TourLog.logException("打开相机失败", e);
		}
		return file.getAbsolutePath();
	}
}
