// Part of the backend stand-in (see StubServer): the catalogue read from stubs/server/catalogue.json
// (the app's latest version and each published apk, the recommended city, home banners, guides, travelogues), served page by page.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Catalogue {

	/** Travelogues a page. */
	public static final int PAGE_SIZE = 10;

	private final StubServer server;
	/** The catalogue as loaded; tests may change it (e.g. publish a newer app version). */
	public final JsonObject data;
	/** The published apps' bytes by version, each served at a link of its own, /apk/tourguide-<version>.apk. */
	private final Map<String, byte[]> apks = new HashMap<String, byte[]>();

	Catalogue(StubServer server) throws Exception {
		this.server = server;
		String text = new String(Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()), StandardCharsets.UTF_8);
		data = StubServer.parse(text.replace("{ROOT}", StubServer.ROOT));
	}

	void register() {
		server.route("/rest/app/apphomebanner/v2", new StubServer.Route() {
			@Override
			public Object handle(Request request) {
				return homeBanners();
			}
		});
		server.route("/rest/app/recomcity", new StubServer.Route() {
			@Override
			public Object handle(Request request) {
				JsonObject reply = StubServer.status(0);
				reply.add("cityNo", data.get("recomCity"));
				return reply;
			}
		});
		server.route("/apk/", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				byte[] apk = apk(request.path().replaceAll("^/apk/tourguide-|\\.apk$", ""));
				if (apk == null) {
					throw new StubServer.Refused(404, "{\"status\":404}");
				}
				return apk;
			}
		});
		server.route("/home/VersionManager/get_version", new StubServer.Route() {
			@Override
			public Object handle(Request request) {
				JsonObject reply = data.getAsJsonObject("version").deepCopy();
				reply.addProperty("status", 0);
				return reply;
			}
		});
	}

	/** Publishes that version of the app: get_version names it as the latest, with the link to its apk. */
	public synchronized void publish(String version, byte[] apk) {
		apks.put(version, apk);
		JsonObject latest = data.getAsJsonObject("version");
		latest.addProperty("app_version", version);
		latest.addProperty("appDownloadUrl", StubServer.ROOT + "/apk/tourguide-" + version + ".apk");
	}

	private synchronized byte[] apk(String version) {
		return apks.get(version);
	}

	/** Banners, all guides, and the recommended guides (labels as a list). */
	JsonObject homeBanners() {
		JsonObject reply = StubServer.status(0);
		reply.add("bannerEnts", data.get("banners"));
		reply.add("guideEntsList", data.get("guides"));
		JsonArray recommended = new JsonArray();
		for (JsonElement id : data.getAsJsonArray("recommended")) {
			JsonObject guide = guide(id.getAsInt()).deepCopy();
			JsonArray labels = new JsonArray();
			for (String label : guide.get("lables").getAsString().split(",")) {
				labels.add(label);
			}
			guide.add("lables", labels);
			recommended.add(guide);
		}
		reply.add("recGuides", recommended);
		return reply;
	}

	JsonObject guide(int guideId) {
		return find("guides", "guideId", guideId);
	}

	/** The entry of that list whose key field has that value, or null. */
	JsonObject find(String list, String key, int value) {
		for (JsonElement item : data.getAsJsonArray(list)) {
			if (item.getAsJsonObject().get(key).getAsInt() == value) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** The page a list request asks for (1 when it names none). */
	static int pageIndex(JsonObject model) {
		return model.has("pageIndex") ? Math.max(1, model.get("pageIndex").getAsInt()) : 1;
	}

	/** One page of a list: {status, pageIndex, pageTotal, <field>: items}. */
	static JsonObject page(JsonArray items, int pageIndex, String field) {
		JsonArray pageItems = new JsonArray();
		for (int i = (pageIndex - 1) * PAGE_SIZE; i < Math.min(items.size(), pageIndex * PAGE_SIZE); i++) {
			pageItems.add(items.get(i));
		}
		JsonObject reply = StubServer.status(0);
		reply.addProperty("pageIndex", pageIndex);
		reply.addProperty("pageTotal", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		reply.add(field, pageItems);
		return reply;
	}
}
