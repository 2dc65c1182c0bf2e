/*
 * Hands the context of every received broadcast to the NetworkStateMonitor singleton to re-check
 * connectivity; the intent's contents are ignored.
 */
package com.pritanex.network.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CLConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NetworkStateMonitor.getInstance().onNetworkChanged(context);
    }
}
