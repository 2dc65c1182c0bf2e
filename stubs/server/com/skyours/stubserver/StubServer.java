// Stand-in for the tour-guide backend (the Java REST server, the PHP server, the site-config bucket,
// the crash collector and the device-info endpoint): one NanoHTTPD server on 127.0.0.1, in-memory state
// (NanoHTTPD, as the real server, takes the paths "//rest/..." that the roots' trailing "/" make; the JDK's
// HttpServer refuses them).
// Started in-process by the tests and by AppRun; runnable alone with `main`.
package com.skyours.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {

	/** The port the app's settings (res/values/settings.xml) point at. */
	public static final int PORT = 18080;
	public static final String ROOT = "http://127.0.0.1:" + PORT;

	/** Handles one API call: the parsed request in, the JSON reply (or raw bytes) out. */
	public interface Route {
		Object handle(Request request) throws Exception;
	}

	/** A route that answers a logged-in user (status 11 to anyone else), under its part's lock. */
	abstract static class UserRoute implements Route {
		private final Object lock;

		UserRoute(Object lock) {
			this.lock = lock;
		}

		@Override
		public Object handle(Request request) throws Exception {
			Accounts.User user = request.user();
			JsonObject model = request.json();
			if (user == null || model == null) {
				return status(Accounts.TOKEN_INVALID);
			}
			synchronized (lock) {
				return handle(user, model);
			}
		}

		abstract JsonObject handle(Accounts.User user, JsonObject model) throws Exception;
	}

	/** Thrown by a route to answer with another HTTP status than 200. */
	static class Refused extends Exception {
		final int status;

		Refused(int status, String body) {
			super(body);
			this.status = status;
		}
	}

	private static StubServer running = null;

	private final NanoHTTPD server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> hosts = Collections.synchronizedMap(new HashMap<String, String>());
	final Gson gson = new Gson();

	public final Accounts accounts = new Accounts(this);
	public final Storage storage = new Storage(this);
	public final PersonCentre personCentre = new PersonCentre(this);
	public final Catalogue catalogue;
	public final Guides guides;
	public final Trips trips;
	public final Travels travels;
	public final ChatSocket chat;
	/** The crash reports and the openings the collector has kept (each request id once), oldest first. */
	public final List<JsonObject> crashes = Collections.synchronizedList(new ArrayList<JsonObject>());
	public final List<JsonObject> openings = Collections.synchronizedList(new ArrayList<JsonObject>());
	/** The device-info records (width, height, dpi, density, model, device, release, sdk), oldest first. */
	public final List<Map<String, String>> devices = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private StubServer(int port) throws Exception {
		server = new NanoHTTPD("127.0.0.1", port) {
			@Override
			public Response serve(IHTTPSession session) {
				return dispatch(session);
			}
		};
		route("/static/travel_pro_config.json", new Route() {
			@Override
			public Object handle(Request request) {
				return siteConfig();
			}
		});
		Route received = new Route() {
			@Override
			public Object handle(Request request) {
				JsonObject reply = new JsonObject();
				reply.addProperty("status", "ok");
				return reply;
			}
		};
		route("/collector/crashes", collector(crashes));
		route("/collector/android_actived", received);
		route("/collector/android_opening", collector(openings));
		route("/home/DeviceInfo/index", new Route() {
			@Override
			public Object handle(Request request) throws Exception {
				devices.add(request.form());
				JsonObject reply = new JsonObject();
				reply.addProperty("status", "ok");
				return reply;
			}
		});
		accounts.register();
		storage.register();
		personCentre.register();
		catalogue = new Catalogue(this);
		catalogue.register();
		guides = new Guides(this);
		guides.register();
		trips = new Trips(this);
		trips.register();
		travels = new Travels(this);
		travels.register();
		chat = new ChatSocket(this, port + 1);
		chat.register();
	}

	/** A collector route: keeps each report, and answers a request id it already has as repeated. */
	private static Route collector(final List<JsonObject> kept) {
		return new Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject report = request.json();
				JsonObject reply = new JsonObject();
				synchronized (kept) {
					for (JsonObject earlier : kept) {
						if (earlier.get("request_id").equals(report.get("request_id"))) {
							reply.addProperty("errors", "request_id repeated");
							return reply;
						}
					}
					kept.add(report);
				}
				reply.addProperty("status", "ok");
				return reply;
			}
		};
	}

	/** Starts the server once per process; later calls return the running one. */
	public static synchronized StubServer start() throws Exception {
		if (running == null) {
			running = new StubServer(PORT);
			running.server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
			running.chat.start();
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server on " + ROOT);
	}

	/** Serves a path; a path ending in "/" serves every path below it. */
	void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Paths asked for so far, oldest first. */
	public List<String> requests() {
		return new ArrayList<String>(log);
	}

	/** The host name the latest request for that path was sent to (its Host header, without the port). */
	public String hostOf(String path) {
		return hostName(hosts.get(path));
	}

	/** The host name of a Host header ("name:port"). */
	static String hostName(String header) {
		return header == null ? null : header.replaceAll(":\\d+$", "");
	}

	/**
	 * The site configuration: two sites, both this server, under 127.0.0.1 and under localhost; every root points
	 * back at it, written as the app's default config writes them. The object store is named by a host name in
	 * both, since the app puts the bucket in front of it for the links to uploaded files (see stubs/server/hosts).
	 */
	private JsonObject siteConfig() {
		JsonArray sites = new JsonArray();
		for (String host : new String[] { "127.0.0.1", "localhost" }) {
			String root = "http://" + host + ":" + PORT;
			JsonObject site = new JsonObject();
			site.addProperty("SOCKET_SERVER", host + ":" + (PORT + 1));
			site.addProperty("PHP_ROOT", root + "/");
			site.addProperty("WEB_PAGE_ROOT", root + "/");
			site.addProperty("WEB_ROOT", root + "/");
			site.addProperty("IMG_ROOT", root + "/img");
			site.addProperty("MATCH_PAPTH", root + "/");
			site.addProperty("UPLOAD_PAPTH", root);
			site.addProperty("OSS_UPLOAD_PAPTH", "http://localhost:" + PORT + "/oss");
			sites.add(site);
		}
		JsonObject config = new JsonObject();
		config.addProperty("note", "stub server");
		config.add("list", sites);
		return config;
	}

	private NanoHTTPD.Response dispatch(NanoHTTPD.IHTTPSession session) {
		String path = session.getUri().replaceAll("/{2,}", "/");
		log.add(path);
		hosts.put(path, session.getHeaders().get("host"));
		Route route = routes.get(path);
		for (Map.Entry<String, Route> below : routes.entrySet()) {
			if (route == null && below.getKey().endsWith("/") && path.startsWith(below.getKey())) {
				route = below.getValue();
			}
		}
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] bytes;
		if (route == null) {
			status = 404;
			bytes = "{\"status\":404}".getBytes(StandardCharsets.UTF_8);
		} else {
			try {
				String length = session.getHeaders().get("content-length");
				byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
				new DataInputStream(session.getInputStream()).readFully(body);
				Object reply = route.handle(new Request(this, session, path, body));
				if (reply instanceof byte[]) {
					type = "application/octet-stream";
					bytes = (byte[]) reply;
				} else {
					bytes = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
				}
			} catch (Refused e) {
				status = e.status;
				bytes = e.getMessage().getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
				status = 500;
				bytes = "{\"status\":500}".getBytes(StandardCharsets.UTF_8);
			}
		}
		return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), type,
				new ByteArrayInputStream(bytes), bytes.length);
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int read;
		while ((read = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, read);
		}
		return buffer.toByteArray();
	}

	/** The server's time as the app's models carry it (yyyy-MM-dd HH:mm:ss). */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** A JSON reply with a status (0 is success). */
	static JsonObject status(int status) {
		JsonObject reply = new JsonObject();
		reply.addProperty("status", status);
		return reply;
	}

	static JsonObject parse(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}
}
