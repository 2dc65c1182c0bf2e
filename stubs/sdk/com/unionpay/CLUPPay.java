package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pritanex.utils.ToastUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.vo.SignedParams;
import com.skyours.tourguide.R;

// Stand-in for the app's UnionPay wrapper over the UnionPay plugin (com.unionpay.CLUPPay), written from
// CLPayMoneyActivity. Billing is not possible here: a pay request always answers NOT PAID (pay_result
// "cancel"), on the main looper, with the "pay failed" toast; the pay screen stays as it was. "success" is
// answered only when a test called setNextResultPaidForTest(true) just before: then, as CLWeiChat does for
// a paid WeChat order, the pay-success toast is shown and the "refreshUIForBusiness" broadcast tells the pay
// screen to confirm the order with the server.
public class CLUPPay {

	private static final String RESULT_PAID = "success";

	private static final String RESULT_NOT_PAID = "cancel";

	private static CLUPPay instance = null;

	private static boolean nextResultPaidForTest = false;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static CLUPPay getInstance() {
		if (instance == null) {
			instance = new CLUPPay();
		}
		return instance;
	}

	/**
	 * TEST ONLY: makes the next UnionPay payment answer "paid" instead of "not paid". Only a test's own call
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
	 * 银联支付订单
	 */
	public void pay(final Activity activity, SignedParams order) {
		if (activity == null || order == null) {
			return;
		}
		TourLog.logInfo("unionpay order " + order.signPartH + " (" + order.signPartE + ") for user " + order.signPartA);
		final String payResult = takeNextResultPaid() ? RESULT_PAID : RESULT_NOT_PAID;
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				handleResult(activity, payResult);
			}
		});
	}

	private void handleResult(Activity activity, String payResult) {
		if (RESULT_PAID.equals(payResult)) {
			ToastUtils.show(R.string.marked_words94);
			Intent intent = new Intent("refreshUIForBusiness");
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		} else {
			ToastUtils.show(R.string.cwh_7);
		}
	}
}
