/*
 * Stand-in for the app's own backend (www.quizapp.example, www.quizbank.example, www.service.example
 * and manager.quizbank.example), which can't be had here. It serves every path the loaders call,
 * over http on 127.0.0.1:80 and https on 127.0.0.1:443, answering from the data file given as its
 * first argument and from the request's fields. Feedback and error reports are kept in memory, and
 * each is answered with its number there.
 * Run as its own process: java server.AppServer <data.json> <keystore.p12> <storepass>
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer implements HttpHandler {
	private static final int PAGE_SIZE = 10;
	/** QuestionListThread counts 100 questions to a page. */
	private static final int QUESTION_PAGE_SIZE = 100;

	private final JsonObject data;
	private final List<Map<String, String>> feedbacks = new ArrayList<>();
	private final List<Map<String, String>> errorReports = new ArrayList<>();
	private int orders;

	AppServer(JsonObject data) {
		this.data = data;
	}

	public static void main(String[] args) throws Exception {
		JsonObject data;
		try (FileReader reader = new FileReader(args[0], StandardCharsets.UTF_8)) {
			data = new Gson().fromJson(reader, JsonObject.class);
		}
		AppServer app = new AppServer(data);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", app);
		http.start();

		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			store.load(in, args[2].toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, args[2].toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", app);
		https.start();
		System.out.println("AppServer listening on 127.0.0.1:80 and :443");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), fields);
		parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
		String path = exchange.getRequestURI().getPath();
		String prefix = "/api/" + data.get("package").getAsString() + "/";
		String name = path.startsWith(prefix) ? path.substring(prefix.length())
				: "/".equals(path) && "comment".equals(fields.get("m")) ? "comments" : "";
		JsonElement answer;
		synchronized (this) {
			answer = answer(name, fields);
		}
		byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parseForm(String form, Map<String, String> fields) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** The answer for one path, or null for a path the backend does not have. */
	private JsonElement answer(String name, Map<String, String> f) {
		switch (name) {
		case "login":
			return user(u -> u.get("username").getAsString().equals(f.get("username"))
					&& u.get("password").getAsString().equals(f.get("password")), "用户名或密码错误");
		case "idlogin":
			return user(u -> u.get("id").getAsString().equals(f.get("id"))
					&& u.get("password").getAsString().equals(f.get("password")), "用户ID或密码错误");
		case "userinfo":
			return user(u -> u.get("id").getAsString().equals(f.get("id")), "用户不存在");
		case "createOrder": {
			JsonObject product = find("products", p -> p.get("id").getAsString().equals(f.get("product_id")));
			if (product == null)
				return error("商品不存在");
			JsonObject order = new JsonObject();
			order.addProperty("order_no", f.get("_userId") + "-" + (++orders));
			order.addProperty("product_id", f.get("product_id"));
			order.add("price", product.get("price"));
			return order;
		}
		case "feedbacks":
			feedbacks.add(f);
			return code(feedbacks.size());
		case "errorReport":
			if (find("questions", q -> q.get("id").getAsString().equals(f.get("question_id"))) == null)
				return error("题目不存在");
			errorReports.add(f);
			return code(errorReports.size());
		case "share":
			return code(find("users", u -> u.get("id").getAsString().equals(f.get("_userId"))) == null ? 0 : 1);
		case "articles":
			if (f.containsKey("id")) {
				JsonObject article = find("articles", a -> a.get("id").getAsString().equals(f.get("id")));
				return article == null ? error("文章不存在") : article;
			}
			String keyword = URLDecoder.decode(f.getOrDefault("keyword", ""), StandardCharsets.UTF_8);
			String tag = URLDecoder.decode(f.getOrDefault("tag", ""), StandardCharsets.UTF_8);
			return page(filter("articles", a -> ("0".equals(f.get("catId")) || a.get("catId").getAsString().equals(f.get("catId")))
					&& a.get("title").getAsString().contains(keyword)
					&& (tag.isEmpty() || a.get("tag").getAsString().equals(tag))), f.get("page"), PAGE_SIZE);
		case "comments":
			return page(filter("comments", c -> c.get("courseId").getAsString().equals(f.get("courseId"))), f.get("page"), PAGE_SIZE);
		case "questions": {
			JsonArray questions = new JsonArray();
			for (JsonElement q : filter("questions", q -> q.get("catId").getAsString().equals(f.get("catId")))) {
				JsonObject question = q.getAsJsonObject().deepCopy();
				question.remove("answer");
				question.remove("analysis");
				questions.add(question);
			}
			return page(questions, f.get("page"), QUESTION_PAGE_SIZE);
		}
		case "answers": {
			List<String> ids = Arrays.asList(f.getOrDefault("ids", "").split(","));
			boolean byIds = !f.getOrDefault("ids", "").isEmpty();
			JsonArray answers = filter("questions", q -> byIds ? ids.contains(q.get("id").getAsString())
					: q.get("catId").getAsString().equals(f.get("catId")));
			return page(answers, "1", Math.max(1, answers.size()));
		}
		case "articleCats": {
			JsonArray channels = filter(name, c -> c.get("parentId").getAsString().equals(f.get("parentId")));
			return page(channels, "1", Math.max(1, channels.size()));
		}
		case "cats":
		case "types":
		case "config":
		case "apps":
		case "appCats":
			return page(data.getAsJsonArray(name), "1", Math.max(1, data.getAsJsonArray(name).size()));
		default:
			return null;
		}
	}

	private JsonObject user(Predicate<JsonObject> match, String errorMessage) {
		JsonObject user = find("users", match);
		if (user == null)
			return error(errorMessage);
		JsonObject answer = user.deepCopy();
		answer.remove("password");
		return answer;
	}

	private JsonObject find(String table, Predicate<JsonObject> match) {
		JsonArray found = filter(table, match);
		return found.isEmpty() ? null : found.get(0).getAsJsonObject();
	}

	private JsonArray filter(String table, Predicate<JsonObject> match) {
		JsonArray found = new JsonArray();
		for (JsonElement row : data.getAsJsonArray(table))
			if (match.test(row.getAsJsonObject()))
				found.add(row);
		return found;
	}

	/** One page of rows, counted from 1, with the total over all pages. */
	private static JsonObject page(JsonArray rows, String page, int size) {
		int from = (Math.max(1, parseInt(page)) - 1) * size;
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(rows.size(), from + size); i++)
			list.add(rows.get(i));
		JsonObject answer = new JsonObject();
		answer.add("list", list);
		answer.addProperty("total", rows.size());
		return answer;
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static JsonObject code(int code) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		return answer;
	}

	private static JsonObject error(String message) {
		JsonObject answer = new JsonObject();
		answer.addProperty("error_message", message);
		return answer;
	}
}
