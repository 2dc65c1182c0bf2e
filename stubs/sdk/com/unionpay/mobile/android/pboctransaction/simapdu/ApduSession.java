package com.unionpay.mobile.android.pboctransaction.simapdu;

import android.os.Handler;
import android.os.Looper;

// Stand-in for the UnionPay plugin's SIM-card APDU session
// (com.unionpay.mobile.android.pboctransaction.simapdu.ApduSession), written from ApduHandlerCallback
// beside it: a session with the pay applet on the SIM's secure element, whose outcome is reported on the
// main looper (message 1 success, 2 failure) to its listener, after which the session closes.
// This host has no SIM secure element, so opening a session always reports failure.
public class ApduSession {

	public interface Listener {

		void onSuccess();

		void onFailure();
	}

	Listener listener;

	private final Handler handler;

	public ApduSession(Listener listener) {
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper(), new ApduHandlerCallback(this));
	}

	public void open() {
		handler.sendEmptyMessage(2);
	}

	void close() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
