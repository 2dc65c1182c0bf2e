package com.tencent.mm.sdk.openapi;

import android.content.Context;

// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), written from CLWeiChat.
// The API it makes plays the WeChat client on this host (see WXApiStandIn): sign-in answers success with a
// fresh auth code, shares answer success, and pay always answers not paid (user cancelled).
public class WXAPIFactory {

	private static boolean nextPayPaidForTest = false;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApiStandIn(context.getApplicationContext(), appId);
	}

	/**
	 * TEST ONLY: makes the next WeChat pay request answer "paid" instead of "not paid". Only a test's own
	 * call may use it; nothing in the app calls it. It applies to one pay request, then pay answers
	 * "not paid" again.
	 */
	public static synchronized void setNextPayResultPaidForTest(boolean paid) {
		nextPayPaidForTest = paid;
	}

	static synchronized boolean takeNextPayResultPaid() {
		boolean paid = nextPayPaidForTest;
		nextPayPaidForTest = false;
		return paid;
	}
}
