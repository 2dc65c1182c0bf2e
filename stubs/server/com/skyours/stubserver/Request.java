// Part of the backend stand-in (see StubServer): one parsed API request.
package com.skyours.stubserver;

import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Request {

	private final StubServer server;
	private final NanoHTTPD.IHTTPSession session;
	private final String path;
	private final byte[] bytes;
	private final String body;

	Request(StubServer server, NanoHTTPD.IHTTPSession session, String path, byte[] bytes) {
		this.server = server;
		this.session = session;
		this.path = path;
		this.bytes = bytes;
		this.body = new String(bytes, StandardCharsets.UTF_8);
	}

	/** The decoded path, e.g. /oss/bucket/key. */
	public String path() {
		return path;
	}

	public String method() {
		return session.getMethod().name();
	}

	/** The body as sent. */
	public byte[] bytes() {
		return bytes;
	}

	public String header(String name) {
		return session.getHeaders().get(name.toLowerCase(Locale.ROOT));
	}

	/**
	 * The request model: the JSON body (decrypted when the header encr is 1, with the same key rule as the
	 * app's CLBaseRequest: the last 16 characters of the caller's password hash, or of its token for a
	 * third-party login, the plain text being "uuid,json"), or the text_json form field of a PHP request.
	 */
	public JsonObject json() throws Exception {
		String text = body;
		String contentType = header("Content-Type");
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			text = form().get("text_json");
		} else if ("1".equals(header("encr"))) {
			Accounts.User user = user();
			if (user == null) {
				return null;
			}
			text = decrypt(user.encryptionKey(), text);
			text = text.substring(text.indexOf(',') + 1);
		}
		return text == null || text.trim().isEmpty() ? new JsonObject() : StubServer.parse(text);
	}

	/** The caller: the user whose token the request carries (header, or form field of a PHP request), or null. */
	public Accounts.User user() throws Exception {
		String token = header("token") != null ? header("token") : form().get("token");
		return server.accounts.byToken(token);
	}

	/** Form fields of a urlencoded body. */
	public Map<String, String> form() throws Exception {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	/** The query string's parameter, or null. */
	public String query(String name) throws Exception {
		String query = session.getQueryParameterString();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equals(name)) {
					return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				}
			}
		}
		return null;
	}

	/** AES/ECB/PKCS5Padding with a 16-character key, Base64 text, as the app's AesEncryptor. */
	static String decrypt(String key, String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
	}
}
