// Part of the backend stand-in (see StubServer): what the person centre keeps for a user beside the account:
// feedback, coupons (the account's own, Accounts.User.coupons), travel companions, and the share link of
// "recommend to friends". Status 1 is a malformed request, 21 a companion with a missing field.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonCentre {

	public static final int BAD_REQUEST = 1;
	public static final int PERSON_INCOMPLETE = 21;

	private final StubServer server;
	private final Map<Accounts.User, List<String>> feedback = new HashMap<Accounts.User, List<String>>();
	private final Map<Accounts.User, JsonArray> companions = new HashMap<Accounts.User, JsonArray>();
	private int nextCompanionId = 1;

	PersonCentre(StubServer server) {
		this.server = server;
	}

	void register() {
		server.route("/rest/person/app/addfeedback", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				String content = Accounts.string(model, "content");
				if (content == null || content.trim().isEmpty()) {
					return StubServer.status(BAD_REQUEST);
				}
				feedback(user).add(content);
				return StubServer.status(0);
			}
		});
		server.route("/rest/person/app/mycoupon", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject reply = StubServer.status(0);
				reply.add("coupanEntities", user.coupons(true));
				return reply;
			}
		});
		server.route("/rest/person/app/historycoupon", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				return Catalogue.page(user.coupons(false), Catalogue.pageIndex(model), "coupanEntities");
			}
		});
		server.route("/rest/person/app/travelperlist", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject reply = StubServer.status(0);
				reply.add("personEnts", companions(user));
				return reply;
			}
		});
		server.route("/rest/person/app/addtravelper", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject person = new JsonObject();
				person.addProperty("id", nextCompanionId++);
				return saveCompanion(user, person, model);
			}
		});
		server.route("/rest/person/app/updatetravelper", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject person = companion(user, model.has("travelPerId") ? model.get("travelPerId").getAsInt() : 0);
				return person == null ? StubServer.status(BAD_REQUEST) : saveCompanion(user, person, model);
			}
		});
		server.route("/rest/person/app/deltravelper", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject person = companion(user, model.has("traPerId") ? model.get("traPerId").getAsInt() : 0);
				if (person == null) {
					return StubServer.status(BAD_REQUEST);
				}
				companions(user).remove(person);
				return StubServer.status(0);
			}
		});
		server.route("/home/AppShare/get_share_info", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				Accounts.User user = request.user();
				String json = request.form().get("text_json");
				if (user == null || json == null || !Accounts.md5(user.token() + json).equals(request.form().get("sign"))) {
					return StubServer.status(Accounts.TOKEN_INVALID);
				}
				JsonObject reply = StubServer.status(0);
				reply.addProperty("share_url", StubServer.ROOT + "/home/AppShare/index?uid=" + user.id
						+ "&share_type=" + request.json().get("share_type").getAsInt());
				reply.addProperty("couNum", user.coupons(true).size());
				return reply;
			}
		});
	}

	/** The feedback the user has sent, oldest first. */
	public synchronized List<String> feedback(Accounts.User user) {
		if (!feedback.containsKey(user)) {
			feedback.put(user, new ArrayList<String>());
		}
		return feedback.get(user);
	}

	/** The user's travel companions (CLTravelPersonDataInfo). */
	public synchronized JsonArray companions(Accounts.User user) {
		if (!companions.containsKey(user)) {
			companions.put(user, new JsonArray());
		}
		return companions.get(user);
	}

	private JsonObject companion(Accounts.User user, int id) {
		for (JsonElement person : companions(user)) {
			if (person.getAsJsonObject().get("id").getAsInt() == id) {
				return person.getAsJsonObject();
			}
		}
		return null;
	}

	/** Fills the companion from the request (card types 1 ID card, 2 HK/Macau, 3 Taiwan pass, 4 passport). */
	private JsonObject saveCompanion(Accounts.User user, JsonObject person, JsonObject model) {
		int cardType = model.has("travelCardType") ? model.get("travelCardType").getAsInt() : 0;
		for (String field : new String[] { "travelName", "travelCardNo", "travelPhone" }) {
			String value = Accounts.string(model, field);
			if (value == null || value.trim().isEmpty()) {
				return StubServer.status(PERSON_INCOMPLETE);
			}
			person.addProperty(field, value);
		}
		if (cardType < 1 || cardType > 4) {
			return StubServer.status(PERSON_INCOMPLETE);
		}
		person.addProperty("travelCardType", cardType);
		person.addProperty("travelBirth", Accounts.string(model, "travelBirth") == null ? "" : Accounts.string(model, "travelBirth"));
		if (!companions(user).contains(person)) {
			companions(user).add(person);
		}
		JsonObject reply = StubServer.status(0);
		reply.add("personEnt", person);
		return reply;
	}
}
