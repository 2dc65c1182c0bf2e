// Stand-in for the tour-guide backend (the Java REST server, the PHP server, the site-config bucket,
// the crash collector and the device-info endpoint): one JDK HttpServer on 127.0.0.1, in-memory state.
// Started in-process by the tests and by AppRun; runnable alone with `main`.
package com.skyours.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	/** The port the app's settings (res/values/settings.xml) point at. */
	public static final int PORT = 18080;
	public static final String ROOT = "http://127.0.0.1:" + PORT;

	/** Handles one API call: the parsed request in, the JSON reply out. */
	public interface Route {
		Object handle(Request request) throws Exception;
	}

	private static StubServer running = null;

	private final HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	final Gson gson = new Gson();

	public final Accounts accounts = new Accounts(this);
	public final Catalogue catalogue;
	public final ChatSocket chat;

	private StubServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				dispatch(exchange);
			}
		});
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
		route("/collector/crashes", received);
		route("/collector/android_actived", received);
		route("/collector/android_opening", received);
		route("/home/DeviceInfo/index", received);
		accounts.register();
		catalogue = new Catalogue(this);
		catalogue.register();
		chat = new ChatSocket(this, port + 1);
		chat.register();
	}

	/** Starts the server once per process; later calls return the running one. */
	public static synchronized StubServer start() throws Exception {
		if (running == null) {
			running = new StubServer(PORT);
			running.server.start();
			running.chat.start();
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server on " + ROOT);
	}

	void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Paths asked for so far, oldest first. */
	public List<String> requests() {
		return new ArrayList<String>(log);
	}

	/** The site configuration: every root points back at this server. */
	private JsonObject siteConfig() {
		JsonObject site = new JsonObject();
		site.addProperty("SOCKET_SERVER", "127.0.0.1:" + (PORT + 1));
		site.addProperty("PHP_ROOT", ROOT);
		site.addProperty("WEB_PAGE_ROOT", ROOT);
		site.addProperty("WEB_ROOT", ROOT);
		site.addProperty("IMG_ROOT", ROOT + "/img");
		site.addProperty("MATCH_PAPTH", ROOT);
		site.addProperty("UPLOAD_PAPTH", ROOT);
		site.addProperty("OSS_UPLOAD_PAPTH", ROOT + "/oss");
		JsonObject config = new JsonObject();
		config.addProperty("note", "stub server");
		config.add("list", gson.toJsonTree(Collections.singletonList(site)));
		return config;
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").replaceAll("/{2,}", "/");
		log.add(path);
		Route route = routes.get(path);
		int status = 200;
		String body;
		if (route == null) {
			status = 404;
			body = "{\"status\":404}";
		} else {
			try {
				Object reply = route.handle(new Request(this, exchange, readAll(exchange.getRequestBody())));
				body = reply instanceof String ? (String) reply : gson.toJson(reply);
			} catch (Exception e) {
				e.printStackTrace();
				status = 500;
				body = "{\"status\":500}";
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int read;
		while ((read = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, read);
		}
		return buffer.toByteArray();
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
