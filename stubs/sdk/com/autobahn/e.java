// Stand-in for the autobahn WebSocket client (com.autobahn, names as obfuscated in the app's
// copy): a WebSocket connection, handing on to Java-WebSocket's WebSocketClient. Each
// a(uri, handler) makes a new client; what the client hears is passed to the handler (f) on
// the main looper, as long as that client is still this connection's current one.
//   a(uri, handler) connect (throws WebSocketException for a bad uri or when already open)
//   a(text)         send a text message (dropped when not open)
//   b()             disconnect (the handler then hears the close)
//   a()             is the connection open
//   c()             is the connection open or being opened
package com.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

public class e {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile Client client = null;

	public void a(String uri, f handler) throws WebSocketException {
		if (a()) {
			throw new WebSocketException("already connected");
		}
		URI address;
		try {
			address = new URI(uri);
		} catch (URISyntaxException ex) {
			throw new WebSocketException("invalid WebSocket URI: " + uri, ex);
		}
		String scheme = address.getScheme();
		if (!"ws".equals(scheme) && !"wss".equals(scheme)) {
			throw new WebSocketException("unsupported scheme for WebSockets URI: " + uri);
		}

		Client old = client;
		client = new Client(address, handler);
		if (old != null) {
			old.close();
		}
		client.connect();
	}

	public void a(String payload) {
		Client current = client;
		if (current != null && current.isOpen()) {
			current.send(payload);
		}
	}

	public void b() {
		Client current = client;
		if (current != null) {
			current.close();
		}
	}

	public boolean a() {
		Client current = client;
		return current != null && current.isOpen();
	}

	public boolean c() {
		Client current = client;
		return current != null && !current.isClosing() && !current.isClosed();
	}

	private class Client extends WebSocketClient {

		private final f handler;

		Client(URI address, f handler) {
			super(address);
			this.handler = handler;
		}

		// 在主线程通知handler；已被新连接替换的旧连接不再通知
		private void deliver(final Runnable action) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (client == Client.this && handler != null) {
						action.run();
					}
				}
			});
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
			deliver(new Runnable() {
				@Override
				public void run() {
					handler.a();
				}
			});
		}

		@Override
		public void onMessage(final String message) {
			deliver(new Runnable() {
				@Override
				public void run() {
					handler.a(message);
				}
			});
		}

		@Override
		public void onMessage(ByteBuffer bytes) {
			final byte[] payload = new byte[bytes.remaining()];
			bytes.get(payload);
			deliver(new Runnable() {
				@Override
				public void run() {
					handler.b(payload);
				}
			});
		}

		@Override
		public void onClose(final int code, final String reason, boolean remote) {
			deliver(new Runnable() {
				@Override
				public void run() {
					handler.a(code, reason);
				}
			});
		}

		@Override
		public void onError(Exception ex) {
			// Java-WebSocket closes the connection after an error; the handler hears onClose
		}
	}
}
