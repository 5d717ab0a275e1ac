package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the app's own HTTP API server (the host behind Urls / HttpClientHelp), which cannot be
 * had here. It answers POST /rest/&lt;method&gt; with the envelope {"status", "result"}: gzip for
 * posts, plain text for multipart uploads, HTTP 200 for every application-level answer. Stored
 * uploads are served back over GET /files/&lt;name&gt;.
 * <p>
 * Its data lives in memory, loaded at start from a JSON file (property obnenia.data, default
 * stubs/server/data.json): one array of rows per table ("users", "classes", "students", "parents",
 * "teachers", "teacherClasses", ...). Passwords are stored as the app sends them: HashUtil's
 * lower-case hex MD5 (the shipped users' password is 123456).
 * <p>
 * start() binds a free port on 127.0.0.1 and sets the property obnenia.host, which Urls reads.
 * Each call is one entry of CALLS.
 */
public class Server {

	/** One call: the envelope's "params" (and the upload's file part, else null) to the "result" */
	interface Call {
		JSONObject run(Server server, JSONObject params, Part file) throws Exception;
	}

	static final Map<String, Call> CALLS = new HashMap<String, Call>();
	static {
		CALLS.put("user/login", Server::login);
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
	String store(Part file) {
		String name = file.fileName == null ? "" : file.fileName;
		String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
		do {
			fileSeq++;
		} while (fileSeq % 100 == 68);
		files.put(fileSeq + ext, file.data);
		return "http://" + host + "/files/" + fileSeq + ext;
	}

	/** The rows of a table (created empty if absent) whose key equals value; ids compare as text */
	List<JSONObject> rows(String table, String key, Object value) throws JSONException {
		if (!db.has(table)) db.put(table, new JSONArray());
		JSONArray all = db.getJSONArray(table);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			if (String.valueOf(row.opt(key)).equals(String.valueOf(value))) found.add(row);
		}
		return found;
	}

	/** The first row of a table whose key equals value, or null */
	JSONObject row(String table, String key, Object value) throws JSONException {
		List<JSONObject> found = rows(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The user the params' mobile and (hashed) password name; status 60001 otherwise */
	JSONObject user(JSONObject params) throws Exception {
		JSONObject user = row("users", "mobile", params.getString("mobile"));
		if (user == null || !user.getString("password").equals(params.getString("password"))) {
			throw new Fail(60001, "用户名或密码不正确");
		}
		return user;
	}

	/** user/login: checks the account, keeps the device token, lists the user's children */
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
		return new JSONObject().put("userId", user.getInt("userId")).put("vsrsionDes", db.optString("noticeText"))
				.put("url", db.optString("noticeUrl")).put("list", list);
	}
}
