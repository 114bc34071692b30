/*
 * Stand-in for the openAction server, which can't be had here. A small working server on the
 * JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port, compiled with the tests. It takes
 * POST message=<JSON> as HttpEngine sends it and answers the actions the app sends: init (a new
 * session), login (checks the accounts it holds) and dictionariesSync (for a session it issued).
 * It serves the files it holds by GET under /files/, honouring Range unless told not to, or
 * answers 503 while told it is unavailable. Its accounts, versions,
 * dictionary rows and files are given by its caller.
 */
package com.valridor.therp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OpenActionServer {

	/** username to the account: its password and the user fields that login answers with. */
	private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	/** The table versions that login answers with, under LoginRsp's keys. */
	public final JSONObject versions = new JSONObject();
	/** The rows that dictionariesSync answers with. */
	public final JSONArray dictionary = new JSONArray();
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** Whether file GETs honour Range (a server that does not sends the whole file with 200). */
	public volatile boolean rangeSupported = true;
	/** While set, file GETs are answered 503, as by an overloaded server. */
	public volatile boolean unavailable;
	/** Every request as it came: the JSON messages, and "GET name range" for files. */
	public final List<Object> requests = Collections.synchronizedList(new ArrayList<>());

	private final HttpServer server;

	public OpenActionServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/openAction", this::openAction);
		server.createContext("/files/", this::file);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/openAction";
	}

	public String fileUrl(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
	}

	public void addAccount(String password, JSONObject user) throws Exception {
		accounts.put(user.getString("username"), new JSONObject(user.toString()).put("password", password));
	}

	public String issueSession() {
		String session = UUID.randomUUID().toString();
		sessions.add(session);
		return session;
	}

	public void stop() {
		server.stop(0);
	}

	private void openAction(HttpExchange ex) throws IOException {
		try {
			String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String message = form.substring(form.indexOf("message=") + "message=".length());
			JSONObject req = new JSONObject(URLDecoder.decode(message, "UTF-8"));
			requests.add(req);
			String session = req.getJSONObject("head").optString("sessionId");
			JSONObject body = req.optJSONObject("body");
			switch (req.getJSONObject("head").getString("action")) {
			case "init":
				reply(ex, 0, null, new JSONObject().put("sessionId", issueSession()));
				break;
			case "login":
				JSONObject account = accounts.get(body.optString("username"));
				if (account == null || !account.getString("password").equals(body.optString("password"))) {
					reply(ex, 1, "用户名或密码错误", null);
					break;
				}
				JSONObject user = new JSONObject(account.toString());
				user.remove("password");
				for (Iterator<String> keys = versions.keys(); keys.hasNext(); ) {
					String key = keys.next();
					user.put(key, versions.get(key));
				}
				user.put("sessionId", sessions.contains(session) ? session : issueSession());
				reply(ex, 0, null, user);
				break;
			case "dictionariesSync":
				if (!sessions.contains(session)) {
					reply(ex, 2, "会话已失效", null);
					break;
				}
				reply(ex, 0, null, new JSONObject().put("list", dictionary));
				break;
			default:
				reply(ex, 3, "不支持的操作", null);
			}
		} catch (Exception e) {
			send(ex, 400, e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private void reply(HttpExchange ex, int code, String msg, JSONObject body) throws Exception {
		JSONObject rsp = new JSONObject().put("head", new JSONObject().put("code", code).put("msg", msg == null ? "" : msg));
		if (body != null) {
			rsp.put("body", body);
		}
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(ex, 200, rsp.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		String range = ex.getRequestHeaders().getFirst("Range");
		requests.add("GET " + name + " " + range);
		byte[] data = files.get(name);
		if (unavailable) {
			send(ex, 503, new byte[0]);
			return;
		}
		if (!rangeSupported) {
			range = null;
		}
		if (data == null) {
			send(ex, 404, new byte[0]);
			return;
		}
		int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
		if (start >= data.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
			send(ex, 416, new byte[0]);
			return;
		}
		if (range != null) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
		}
		byte[] part = new byte[data.length - start];
		System.arraycopy(data, start, part, 0, part.length);
		send(ex, range == null ? 200 : 206, part);
	}

	private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
