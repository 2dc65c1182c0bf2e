package com.pritanex.network.socket.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.autobahn.WebSocketException;
import com.autobahn.e;
import com.pritanex.network.socket.CLHeartbeatThread;
import com.pritanex.network.socket.NetworkStateMonitor;
import com.pritanex.network.socket.SocketClient;
import com.pritanex.network.socket.SocketServerConfig;
import com.pritanex.network.socket.request.SocketRequestPackage;
import com.pritanex.network.socket.response.SocketResponsePackage;
import com.pritanex.utils.AppConfig;
import com.pritanex.utils.TourLog;

public class WebSocketManager {
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * manager, and reconnect attempts run on that thread.
     */
    private Handler handler = new Handler();
    private Context context;
    private String host;
    private int port;
    private boolean connected = false;
    private boolean enabled = false;
    private final e webSocketClient = new e();
    /**
     * Holds response handlers registered by request id and forwards connection events to
     * connectionListener.
     */
    private final SocketClient messageDispatcher = new SocketClient();
    private CLHeartbeatThread heartbeatThread;
    private static WebSocketManager instance;

    public static WebSocketManager getInstance() {

        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    @SuppressLint("UseSparseArrays")
    public WebSocketManager() {
        // Field initializers, including connectionListener declared below, run before this body,
        // so the listener passed here is already non-null.
        messageDispatcher.setListener(connectionListener);
    }

    protected SocketClient.Listener connectionListener = new SocketClient.Listener() {
        @Override
        public void onConnected() {
            WebSocketManager.this.onConnected();
        }

        @Override
        public void onDisconnected() {
            WebSocketManager.this.onDisconnected();
        }
    };
    /**
     * Each run either calls connect and reposts itself 5000 ms later, or, once running is false,
     * clears every pending callback and message on handler and stops.
     */
    ReconnectTask reconnectTask = new ReconnectTask() {
        @Override
        public void run() {
            if (!running) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                return;
            }
            TourLog.logDebug("Socket断线重连....");
            connect();
            handler.postDelayed(this, 5000);
        }
    };

    private void scheduleReconnect() {
        // The guard keeps a single loop: a second disconnect while one loop is active posts
        // nothing, and the first attempt runs 50 ms after scheduling.
        if (!reconnectTask.running) {
            reconnectTask.running = true;
            handler.postDelayed(reconnectTask, 50);
        }
    }

    public void addResponseListener(int requestId, SocketResponsePackage responsePackage) {
        messageDispatcher.addResponseHandler(requestId, responsePackage);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void send(SocketRequestPackage socketRequestPackage) {
        // Packages are dropped without logging when not connected or not enabled; the null check
        // is reached only when both hold.
        if (connected && enabled) {
            if (socketRequestPackage == null) {
                TourLog.logInfo("socketRequestPackage为 null");
                return;
            }
            // 发送数据
            TourLog.logDebug("Socket发送数据 >>>>>" + socketRequestPackage.toSocketString());
            webSocketClient.a(socketRequestPackage.toSocketString());
        }
    }

    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
        // Passes the context stored by setContext, so setContext must be called first or null is
        // passed.
        NetworkStateMonitor.getInstance().onNetworkChanged(context);
    }

    public void setEnabled(boolean enabled) {
        // Disabling only records the flag: it does not close the socket, but it blocks send and
        // stops onDisconnected from scheduling reconnects.
        AppConfig.setInitialized(enabled);
        this.enabled = enabled;

        if (this.enabled && !webSocketClient.a()) {
            connect();
        }
    }

    public void removeResponseListener(int requestId,
                                       SocketResponsePackage responsePackage) {
        messageDispatcher.removeResponseHandler(requestId, responsePackage);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnectClient() {
        webSocketClient.b();
    }

    protected void connect() {
        String socketAddress = "ws://" + host + ":" + port + "/websocket";
        TourLog.logDebug("连接的地址：" + socketAddress);
        try {
            if (!webSocketClient.c()) {
                webSocketClient.a(socketAddress, messageDispatcher);
            }
        } catch (WebSocketException e) {
            e.printStackTrace();
            TourLog.logDebug(e.getMessage());
        }

    }

    protected void onConnected() {
        TourLog.logDebug("连接服务器成功");
        // Clearing running makes the next pending reconnectTask run empty the handler queue and
        // exit.
        reconnectTask.running = false;
        connected = true;
        // Stops any earlier heartbeat first, so only the new thread runs.
        if (heartbeatThread != null) {
            heartbeatThread.stop();
            heartbeatThread = null;
        }
        heartbeatThread = new CLHeartbeatThread();
        heartbeatThread.start();
        SocketServerConfig.getInstance().setConnecting(true);
        SocketServerConfig.getInstance().login();
    }

    protected void onDisconnected() {
        // All cleanup is skipped while webSocketClient.a() returns true.
        if (!webSocketClient.a()) {
            disconnectClient();
            TourLog.logDebug("Socket连接已经断开.");
            connected = false;
            // 重连Socket
            if (enabled) {
                // Reconnects only while still enabled; the heartbeat is stopped either way.
                scheduleReconnect();
            }
            if (heartbeatThread != null) {
                heartbeatThread.stop();
                heartbeatThread = null;
            }
        }

    }

}
