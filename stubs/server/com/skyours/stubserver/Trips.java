// Part of the backend stand-in (see StubServer): customising a trip and the orders. The guides that can lead a
// route, a route's services and the user's travellers, the trip saved as an unpaid order (status 1; its total is
// the route's day prices for each adult and child plus the services chosen), the days each guide is booked, the
// routes made from labels; the user's orders (those saved, and those every account starts with, from the
// catalogue) listed by state, their detail, rating (it becomes an appraisal of the route and the guide) and
// complaint, and paying: an unpaid order is payable, the WeChat prepay order is signed, and the pay call marks it
// paid (status 2), using the coupon given.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Trips {

	/** Order states: 1 unpaid, 2 paid (not travelled yet), 3 travelled (to rate), 4 rated. */
	public static final int UNPAID = 1;
	public static final int PAID = 2;
	public static final int TO_RATE = 3;
	public static final int RATED = 4;
	/** Statuses as the app's ErrorMessages knows them. */
	public static final int ORDER_UNKNOWN = 16;
	public static final int ORDER_PAID = 18;
	public static final int ALREADY_RATED = 22;

	private final StubServer server;
	/** Every order, oldest first; each names its user ("uid"). */
	private final List<JsonObject> orders = new ArrayList<JsonObject>();
	private final Map<Integer, Set<String>> bookedDays = new HashMap<Integer, Set<String>>();
	/** Routes made from labels: roadId to the request that made it. */
	private final Map<Integer, JsonObject> labelledRoutes = new HashMap<Integer, JsonObject>();
	private final Set<Accounts.User> seeded = new HashSet<Accounts.User>();
	private int nextOrderId = 1001;
	private int nextRoadId = 5001;

	Trips(StubServer server) {
		this.server = server;
	}

	/** A route about one of the user's orders, the one the request names (status 16 when it names none). */
	private abstract class OrderRoute extends StubServer.UserRoute {
		OrderRoute() {
			super(Trips.this);
		}

		@Override
		JsonObject handle(Accounts.User user, JsonObject model) {
			JsonObject order = order(user, model);
			return order == null ? StubServer.status(ORDER_UNKNOWN) : handle(user, order, model);
		}

		abstract JsonObject handle(Accounts.User user, JsonObject order, JsonObject model);
	}

	void register() {
		server.route("/rest/person/app/travelguiderandom/v2", new StubServer.UserRoute(this) {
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
		server.route("/rest/person/app/increservice/v2", new StubServer.UserRoute(this) {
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
		server.route("/rest/person/app/saverouteone/v2", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				return saveTrip(user, model);
			}
		});
		server.route("/rest/person/app/orderlist", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				int type = model.get("type").getAsInt();
				JsonArray listed = new JsonArray();
				List<JsonObject> mine = orders(user);
				for (int i = mine.size() - 1; i >= 0; i--) {
					if (type == 0 || mine.get(i).get("status").getAsInt() == type) {
						listed.add(summary(mine.get(i)));
					}
				}
				return Catalogue.page(listed, Catalogue.pageIndex(model), "listEnts");
			}
		});
		server.route("/rest/person/app/orderinfo", new OrderRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject order, JsonObject model) {
				JsonObject info = summary(order);
				JsonArray dates = order.getAsJsonArray("playDates");
				info.addProperty("dayStr", dates.get(0).getAsString()
						+ (dates.size() > 1 ? " ~ " + dates.get(dates.size() - 1).getAsString() : ""));
				info.add("roadId", order.get("roadId"));
				JsonObject guide = server.catalogue.guide(order.get("guideId").getAsInt());
				info.addProperty("locType", guide == null ? 1 : 0);
				if (guide != null) {
					info.add("guideName", guide.get("name"));
					info.add("guideImg", guide.get("photo"));
				}
				JsonObject reply = StubServer.status(0);
				reply.add("infoEnt", info);
				return reply;
			}
		});
		server.route("/rest/person/app/comappras", new OrderRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject order, JsonObject model) {
				JsonObject reply = StubServer.status(0);
				reply.addProperty("appraType", order.get("status").getAsInt() == RATED ? 1 : 0);
				reply.addProperty("compType", order.has("complaint") ? 1 : 0);
				return reply;
			}
		});
		server.route("/rest/person/app/usrevaluation", new OrderRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject order, JsonObject model) {
				if (order.get("status").getAsInt() != TO_RATE) {
					return StubServer.status(ALREADY_RATED);
				}
				int[] scores = { model.get("guidAtt").getAsInt(), model.get("guidSer").getAsInt(), model.get("roadArr").getAsInt() };
				for (int score : scores) {
					if (score < 1 || score > 5) {
						return StubServer.status(PersonCentre.BAD_REQUEST);
					}
				}
				JsonObject appraisal = new JsonObject();
				appraisal.add("roadId", order.get("roadId"));
				appraisal.add("guideId", order.get("guideId"));
				appraisal.add("orderId", order.get("orderId"));
				appraisal.addProperty("uid", user.id);
				appraisal.addProperty("appraName", user.shownName());
				appraisal.addProperty("guidAttitude", scores[0]);
				appraisal.addProperty("guidService", scores[1]);
				appraisal.addProperty("roadArrange", scores[2]);
				appraisal.addProperty("synthAppraise", Math.round((scores[0] + scores[1] + scores[2]) / 3f));
				appraisal.add("content", model.get("content"));
				appraisal.addProperty("appraImgs", model.has("url") ? join(model.getAsJsonArray("url")) : "");
				appraisal.addProperty("createTime", StubServer.now());
				server.guides.appraise(appraisal);
				order.addProperty("status", RATED);
				return StubServer.status(0);
			}
		});
		server.route("/rest/person/app/usrcomplain", new OrderRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject order, JsonObject model) {
				JsonObject complaint = new JsonObject();
				complaint.add("content", model.get("content"));
				complaint.add("url", model.has("url") ? model.get("url") : new JsonArray());
				order.add("complaint", complaint);
				return StubServer.status(0);
			}
		});
		server.route("/rest/person/app/saveroutetwo/v2", new OrderRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject order, JsonObject model) {
				JsonObject reply = StubServer.status(0);
				reply.addProperty("dataTrue", order.get("status").getAsInt() == UNPAID ? 0 : 1);
				return reply;
			}
		});
		server.route("/rest/person/app/paymoney/v2", new OrderRoute() {
			@Override
			JsonObject handle(Accounts.User user, JsonObject order, JsonObject model) {
				if (order.get("status").getAsInt() != UNPAID) {
					return StubServer.status(ORDER_PAID);
				}
				int couponId = model.has("couponId") ? model.get("couponId").getAsInt() : 0;
				for (JsonElement coupon : user.coupons(true)) {
					if (coupon.getAsJsonObject().get("couId").getAsInt() == couponId) {
						coupon.getAsJsonObject().addProperty("couType", 3);
						order.addProperty("couponId", couponId);
						order.add("coupPrice", coupon.getAsJsonObject().get("couPrice"));
					}
				}
				order.addProperty("status", PAID);
				JsonObject reply = StubServer.status(0);
				reply.addProperty("couNum", user.coupons(true).size());
				return reply;
			}
		});
		server.route("/home/PaymentWeChatAppPay/index", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				Accounts.User user = request.user();
				JsonObject model = request.json();
				JsonObject order = user == null ? null : order(user, model);
				if (order == null || order.get("status").getAsInt() != UNPAID) {
					return StubServer.status(ORDER_UNKNOWN);
				}
				JsonObject reply = StubServer.status(0);
				reply.addProperty("prepayId", "wx" + order.get("orderId").getAsInt() + System.currentTimeMillis());
				reply.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
				reply.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
				reply.addProperty("sign", Accounts.md5(reply.get("prepayId").getAsString() + reply.get("nonceStr").getAsString()
						+ reply.get("timeStamp").getAsString()));
				return reply;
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
		server.route("/rest/person/app/internallaydown/v2", new StubServer.UserRoute(this) {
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
		orders(user);
		JsonObject order = add(user, trip.deepCopy());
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
		reply.addProperty("incres", servicesPrice(order));
		reply.addProperty("coupPrice", 0);
		reply.addProperty("couponId", 0);
		reply.add("roadDays", road.get("days"));
		reply.add("hotelEnts", new JsonArray());
		reply.add("otherPrices", new JsonArray());
		return reply;
	}

	/**
	 * Files a new order of the user (unpaid unless it says otherwise) under the next order id; its total is the
	 * route's day prices for each adult and child, plus the services chosen.
	 */
	public synchronized JsonObject add(Accounts.User user, JsonObject order) {
		JsonObject road = server.catalogue.find("roads", "roadId", order.get("roadId").getAsInt());
		double dayPrices = 0;
		for (JsonElement day : road.getAsJsonArray("days")) {
			dayPrices += day.getAsJsonObject().get("dayPrice").getAsDouble();
		}
		int people = order.get("growNum").getAsInt() + order.get("chiNum").getAsInt();
		order.addProperty("orderId", nextOrderId++);
		order.addProperty("uid", user.id);
		if (!order.has("status")) {
			order.addProperty("status", UNPAID);
		}
		order.add("roadName", road.get("roadName"));
		order.add("imgUrl", road.get("roadBanner"));
		order.addProperty("countPrice", dayPrices * people + servicesPrice(order));
		order.addProperty("createTime", StubServer.now());
		orders.add(order);
		return order;
	}

	/** An order in the lists: route, price, days, state. */
	private static JsonObject summary(JsonObject order) {
		JsonObject summary = new JsonObject();
		for (String field : new String[] { "orderId", "roadName", "imgUrl", "countPrice", "coupPrice", "couponId" }) {
			if (order.has(field)) {
				summary.add(field, order.get(field));
			}
		}
		summary.add("orderStatus", order.get("status"));
		summary.addProperty("dayNum", order.getAsJsonArray("playDates").size());
		return summary;
	}

	/** The user's order that the request names, or null. */
	private JsonObject order(Accounts.User user, JsonObject model) {
		int orderId = model.has("orderId") ? model.get("orderId").getAsInt() : 0;
		for (JsonObject order : orders(user)) {
			if (order.get("orderId").getAsInt() == orderId) {
				return order;
			}
		}
		return null;
	}

	private static double servicesPrice(JsonObject order) {
		double price = 0;
		if (order.has("increSer")) {
			for (JsonElement service : order.getAsJsonArray("increSer")) {
				price += service.getAsJsonObject().get("increPrice").getAsDouble()
						* service.getAsJsonObject().get("increNum").getAsInt();
			}
		}
		return price;
	}

	private static String join(JsonArray items) {
		StringBuilder joined = new StringBuilder();
		for (JsonElement item : items) {
			joined.append(joined.length() > 0 ? "," : "").append(item.getAsString());
		}
		return joined.toString();
	}

	/** The user's orders, oldest first: those every account starts with (from the catalogue), then those saved. */
	public synchronized List<JsonObject> orders(Accounts.User user) {
		if (seeded.add(user)) {
			for (JsonElement order : server.catalogue.data.getAsJsonArray("orders")) {
				add(user, order.getAsJsonObject().deepCopy());
			}
		}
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
