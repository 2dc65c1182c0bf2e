// Part of the backend stand-in (see StubServer): the chat WebSocket server (Java-WebSocket) on the port
// after the HTTP one, path /websocket. Messages are "command#encryption#json", as the app's
// SocketRequestPackage writes them; replies carry a status (0 success, 105 login no longer valid).
// 1001 logs a connection in (token + proof of the password, as the HTTP auto-login), 1002 is the
// heartbeat, 1011 logs the connection out.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatSocket extends WebSocketServer {

	public static final int LOGIN_INVALID = 105;

	private final StubServer server;
	/** The user each logged-in connection belongs to. */
	private final Map<WebSocket, Accounts.User> sessions = new ConcurrentHashMap<WebSocket, Accounts.User>();
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** Messages waiting for users that were not connected. */
	private final Map<Accounts.User, JsonArray> offline = new HashMap<Accounts.User, JsonArray>();

	ChatSocket(StubServer server, int port) {
		super(new InetSocketAddress("127.0.0.1", port));
		this.server = server;
		setReuseAddr(true);
	}

	/** The HTTP side of chat: the messages kept for a user while offline. */
	void register() {
		server.route("/rest/person/im/offline_message_info", new StubServer.Route() {
			@Override
			public Object handle(Request request) {
				Accounts.User user = server.accounts.byToken(request.header("token"));
				if (user == null) {
					return StubServer.status(Accounts.TOKEN_INVALID);
				}
				JsonObject reply = StubServer.status(0);
				reply.add("messageList", takeOffline(user));
				return reply;
			}
		});
	}

	private synchronized JsonArray takeOffline(Accounts.User user) {
		JsonArray messages = offline.remove(user);
		return messages == null ? new JsonArray() : messages;
	}

	/** Commands received so far, oldest first. */
	public List<String> commands() {
		return new ArrayList<String>(received);
	}

	/** Whether a connection is logged in as this user. */
	public boolean isLoggedIn(Accounts.User user) {
		return sessions.containsValue(user);
	}

	/** The host name a connection logged in as this user was opened to (its Host header), or null. */
	public String hostOf(Accounts.User user) {
		for (Map.Entry<WebSocket, Accounts.User> session : sessions.entrySet()) {
			if (session.getValue() == user) {
				return StubServer.hostName(session.getKey().<String>getAttachment());
			}
		}
		return null;
	}

	@Override
	public void onOpen(WebSocket connection, ClientHandshake handshake) {
		connection.setAttachment(handshake.getFieldValue("Host"));
	}

	@Override
	public void onClose(WebSocket connection, int code, String reason, boolean remote) {
		sessions.remove(connection);
	}

	@Override
	public void onMessage(WebSocket connection, String message) {
		String[] parts = message.split("#", 3);
		String command = parts[0];
		received.add(command);
		JsonObject model = parts.length > 2 && !parts[2].isEmpty() ? StubServer.parse(parts[2]) : new JsonObject();
		if (command.equals("1001")) {
			Accounts.User user = server.accounts.byToken(Accounts.string(model, "token"));
			if (user != null && Accounts.checkProof(user.keyBase(),
					Accounts.string(model, "r"))) {
				sessions.put(connection, user);
				reply(connection, command, StubServer.status(0));
			} else {
				reply(connection, command, StubServer.status(LOGIN_INVALID));
			}
		} else if (command.equals("1002")) {
			reply(connection, command, StubServer.status(0));
		} else if (command.equals("1011")) {
			sessions.remove(connection);
		}
	}

	void reply(WebSocket connection, String command, JsonObject reply) {
		connection.send(command + "#0#" + reply);
	}

	@Override
	public void onError(WebSocket connection, Exception error) {
		error.printStackTrace();
	}

	@Override
	public void onStart() {
	}
}
