/*
 * Lazily created singleton that re-reads connectivity on each change and switches WebSocketManager
 * on or off to match. Either Wi-Fi or mobile data in the CONNECTED state counts as online.
 * Otherwise a toast is shown and the socket is disabled.
 */
package com.pritanex.network.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.pritanex.network.socket.connection.WebSocketManager;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.ToastUtils;
import com.skyours.tourguide.R;

public class NetworkStateMonitor {

    private static NetworkStateMonitor instance = null;
    private boolean networkAvailable = true;

    public static NetworkStateMonitor getInstance() {

        if (instance == null) {
            instance = new NetworkStateMonitor();
        }

        return instance;
    }

    public void onNetworkChanged(Context msg) {

        TourLog.logInfo("网络状态改变");

        ConnectivityManager connectivityManager = (ConnectivityManager) msg.getSystemService(Context.CONNECTIVITY_SERVICE);
        State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        boolean hasConnect = false;
        // Comparing with the constant first means a null state simply counts as not connected.
        if (State.CONNECTED == wifiState) {
            hasConnect = true;
        }

        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo can return null for mobile on devices without that network type, so the
        // state falls back to null instead of throwing.
        State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        if (State.CONNECTED == mobileState) {
            hasConnect = true;
        }

        // Example: Wi-Fi DISCONNECTED with mobile CONNECTED leaves hasConnect true, so the socket
        // is enabled; with both disconnected the socket is disabled.
        if (!hasConnect) {
            onNetworkDisconnected(msg);
        } else {

            onNetworkConnected();
        }
    }

    protected void onNetworkConnected() {

        WebSocketManager.getInstance().setEnabled(true);
        networkAvailable = false;
    }

    protected void onNetworkDisconnected(Context _context) {

        ToastUtils.show(R.string.marked_words122);
        WebSocketManager.getInstance().setEnabled(false);
    }
}
