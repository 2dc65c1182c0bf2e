// Stand-in for the autobahn WebSocket client (com.autobahn, names as obfuscated in the app's
// copy): a connection that could not be started (bad address, or one already open).
package com.autobahn;

public class WebSocketException extends Exception {

	private static final long serialVersionUID = 1L;

	public WebSocketException(String message) {
		super(message);
	}

	public WebSocketException(String message, Throwable cause) {
		super(message, cause);
	}
}
