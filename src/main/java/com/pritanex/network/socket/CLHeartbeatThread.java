/*
 * Sends heartbeat requests over the web socket through a TimerManager timer and logs the replies.
 * start swaps any earlier timer for one bound to heartbeatHandler and registers a response
 * listener for command 1002 that carries a new CLRHeartBeatEvent. stop only removes the timer.
 * Replies come back through the event bus to responseHandle.
 */
package com.pritanex.network.socket;

import android.os.Handler;
import android.os.Message;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;
import com.pritanex.network.socket.connection.WebSocketManager;
import com.pritanex.network.socket.event.CLRHeartBeatEvent;
import com.pritanex.network.socket.request.SocketRequestPackage;
import com.pritanex.network.socket.response.SocketResponsePackage;
import com.pritanex.utils.TourLog;
import com.pritanex.utils.timer.TimerEntry;
import com.pritanex.utils.timer.TimerManager;
import com.squareup.otto.Subscribe;

public class CLHeartbeatThread implements EventProducer {

    private TimerEntry heartbeatTask = null;
    private Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only messages whose what is 10001 send a request, which is command 1002 with a null
            // body; any other message falls through to the default handling.
            if (msg.what == 10001) {
                WebSocketManager.getInstance().send(SocketRequestPackage.create(1002, null));
            }

            super.handleMessage(msg);
        }
    };

    public void start() {

        // Removing the old timer before adding a new one keeps repeated start calls from leaving
        // two timers driving the handler.
        if (heartbeatTask != null) {
            TimerManager.getInstance().removeTimer(heartbeatTask);
            heartbeatTask = null;
        }

        heartbeatTask = TimerManager.getInstance().addTimer(heartbeatHandler, 300, 0);

        WebSocketManager.getInstance().addResponseListener(1002, SocketResponsePackage.createWithEvent(this, getBaseEvent()));
    }

    public void stop() {

        if (heartbeatTask != null) {
            TimerManager.getInstance().removeTimer(heartbeatTask);
            heartbeatTask = null;
        }
    }

    @Override
    public CLBaseEvent getBaseEvent() {

        return new CLRHeartBeatEvent();
    }

    @Override
    public CLBaseEvent getBaseEvent(String _url) {

        return null;
    }

    @Subscribe
    public void responseHandle(CLRHeartBeatEvent _event) {
        TourLog.logDebug(_event.getTarget().toString());
    }
}
