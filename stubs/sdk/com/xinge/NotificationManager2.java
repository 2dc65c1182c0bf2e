// Stand-in for the Tencent XG push wrapper (com.xinge): local notifications, shown as Android
// notifications (channel "xg_push"). A click opens the screen params.activityID names
// (CLActivityNames) with params.paramObject as "notificationClick" in its "params" bundle.
package com.xinge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.CLActivityNames;
import com.xinge.vo.EBOXGNotificationParamsVO;

public class NotificationManager2 {

	private static final String CHANNEL_ID = "xg_push";
	private static NotificationManager2 instance = null;

	public static synchronized NotificationManager2 getInstance() {
		if (instance == null) {
			instance = new NotificationManager2();
		}
		return instance;
	}

	/**
	 * 显示通知
	 * @param id        通知id(同id的通知替换前一条)
	 * @param ongoing   常驻(不能滑掉，点击后不消失)
	 * @param sound     提示音
	 * @param vibrate   震动
	 * @param largeIcon 大图标，null时不用
	 */
	public void showNotification(Context context, int id, String title, String content,
			EBOXGNotificationParamsVO params, boolean ongoing, boolean sound, boolean vibrate,
			Bitmap largeIcon) {
		Context appContext = context != null ? context.getApplicationContext() : AppConfig.appContext;
		if (appContext == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (manager.getNotificationChannel(CHANNEL_ID) == null) {
				CharSequence name = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name,
						NotificationManager.IMPORTANCE_HIGH));
			}
			builder = new Notification.Builder(appContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(appContext);
		}

		int icon = appContext.getApplicationInfo().icon;
		int defaults = 0;
		if (sound) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (vibrate) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(content)
				.setTicker(content)
				.setWhen(System.currentTimeMillis())
				.setDefaults(defaults)
				.setOngoing(ongoing)
				.setAutoCancel(!ongoing);
		if (largeIcon != null) {
			builder.setLargeIcon(largeIcon);
		}

		Intent intent = createClickIntent(appContext, params);
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(appContext, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(id, builder.build());
	}

	// 点击通知时打开的界面：清单中与activityID对应的界面，找不到时打开应用入口
	private Intent createClickIntent(Context context, EBOXGNotificationParamsVO params) {
		Intent intent = null;
		if (params != null) {
			String activityClass = findActivity(context, params.activityID);
			if (activityClass != null) {
				intent = new Intent().setClassName(context, activityClass);
			}
		}
		if (intent == null) {
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent == null) {
				return null;
			}
		}
		if (params != null && params.paramObject != null) {
			Bundle bundle = new Bundle();
			bundle.putString("notificationClick", params.paramObject);
			intent.putExtra("params", bundle);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private String findActivity(Context context, int activityID) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (info.activities != null) {
				for (ActivityInfo activity : info.activities) {
					String simpleName = activity.name.substring(activity.name.lastIndexOf('.') + 1);
					CLActivityNames name = CLActivityNames.getEnumWithName(simpleName);
					if (name != null && name.activityID == activityID) {
						return activity.name;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			TourLog.logException("读取界面列表失败", e);
		}
		return null;
	}
}
