// Part of the backend stand-in (see StubServer): guides, routes and cities of the catalogue beyond the home
// screen: a route's banner, a guide's space (topics page by page), the appraisals of a route or a guide (the
// catalogue's, and those the order rating adds) with their good/middle/bad counts, the labels to search by or
// to make a trip from, and the city search.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class Guides {

	/** What an appraisal request names: 1 a route (else 2, a guide). */
	public static final int ROUTE = 1;

	private final StubServer server;
	private final JsonArray appraisals;

	Guides(StubServer server) {
		this.server = server;
		appraisals = server.catalogue.data.getAsJsonArray("appraisals").deepCopy();
	}

	void register() {
		server.route("/rest/app/getbannerimg", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject road = server.catalogue.find("roads", "roadId", request.json().get("objId").getAsInt());
				if (road == null) {
					return StubServer.status(PersonCentre.BAD_REQUEST);
				}
				JsonObject reply = StubServer.status(0);
				reply.add("roadBanner", road.get("roadBanner"));
				reply.add("cityType", road.get("cityType"));
				reply.add("imgEnts", new JsonArray());
				return reply;
			}
		});
		server.route("/rest/app/guidezontopic", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject model = request.json();
				int guideId = model.get("guideId").getAsInt();
				JsonObject guide = server.catalogue.guide(guideId);
				if (guide == null) {
					return StubServer.status(PersonCentre.BAD_REQUEST);
				}
				JsonArray topics = new JsonArray();
				for (JsonElement topic : server.catalogue.data.getAsJsonArray("topics")) {
					if (topic.getAsJsonObject().get("guideId").getAsInt() == guideId) {
						JsonObject shown = topic.getAsJsonObject().deepCopy();
						shown.add("guideName", guide.get("name"));
						shown.add("guideImg", guide.get("photo"));
						topics.add(shown);
					}
				}
				JsonObject reply = Catalogue.page(topics, Catalogue.pageIndex(model), "guideTopics");
				reply.add("name", guide.get("name"));
				reply.add("photo", guide.get("photo"));
				reply.add("backImgs", guide.get("backImg"));
				return reply;
			}
		});
		server.route("/rest/app/guideappraise", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject model = request.json();
				return appraisals(model.get("type").getAsInt(), model.get("objId").getAsInt(), Catalogue.pageIndex(model));
			}
		});
		server.route("/rest/app/objlabel", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				Set<String> labels = new LinkedHashSet<String>();
				for (JsonElement guide : server.catalogue.data.getAsJsonArray("guides")) {
					for (String label : guide.getAsJsonObject().get("lables").getAsString().split(",")) {
						labels.add(label);
					}
				}
				JsonObject reply = StubServer.status(0);
				reply.add("labels", server.gson.toJsonTree(labels));
				// a city named by objId (making a trip there): the city and the days it is usually seen in
				JsonObject city = server.catalogue.find("cities", "cityNo", request.json().get("objId").getAsInt());
				reply.add("dictEnt", city);
				reply.addProperty("playDays", city == null ? 1 : city.get("playDays").getAsInt());
				return reply;
			}
		});
		server.route("/rest/app/searchcity", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				String name = Accounts.string(request.json(), "cityName");
				JsonArray cities = new JsonArray();
				for (JsonElement city : server.catalogue.data.getAsJsonArray("cities")) {
					if (name != null && !name.isEmpty() && city.getAsJsonObject().get("cityName").getAsString().contains(name)) {
						cities.add(city);
					}
				}
				JsonObject reply = StubServer.status(0);
				reply.add("dictEnts", cities);
				return reply;
			}
		});
	}

	/** The appraisals of a route or a guide, newest first, one page of them, with the counts of all. */
	public synchronized JsonObject appraisals(int type, int objId, int pageIndex) {
		JsonArray chosen = new JsonArray();
		int good = 0;
		int middle = 0;
		int bad = 0;
		for (int i = appraisals.size() - 1; i >= 0; i--) {
			JsonObject appraisal = appraisals.get(i).getAsJsonObject();
			if (appraisal.get(type == ROUTE ? "roadId" : "guideId").getAsInt() == objId) {
				chosen.add(appraisal);
				int score = appraisal.get("synthAppraise").getAsInt();
				if (score >= 4) {
					good++;
				} else if (score == 3) {
					middle++;
				} else {
					bad++;
				}
			}
		}
		JsonObject reply = Catalogue.page(chosen, pageIndex, "appraiseEnts");
		reply.addProperty("goodNum", good);
		reply.addProperty("middNum", middle);
		reply.addProperty("badNum", bad);
		reply.addProperty("couNum", chosen.size());
		return reply;
	}

	/** Adds an appraisal (it names its roadId and guideId), as the rating of an order does. */
	synchronized void appraise(JsonObject appraisal) {
		appraisal.addProperty("id", appraisals.size() + 1);
		appraisals.add(appraisal);
	}
}
