// Stands in for the app's backend server, which can't be had: a small in-memory HTTP server (JDK + Gson) for the endpoints net.EnpcryptionRetrofitWrapper calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds users, members, quotations, likes, histories, ads, focus records, memos and feedback in memory,
 * starting empty or from JSON data (one array per name, see README). Every answer is {code, message, data};
 * code 200 is success, 404 an unknown user/record/path, 500 any other failure.
 */
public class BackendServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();

    private BackendServer(String jsonDataOrNull, int port) throws IOException {
        data = jsonDataOrNull == null ? new JsonObject() : JsonParser.parseString(jsonDataOrNull).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("distanceday.baseUrl", baseUrl());
    }

    /**
     * Starts on a free port of 127.0.0.1 and points the app's base URL setting at it.
     */
    public static BackendServer start(String jsonDataOrNull) throws IOException {
        return new BackendServer(jsonDataOrNull, 0);
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * What the server holds under a name ("feedback" holds {userId, content} of each feedback sent).
     */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /**
     * Usage: BackendServer [data.json] [port]
     */
    public static void main(String[] args) throws IOException {
        String json = args.length > 0 ? new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8) : null;
        BackendServer backend = new BackendServer(json, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("backend at " + backend.baseUrl());
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(params(body));
            }
            JsonElement result = answer(exchange.getRequestURI().getPath(), p, body);
            answer.addProperty("code", 200);
            answer.addProperty("message", "成功");
            answer.add("data", result);
        } catch (RuntimeException e) {
            answer.addProperty("code", e instanceof Failure ? ((Failure) e).code : 500);
            answer.addProperty("message", e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> p, String body) {
        switch (path) {
            case "/user/login":
                return userInfo(login(p.get("deviceId")));
            case "/user/info":
                return userInfo(user(p));
            case "/user/nickname": {
                JsonObject user = user(p);
                user.addProperty("nickname", p.get("nickname"));
                return userInfo(user);
            }
            case "/member/info":
                return memberInfo(id(user(p)));
            case "/member/open": {
                long userId = id(user(p));
                JsonObject member = find("members", "userId", userId);
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("userId", userId);
                    list("members").add(member);
                }
                member.addProperty("memberTag", p.get("memberTag"));
                return memberInfo(userId);
            }
            case "/feedback": {
                JsonObject feedback = new JsonObject();
                feedback.addProperty("userId", id(user(p)));
                feedback.addProperty("content", p.get("content"));
                list("feedback").add(feedback);
                return JsonNull.INSTANCE;
            }
            case "/memo/list":
                return filter("memos", "userid", id(user(p)));
            case "/memo/save":
                return saveMemo(id(user(p)), JsonParser.parseString(body).getAsJsonObject());
            case "/quotation/today":
            case "/quotation/mine": {
                long userId = path.equals("/quotation/today") ? Long.parseLong(p.get("userId")) : id(user(p));
                JsonArray out = new JsonArray();
                for (JsonElement e : list("quotations")) {
                    JsonObject quotation = e.getAsJsonObject().deepCopy();
                    boolean like = like(userId, id(quotation)) != null;
                    quotation.addProperty("like", like);
                    if (like || path.equals("/quotation/today")) {
                        out.add(quotation);
                    }
                }
                return out;
            }
            case "/quotation/like": {
                long userId = id(user(p));
                long quotationId = Long.parseLong(p.get("quotationId"));
                if (find("quotations", "id", quotationId) == null) {
                    throw new Failure(404, "语录不存在");
                }
                list("likes").remove(like(userId, quotationId));
                if (Boolean.parseBoolean(p.get("like"))) {
                    JsonObject like = new JsonObject();
                    like.addProperty("userId", userId);
                    like.addProperty("quotationId", quotationId);
                    list("likes").add(like);
                }
                return JsonNull.INSTANCE;
            }
            case "/history/today": {
                JsonArray today = new JsonArray();
                for (JsonElement e : list("histories")) {
                    JsonObject history = e.getAsJsonObject();
                    if (num(history, "month") == Long.parseLong(p.get("month"))
                            && num(history, "day") == Long.parseLong(p.get("day"))) {
                        today.add(history);
                    }
                }
                int pageSize = Integer.parseInt(p.get("pageSize"));
                int from = (Integer.parseInt(p.get("pageNum")) - 1) * pageSize;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < today.size() && i < from + pageSize; i++) {
                    page.add(today.get(i));
                }
                return page;
            }
            case "/focus/list":
                return filter("focus", "0".equals(p.get("type")) ? "fromId" : "toId", id(user(p)));
            case "/focus/delete": {
                long userId = id(user(p));
                JsonObject record = find("focus", "id", Long.parseLong(p.get("recordId")));
                if (record == null || (num(record, "fromId") != userId && num(record, "toId") != userId)) {
                    throw new Failure(404, "记录不存在");
                }
                list("focus").remove(record);
                return JsonNull.INSTANCE;
            }
            case "/ad/list":
                return list("ads");
            default:
                throw new Failure(404, "没有这个接口：" + path);
        }
    }

    /**
     * The user whose deviceId matches, else a new user with the next id.
     */
    private JsonObject login(String deviceId) {
        for (JsonElement e : list("users")) {
            if (deviceId != null && new JsonPrimitive(deviceId).equals(e.getAsJsonObject().get("deviceId"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject user = new JsonObject();
        long id = nextId("users", "id");
        user.addProperty("id", id);
        user.addProperty("nickname", "用户" + id);
        user.addProperty("deviceId", deviceId);
        list("users").add(user);
        return user;
    }

    private JsonObject user(Map<String, String> p) {
        JsonObject user = find("users", "id", Long.parseLong(p.get("userId")));
        if (user == null) {
            throw new Failure(404, "用户不存在");
        }
        return user;
    }

    /**
     * The user without deviceId, with fans/focus counted from the focus records and likes from the user's likes.
     */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("deviceId");
        info.addProperty("fansCount", filter("focus", "toId", id(user)).size());
        info.addProperty("focusCount", filter("focus", "fromId", id(user)).size());
        info.addProperty("likeCount", filter("likes", "userId", id(user)).size());
        return info;
    }

    private JsonObject memberInfo(long userId) {
        JsonObject member = find("members", "userId", userId);
        JsonObject info = new JsonObject();
        if (member != null) {
            info.add("memberTag", member.get("memberTag"));
        }
        return info;
    }

    private JsonObject saveMemo(long userId, JsonObject sent) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject memo;
        if (num(sent, "noteid") < 0) {
            memo = new JsonObject();
            memo.addProperty("noteid", nextId("memos", "noteid"));
            memo.addProperty("userid", userId);
            memo.addProperty("createTime", now);
            list("memos").add(memo);
        } else {
            memo = find("memos", "noteid", num(sent, "noteid"));
            if (memo == null || num(memo, "userid") != userId) {
                throw new Failure(404, "备忘录不存在");
            }
        }
        for (String key : new String[]{"title", "content", "dateTag"}) {
            memo.add(key, sent.get(key));
        }
        memo.addProperty("updateTime", now);
        return memo;
    }

    /**
     * The user's like of the quotation, or null.
     */
    private JsonObject like(long userId, long quotationId) {
        for (JsonElement e : filter("likes", "userId", userId)) {
            if (num(e.getAsJsonObject(), "quotationId") == quotationId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray filter(String name, String key, long value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            if (num(e.getAsJsonObject(), key) == value) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject find(String name, String key, long value) {
        JsonArray found = filter(name, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private long nextId(String name, String key) {
        long max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    /**
     * A number field, or -1 when absent or null.
     */
    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsLong();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
