// Part of the backend stand-in (see StubServer): users, verification codes, passwords and tokens.
// Status codes as the app's ErrorMessages knows them: 2 malformed phone, 3 phone already registered,
// 4 phone not registered, 5 wrong password, 6 wrong verification code, 11 token no longer valid,
// 13 wrong old password, 14 nickname taken, 17 phone registered with a password (log in with it),
// 28 third-party account not bound to a phone yet, 33 phone already bound to another account of that platform.
// QQ / WeChat sign-in: the sign-in stand-ins (stubs/sdk com.tencent) answer with an auth code
// "<account>.<nonce>"; this server, playing the platform's code exchange too, takes <account> as the openid.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
	public static final int OLD_PASSWORD_WRONG = 13;
	public static final int NICKNAME_TAKEN = 14;
	public static final int PHONE_HAS_PASSWORD = 17;
	public static final int BIND_NEEDED = 28;
	public static final int PHONE_BOUND = 33;

	/** A registered user; the password is kept as the app sends it, its lower-case MD5. */
	public static class User {
		int id;
		String phone;
		String passwordMd5 = "";
		String token = "";
		/** Whether the token came from a QQ / WeChat login: its requests are then keyed on the token. */
		boolean thirdPartyToken = false;
		/** Third-party accounts bound to this user: platform type (1 QQ, 2 WeChat) to openid. */
		final Map<Integer, String> openids = new HashMap<Integer, String>();
		String nickName = "";
		String photo = "";
		String sex = "";
		/** The account's coupons, seeded from the catalogue's "coupons": couType 1 unused, 2 expired, 3 used. */
		public final JsonArray coupons = new JsonArray();

		/** The name others see: the nickname, else the phone. */
		String shownName() {
			return nickName.isEmpty() ? phone : nickName;
		}

		/** The AES key of this user's encrypted requests (CLLoginManager.getEncryptionKey). */
		String encryptionKey() {
			String base = keyBase();
			return base.substring(base.length() - 16);
		}

		/** What the app derives its keys from: the password hash, or the token after a third-party login. */
		String keyBase() {
			return thirdPartyToken ? token : passwordMd5;
		}

		public String token() {
			return token;
		}

		public JsonObject entity() {
			JsonObject entity = new JsonObject();
			entity.addProperty("id", id);
			entity.addProperty("phone", phone);
			entity.addProperty("nickName", nickName);
			entity.addProperty("photo", photo);
			entity.addProperty("sex", sex);
			entity.addProperty("couNum", coupons(true).size());
			return entity;
		}

		/** The unused coupons, or the others (expired or used). */
		JsonArray coupons(boolean unused) {
			JsonArray chosen = new JsonArray();
			for (JsonElement coupon : coupons) {
				if ((coupon.getAsJsonObject().get("couType").getAsInt() == 1) == unused) {
					chosen.add(coupon);
				}
			}
			return chosen;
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
		server.route("/rest/app/plamlogin", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return platformLogin(request.json());
			}
		});
		server.route("/rest/person/app/updateperson", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return updatePerson(request.user(), request.json());
			}
		});
		server.route("/rest/app/boundphone", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				return bindPhone(request.json());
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
		User user = newUser(phone);
		user.passwordMd5 = md5(password);
		return user;
	}

	/** Adds a user that signed up through QQ (1) or WeChat (2) and bound this phone (a test's own setup). */
	public synchronized User addBoundUser(String phone, int plamType, String openid) {
		User user = newUser(phone);
		user.openids.put(plamType, openid);
		return user;
	}

	/** A new account on that phone, without a nickname, with the coupons every account starts with. */
	private User newUser(String phone) {
		User user = new User();
		user.id = nextId++;
		user.phone = phone;
		user.coupons.addAll(server.catalogue.data.getAsJsonArray("coupons").deepCopy());
		users.put(phone, user);
		return user;
	}

	/** The last code "sent" to the phone for that purpose. */
	public synchronized String lastCode(String phone, int type) {
		return codes.get(phone + ":" + type);
	}

	public synchronized JsonObject sendCode(String phone, int type) {
		if (!phone.matches("^1\\d{10}$")) {
			return StubServer.status(BAD_PHONE);
		}
		if ((type == 1 || type == 3) && users.containsKey(phone)) {
			return StubServer.status(PHONE_TAKEN);
		}
		if (type == 2 && !users.containsKey(phone)) {
			return StubServer.status(PHONE_UNKNOWN);
		}
		if (type == 4 && users.containsKey(phone) && !users.get(phone).openids.isEmpty()) {
			return StubServer.status(PHONE_BOUND);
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
		User user = newUser(phone);
		user.passwordMd5 = model.get("pwd").getAsString();
		issueToken(user, false);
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
		issueToken(user, false);
		return loggedIn(user);
	}

	/** Logs a user in as the web login page does, and gives the token it hands to the app. */
	public synchronized String webLogin(String phone) {
		User user = users.get(phone);
		issueToken(user, false);
		return user.token;
	}

	synchronized JsonObject autoLogin(JsonObject model) {
		User user = byToken(string(model, "token"));
		if (user == null) {
			return StubServer.status(TOKEN_INVALID);
		}
		int logType = model.has("logType") ? model.get("logType").getAsInt() : 1;
		String base = logType == 1 ? user.passwordMd5 : user.token;
		if (logType == 1 == user.thirdPartyToken) {
			return StubServer.status(TOKEN_INVALID);
		}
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

	/**
	 * Changes what the request names: sex, photo, nickname, the password (given the old one), the phone (given
	 * a code of type 3 sent to it). The reply carries the whole user, whatever its status.
	 */
	synchronized JsonObject updatePerson(User user, JsonObject model) {
		if (user == null) {
			return StubServer.status(TOKEN_INVALID);
		}
		String nickName = string(model, "nickName");
		String oldPwd = string(model, "oldPwd");
		String phone = string(model, "phone");
		int status = 0;
		if (oldPwd != null && !oldPwd.equals(user.passwordMd5)) {
			status = OLD_PASSWORD_WRONG;
		} else if (nickName != null && byNickName(nickName) != null && byNickName(nickName) != user) {
			status = NICKNAME_TAKEN;
		} else if (phone != null && users.containsKey(phone)) {
			status = PHONE_TAKEN;
		} else if (phone != null && !takeCode(phone, 3, string(model, "varCode"))) {
			status = WRONG_CODE;
		} else {
			if (model.has("sex")) {
				user.sex = string(model, "sex");
			}
			if (model.has("photo")) {
				user.photo = string(model, "photo");
			}
			if (nickName != null) {
				user.nickName = nickName;
			}
			if (oldPwd != null) {
				user.passwordMd5 = string(model, "pwd");
			}
			if (phone != null) {
				users.remove(user.phone);
				user.phone = phone;
				users.put(phone, user);
			}
		}
		JsonObject reply = StubServer.status(status);
		reply.add("userEntity", user.entity());
		return reply;
	}

	private User byNickName(String nickName) {
		for (User user : users.values()) {
			if (nickName.equals(user.nickName)) {
				return user;
			}
		}
		return null;
	}

	/** QQ (plamType 1) or WeChat (2) login with the platform's auth code. */
	synchronized JsonObject platformLogin(JsonObject model) {
		int type = model.get("plamType").getAsInt();
		String openid = openid(string(model, "access_token"));
		if (openid == null) {
			return StubServer.status(WRONG_CODE);
		}
		User user = byOpenid(type, openid);
		if (user == null) {
			JsonObject reply = StubServer.status(BIND_NEEDED);
			reply.addProperty("plamType", type);
			reply.addProperty("openid", openid);
			reply.addProperty("headImg", "");
			return reply;
		}
		issueToken(user, true);
		JsonObject reply = loggedIn(user);
		reply.addProperty("plamType", type);
		reply.addProperty("openid", openid);
		return reply;
	}

	/** Binds a third-party account (not bound yet) to a phone, with a code of type 4, and logs it in. */
	synchronized JsonObject bindPhone(JsonObject model) {
		String phone = string(model, "phone");
		int type = model.get("plamType").getAsInt();
		String openid = string(model, "openid");
		User user = users.get(phone);
		if (user != null && user.openids.containsKey(type)) {
			return StubServer.status(PHONE_BOUND);
		}
		if (user != null && !user.passwordMd5.isEmpty()) {
			return StubServer.status(PHONE_HAS_PASSWORD);
		}
		if (openid == null || byOpenid(type, openid) != null) {
			return StubServer.status(PHONE_BOUND);
		}
		if (!takeCode(phone, 4, string(model, "varCode"))) {
			return StubServer.status(WRONG_CODE);
		}
		if (user == null) {
			user = newUser(phone);
		}
		user.openids.put(type, openid);
		issueToken(user, true);
		JsonObject reply = loggedIn(user);
		reply.addProperty("plamType", type);
		reply.addProperty("openid", openid);
		return reply;
	}

	private User byOpenid(int type, String openid) {
		for (User user : users.values()) {
			if (openid.equals(user.openids.get(type))) {
				return user;
			}
		}
		return null;
	}

	/** The account part of a sign-in stand-in's auth code, or null for a malformed code. */
	static String openid(String code) {
		int dot = code == null ? -1 : code.indexOf('.');
		return dot > 0 ? code.substring(0, dot) : null;
	}

	private void issueToken(User user, boolean thirdParty) {
		user.token = newToken();
		user.thirdPartyToken = thirdParty;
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
