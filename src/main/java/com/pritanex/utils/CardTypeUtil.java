package com.pritanex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalsatro.website.CLWebSiteDataInfo;
import com.jalsatro.website.CLWebSiteListDataInfo;
import com.pritanex.network.NetworkConfig;
import com.skyours.tourguide.R;

import java.util.List;

/**
 * 通用工具：证件类型、手机号校验、键盘、服务/前台状态、版本比较、网址配置
 */
public class CardTypeUtil {

	// 证件类型名称，类型从1开始
	private static final int[] CERTIFICATE_NAMES = { R.string.certificate_1, R.string.certificate_2,
			R.string.certificate_3, R.string.certificate_4 };

	/**
	 * 手机号校验：1开头的11位数字
	 */
	public static boolean isValidPhoneNumber(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 证件类型(1开始)对应的名称
	 */
	public static String getCertificateName(Context context, int type) {
		if (type < 1 || type > CERTIFICATE_NAMES.length) {
			return "";
		}
		return context.getString(CERTIFICATE_NAMES[type - 1]);
	}

	/**
	 * 证件名称对应的类型(1开始)，未知时返回0
	 */
	public static int getCertificateIndex(Context context, String name) {
		for (int i = 0; i < CERTIFICATE_NAMES.length; i++) {
			if (context.getString(CERTIFICATE_NAMES[i]).equals(name)) {
				return i + 1;
			}
		}
		return 0;
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(Context context, View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 服务是否在运行
	 */
	@SuppressWarnings("deprecation")
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info.service.getClassName().equals(className)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 应用是否在前台
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.processName.equals(context.getPackageName())) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/**
	 * 当前版本是否比最新版本旧(按"."分段比较数字)
	 */
	public static boolean isVersionOlder(String current, String latest) {
		if (current == null || latest == null) {
			return false;
		}
		String[] cur = current.split("\\.");
		String[] last = latest.split("\\.");
		for (int i = 0; i < Math.max(cur.length, last.length); i++) {
			int c = i < cur.length ? NumberUtils.parseInt(cur[i]) : 0;
			int l = i < last.length ? NumberUtils.parseInt(last[i]) : 0;
			if (c != l) {
				return c < l;
			}
		}
		return false;
	}

	/**
	 * 相册返回的Uri对应的文件路径
	 */
	public static String getFilePathFromUri(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = AppConfig.appContext.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 保存的网址配置个数
	 */
	public static int getWebSiteCount() {
		CLWebSiteListDataInfo info = DraftStore.getWebSiteList();
		return info == null || info.getList() == null ? 0 : info.getList().size();
	}

	/**
	 * 用保存的网址配置列表中的第一项填写服务器地址
	 */
	public static void loadServerConfig() {
		CLWebSiteListDataInfo info = DraftStore.getWebSiteList();
		if (info == null || info.getList() == null || info.getList().isEmpty()) {
			return;
		}
		CLWebSiteDataInfo item = info.getList().get(0);
		NetworkConfig.socketServer = item.getSOCKET_SERVER();
		NetworkConfig.phpRoot = item.getPHP_ROOT();
		NetworkConfig.webPageRoot = item.getWEB_PAGE_ROOT();
		NetworkConfig.webRoot = item.getWEB_ROOT();
		NetworkConfig.imgRoot = item.getIMG_ROOT();
		NetworkConfig.matchPath = item.getMATCH_PAPTH();
		NetworkConfig.uploadPath = item.getUPLOAD_PAPTH();
		NetworkConfig.ossUploadPath = item.getOSS_UPLOAD_PAPTH();
	}
}
