package com.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pritanex.utils.AppConfig;
import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.vo.SignedParams;
import com.skyours.tourguide.R;

// Stand-in for the app's Alipay wrapper over the Alipay SDK (com.alipay.CLAlipay), written from
// CLPayMoneyActivity. Billing is not possible here: a pay request always answers NOT PAID (result status
// "6001", the user left the cashier), on the main looper, with the "pay failed" toast; the pay screen stays
// as it was. Paid ("9000") is answered only when a test called setNextResultPaidForTest(true) just before:
// then, as CLWeiChat does for a paid WeChat order, the pay-success toast is shown and the
// "refreshUIForBusiness" broadcast tells the pay screen to confirm the order with the server.
public class CLAlipay {

	private static final String RESULT_PAID = "9000";

	private static final String RESULT_NOT_PAID = "6001";

	private static CLAlipay instance = null;

	private static boolean nextResultPaidForTest = false;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static CLAlipay getInstance() {
		if (instance == null) {
			instance = new CLAlipay();
		}
		return instance;
	}

	/**
	 * TEST ONLY: makes the next Alipay payment answer "paid" instead of "not paid". Only a test's own call
	 * may use it; nothing in the app calls it. It applies to one payment, then payments answer
	 * "not paid" again.
	 */
	public static synchronized void setNextResultPaidForTest(boolean paid) {
		nextResultPaidForTest = paid;
	}

	private static synchronized boolean takeNextResultPaid() {
		boolean paid = nextResultPaidForTest;
		nextResultPaidForTest = false;
		return paid;
	}

	/**
	 * 支付宝支付订单
	 */
	public void pay(SignedParams order) {
		if (order == null) {
			return;
		}
		TourLog.logInfo("alipay order " + order.signPartH + " (" + order.signPartE + ") for user " + order.signPartA);
		final String resultStatus = takeNextResultPaid() ? RESULT_PAID : RESULT_NOT_PAID;
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				handleResult(resultStatus);
			}
		});
	}

	private void handleResult(String resultStatus) {
		if (RESULT_PAID.equals(resultStatus)) {
			ToastUtils.show(R.string.marked_words94);
			Context context = AppConfig.appContext;
			if (context != null) {
				Intent intent = new Intent("refreshUIForBusiness");
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		} else {
			ToastUtils.show(R.string.cwh_7);
		}
	}
}
