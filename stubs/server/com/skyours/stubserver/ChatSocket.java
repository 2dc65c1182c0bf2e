// Part of the backend stand-in (see StubServer): the chat WebSocket server (Java-WebSocket) on the port
// after the HTTP one, path /websocket. Messages are "command#encryption#json", as the app's
// SocketRequestPackage writes them; replies carry a status (0 success, 105 login no longer valid).
// 1001 logs a connection in (token + proof of the password, as the HTTP auto-login), 1002 is the
// heartbeat, 1011 logs the connection out. 1003 sends a chat message to the user whose id is "to": the sender
// gets 1003 {status 0, id, to}, the recipient 1803 (the message, "from" the sender's id) on each of its
// connections, or, when not connected, the message is kept for its offline list. 2001 asks for customer
// service, answered 2002; a test ends the service with 2003 (endService).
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
	/** The chat id of customer service. */
	public static final String CUSTOMER_SERVICE = "100";

	private final StubServer server;
	/** The user each logged-in connection belongs to. */
	private final Map<WebSocket, Accounts.User> sessions = new ConcurrentHashMap<WebSocket, Accounts.User>();
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** Messages waiting for users (by id) that were not connected. */
	private final Map<String, JsonArray> offline = new HashMap<String, JsonArray>();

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
		JsonArray messages = offline.remove(String.valueOf(user.id));
		return messages == null ? new JsonArray() : messages;
	}

	/** The messages kept for that user id while it was not connected (not yet fetched). */
	public synchronized JsonArray offline(String userId) {
		return offline.containsKey(userId) ? offline.get(userId).deepCopy() : new JsonArray();
	}

	/** Sends the message to each connection of the user with that id, or keeps it for its offline list. */
	private synchronized void deliver(String to, JsonObject message) {
		boolean sent = false;
		for (Map.Entry<WebSocket, Accounts.User> session : sessions.entrySet()) {
			if (String.valueOf(session.getValue().id).equals(to) && session.getKey().isOpen()) {
				session.getKey().send("1803#0#" + message);
				sent = true;
			}
		}
		if (!sent) {
			if (!offline.containsKey(to)) {
				offline.put(to, new JsonArray());
			}
			offline.get(to).add(message);
		}
	}

	/** Customer service ends the user's service (2003). */
	public void endService(Accounts.User user, String overTitle) {
		JsonObject end = StubServer.status(0);
		end.addProperty("uid", CUSTOMER_SERVICE);
		end.addProperty("overTitle", overTitle);
		for (Map.Entry<WebSocket, Accounts.User> session : sessions.entrySet()) {
			if (session.getValue() == user) {
				reply(session.getKey(), "2003", end);
			}
		}
	}

	/** Closes the user's connections, as a dropped network does. */
	public void drop(Accounts.User user) {
		for (Map.Entry<WebSocket, Accounts.User> session : sessions.entrySet()) {
			if (session.getValue() == user) {
				session.getKey().close();
			}
		}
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
		} else if (sessions.containsKey(connection) && command.equals("1003")) {
			JsonObject chat = model.deepCopy();
			chat.addProperty("from", String.valueOf(sessions.get(connection).id));
			chat.addProperty("time", StubServer.now());
			deliver(Accounts.string(model, "to"), chat);
			JsonObject ack = StubServer.status(0);
			ack.add("id", model.get("id"));
			ack.add("to", model.get("to"));
			reply(connection, command, ack);
		} else if (sessions.containsKey(connection) && command.equals("2001")) {
			JsonObject start = StubServer.status(0);
			start.addProperty("uid", CUSTOMER_SERVICE);
			start.addProperty("name", "客服");
			start.addProperty("startTitle", "客服已为您接通，请问有什么可以帮您");
			reply(connection, "2002", start);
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
