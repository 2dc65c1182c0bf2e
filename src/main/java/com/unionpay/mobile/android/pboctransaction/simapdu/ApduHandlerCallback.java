/*
 * Forwards handler messages to the session's listener: what 1 reports success and what 2 reports
 * failure, and each then closes the session. It always returns true, so every message counts as
 * handled.
 */
package com.unionpay.mobile.android.pboctransaction.simapdu;

import android.os.Handler;
import android.os.Message;

final class ApduHandlerCallback implements Handler.Callback {

	final ApduSession owner;

	ApduHandlerCallback(ApduSession session) {
		owner = session;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.listener != null) {
				owner.listener.onSuccess();
				owner.close();
			}
			break;
		case 2:
			if (owner.listener != null) {
				owner.listener.onFailure();
				owner.close();
			}
			break;

		default:
			break;
		}

		return true;
	}

}
