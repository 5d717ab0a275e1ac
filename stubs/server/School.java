package server;

import static server.Server.*;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stand-in for the app's own HTTP API server (see Server): the school's side: sign-ins,
 * teachers and the parents' ratings of them, red flowers, the class plan, the menu and the notices.
 */
final class School {
	/** signin/getBabySigninList: the link's child's sign-ins, newest first; type 0 today's only */
	static JSONObject signins(Server s, JSONObject params, Part file) throws Exception {
		String day = params.getInt("type") == 0 ? today() : "";
		JSONArray list = new JSONArray();
		for (JSONObject r : newest(s.rows("signins", "studentId", s.link(params).get("studentId")), "signinTime")) {
			if (r.getString("signinTime").startsWith(day)) list.put(r);
		}
		return new JSONObject().put("list", list);
	}

	/** teacher/list: the teachers of the link's class, each with its teacher-class link tcId */
	static JSONObject teachers(Server s, JSONObject params, Part file) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject tc : s.rows("teacherClasses", "classId", s.classOf(s.link(params)))) {
			list.put(new JSONObject(s.row("teachers", "id", tc.get("teacherId")).toString()).put("tcId", tc.getInt("tcId")));
		}
		return new JSONObject().put("list", list);
	}

	/** students/getSurveyByMonth: the link's ratings of teachers this month */
	static JSONObject surveys(Server s, JSONObject params, Part file) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject v : s.rows("surveys", "bfId", s.link(params).get("bfId"))) {
			if (v.getString("month").equals(today().substring(0, 7))) list.put(v);
		}
		return new JSONObject().put("list", list);
	}

	/** students/saveSurvey: rates teachers (by tcId; type 1 good, 2 general, 3 bad), one rating a teacher a month */
	static JSONObject saveSurvey(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params);
		JSONArray list = params.getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			JSONObject tc = s.row("teacherClasses", "tcId", list.getJSONObject(i).get("tcId")), survey = null;
			if (tc == null) throw new Fail(60000, "老师不存在");
			for (JSONObject v : s.rows("surveys", "bfId", link.get("bfId"))) {
				if (v.getInt("teacherId") == tc.getInt("teacherId") && v.getString("month").equals(today().substring(0, 7))) survey = v;
			}
			if (survey == null) {
				survey = s.add("surveys", "id", new JSONObject().put("bfId", link.getInt("bfId"))
						.put("teacherId", tc.getInt("teacherId")).put("month", today().substring(0, 7)));
			}
			survey.put("type", list.getJSONObject(i).getInt("type"));
		}
		return new JSONObject().put("success", 1);
	}

	/** evaluation/evaluate: the link gives a classmate a red flower of a type, once a day per child and type */
	static JSONObject evaluate(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params), student = s.classmate(link, params);
		JSONObject type = s.row("evaluationTypes", "id", params.get("evaluateTypeId"));
		if (type == null) throw new Fail(60000, "没有这种红花");
		for (JSONObject e : s.rows("evaluations", "studentId", student.get("id"))) {
			if (e.optInt("bfId") == link.getInt("bfId") && e.getInt("evaluateTypeId") == type.getInt("id")
					&& e.getString("time").startsWith(today())) throw new Fail(60034, "今天已经发过这朵红花了");
		}
		return new JSONObject().put("id", s.add("evaluations", "id", new JSONObject().put("bfId", link.getInt("bfId"))
				.put("studentId", student.getInt("id")).put("classId", student.getInt("classId"))
				.put("evaluateTypeId", type.getInt("id")).put("time", now())).getInt("id"));
	}

	/** evaluation/evaluaTypeInfo: the red-flower types (all: they change only with the data file) */
	static JSONObject evaluationTypes(Server s, JSONObject params, Part file) throws Exception {
		s.link(params);
		return new JSONObject().put("updateTime", now()).put("evaluations", s.db.getJSONArray("evaluationTypes"));
	}

	/** evaluation/info: a classmate's red flowers since time, and the types */
	static JSONObject evaluationInfo(Server s, JSONObject params, Part file) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject e : s.rows("evaluations", "studentId", s.classmate(s.link(params), params).get("id"))) {
			JSONObject type = s.row("evaluationTypes", "id", e.get("evaluateTypeId"));
			if (since(e.getString("time"), params.getString("time"))) {
				list.put(new JSONObject().put("id", e.getInt("id")).put("time", e.getString("time"))
						.put("evaluateTypeId", type.getInt("id")).put("name", type.getString("name")).put("pic", type.optString("pic")));
			}
		}
		return new JSONObject().put("updateTime", now()).put("list", list).put("evaluations", s.db.getJSONArray("evaluationTypes"));
	}

	/** evaluation/statistics_class: each child of the class with their red flowers today (type 1), this week, month or all of them */
	static JSONObject statistics(Server s, JSONObject params, Part file) throws Exception {
		int type = params.getInt("type");
		LocalDate day = LocalDate.now();
		String from = type == 4 ? "" : (type == 1 ? day : type == 2 ? monday(day) : day.withDayOfMonth(1)).toString();
		JSONArray list = new JSONArray();
		for (JSONObject child : s.rows("students", "classId", s.classOf(s.link(params)))) {
			int count = 0;
			for (JSONObject e : s.rows("evaluations", "studentId", child.get("id"))) {
				if (since(e.getString("time"), from)) count++;
			}
			list.put(new JSONObject().put("id", child.getInt("id")).put("name", child.getString("name")).put("pic", child.optString("pic"))
					.put("count1", count));
		}
		return new JSONObject().put("updateTime", now()).put("list", list);
	}

	/** evaluation/getTodayClassEvaluation: all of today's red flowers in the link's class and their praises */
	static JSONObject redFlowers(Server s, JSONObject params, Part file) throws Exception {
		JSONArray list = new JSONArray(), subList = new JSONArray();
		for (JSONObject e : newest(s.rows("evaluations", "classId", s.classOf(s.link(params))), "time")) {
			if (!e.getString("time").startsWith(today())) continue;
			JSONObject type = s.row("evaluationTypes", "id", e.get("evaluateTypeId")), student = s.row("students", "id", e.get("studentId"));
			JSONObject by = s.person(e.optInt("bfId"), e.optInt("tcId"));
			list.put(new JSONObject().put("id", e.getInt("id")).put("time", e.getString("time")).put("name", by.getString("name"))
					.put("pic", by.getString("pic")).put("evaluateTypeId", type.getInt("id")).put("evaluateName", type.getString("name"))
					.put("evaluatePic", type.optString("pic")).put("content", type.optString("note"))
					.put("stuId", student.getInt("id")).put("stuName", student.getString("name")));
			for (JSONObject p : s.rows("praises", "beId", e.get("id"))) {
				subList.put(new JSONObject(p.toString()).put("tcId", 0).put("caption", s.person(p.getInt("bfId"), 0).getString("name")));
			}
		}
		return new JSONObject().put("updateTime", now()).put("list", list).put("subList", subList);
	}

	/** evaluation/setBabyEvaluationPraise: the link praises a red flower of its class */
	static JSONObject praise(Server s, JSONObject params, Part file) throws Exception {
		JSONObject link = s.link(params), e = s.row("evaluations", "id", params.get("id"));
		if (e == null || e.getInt("classId") != s.classOf(link)) throw new Fail(60000, "红花不存在");
		return new JSONObject().put("id", s.add("praises", "id", new JSONObject().put("beId", e.getInt("id"))
				.put("bfId", link.getInt("bfId"))).getInt("id"));
	}

	/** course/courseList: the class plan of todayDate's week */
	static JSONObject courses(Server s, JSONObject params, Part file) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject c : s.rows("courses", "classId", s.classOf(s.link(params)))) {
			if (inWeek(c.getString("dateStr"), LocalDate.parse(params.getString("todayDate")))) list.put(c);
		}
		return new JSONObject().put("list", list);
	}

	/** recipe/getRecipeList: this week's menu of the link's class, by day */
	static JSONObject recipes(Server s, JSONObject params, Part file) throws Exception {
		Map<String, JSONArray> days = new TreeMap<String, JSONArray>();
		for (JSONObject r : s.rows("recipes", "classId", s.classOf(s.link(params)))) {
			if (inWeek(r.getString("dateStr"), LocalDate.now())) days.computeIfAbsent(r.getString("dateStr"), d -> new JSONArray()).put(r);
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> day : days.entrySet()) {
			list.put(new JSONObject().put("dateStr", day.getKey()).put("detailList", day.getValue()));
		}
		return new JSONObject().put("list", list);
	}

	/** notice/noticeList: the school's and the link's class's notices since time, newest first */
	static JSONObject notices(Server s, JSONObject params, Part file) throws Exception {
		int classId = s.classOf(s.link(params));
		JSONArray list = new JSONArray();
		for (JSONObject n : newest(s.rows("notices", null, null), "createTime")) {
			if ((n.getInt("classId") == 0 || n.getInt("classId") == classId) && since(n.getString("createTime"), params.getString("time"))) {
				JSONArray attachments = n.getJSONArray("attachments");
				for (int i = 0; i < attachments.length(); i++) s.serve(attachments.getJSONObject(i), "url");
				list.put(n);
			}
		}
		return new JSONObject().put("updateTime", now()).put("list", list);
	}

}
