package server;

import static server.Server.*;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the app's own HTTP API server (see Server): the class feed, the letters to
 * teachers, their replies, praises and flowers, and the start page's "what is new".
 */
final class Feed {
	/** Whether a link sees a message: the class feed (type 0) of its class, or a letter it sent or a teacher sent it */
	static boolean visible(JSONObject m, int classId, int bfId) throws JSONException {
		return m.getInt("classId") == classId && (m.getInt("type") == 0 || m.optInt("bfId") == bfId
				|| m.optInt("tcId") > 0 && has(m.getJSONArray("receivers"), bfId));
	}

	/** The message msgId, if the link sees it; status 60012 otherwise */
	static JSONObject seen(Server s, JSONObject link, Object msgId) throws Exception {
		JSONObject m = s.row("messages", "msgId", msgId);
		if (m == null || !visible(m, s.classOf(link), link.getInt("bfId"))) throw new Fail(60012, "消息不存在");
		return m;
	}

	/** A message as msg/list writes it, with its replies and uploaded attachments */
	static JSONObject message(Server s, JSONObject m, int updateType) throws JSONException {
		JSONObject from = s.person(m.optInt("bfId"), m.optInt("tcId"));
		JSONArray replies = new JSONArray(), attachments = new JSONArray();
		for (JSONObject r : s.rows("replies", "msgId", m.get("msgId"))) {
			replies.put(new JSONObject(r.toString()).put("bfId", r.optInt("bfId")).put("tcId", r.optInt("tcId"))
					.put("caption", s.person(r.optInt("bfId"), r.optInt("tcId")).getString("name")));
		}
		for (JSONObject a : s.rows("attachments", "msgId", m.get("msgId"))) {
			s.serve(s.serve(a, "url"), "urlpre");
			if (!a.getString("url").isEmpty()) attachments.put(a);
		}
		return new JSONObject().put("msgId", m.getInt("msgId")).put("flag", 1).put("updateType", updateType)
				.put("tcId", m.optInt("tcId")).put("bfId", m.optInt("bfId")).put("name", from.getString("name"))
				.put("pic", from.getString("pic")).put("createTime", m.getString("createTime")).put("content", m.getString("content"))
				.put("names", m.optString("names")).put("msgType", m.optInt("msgType")).put("subList", replies)
				.put("attachments", attachments);
	}

	/** Adds a link's reply (0 praise, 1 reply, 2 flower) to a message, marks the message changed, gives the reply's id */
	static int reply(Server s, JSONObject m, JSONObject link, int type, String content) throws JSONException {
		m.put("updateTime", now());
		return s.add("replies", "id", new JSONObject().put("msgId", m.getInt("msgId")).put("bfId", link.getInt("bfId"))
				.put("tcId", 0).put("type", type).put("content", content).put("createTime", now())).getInt("id");
	}

	/** Keeps a link's message (type 0 class feed, 1 letter) with empty slots for its attachments, gives its msgId */
	static int post(Server s, JSONObject link, JSONObject params, int type, JSONArray receivers, String names) throws JSONException {
		int msgId = s.add("messages", "msgId", new JSONObject().put("classId", s.classOf(link)).put("type", type)
				.put("bfId", link.getInt("bfId")).put("tcId", 0).put("receivers", receivers).put("names", names)
				.put("msgType", 0).put("content", params.getString("content")).put("createTime", now())).getInt("msgId");
		JSONArray attachments = params.getJSONArray("attachments");
		for (int i = 0; i < attachments.length(); i++) {
			s.add("attachments", "id", new JSONObject(attachments.getJSONObject(i).toString()).put("msgId", msgId)
					.put("url", "").put("urlpre", ""));
		}
		return msgId;
	}

	/** The link's flower stock, started from the data's "flower" num */
	static JSONObject stock(Server s, JSONObject link) throws JSONException {
		JSONObject stock = s.row("flowerStock", "bfId", link.get("bfId"));
		if (stock == null) {
			s.db.getJSONArray("flowerStock").put(stock = new JSONObject().put("bfId", link.getInt("bfId"))
					.put("num", s.db.getJSONObject("flower").getInt("num")));
		}
		return stock;
	}

