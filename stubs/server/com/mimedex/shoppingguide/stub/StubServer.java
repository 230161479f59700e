package com.mimedex.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on loopback that
 * answers the routes the app calls (the route comes in the parameter ""), computing each answer
 * from data.json beside this file. Starting it points the app at it (system property guide.api.base).
 */
public class StubServer {

    static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject data;

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("guide.api.base", "http://127.0.0.1:" + port() + "/");
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        JsonElement answer;
        int code = 200;
        try {
            answer = answer(params.getOrDefault("", ""), params);
            if (answer == null) {
                code = 404;
                answer = reply(404, "unknown route", null);
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = reply(500, String.valueOf(e), null);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private JsonElement answer(String route, Map<String, String> p) {
        switch (route) {
            case "home/agg-class":
                return reply(0, "ok", filter(data.getAsJsonArray("categories"), "type", p.getOrDefault("type", "0")));
            case "discount/tabs":
                return reply(0, "ok", data.getAsJsonArray("discount_tabs"));
            case "discount/goods":
                return page(goodsIn("discount:" + p.get("tab_id")), p);
            case "nine/index":
                return nineIndex();
            case "nine/goods":
                return page(goodsIn("nine:" + p.get("tab_id")), p);
            case "nine/gather":
                return page(goodsIn("nine-gather:" + p.get("tag")), p);
            case "nine/snap":
                return page(goodsIn("nine-snap:" + p.get("tag")), p);
            case "ddq/rounds":
                return reply(0, "ok", data.getAsJsonArray("ddq_rounds"));
            case "ddq/goods":
                return page(goodsIn("ddq:" + p.get("round")), p);
            case "snap-up/tabs":
                return reply(0, "ok", data.getAsJsonArray("snap_up_tabs"));
            case "snap-up/goods":
                return page(goodsIn("snap-up:" + p.get("tab_id")), p);
            case "goods/search":
                return page(goodsMatching(p.getOrDefault("keyword", "")), p);
            case "user/login":
                return login(p.getOrDefault("account", ""), p.getOrDefault("password", ""));
            case "home/tabs":
                return reply(0, "ok", data.getAsJsonArray("home_tabs"));
            case "home/goods":
                return page(goodsIn("home:" + p.get("tab_id")), p);
            case "home/hot-words":
                return reply(0, "ok", data.getAsJsonArray("hot_words"));
            case "home/float-ad":
                return reply(0, "ok", data.get("home_float_ad"));
            case "home/news":
                return reply(0, "ok", data.get("home_news"));
            case "point/sign-state":
                return signIn(p.getOrDefault("token", ""), false);
            case "point/sign-in":
                return signIn(p.getOrDefault("token", ""), true);
            case "order/tabs":
                return reply(0, "ok", data.getAsJsonArray("order_tabs"));
            case "order/list":
                return reply(0, "ok", filter(data.getAsJsonArray("orders"), "tab", p.getOrDefault("tab_id", "")));
            case "order/search":
                return orderNumbered(p.getOrDefault("order_no", ""));
            case "favorite/list":
                return favorites(p);
            case "favorite/delete":
                return deleteFavorites(p);
            default:
                return null;
        }
    }

    /** The 9.9 page: its navigation items and its tabs. */
    private JsonObject nineIndex() {
        JsonObject nine = new JsonObject();
        nine.add("navigation", data.getAsJsonArray("nine_navigation"));
        nine.add("tabs", data.getAsJsonArray("nine_tabs"));
        return reply(0, "ok", nine);
    }

    /** The goods of a list: each goods names the lists it is in. */
    private JsonArray goodsIn(String list) {
        JsonArray found = new JsonArray();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().getAsJsonArray("lists").contains(new JsonPrimitive(list))) {
                found.add(goods);
            }
        }
        return found;
    }

