// Stand-in for the autobahn WebSocket client (com.autobahn, names as obfuscated in the app's
// copy): the connection handler. A connection (e) calls it on the main looper; a subclass
// overrides what it wants to hear:
//   a()             the connection is open
//   a(code, reason) the connection is closed (or could not be made)
//   a(text)         a text message came
//   a(bytes)        a text message came as raw UTF-8 (e hands text as a(text))
//   b(bytes)        a binary message came
package com.autobahn;

public class f {

	public void a() {
	}

	public void a(int code, String reason) {
	}

	public void a(String payload) {
	}

	public void a(byte[] payload) {
	}

	public void b(byte[] payload) {
	}
}
