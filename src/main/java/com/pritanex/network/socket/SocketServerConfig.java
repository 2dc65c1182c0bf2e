/*
 * Holds the socket connection flag in a lazily created singleton and drives WebSocketManager.
 * connect parses a host:port string and passes both parts to setAddress, and does nothing while
 * connecting is true. disconnect clears the flag and disconnects the client. login sends command
 * 1001 with the session token and encrypted password, but only while connecting is true and the
 * user session is logged in, so setConnecting(true) must be called before login has any effect.
 */
package com.pritanex.network.socket;

import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.network.netdata.chat.CLChatLoginRequestModel;
import com.pritanex.network.socket.connection.WebSocketManager;
import com.pritanex.network.socket.request.SocketRequestPackage;
import com.pritanex.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SocketServerConfig {

    private static SocketServerConfig instance = null;
    private List<String> serverAddresses;
    private Boolean connecting = false;

    public SocketServerConfig() {

        initServers();
    }

    public static SocketServerConfig getInstance() {

        if (instance == null) {
            instance = new SocketServerConfig();
        }

        return instance;
    }

    private void initServers() {

        // Entries alternate host and port, so each port string sits at the index right after its
        // host.
        serverAddresses = new ArrayList<String>();

        serverAddresses.add("203.0.113.1");
        serverAddresses.add("9230");
        serverAddresses.add("192.168.0.120");
        serverAddresses.add("9230");
        serverAddresses.add("192.168.0.223");
        serverAddresses.add("9230");
        serverAddresses.add("192.168.0.225");
        serverAddresses.add("9230");
        serverAddresses.add("203.0.113.2");
        serverAddresses.add("9230");
        serverAddresses.add("203.0.113.3");
        serverAddresses.add("9230");

    }

    public void setConnecting(Boolean _value) {

        connecting = _value;
    }

    public void connect(String _socketServer) {

        if (!connecting) {

            // Example: "host:9230" splits into two parts, giving ip "host" and port 9230. A string
            // with no colon or with several colons, such as an IPv6 address, yields a different
            // part count and is ignored.
            String[] splits = _socketServer.split(":");
            if (splits.length == 2) {
                setConnecting(false);

                String ip = "" + splits[0];
                int port = NumberUtils.parseInt(splits[1] + "");

                WebSocketManager.getInstance().setAddress(ip, port);
            }
        }
    }

    public void disconnect() {
        setConnecting(false);
        WebSocketManager.getInstance().disconnectClient();
    }

    public void login() {
        if (getConnecting() && UserSession.getInstance().isLoggedIn()) {
            CLChatLoginRequestModel loginModel = new CLChatLoginRequestModel();
            loginModel.setToken(CLLoginManager.getInstance().getToken());
            loginModel.setR(CLLoginManager.getInstance().getEncryptedPassword());

            WebSocketManager.getInstance().send(SocketRequestPackage.create(1001, loginModel));
        }
    }

    public Boolean getConnecting() {
        return connecting;
    }
}
