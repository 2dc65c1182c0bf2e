// Part of the backend stand-in (see StubServer): users, verification codes, passwords and tokens.
// Status codes as the app's ErrorMessages knows them: 2 malformed phone, 3 phone already registered,
// 4 phone not registered, 5 wrong password, 6 wrong verification code, 11 token no longer valid.
package com.skyours.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Accounts {

	public static final int BAD_PHONE = 2;
	public static final int PHONE_TAKEN = 3;
	public static final int PHONE_UNKNOWN = 4;
	public static final int WRONG_PASSWORD = 5;
	public static final int WRONG_CODE = 6;
	public static final int TOKEN_INVALID = 11;

	/** A registered user; the password is kept as the app sends it, its lower-case MD5. */
	public static class User {
		int id;
		String phone;
		String passwordMd5 = "";
		String token = "";
		String nickName = "";
		String photo = "";
		String sex = "";
		int couNum = 0;

		/** The AES key of this user's encrypted requests (CLLoginManager.getEncryptionKey). */
		String encryptionKey() {
			String base = passwordMd5.isEmpty() ? token : passwordMd5;
			return base.substring(base.length() - 16);
		}

		JsonObject entity() {
			JsonObject entity = new JsonObject();
			entity.addProperty("id", id);
			entity.addProperty("phone", phone);
			entity.addProperty("nickName", nickName);
			entity.addProperty("photo", photo);
			entity.addProperty("sex", sex);
			entity.addProperty("couNum", couNum);
			return entity;
		}
	}

	private final StubServer server;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private int nextId = 1;

	Accounts(StubServer server) {
		this.server = server;
	}

	void register() {
		server.route("/rest/app/sendcode", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject model = request.json();
				return sendCode(model.get("phone").getAsString(), model.get("type").getAsInt());
			}
		});
		server.route("/rest/app/userregist", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return registerUser(request.json());
			}
		});
		server.route("/rest/app/userlogin", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return login(request.json());
			}
		});
		server.route("/rest/app/autologin", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return autoLogin(request.json());
			}
		});
		server.route("/rest/app/serachpwd", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return resetPassword(request.json());
			}
		});
	}

	public synchronized User byToken(String token) {
		if (token == null || token.isEmpty()) {
			return null;
		}
		for (User user : users.values()) {
			if (token.equals(user.token)) {
				return user;
			}
		}
		return null;
	}

	public synchronized User byPhone(String phone) {
		return users.get(phone);
	}

	/** Adds a user directly (a test's own setup); the password is given in clear. */
	public synchronized User addUser(String phone, String password) {
		User user = new User();
		user.id = nextId++;
		user.phone = phone;
		user.passwordMd5 = md5(password);
		user.nickName = "游客" + user.id;
		users.put(phone, user);
		return user;
	}

	/** The last code "sent" to the phone for that purpose. */
	public synchronized String lastCode(String phone, int type) {
		return codes.get(phone + ":" + type);
	}

	synchronized JsonObject sendCode(String phone, int type) {
		if (!phone.matches("^1\\d{10}$")) {
			return StubServer.status(BAD_PHONE);
		}
		if (type == 1 && users.containsKey(phone)) {
			return StubServer.status(PHONE_TAKEN);
		}
		if (type == 2 && !users.containsKey(phone)) {
			return StubServer.status(PHONE_UNKNOWN);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + ":" + type, code);
		System.out.println("[stub server] verification code for " + phone + " (type " + type + "): " + code);
		return StubServer.status(0);
	}

	/** Checks and uses up a code. */
	synchronized boolean takeCode(String phone, int type, String code) {
		String key = phone + ":" + type;
		if (code != null && code.equals(codes.get(key))) {
			codes.remove(key);
			return true;
		}
		return false;
	}

	synchronized JsonObject registerUser(JsonObject model) {
		String phone = model.get("phone").getAsString();
		if (users.containsKey(phone)) {
			return StubServer.status(PHONE_TAKEN);
		}
		if (!takeCode(phone, 1, string(model, "varCode"))) {
			return StubServer.status(WRONG_CODE);
		}
		User user = new User();
		user.id = nextId++;
		user.phone = phone;
		user.passwordMd5 = model.get("pwd").getAsString();
		user.nickName = "游客" + user.id;
		user.token = newToken();
		users.put(phone, user);
		JsonObject reply = StubServer.status(0);
		reply.addProperty("token", user.token);
		return reply;
	}

	synchronized JsonObject login(JsonObject model) {
		User user = users.get(string(model, "phone"));
		if (user == null) {
			return StubServer.status(PHONE_UNKNOWN);
		}
		if (!checkProof(user.passwordMd5, string(model, "ppwd"))) {
			return StubServer.status(WRONG_PASSWORD);
		}
		user.token = newToken();
		return loggedIn(user);
	}

	synchronized JsonObject autoLogin(JsonObject model) {
		User user = byToken(string(model, "token"));
		if (user == null) {
			return StubServer.status(TOKEN_INVALID);
		}
		int logType = model.has("logType") ? model.get("logType").getAsInt() : 1;
		String base = logType == 1 ? user.passwordMd5 : user.token;
		if (!checkProof(base, string(model, "ppwd"))) {
			return StubServer.status(TOKEN_INVALID);
		}
		return loggedIn(user);
	}

	synchronized JsonObject resetPassword(JsonObject model) {
		User user = users.get(string(model, "phone"));
		if (user == null) {
			return StubServer.status(PHONE_UNKNOWN);
		}
		if (!takeCode(user.phone, 2, string(model, "varCode"))) {
			return StubServer.status(WRONG_CODE);
		}
		user.passwordMd5 = model.get("pwd").getAsString();
		user.token = "";
		return StubServer.status(0);
	}

	private JsonObject loggedIn(User user) {
		JsonObject reply = StubServer.status(0);
		reply.addProperty("token", user.token);
		reply.add("userEntity", user.entity());
		return reply;
	}

	/**
	 * The app proves it knows the password by sending "ok,uuid" encrypted with the last 16 characters
	 * of the password hash (or of the token) as the AES key.
	 */
	static boolean checkProof(String base, String proof) {
		if (base == null || base.length() < 16 || proof == null) {
			return false;
		}
		try {
			return Request.decrypt(base.substring(base.length() - 16), proof).startsWith("ok,");
		} catch (Exception e) {
			return false;
		}
	}

	private String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static String string(JsonObject model, String name) {
		return model.has(name) && !model.get(name).isJsonNull() ? model.get(name).getAsString() : null;
	}

	static String md5(String text) {
		try {
			byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
