/*
 * Keeps one shared set of pending request ids and shows a non-cancelable spinner dialog while
 * requests are added, with a TimerManager entry tied to timeoutHandler for timeouts. The static
 * entry points forward to the single instance only after getInstance() has created it; before that
 * they do nothing. addRequest records the id, shows the dialog and, for a positive timeout,
 * replaces any earlier timer. cancelRequest and the timeout both end in resetRequests, which
 * dismisses the dialog.
 */
package com.pritanex.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pritanex.utils.timer.TimerEntry;
import com.pritanex.utils.timer.TimerManager;
import com.pritanex.windows.ActivityNavigator;
import com.skyours.tourguide.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求加载框(菊花)管理
 */
public class AppInitializer {
	// 实例化对象
	public static AppInitializer instance = null;

	private TimerEntry timeoutTask = null;
	private List<String> requestIds = null;
	protected ProgressDialog progressDialog = null;

	// 处理型==============================================================================
	@SuppressLint("HandlerLeak")
	private Handler timeoutHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// Only what 10000 is handled: every pending id is dropped, not just one, so later
			// cancelRequest calls for those ids find nothing.
			switch (msg.what) {
			case 10000:
				TourLog.logDebug("时间超出");
				requestIds.clear();
				resetRequests();
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	// 实例化获取AppInitializer==============================================================================
	public static AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public static void startRequest(Object anyId) {
		if (instance != null) {
			instance.cancelRequest(anyId);
		}
	}

	public static void startRequestWithDialog(Object anyId, int timeout) {
		if (instance != null) {
			instance.addRequest(anyId, timeout, 0);
		}
	}

	public static void startRequestWithTimeout(Object anyId, int timeout, int dialogTipResId) {
		if (instance != null) {
			instance.addRequest(anyId, timeout, dialogTipResId);
		}
	}

	// 处理型==============================================================================
	public AppInitializer() {
		requestIds = Collections.synchronizedList(new ArrayList<String>());
	}

	// 处理型==============================================================================
	private void cancelRequest(Object anyId) {
		TourLog.logDebug("菊花ID" + anyId);
		// Ids are compared as strings, so the Integer 5 and the String "5" count as the same
		// request.
		if (requestIds.indexOf("" + anyId) != -1) {
			TourLog.logDebug("找到了菊花");
			requestIds.remove("" + anyId);
			resetRequests();
		}
	}

	// 处理型==============================================================================
	private void addRequest(Object anyId, int timeout, int dialogTipResId) {
		// A duplicate id is ignored entirely: no second dialog, and the running timer is not
		// restarted.
		if (requestIds.indexOf("" + anyId) == -1) {
			TourLog.logDebug("生成菊花" + anyId);
			requestIds.add("" + anyId);
			// 开启进度提醒
			showProgressDialog(anyId, dialogTipResId);
			if (timeout > 0) {
				// Only one timer is kept, so a new request with a timeout cancels the previous
				// request's timer and the latest timeout governs all pending ids.
				if (timeoutTask != null) {
					TimerManager.getInstance().removeTimer(timeoutTask);
					timeoutTask = null;
				}
				// The timeout is passed multiplied by 10, e.g. 30 becomes 300.
				timeoutTask = TimerManager.getInstance().addTimer(
						timeoutHandler, timeout * 10, 1);
			}
		}
	}

	// 处理型==============================================================================
	protected void resetRequests() {
		// The timer is removed only when no ids remain, but the field is cleared and the dialog
		// dismissed in every case, even while other ids are pending.
		if (requestIds.size() <= 0) {
			if (timeoutTask != null) {
				TimerManager.getInstance().removeTimer(timeoutTask);
			}
		}
		timeoutTask = null;
		dismissProgressDialog();
		progressDialog = null;
	}

	protected void showProgressDialog(Object anyId, int dialogTipResId) {
		Context context = ActivityNavigator.getCurrentActivity();
		// With no current activity no dialog is shown, yet addRequest has already recorded the id.
		if(context!=null){
			dismissProgressDialog();
			progressDialog = null;
			// 重新创建进度框
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
			// 设置进度框属性
			if(dialogTipResId==0){
				progressDialog.setMessage(context.getString(R.string.marked_words71));
			}else{
				progressDialog.setMessage(context.getString(dialogTipResId));
			}
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgress(0);
			progressDialog.setMax(0);
			progressDialog.show();
		}
	}

	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			// An exception from cancel() is logged and dismiss() still runs.
			try {
				progressDialog.cancel();
			} catch (Exception ee) {
				TourLog.logException("菊花cancel发生异常：", ee);
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * 记录统计事件(名称与类型)
	 */
	public static void trackEvent(String eventName, int type) {
		TourLog.logInfo("统计事件：" + eventName + " 类型：" + type);
	}

}
