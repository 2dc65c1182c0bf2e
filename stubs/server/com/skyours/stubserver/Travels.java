// Part of the backend stand-in (see StubServer): travelogues. Those users publish (newest first), then those of
// the catalogue (with their days where it gives them), as the feed lists them; a travelogue's detail with each day's places,
// text and pictures, likes per day and favourites per user (as the asking user sees them), comments per day
// (a reply names the comment it answers), deleting (the owner only), and each user's own travelogues and
// favourites. A travelogue no longer there answers status 7.
package com.skyours.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Travels {

	public static final int GONE = 7;

	private final StubServer server;
	/** Every travelogue, as the feed lists them (those users publish first, newest first, then the catalogue's). */
	private final List<JsonObject> travelogues = new ArrayList<JsonObject>();
	/** Each day's likes (user ids) and comments, by day id. */
	private final Map<Integer, List<Integer>> likes = new HashMap<Integer, List<Integer>>();
	private final Map<Integer, JsonArray> comments = new HashMap<Integer, JsonArray>();
	/** Each user's favourites (travelogue ids), by user id. */
	private final Map<Integer, List<Integer>> favourites = new HashMap<Integer, List<Integer>>();
	private int nextId = 1001;

	Travels(StubServer server) {
		this.server = server;
		for (JsonElement travelogue : server.catalogue.data.getAsJsonArray("travelogues")) {
			JsonObject copy = travelogue.getAsJsonObject().deepCopy();
			if (!copy.has("days")) {
				copy.add("days", new JsonArray());
			}
			travelogues.add(copy);
		}
	}

	void register() {
		server.route("/rest/app/indextravlelist", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonArray feed = new JsonArray();
				synchronized (Travels.this) {
					for (JsonObject travelogue : travelogues) {
						feed.add(summary(travelogue));
					}
				}
				return Catalogue.page(feed, Catalogue.pageIndex(request.json()), "notesEnts");
			}
		});
		server.route("/rest/app/traveldetail", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject model = request.json();
				synchronized (Travels.this) {
					JsonObject travelogue = travelogue(model.get("notesId").getAsInt());
					if (travelogue == null) {
						return StubServer.status(GONE);
					}
					int uid = model.has("uid") ? model.get("uid").getAsInt() : 0;
					JsonObject notes = new JsonObject();
					notes.add("id", travelogue.get("notesId"));
					for (String field : new String[] { "notesTitle", "notesDesc", "backImg" }) {
						notes.add(field, travelogue.has(field) ? travelogue.get(field) : null);
					}
					notes.addProperty("collSta", favourites(uid).contains(travelogue.get("notesId").getAsInt()) ? 1 : 0);
					JsonArray days = new JsonArray();
					for (JsonElement day : travelogue.getAsJsonArray("days")) {
						days.add(day(day.getAsJsonObject(), uid));
					}
					JsonObject reply = StubServer.status(0);
					reply.add("notesEnt", notes);
					reply.add("dateEnts", days);
					return reply;
				}
			}
		});
		server.route("/rest/person/app/traveladm", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				List<Integer> liked = likes(model.get("travelDateId").getAsInt());
				liked.remove(Integer.valueOf(user.id));
				if (model.get("admType").getAsInt() == 0) {
					liked.add(user.id);
				}
				return StubServer.status(0);
			}
		});
		server.route("/rest/person/app/travelscollections", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				Integer notesId = model.get("noteId").getAsInt();
				favourites(user.id).remove(notesId);
				if (model.get("collType").getAsInt() == 0 && travelogue(notesId) != null) {
					favourites(user.id).add(notesId);
				}
				return StubServer.status(0);
			}
		});
		server.route("/rest/person/app/traveldel", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonObject travelogue = travelogue(model.get("objId").getAsInt());
				if (travelogue == null || travelogue.get("uid").getAsInt() != user.id) {
					return StubServer.status(GONE);
				}
				travelogues.remove(travelogue);
				return StubServer.status(0);
			}
		});
		server.route("/rest/app/travelcommentslist", new StubServer.Route() {
			@Override
			public Object handle(Request request) throws Exception {
				JsonObject model = request.json();
				synchronized (Travels.this) {
					int dayId = model.get("travelDateId").getAsInt();
					JsonObject day = dayOf(dayId);
					if (day == null) {
						return StubServer.status(GONE);
					}
					JsonObject page = Catalogue.page(comments(dayId), Catalogue.pageIndex(model), "repEnts");
					JsonObject dateEnt = day(day, model.has("uid") ? model.get("uid").getAsInt() : 0);
					dateEnt.add("repEnts", page.remove("repEnts"));
					page.add("dateEnt", dateEnt);
					return page;
				}
			}
		});
		server.route("/rest/person/app/travelcomments", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				String text = Accounts.string(model, "comments");
				int dayId = model.get("travelDateId").getAsInt();
				if (text == null || text.trim().isEmpty() || dayOf(dayId) == null) {
					return StubServer.status(PersonCentre.BAD_REQUEST);
				}
				JsonObject comment = new JsonObject();
				comment.addProperty("comId", nextId++);
				comment.addProperty("comType", 1);
				comment.addProperty("comNick", user.shownName());
				comment.addProperty("comPho", user.photo);
				comment.addProperty("comCont", text);
				comment.addProperty("comtime", StubServer.now());
				int answered = model.has("comId") ? model.get("comId").getAsInt() : 0;
				for (JsonElement earlier : comments(dayId)) {
					if (earlier.getAsJsonObject().get("comId").getAsInt() == answered) {
						comment.add("reptoNick", earlier.getAsJsonObject().get("comNick"));
					}
				}
				comments(dayId).add(comment);
				return StubServer.status(0);
			}
		});
		StubServer.Route publish = new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				return publish(user, model);
			}
		};
		server.route("/rest/person/app/addtravelnotes", publish);
		server.route("/rest/person/app/updatetravelnotes", publish);
		server.route("/rest/person/app/travelslist", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonArray mine = new JsonArray();
				for (JsonObject travelogue : travelogues(user)) {
					mine.add(summary(travelogue));
				}
				JsonObject reply = Catalogue.page(mine, Catalogue.pageIndex(model), "notesEnts");
				reply.addProperty("travelNum", mine.size());
				return reply;
			}
		});
		server.route("/rest/person/app/travelscollectionlist", new StubServer.UserRoute(this) {
			@Override
			JsonObject handle(Accounts.User user, JsonObject model) {
				JsonArray kept = new JsonArray();
				for (Integer notesId : favourites(user.id)) {
					JsonObject travelogue = travelogue(notesId);
					if (travelogue != null) {
						JsonObject item = summary(travelogue);
						item.add("noteId", travelogue.get("notesId"));
						item.add("notesDesc", travelogue.get("notesDesc"));
						kept.add(item);
					}
				}
				return Catalogue.page(kept, Catalogue.pageIndex(model), "notesEnts");
			}
		});
	}

	/**
	 * Publishes a new travelogue of the user, or, when it names one of the user's (notesId), replaces its text,
	 * cover and days.
	 */
	public synchronized JsonObject publish(Accounts.User user, JsonObject model) {
		JsonObject notes = model.getAsJsonObject("notesResp");
		String title = Accounts.string(notes, "notesTitle");
		if (title == null || title.trim().isEmpty()) {
			return StubServer.status(PersonCentre.BAD_REQUEST);
		}
		JsonObject travelogue = travelogue(notes.has("notesId") ? notes.get("notesId").getAsInt() : 0);
		if (travelogue == null) {
			travelogue = new JsonObject();
			travelogue.addProperty("notesId", nextId++);
			travelogue.addProperty("uid", user.id);
			travelogue.addProperty("name", user.shownName());
			travelogue.addProperty("notesDate", StubServer.now().substring(0, 10));
			travelogue.add("days", new JsonArray());
			travelogues.add(0, travelogue);
		} else if (travelogue.get("uid").getAsInt() != user.id) {
			return StubServer.status(GONE);
		}
		travelogue.add("notesTitle", notes.get("notesTitle"));
		travelogue.add("notesDesc", notes.get("notesDesc"));
		travelogue.add("backImg", notes.get("backImg"));
		JsonArray days = new JsonArray();
		if (model.has("timeRsps")) {
			for (JsonElement sent : model.getAsJsonArray("timeRsps")) {
				JsonObject day = new JsonObject();
				int dayId = sent.getAsJsonObject().has("traveDateId") ? sent.getAsJsonObject().get("traveDateId").getAsInt() : 0;
				day.addProperty("id", dayOf(dayId) != null ? dayId : nextId++);
				day.add("travelDate", sent.getAsJsonObject().get("travelDate"));
				day.add("noteInfos", sent.getAsJsonObject().get("infosResps"));
				days.add(day);
			}
		}
		travelogue.add("days", days);
		return StubServer.status(0);
	}

	/** A day as the asking user sees it: its likes, whether the user liked it, its comment count. */
	private JsonObject day(JsonObject day, int uid) {
		JsonObject shown = day.deepCopy();
		int dayId = day.get("id").getAsInt();
		shown.addProperty("admNum", likes(dayId).size());
		shown.addProperty("admUid", likes(dayId).contains(uid) ? 1 : 0);
		shown.addProperty("comNum", comments(dayId).size());
		return shown;
	}

	/** A travelogue in the lists: the feed's and the user's own. */
	private JsonObject summary(JsonObject travelogue) {
		JsonObject summary = new JsonObject();
		for (String field : new String[] { "notesId", "notesTitle", "name", "uid", "notesDate", "backImg" }) {
			if (travelogue.has(field)) {
				summary.add(field, travelogue.get(field));
			}
		}
		int liked = travelogue.has("noteAdm") ? travelogue.get("noteAdm").getAsInt() : 0;
		int commented = travelogue.has("noteCom") ? travelogue.get("noteCom").getAsInt() : 0;
		for (JsonElement day : travelogue.getAsJsonArray("days")) {
			liked += likes(day.getAsJsonObject().get("id").getAsInt()).size();
			commented += comments(day.getAsJsonObject().get("id").getAsInt()).size();
		}
		summary.addProperty("noteAdm", liked);
		summary.addProperty("noteCom", commented);
		summary.addProperty("comNum", commented);
		return summary;
	}

	/** The travelogue with that id, or null. */
	public synchronized JsonObject travelogue(int notesId) {
		for (JsonObject travelogue : travelogues) {
			if (travelogue.get("notesId").getAsInt() == notesId) {
				return travelogue;
			}
		}
		return null;
	}

	/** The user's travelogues, newest first. */
	public synchronized List<JsonObject> travelogues(Accounts.User user) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject travelogue : travelogues) {
			if (travelogue.get("uid").getAsInt() == user.id) {
				mine.add(travelogue);
			}
		}
		return mine;
	}

	/** The ids of the travelogues the user keeps as favourites. */
	public synchronized List<Integer> favourites(Accounts.User user) {
		return favourites(user.id);
	}

	private List<Integer> favourites(int uid) {
		if (!favourites.containsKey(uid)) {
			favourites.put(uid, new ArrayList<Integer>());
		}
		return favourites.get(uid);
	}

	/** Whether the user likes that day. */
	public synchronized boolean likes(Accounts.User user, int dayId) {
		return likes(dayId).contains(user.id);
	}

	/** The user ids who like that day. */
	private List<Integer> likes(int dayId) {
		if (!likes.containsKey(dayId)) {
			likes.put(dayId, new ArrayList<Integer>());
		}
		return likes.get(dayId);
	}

	/** That day's comments, oldest first. */
	public synchronized JsonArray comments(int dayId) {
		if (!comments.containsKey(dayId)) {
			comments.put(dayId, new JsonArray());
		}
		return comments.get(dayId);
	}

	private JsonObject dayOf(int dayId) {
		for (JsonObject travelogue : travelogues) {
			for (JsonElement day : travelogue.getAsJsonArray("days")) {
				if (day.getAsJsonObject().get("id").getAsInt() == dayId) {
					return day.getAsJsonObject();
				}
			}
		}
		return null;
	}
}
