package com.skyours.tourguide;

import com.google.gson.JsonObject;
import com.pritanex.utils.AesEncryptor;
import com.skyours.stubserver.StubServer;

import im.fir.sdk.util.Md5Util;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A second chat client, as another user's app (a butler's) uses the chat socket: logs in with that user's token
 * and password, sends chat messages (1003) and keeps every message it receives.
 */
public final class ChatClient extends WebSocketClient {

	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private long nextId = 1;

	private ChatClient(URI uri) {
		super(uri);
	}

	/** Logs the user of that phone in on the chat socket (after a web login, which gives the token). */
	public static ChatClient logIn(String phone, String password) throws Exception {
		String token = StubServer.start().accounts.webLogin(phone);
		ChatClient client = new ChatClient(new URI("ws://127.0.0.1:" + (StubServer.PORT + 1) + "/websocket"));
		client.connectBlocking();
		String hash = Md5Util.md5(password).toLowerCase();
		JsonObject login = new JsonObject();
		login.addProperty("token", token);
		login.addProperty("r", AesEncryptor.getInstance().encrypt(hash.substring(hash.length() - 16), "ok," + UUID.randomUUID()));
		client.send("1001#0#" + login);
		client.await("1001");
		return client;
	}

	/** Sends a text message to the user with that id. */
	public void say(String to, String text) {
		write(to, 0, text);
	}

	/** Sends a message of that type (0 text, 1 picture "link&#!w;h", 2 voice "link&#!seconds") to the user with that id. */
	public void write(String to, int type, String msg) {
		JsonObject message = new JsonObject();
		message.addProperty("id", nextId++);
		message.addProperty("to", to);
		message.addProperty("msg", msg);
		message.addProperty("type", type);
		message.addProperty("fromname", "管家");
		message.addProperty("fromhead", "");
		send("1003#0#" + message);
	}

	/** The payloads received for that command, oldest first. */
	public List<String> received(String command) {
		List<String> payloads = new ArrayList<String>();
		synchronized (received) {
			for (String message : received) {
				if (message.startsWith(command + "#")) {
					payloads.add(message.substring(message.indexOf('#', command.length() + 1) + 1));
				}
			}
		}
		return payloads;
	}

	/** Waits (without running the app) until a message of that command has come. */
	public void await(String command) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (received(command).isEmpty()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + command + " came");
			}
			Thread.sleep(20);
		}
	}

	@Override
	public void onMessage(String message) {
		received.add(message);
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
	}

	@Override
	public void onError(Exception error) {
		error.printStackTrace();
	}
}
