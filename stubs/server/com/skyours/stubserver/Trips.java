// Part of the backend stand-in (see StubServer): customising a trip. The guides that can lead a route, a route's
// services and the user's travellers, the trip saved as an unpaid order (status 1; its total is the route's day
// prices for each adult and child plus the services chosen), the days each guide is booked, and the routes made
// from labels.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Trips {

	/** Order states: 1 unpaid. */
	public static final int UNPAID = 1;

	private final StubServer server;
	/** Every order, oldest first; each names its user ("uid"). */
	private final List<JsonObject> orders = new ArrayList<JsonObject>();
	private final Map<Integer, Set<String>> bookedDays = new HashMap<Integer, Set<String>>();
	/** Routes made from labels: roadId to the request that made it. */
	private final Map<Integer, JsonObject> labelledRoutes = new HashMap<Integer, JsonObject>();
	private int nextOrderId = 1001;
	private int nextRoadId = 5001;

	Trips(StubServer server) {
		this.server = server;
	}

	/** A route that answers a logged-in user (11 to anyone else). */
	private abstract class UserRoute implements StubServer.Route {
		@Override
		public Object handle(Request request) throws Exception {
			Accounts.User user = request.user();
			JsonObject model = request.json();
			if (user == null || model == null) {
				return StubServer.status(Accounts.TOKEN_INVALID);
			}
			synchronized (Trips.this) {
				return handle(user, model);
			}
		}

		abstract JsonObject handle(Accounts.User user, JsonObject model) throws Exception;
	}

	void register() {
		server.route("/rest/person/app/travelguiderandom/v2", new UserRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonArray dates = model.has("playDates") ? model.getAsJsonArray("playDates") : new JsonArray();
				JsonArray guides = new JsonArray();
				for (JsonElement guide : server.catalogue.data.getAsJsonArray("guides")) {
					if (!isBooked(guide.getAsJsonObject().get("guideId").getAsInt(), dates)) {
						guides.add(guide);
					}
				}
				JsonObject reply = StubServer.status(0);
				reply.add("type", model.get("type"));
				reply.add("ronEnts", guides);
				return reply;
			}
		});
		server.route("/rest/person/app/increservice/v2", new UserRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject road = server.catalogue.find("roads", "roadId", model.get("roadId").getAsInt());
				if (road == null) {
					return StubServer.status(PersonCentre.BAD_REQUEST);
				}
				JsonObject reply = StubServer.status(0);
				reply.add("increSer", road.get("services"));
				reply.add("personEnts", server.personCentre.companions(user));
				reply.add("roadBanner", road.get("roadBanner"));
				reply.add("roadBrief", road.get("roadBrief"));
				reply.add("playNum", road.get("playNum"));
				reply.add("cityType", road.get("cityType"));
				return reply;
			}
		});
		server.route("/rest/person/app/saverouteone/v2", new UserRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				return saveTrip(user, model);
			}
		});
		server.route("/rest/app/guideplaydays", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject reply = StubServer.status(0);
				reply.add("playDays", server.gson.toJsonTree(booked(request.json().get("guideId").getAsInt())));
				return reply;
			}
		});
		server.route("/rest/person/app/internallaydown/v2", new UserRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject reply = StubServer.status(0);
				if (model.has("labels") && model.getAsJsonArray("labels").size() > 0) {
					int roadId = nextRoadId++;
					labelledRoutes.put(roadId, model);
					reply.addProperty("roadId", String.valueOf(roadId));
				}
				return reply;
			}
		});
	}

	/** Saves the trip as an unpaid order of the user and books its days for its guide. */
	private JsonObject saveTrip(Accounts.User user, JsonObject trip) {
		JsonObject road = server.catalogue.find("roads", "roadId", trip.get("roadId").getAsInt());
		JsonArray dates = trip.has("playDates") ? trip.getAsJsonArray("playDates") : new JsonArray();
		int guideId = trip.has("guideId") ? trip.get("guideId").getAsInt() : 0;
		if (road == null || dates.size() == 0 || isBooked(guideId, dates)) {
			return StubServer.status(PersonCentre.BAD_REQUEST);
		}
		double dayPrices = 0;
		for (JsonElement day : road.getAsJsonArray("days")) {
			dayPrices += day.getAsJsonObject().get("dayPrice").getAsDouble();
		}
		double services = 0;
		if (trip.has("increSer")) {
			for (JsonElement service : trip.getAsJsonArray("increSer")) {
				services += service.getAsJsonObject().get("increPrice").getAsDouble()
						* service.getAsJsonObject().get("increNum").getAsInt();
			}
		}
		int people = trip.get("growNum").getAsInt() + trip.get("chiNum").getAsInt();
		JsonObject order = trip.deepCopy();
		order.addProperty("orderId", nextOrderId++);
		order.addProperty("uid", user.id);
		order.addProperty("status", UNPAID);
		order.add("roadName", road.get("roadName"));
		order.addProperty("countPrice", dayPrices * people + services);
		order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		orders.add(order);
		for (JsonElement date : dates) {
			if (guideId != 0) {
				booked(guideId).add(date.getAsString());
			}
		}

		JsonObject reply = StubServer.status(0);
		reply.add("orderId", order.get("orderId"));
		reply.add("roadName", road.get("roadName"));
		reply.add("countPrice", order.get("countPrice"));
		reply.addProperty("paidPrice", order.get("countPrice").getAsDouble());
		reply.addProperty("incres", services);
		reply.addProperty("coupPrice", 0);
		reply.addProperty("couponId", 0);
		reply.add("roadDays", road.get("days"));
		reply.add("hotelEnts", new JsonArray());
		reply.add("otherPrices", new JsonArray());
		return reply;
	}

	/** The user's orders, oldest first. */
	public synchronized List<JsonObject> orders(Accounts.User user) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject order : orders) {
			if (order.get("uid").getAsInt() == user.id) {
				mine.add(order);
			}
		}
		return mine;
	}

	/** The days the guide is booked (yyyy-MM-dd); a test may book more. */
	public synchronized Set<String> booked(int guideId) {
		if (!bookedDays.containsKey(guideId)) {
			bookedDays.put(guideId, new LinkedHashSet<String>());
		}
		return bookedDays.get(guideId);
	}

	private boolean isBooked(int guideId, JsonArray dates) {
		for (JsonElement date : dates) {
			if (booked(guideId).contains(date.getAsString())) {
				return true;
			}
		}
		return false;
	}

	/** The route made from labels under that roadId (the internallaydown request), or null. */
	public synchronized JsonObject labelledRoute(int roadId) {
		return labelledRoutes.get(roadId);
	}
}