	/** classes/dynamic: the latest change time of the link's class feed, letters, red flowers and notices ("": none) */
	static JSONObject dynamic(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params);
		int classId = s.classOf(link);
		String[] last = {"", "", "", ""};
		for (JSONObject m : s.rows("messages", null, null)) {
			int type = m.getInt("type");
			if (visible(m, classId, link.getInt("bfId"))) last[type] = later(last[type], m.optString("updateTime", m.getString("createTime")));
		}
		for (JSONObject e : s.rows("evaluations", "classId", classId)) last[2] = later(last[2], e.getString("time"));
		for (JSONObject n : s.rows("notices", null, null)) {
			if (n.getInt("classId") == 0 || n.getInt("classId") == classId) last[3] = later(last[3], n.getString("createTime"));
		}
		return new JSONObject().put("msg", last[0]).put("notice", last[1]).put("evaluation", last[2])
				.put("notification", last[3]).put("student", "").put("classes", "").put("course", "");
	}

	/**
	 * msg/list: the class feed (type 0) or the link's letters (type 1), newest first. Action 1 pages back:
	 * the 10 before time. Action 2 refreshes: the cached ids again (updateType 2: their replies) and, as
	 * new (updateType 1), up to 10 others since time.
	 */
	static JSONObject messages(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params);
		int classId = s.classOf(link);
		boolean back = params.getInt("action") == 1;
		String time = params.getString("time");
		JSONArray ids = new JSONArray(Arrays.asList(params.getString("ids").split(","))), list = new JSONArray();
		int fresh = 0;
		for (JSONObject m : newest(s.rows("messages", "type", params.getInt("type")), "createTime")) {
			if (!visible(m, classId, link.getInt("bfId"))) continue;
			boolean cached = !back && has(ids, m.get("msgId"));
			if (cached || fresh < 10 && (back ? m.getString("createTime").compareTo(time) < 0 : since(m.getString("createTime"), time))) {
				if (!cached) fresh++;
				list.put(message(s, m, cached ? 2 : 1));
			}
		}
		return new JSONObject().put("updateTime", now()).put("list", list);
	}

	/** msg/review: the link's praise (type 0) or reply (type 1) on a message it sees */
	static JSONObject review(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params);
		return new JSONObject().put("id", reply(s, seen(s, link, params.get("msgId")), link, params.getInt("type"), params.getString("content")));
	}

	/** flower/list: the flower the link can give teachers and how many it has left */
	static JSONObject flowers(Server s, JSONObject params, Part file) throws Exception {
		JSONObject flower = s.db.getJSONObject("flower");
		return new JSONObject().put("flowerId", flower.getInt("flowerId")).put("pic", flower.optString("pic"))
				.put("num", stock(s, s.link(params)).getInt("num"));
	}

	/** flower/sendFlower: gives num flowers on a message (a reply of type 2) out of the link's stock */
	static JSONObject sendFlower(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params), m = seen(s, link, params.get("id")), stock = stock(s, link);
		if (stock.getInt("num") < params.getInt("num")) throw new Fail(60019, "鲜花已送完");
		stock.put("num", stock.getInt("num") - params.getInt("num"));
		return new JSONObject().put("id", reply(s, m, link, 2, "献花"));
	}

	/** msg/add: the link's post to its class feed; the files follow through msg/upload */
	static JSONObject msgAdd(Server s, JSONObject params, Part file) throws Exception {
		return new JSONObject().put("id", post(s, s.link(params), params, 0, new JSONArray(), ""));
	}

	/** msg/addprivate: the link's letter to teachers (receivers: tcIds) */
	static JSONObject msgAddPrivate(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params);
		JSONArray receivers = params.getJSONArray("receivers"), to = new JSONArray();
		String names = "";
		for (int i = 0; i < receivers.length(); i++) {
			int tcId = receivers.getJSONObject(i).getInt("receiverId");
			if (s.row("teacherClasses", "tcId", tcId) == null) throw new Fail(60027, "收信老师不存在");
			to.put(tcId);
			names += (i > 0 ? "," : "") + s.person(0, tcId).getString("name");
		}
		return new JSONObject().put("msgId", post(s, link, params, 1, to, names));
	}

	/** msg/upload (upload): the file of one attachment slot (guid) of message msgId */
	static JSONObject upload(Server s, JSONObject params, Part file) throws Exception {
		s.link(params);
		JSONObject a = s.row("attachments", "guid", params.getString("guid"));
		if (a == null || !a.get("msgId").toString().equals(params.getString("msgId"))) throw new Fail(60015, "附件无效");
		a.put("url", s.store(file)).put("urlpre", a.getString("url"));
		return new JSONObject().put("id", a.getInt("id")).put("url", a.getString("url")).put("preUrl", a.getString("urlpre"));
	}

}