    /** The goods whose title holds the keyword, in any case. */
    private JsonArray goodsMatching(String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            String title = goods.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && title.contains(keyword.toLowerCase(Locale.ROOT))) {
                found.add(goods);
            }
        }
        return found;
    }

    /** Page "page" (from 1) of PAGE_SIZE items, with the total. */
    private static JsonObject page(JsonArray items, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(items.get(i));
        }
        JsonObject goodsPage = new JsonObject();
        goodsPage.addProperty("total", items.size());
        goodsPage.add("list", list);
        return reply(0, "ok", goodsPage);
    }

    private JsonObject login(String account, String password) {
        for (JsonElement item : data.getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                JsonObject login = new JsonObject();
                login.add("user_id", user.get("user_id"));
                login.add("token", user.get("token"));
                return reply(0, "ok", login);
            }
        }
        return reply(1, "Wrong account or password", null);
    }

    /** The user's sign-in state today (LocalDate.now()); signing adds the day's points once per day. */
    private JsonObject signIn(String token, boolean sign) {
        JsonArray users = filter(data.getAsJsonArray("users"), "token", token);
        if (users.size() == 0) {
            return reply(401, "Please log in", null);
        }
        JsonObject user = users.get(0).getAsJsonObject();
        String today = LocalDate.now().toString();
        if (!sign) {
            return reply(0, "ok", signState(user, today));
        }
        if (today.equals(user.get("signed_on").getAsString())) {
            return reply(1, "Already signed in today", signState(user, today));
        }
        int add = data.get("sign_in_points").getAsInt();
        user.addProperty("points", user.get("points").getAsInt() + add);
        user.addProperty("signed_on", today);
        return reply(0, "Signed in: +" + add + " points", signState(user, today));
    }

    private JsonObject signState(JsonObject user, String today) {
        JsonObject state = new JsonObject();
        state.addProperty("signed", today.equals(user.get("signed_on").getAsString()));
        state.add("points", user.get("points"));
        state.add("day_points", data.get("sign_in_points"));
        return state;
    }

    /** The order with the number, or data null when none has it. */
    private JsonObject orderNumbered(String orderNo) {
        JsonArray found = filter(data.getAsJsonArray("orders"), "order_no", orderNo);
        return reply(0, "ok", found.size() == 0 ? null : found.get(0));
    }

    /** The user's (by token) favorites: their goods, each marked invalid or not. */
    private JsonObject favorites(Map<String, String> p) {
        String userId = userId(p);
        if (userId == null) {
            return reply(401, "Please log in", null);
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : filter(data.getAsJsonArray("favorites"), "user_id", userId)) {
            JsonObject favorite = item.getAsJsonObject();
            JsonObject goods = filter(data.getAsJsonArray("goods"), "id", favorite.get("goods_id").getAsString())
                    .get(0).getAsJsonObject().deepCopy();
            goods.add("invalid", favorite.get("invalid"));
            found.add(goods);
        }
        return page(found, p);
    }

    /** Deletes the user's favorites of the goods ids (comma-separated); answers the first page of those left. */
    private JsonObject deleteFavorites(Map<String, String> p) {
        String userId = userId(p);
        List<String> ids = Arrays.asList(p.getOrDefault("goods_ids", "").split(","));
        JsonArray favorites = data.getAsJsonArray("favorites");
        for (int i = favorites.size() - 1; i >= 0 && userId != null; i--) {
            JsonObject favorite = favorites.get(i).getAsJsonObject();
            if (favorite.get("user_id").getAsString().equals(userId) && ids.contains(favorite.get("goods_id").getAsString())) {
                favorites.remove(i);
            }
        }
        p.remove("page");
        return favorites(p);
    }

    /** The id of the user whose token is given, or null. */
    private String userId(Map<String, String> p) {
        JsonArray users = filter(data.getAsJsonArray("users"), "token", p.getOrDefault("token", ""));
        return users.size() == 0 ? null : users.get(0).getAsJsonObject().get("user_id").getAsString();
    }

    /** The items whose field has the value. */
    private static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject reply(int status, String msg, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", payload);
        return reply;
    }
}
