// Part of the backend stand-in (see StubServer): the OSS certification service and the object store that the
// OSS stand-in (stubs/sdk com.alibaba.sdk.android.oss) puts to. A logged-in user gets a temporary credential;
// PUT /oss/<bucket>/<key> signed with a live one (the OSS header signature: HmacSHA1 of
// "PUT\n\n<Content-Type>\n<Date>\nx-oss-security-token:<token>\n/<bucket>/<key>" with the secret) is kept,
// and GET of that path serves the bytes back, as does GET /oss/<key> from the host <bucket>.localhost (the app's links).
package com.skyours.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Storage {

	/** How long a credential lasts, in ms. */
	static final long LIFETIME = 60 * 60 * 1000L;

	/** A temporary credential handed out by the certification service. */
	private static class Credential {
		final String secret = UUID.randomUUID().toString().replace("-", "");
		final String securityToken = UUID.randomUUID().toString().replace("-", "");
		final long expires = System.currentTimeMillis() + LIFETIME;
	}

	private final StubServer server;
	private final Map<String, Credential> credentials = new HashMap<String, Credential>();
	private final Map<String, byte[]> objects = new HashMap<String, byte[]>();

	Storage(StubServer server) {
		this.server = server;
	}

	void register() {
		server.route("/rest/person/oss/certification", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return request.json() == null ? StubServer.status(Accounts.TOKEN_INVALID) : certify();
			}
		});
		server.route("/oss/", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				String name = request.path().substring("/oss/".length());
				if ("PUT".equals(request.method())) {
					checkSignature(request, name);
					put(name, request.bytes());
					return "";
				}
				String host = StubServer.hostName(request.header("Host"));
				if (host != null && host.endsWith(".localhost")) {
					name = host.substring(0, host.length() - ".localhost".length()) + "/" + name;
				}
				byte[] data = object(name);
				if (data == null) {
					throw refusal(404, "NoSuchKey");
				}
				return data;
			}
		});
	}

	/** The bytes kept under "<bucket>/<key>", or null. */
	public synchronized byte[] object(String name) {
		return objects.get(name);
	}

	/** Keeps the bytes under "<bucket>/<key>", as an upload does (another user's app uploading). */
	public synchronized void put(String name, byte[] data) {
		objects.put(name, data);
	}

	private synchronized JsonObject certify() {
		Credential credential = new Credential();
		String accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "");
		credentials.put(accessKeyId, credential);
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		iso.setTimeZone(TimeZone.getTimeZone("GMT"));
		JsonObject reply = StubServer.status(0);
		reply.addProperty("accessKeyId", accessKeyId);
		reply.addProperty("accessKeySecret", credential.secret);
		reply.addProperty("securityToken", credential.securityToken);
		reply.addProperty("expiration", iso.format(new Date(credential.expires)));
		reply.addProperty("timeout", credential.expires);
		return reply;
	}

	private synchronized void checkSignature(Request request, String name) throws Exception {
		String authorization = request.header("Authorization");
		int colon = authorization == null ? -1 : authorization.lastIndexOf(':');
		Credential credential = colon < 0 || !authorization.startsWith("OSS ") ? null
				: credentials.get(authorization.substring(4, colon));
		if (credential == null || credential.expires < System.currentTimeMillis()
				|| !credential.securityToken.equals(request.header("x-oss-security-token"))) {
			throw refusal(403, "InvalidAccessKeyId");
		}
		String toSign = "PUT\n\n" + request.header("Content-Type") + "\n" + request.header("Date") + "\n"
				+ "x-oss-security-token:" + credential.securityToken + "\n/" + name;
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(credential.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
		if (!signature.equals(authorization.substring(colon + 1))) {
			throw refusal(403, "SignatureDoesNotMatch");
		}
	}

	/** An OSS error answer. */
	private static StubServer.Refused refusal(int status, String code) {
		return new StubServer.Refused(status, "<Error><Code>" + code + "</Code></Error>");
	}
}
