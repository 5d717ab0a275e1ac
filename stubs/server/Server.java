package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the app's own HTTP API server (the host behind Urls / HttpClientHelp), which cannot be
 * had here. It answers POST /rest/&lt;method&gt; with the envelope {"status", "result"}: gzip for
 * posts, plain text for multipart uploads, HTTP 200 for every application-level answer (errors carry
 * result.errorMsg). Stored uploads are served back over GET /files/&lt;name&gt;.
 * <p>
 * Its data lives in memory, loaded at start from a JSON file (property obnenia.data, default
 * stubs/server/data.json): one array of rows per table. Passwords are stored as the app sends them:
 * HashUtil's lower-case hex MD5 (the shipped users' password is 123456). School-side tables:
 * "users", "classes", "students", "parents" (the parent-child links, bfId), "teachers",
 * "teacherClasses" (tcId), "evaluationTypes", "notices" (classId 0: every class; attachments [{url}],
 * a name in "files"), "courses" and "recipes" (per class and dateStr; recipes: typeId 1-5 the meal, picList [{pic}]),
 * "signins" (type 1 in, 2 out; name the teacher), "versions" (version, des, file), "files" (name and
 * base64 data, served at /files/&lt;name&gt;; no plain-number names), the object "flower" (flowerId, pic,
 * num: each link's first stock) and "flowerStock" (bfId, num). Tables the calls fill, which the file
 * may seed: "messages" (type 0 class feed, 1 letter; bfId or tcId the sender; receivers: tcIds, or
 * for a teacher's letter bfIds), "replies" (type 0 praise, 1 reply, 2 flower), "attachments" (url, urlpre: a name in "files"),
 * "evaluations" (red flowers: bfId gave studentId one of evaluateTypeId), "praises" (of red flowers,
 * beId), "surveys", "suggestions", "feedback", "codes". A string value "today", "today-2 08:30:00",
 * "week+4" or the like is a date counted from today or from this week's Monday, fixed at load time.
 * <p>
 * start() binds a free port on 127.0.0.1 and sets the property obnenia.host, which Urls reads. Each
 * call is one entry of CALLS. No SMS exists here: code(mobile) gives the code user/verificationcode
 * made last.
 */
public class Server {

	/** One call: the envelope's "params" (and the upload's file part, else null) to the "result" */
	interface Call {
		JSONObject run(Server server, JSONObject params, Part file) throws Exception;
	}

	static final Map<String, Call> CALLS = new HashMap<String, Call>();
	static {
		CALLS.put("user/login", Server::login);
		CALLS.put("user/updateDevToken", Server::updateDevToken);
		CALLS.put("user/verificationcode", Server::verificationcode);
		CALLS.put("user/verifycode", Server::verifycode);
		CALLS.put("user/forgetpwd", Server::forgetpwd);
		CALLS.put("user/changepwd", Server::changepwd);
		CALLS.put("user/head", Server::head);
		CALLS.put("customer/suggest", Server::suggest);
		CALLS.put("feedback/parent", Server::feedback);
		CALLS.put("classes/dynamic", Feed::dynamic);
		CALLS.put("signin/getBabySigninList", School::signins);
		CALLS.put("teacher/list", School::teachers);
		CALLS.put("students/getSurveyByMonth", School::surveys);
		CALLS.put("students/saveSurvey", School::saveSurvey);
		CALLS.put("evaluation/evaluate", School::evaluate);
		CALLS.put("evaluation/evaluaTypeInfo", School::evaluationTypes);
		CALLS.put("evaluation/info", School::evaluationInfo);
		CALLS.put("evaluation/statistics_class", School::statistics);
		CALLS.put("evaluation/getTodayClassEvaluation", School::redFlowers);
		CALLS.put("evaluation/setBabyEvaluationPraise", School::praise);
		CALLS.put("course/courseList", School::courses);
		CALLS.put("recipe/getRecipeList", School::recipes);
		CALLS.put("notice/noticeList", School::notices);
		CALLS.put("msg/list", Feed::messages);
		CALLS.put("msg/review", Feed::review);
		CALLS.put("flower/list", Feed::flowers);
		CALLS.put("flower/sendFlower", Feed::sendFlower);
		CALLS.put("msg/add", Feed::msgAdd);
		CALLS.put("msg/addprivate", Feed::msgAddPrivate);
		CALLS.put("msg/upload", Feed::upload);
		CALLS.put("app/version", Server::version);
		CALLS.put("students/detail", Server::detail);
		CALLS.put("students/editor", Server::editor);
	}

	/** An application-level error: answered as status with result.errorMsg */
	static class Fail extends Exception {
		final int status;

		Fail(int status, String errorMsg) {
			super(errorMsg);
			this.status = status;
		}
	}

	/** One part of a multipart body */
	static class Part {
		String fileName;
		byte[] data;
	}

	/** The data, table name to array of rows; calls read and write it */
	public final JSONObject db;
	/** host:port of this server, as set in obnenia.host */
	public final String host;
	private final HttpServer http;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int fileSeq;

	private Server(JSONObject db) throws IOException {
		this.db = db;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		host = "127.0.0.1:" + http.getAddress().getPort();
	}

	/** Loads the data file, starts on a free port of 127.0.0.1 and points the app (obnenia.host) at it */
	public static Server start() throws IOException, JSONException {
		String file = System.getProperty("obnenia.data", "stubs/server/data.json");
		Server server = new Server(new JSONObject(new String(Files.readAllBytes(Paths.get(file)),
				StandardCharsets.UTF_8)));
		for (JSONObject f : server.rows("files", null, null)) {
			server.files.put(f.getString("name"), Base64.getDecoder().decode(f.getString("data")));
		}
		server.dates();
		server.http.start();
		System.setProperty("obnenia.host", server.host);
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		System.out.println("server at http://" + start().host);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
				byte[] data = files.get(path.substring(7));
				reply(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, false);
				return;
			}
			Call call = path.startsWith("/rest/") ? CALLS.get(path.substring(6)) : null;
			if (call == null || !"POST".equals(ex.getRequestMethod())) {
				reply(ex, 404, new byte[0], false);
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			boolean upload = type.startsWith("multipart/form-data");
			JSONObject answer = new JSONObject();
			try {
				Map<String, Part> parts = upload ? parts(body, type) : null;
				String envelope = new String(upload ? parts.get("json").data : body, StandardCharsets.UTF_8);
				JSONObject params = new JSONObject(envelope).getJSONObject("params");
				answer.put("result", call.run(this, params, upload ? parts.get("data") : null));
				answer.put("status", 20000);
			} catch (Fail f) {
				answer.put("status", f.status).put("result", new JSONObject().put("errorMsg", f.getMessage()));
			} catch (JSONException e) {
				// unreadable envelope, or a field the call needs is missing
				answer.put("status", 60000).put("result", new JSONObject().put("errorMsg", "参数错误: " + e.getMessage()));
			}
			reply(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), !upload);
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, new byte[0], false);
		}
	}

	private static void reply(HttpExchange ex, int code, byte[] body, boolean gzip) throws IOException {
		if (gzip) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
				zip.write(body);
			}
			body = out.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Splits a multipart/form-data body into its parts by name (Latin-1 keeps one char per byte) */
	static Map<String, Part> parts(byte[] body, String type) {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		String sep = "--" + (b.find() ? b.group(1) : "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, Part> parts = new HashMap<String, Part>();
		for (int at = text.indexOf(sep), next; at >= 0; at = next) {
			next = text.indexOf(sep, at + sep.length());
			int head = text.indexOf("\r\n\r\n", at);
			if (next < 0 || head < 0 || head > next) break;
			String headers = text.substring(at, head);
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
			Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			Part part = new Part();
			part.fileName = fileName.find() ? fileName.group(1) : null;
			part.data = text.substring(head + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
			if (name.find()) parts.put(name.group(1), part);
		}
		return parts;
	}

	/** Keeps an upload and gives the URL it is served at (never ending in "68.ext", see StartPageActivity) */
	String store(Part file) throws Fail {
		if (file == null) throw new Fail(60015, "没有文件");
		String name = file.fileName == null ? "" : file.fileName;
		String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
		do {
			fileSeq++;
		} while (fileSeq % 100 == 68);
		files.put(fileSeq + ext, file.data);
		return url(fileSeq + ext);
	}

	/** The URL a kept file is served at */
	String url(String name) {
		return "http://" + host + "/files/" + name;
	}

	/** Turns a row's key that names a file of the data's "files" into the URL it is served at; gives the row */
	JSONObject serve(JSONObject row, String key) throws JSONException {
		if (!row.getString(key).isEmpty() && !row.getString(key).contains("/")) row.put(key, url(row.getString(key)));
		return row;
	}

	/** "today-2 08:30:00", "week+4": today or this week's Monday, plus days, then the rest as written */
	private static final Pattern WHEN = Pattern.compile("(today|week)([+-]\\d+)?( [0-9:]+)?");

	/** Fixes the data's relative dates (see WHEN) in every row of every table */
	private void dates() throws JSONException {
		for (Iterator<String> t = db.keys(); t.hasNext();) {
			JSONArray rows = db.optJSONArray(t.next());
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				for (Iterator<String> k = row.keys(); k.hasNext();) {
					String key = k.next();
					Matcher m = WHEN.matcher(row.optString(key));
					if (row.get(key) instanceof String && m.matches()) {
						LocalDate day = m.group(1).equals("week") ? monday(LocalDate.now()) : LocalDate.now();
						row.put(key, day.plusDays(m.group(2) == null ? 0 : Long.parseLong(m.group(2)))
								+ (m.group(3) == null ? "" : m.group(3)));
					}
				}
			}
		}
	}

	/** Now, as the app writes times */
	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static String today() {
		return LocalDate.now().toString();
	}

	/** The Monday of day's week (Monday to Sunday), as the app's DateUtil.getWeekRange counts it */
	static LocalDate monday(LocalDate day) {
		return day.minusDays(day.getDayOfWeek().getValue() - 1);
	}

	/** Whether a yyyy-MM-dd date falls in day's week */
	static boolean inWeek(String date, LocalDate day) {
		return date.compareTo(monday(day).toString()) >= 0 && date.compareTo(monday(day).plusDays(6).toString()) <= 0;
	}

	/** Whether a time is at or after since ("" or "null": from the start) */
	static boolean since(String time, String since) {
		return since.isEmpty() || "null".equals(since) || time.compareTo(since) >= 0;
	}

	static String later(String a, String b) {
		return a.compareTo(b) >= 0 ? a : b;
	}

	/** Lower-case hex MD5 of the UTF-8 text, as the app's HashUtil makes it */
	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	/** Compares dotted version numbers part by part ("1.10" after "1.9") */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) return d;
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
	}

	/** Whether a list holds value; ids compare as text */
	static boolean has(JSONArray list, Object value) {
		for (int i = 0; i < list.length(); i++) {
			if (String.valueOf(list.opt(i)).equals(String.valueOf(value))) return true;
		}
		return false;
	}

	/** Sorts rows newest first by a time key, later rows first among equal times */
	static List<JSONObject> newest(List<JSONObject> rows, String key) {
		Collections.reverse(rows);
		rows.sort((a, b) -> b.optString(key).compareTo(a.optString(key)));
		return rows;
	}

	/** The rows of a table (created empty if absent) whose key equals value (all with key null); ids compare as text */
	List<JSONObject> rows(String table, String key, Object value) throws JSONException {
		if (!db.has(table)) db.put(table, new JSONArray());
		JSONArray all = db.getJSONArray(table);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			if (key == null || String.valueOf(row.opt(key)).equals(String.valueOf(value))) found.add(row);
		}
		return found;
	}

	/** The first row of a table whose key equals value, or null */
	JSONObject row(String table, String key, Object value) throws JSONException {
		List<JSONObject> found = rows(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row to a table under the next free number in key, and gives it */
	JSONObject add(String table, String key, JSONObject row) throws JSONException {
		int last = 0;
		for (JSONObject r : rows(table, null, null)) last = Math.max(last, r.optInt(key));
		db.getJSONArray(table).put(row.put(key, last + 1));
		return row;
	}

	/** The user the params' mobile and (hashed) password name; status 60001 otherwise */
	JSONObject user(JSONObject params) throws Exception {
		JSONObject user = row("users", "mobile", params.getString("mobile"));
		if (user == null || !user.getString("password").equals(params.getString("password"))) {
			throw new Fail(60001, "用户名或密码不正确");
		}
		return user;
	}

	/** user/login: checks the account, keeps the device token, lists the user's children, gives app/version's notice */
	JSONObject login(JSONObject params, Part file) throws Exception {
		JSONObject user = user(params);
		user.put("devToken", params.optString("devToken"));
		JSONArray list = new JSONArray();
		for (JSONObject link : rows("parents", "userId", user.get("userId"))) {
			JSONObject student = row("students", "id", link.get("studentId"));
			JSONObject cls = row("classes", "id", student.get("classId"));
			list.put(new JSONObject().put("id", student.getInt("id")).put("name", student.getString("name"))
					.put("nickName", student.optString("nickName")).put("pic", student.optString("pic"))
					.put("classId", cls.getInt("id")).put("className", cls.getString("name"))
					.put("bfId", link.getInt("bfId")).put("relation", link.getString("relation"))
					.put("academicYear", link.optString("academicYear")).put("endTime", link.optString("endTime"))
					.put("paid", link.optInt("paid")));
		}
		JSONObject update = newer(params.getString("appVersion"));
		return new JSONObject().put("userId", user.getInt("userId")).put("vsrsionDes", update.getString("des"))
				.put("url", update.getString("url")).put("list", list);
	}

	/** The parent-child link the params' relationId names, if it is the user's; status 60014 otherwise */
	JSONObject link(JSONObject params) throws Exception {
		JSONObject user = user(params), link = row("parents", "bfId", params.get("relationId"));
		if (link == null || link.getInt("userId") != user.getInt("userId")) throw new Fail(60014, "孩子或班级已变更");
		return link;
	}

	JSONObject student(JSONObject link) throws JSONException {
		return row("students", "id", link.get("studentId"));
	}

	int classOf(JSONObject link) throws JSONException {
		return student(link).getInt("classId");
	}

	/** The link's own child, if params name it under key; status 60014 otherwise */
	JSONObject child(JSONObject link, JSONObject params, String key) throws Exception {
		JSONObject student = student(link);
		if (student.getInt("id") != params.getInt(key)) throw new Fail(60014, "孩子或班级已变更");
		return student;
	}

	/** The child params' studentId names, if in the link's class; status 60018 otherwise */
	JSONObject classmate(JSONObject link, JSONObject params) throws Exception {
		JSONObject student = row("students", "id", params.get("studentId"));
		if (student == null || student.getInt("classId") != classOf(link)) throw new Fail(60018, "该学生已不在本班");
		return student;
	}

	/** Name and picture of a teacher (tcId &gt; 0), else of a parent link: the child's name and relation, the child's picture */
	JSONObject person(int bfId, int tcId) throws JSONException {
		JSONObject tc = row("teacherClasses", "tcId", tcId), link = row("parents", "bfId", bfId), who = null;
		String name = "";
		if (tcId > 0 && tc != null) name = (who = row("teachers", "id", tc.get("teacherId"))).getString("name");
		else if (link != null) name = (who = student(link)).getString("name") + link.getString("relation");
		return new JSONObject().put("name", name).put("pic", who == null ? "" : who.optString("pic"));
	}

	/** The plain code user/verificationcode made last for a mobile, or null (there is no SMS here) */
	public String code(String mobile) throws JSONException {
		List<JSONObject> codes = rows("codes", "mobile", mobile);
		return codes.isEmpty() ? null : codes.get(codes.size() - 1).getString("code");
	}

	void checkCode(JSONObject params) throws Exception {
		if (!params.getString("code").equals(code(params.getString("mobile")))) throw new Fail(60011, "验证码不正确");
	}

	/** user/updateDevToken: keeps the push token; id 1 is success */
	JSONObject updateDevToken(JSONObject params, Part file) throws Exception {
		user(params).put("devToken", params.optString("devToken"));
		return new JSONObject().put("id", 1);
	}

	/** user/verificationcode: a new 6-digit code for a known mobile, 3 a day; answers its hash, which the app checks */
	JSONObject verificationcode(JSONObject params, Part file) throws Exception {
		String mobile = params.getString("mobile"), code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		if (row("users", "mobile", mobile) == null) throw new Fail(60002, "手机号码不存在");
		int sent = 0;
		for (JSONObject c : rows("codes", "mobile", mobile)) {
			if (c.getString("day").equals(today())) sent++;
		}
		if (sent >= 3) throw new Fail(60010, "每天只能获取3次验证码");
		add("codes", "id", new JSONObject().put("mobile", mobile).put("code", code).put("day", today()));
		return new JSONObject().put("code", md5(code));
	}

	/** user/verifycode: success when code is the mobile's last one */
	JSONObject verifycode(JSONObject params, Part file) throws Exception {
		checkCode(params);
		return new JSONObject().put("success", 1);
	}

	/** user/forgetpwd: sets a mobile's new (hashed) password after its code */
	JSONObject forgetpwd(JSONObject params, Part file) throws Exception {
		JSONObject user = row("users", "mobile", params.getString("mobile"));
		if (user == null) throw new Fail(60002, "手机号码不存在");
		checkCode(params);
		user.put("password", params.getString("newPwd"));
		return new JSONObject().put("success", 1);
	}

	/** user/changepwd: sets the user's new (hashed) password */
	JSONObject changepwd(JSONObject params, Part file) throws Exception {
		user(params).put("password", params.getString("newPwd"));
		return new JSONObject().put("success", 1);
	}

	/** user/head (upload): the link's child's new picture; "userId" carries the child's id */
	JSONObject head(JSONObject params, Part file) throws Exception {
		JSONObject student = child(link(params), params, "userId");
		student.put("pic", store(file));
		return new JSONObject().put("pic", student.getString("pic"));
	}

	/** Keeps a link's text in a table */
	JSONObject keep(String table, JSONObject params, String key) throws Exception {
		add(table, "id", new JSONObject().put("bfId", link(params).getInt("bfId")).put("text", params.getString(key))
				.put("time", now()));
		return new JSONObject().put("success", 1);
	}

	/** customer/suggest: keeps a suggestion about the app */
	JSONObject suggest(JSONObject params, Part file) throws Exception {
		return keep("suggestions", params, "text");
	}

	/** feedback/parent: keeps a parent's feedback to the head teacher */
	JSONObject feedback(JSONObject params, Part file) throws Exception {
		return keep("feedback", params, "content");
	}

	/** app/version: latest 1, the notes and the file's URL when the data's newest version is newer than the app's */
	JSONObject version(JSONObject params, Part file) throws Exception {
		user(params);
		return newer(params.getString("version"));
	}

	/** Whether the "versions" table has one newer than version (latest 1), with its notes and file URL */
	JSONObject newer(String version) throws Exception {
		JSONObject newest = null;
		for (JSONObject v : rows("versions", null, null)) {
			if (newest == null || compare(v.getString("version"), newest.getString("version")) > 0) newest = v;
		}
		boolean update = newest != null && compare(newest.getString("version"), version) > 0;
		return new JSONObject().put("latest", update ? 1 : 0).put("des", update ? newest.getString("des") : "")
				.put("url", update ? url(newest.getString("file")) : "");
	}

	/** students/detail: a classmate's relatives (relation, mobile, entrance) */
	JSONObject detail(JSONObject params, Part file) throws Exception {
		JSONArray relations = new JSONArray();
		for (JSONObject p : rows("parents", "studentId", classmate(link(params), params).get("id"))) {
			relations.put(new JSONObject().put("bfId", p.getInt("bfId")).put("name", p.getString("relation"))
					.put("mobile", row("users", "userId", p.get("userId")).getString("mobile")).put("entrance", p.optInt("entrance")));
		}
		return new JSONObject().put("relations", relations);
	}

	/**
	 * students/editor: renames the link's own child and sets its relatives: bfId -1 adds one (a new mobile
	 * gets an account without password, until user/forgetpwd), one left out is removed. Answers each
	 * mobile's bfId.
	 */
	JSONObject editor(JSONObject params, Part file) throws Exception {
		JSONObject link = link(params), student = child(link, params, "studentId");
		student.put("name", params.getString("name")).put("nickName", params.getString("nickName"));
		JSONArray relations = params.getJSONArray("relations"), list = new JSONArray(), kept = new JSONArray();
		for (int i = 0; i < relations.length(); i++) {
			JSONObject r = relations.getJSONObject(i), user = row("users", "mobile", r.getString("tel"));
			if (user == null) user = add("users", "userId", new JSONObject().put("mobile", r.getString("tel")).put("password", ""));
			JSONObject p = row("parents", "bfId", r.get("bfId"));
			if (p == null || p.getInt("studentId") != student.getInt("id")) p = add("parents", "bfId", new JSONObject(link.toString()));
			p.put("userId", user.getInt("userId")).put("relation", r.getString("relation"));
			kept.put(p.getInt("bfId"));
			list.put(new JSONObject().put("mobile", r.getString("tel")).put("bfId", p.getInt("bfId")));
		}
		JSONArray parents = db.getJSONArray("parents");
		for (int i = parents.length() - 1; i >= 0; i--) {
			JSONObject p = parents.getJSONObject(i);
			if (p.getInt("studentId") == student.getInt("id") && !has(kept, p.get("bfId"))) parents.remove(i);
		}
		return new JSONObject().put("success", 1).put("list", list);
	}
}
