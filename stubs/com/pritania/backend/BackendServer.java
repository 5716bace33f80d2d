// Small working replacement of the app's backend server: a JDK HttpServer on 127.0.0.1 with in-memory
// state (users, tokens, coins, activity points, ad switches, reports), answering the paths the app
// calls with the shapes its beans read: Result {resultCode, resultMsg, resultBody} and Result2
// {code, data}. Requests are POSTs with a JSON body; the login token comes in the "token" header.
package com.pritania.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.util.SkinCryptoOffsiteUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {

    /** One account; tests read and change its fields. */
    public static class User {
        public String userId, uid, regTime, name, telephone = "", token, platform, openId;
        public double integral;
        public int activity;
        public boolean hasTowerCount, hasReplyInfo;
    }

    /** One waterfall group of config/waterfallFlowGroup. */
    public static class Group {
        public final String labelName;
        public final double lowerBound;

        public Group(String labelName, double lowerBound) {
            this.labelName = labelName;
            this.lowerBound = lowerBound;
        }
    }

    // config/showNewAd3
    public volatile boolean open = true, topClose, contentMask, feedsClose, diyAutoReward;
    public volatile int insertionTime, riskInterval, riskScore;
    // app/checkDeviceNew: the SH channel handed to clean devices
    public volatile String shChannel = "";
    // coins a newly created user starts with
    public volatile double newUserCoins;
    // config/commonConfig
    public volatile boolean openShare, isSkin = true;
    public volatile String moneyString = "元";
    // config/waterfallFlowGroup
    public volatile List<Group> waterfallFlowGroup = Arrays.asList(new Group("A", 30), new Group("B", 10), new Group("C", 0));
    // the last decrypted device profile of app/checkDeviceNew
    public volatile String lastDeviceProfile;
    // prizes of score/addHitRecord (drawn at random) and ranking/highPriceProduct (the dearest)
    public volatile List<Map<String, Object>> products = Arrays.asList(
            map("pid", "1", "name", "蓝牙耳机", "img", "", "typeId", 1, "amount", 3000f),
            map("pid", "2", "name", "平板电脑", "img", "", "typeId", 1, "amount", 30000f));

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, List<String>> reports = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int nextId = 1;
    private int nextHitId = 1;
    private final Random random = new Random();

    /** Binds 127.0.0.1:port (0 = any free port) and starts answering. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized User user(String uid) {
        for (User u : users.values()) {
            if (u.uid.equals(uid)) return u;
        }
        return null;
    }

    /** Bodies received on a report path such as "behaviors/ks/rta", oldest first. */
    public synchronized List<String> reports(String path) {
        return new ArrayList<>(reports.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object answer;
        synchronized (this) {
            answer = answer(path, body, exchange.getRequestHeaders().getFirst("token"));
        }
        byte[] out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, String body, String token) {
        if (path.startsWith("behaviors/")) {
            reports.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
            return map("code", 0);
        }
        User user = token == null ? null : users.get(token);
        switch (path) {
            case "config/showNewAd3":
                return map("code", 1, "data", map("open", open, "topClose", topClose, "contentMask", contentMask,
                        "feedsClose", feedsClose, "insertionTime", insertionTime, "riskInterval", riskInterval,
                        "riskScore", riskScore, "diyAutoReward", diyAutoReward, "adList", new ArrayList<>()));
            case "config/commonConfig":
                return map("code", 1, "data", map("openShare", openShare, "isSkin", isSkin, "moneyString", moneyString));
            case "config/waterfallFlowGroup":
                return map("code", 1, "data", waterfallFlowGroup);
            case "app/appLogin":
                return login(json(body));
            case "app/logoutUser":
                if (user == null) return result(0, "未登录", null);
                users.remove(token);
                return result(1, "注销成功", null);
            case "exchange/hasTowerCount":
                return user == null ? result(0, "未登录", null) : result(1, "成功", user.hasTowerCount);
            case "feedback/hasReplyInfo":
                return user == null ? result(0, "未登录", null) : result(1, "成功", user.hasReplyInfo);
            case "score/addScore":
                return addScore(user, json(body));
            case "score/addHitRecord":
                if (user == null) return result(0, "未登录", null);
                Map<String, Object> hit = products.get(random.nextInt(products.size()));
                return result(1, "成功", map("id", String.valueOf(nextHitId++), "name", hit.get("name"), "img", hit.get("img"),
                        "typeId", hit.get("typeId")));
            case "ranking/highPriceProduct":
                if (user == null) return result(0, "未登录", null);
                Map<String, Object> dearest = null;
                for (Map<String, Object> p : products) {
                    if (dearest == null || (float) p.get("amount") > (float) dearest.get("amount")) dearest = p;
                }
                return result(1, "成功", map("product", dearest));
            case "active/addActive":
                return addActive(user, json(body));
            case "app/checkDeviceNew":
                return map("data", SkinCryptoOffsiteUtils.getInstance().encrypt(gson.toJson(checkDevice(json(body)))));
            default:
                return null;
        }
    }

    private Object login(JsonObject req) {
        String openId = text(req, "openId");
        if (openId.isEmpty()) return result(0, "缺少 openId", null);
        String platform = text(req, "platform");
        User user = null;
        for (Map.Entry<String, User> e : users.entrySet()) {
            if (e.getValue().platform.equals(platform) && e.getValue().openId.equals(openId)) {
                user = users.remove(e.getKey());
                break;
            }
        }
        if (user == null) {
            user = new User();
            int id = nextId++;
            user.userId = String.valueOf(id);
            user.uid = String.valueOf(10000000 + id);
            user.regTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            user.name = text(req, "name");
            user.platform = platform;
            user.openId = openId;
            user.integral = newUserCoins;
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.token, user);
        return result(1, "登录成功", map("userId", user.userId, "uid", user.uid, "regTime", user.regTime, "name", user.name,
                "telephone", user.telephone, "token", user.token, "integral", user.integral, "activity", user.activity));
    }

    /** Credits {integralActivityId, score, type, isWall}: answers the amount and the new balance. */
    private Object addScore(User user, JsonObject req) {
        if (user == null) return result(0, "未登录", null);
        double score;
        try {
            score = Double.parseDouble(text(req, "score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (!(score > 0)) return result(0, "金币数量有误", null);
        user.integral += score;
        return result(1, "成功", map("rewardScore", score, "integral", user.integral));
    }

    /** Adds {type, active} activity points: answers the new total. */
    private Object addActive(User user, JsonObject req) {
        if (user == null) return result(0, "未登录", null);
        int active;
        try {
            active = Integer.parseInt(text(req, "active"));
        } catch (NumberFormatException e) {
            active = 0;
        }
        if (active <= 0) return result(0, "活跃度有误", null);
        user.activity += active;
        return result(1, "成功", map("active", user.activity));
    }

    /** Verdict on the encrypted device profile {imei, oaid, mac, brand, model, list, openUsb, emulator, version}. */
    private Object checkDevice(JsonObject req) {
        String profile = SkinCryptoOffsiteUtils.getInstance().decrypt(text(req, "data"));
        if (profile == null) return result(2, "数据无法解密", null);
        lastDeviceProfile = profile;
        JsonObject device = json(profile);
        if ("1".equals(text(device, "emulator"))) return result(1, "模拟器", map("open", false, "type", 10, "channel", ""));
        if ("1".equals(text(device, "openUsb"))) return result(1, "USB 调试", map("open", false, "type", 0, "channel", ""));
        return result(1, "正常", map("open", true, "type", 0, "channel", shChannel));
    }

    private static Map<String, Object> result(int code, String msg, Object body) {
        return map("resultCode", code, "resultMsg", msg, "resultBody", body);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static JsonObject json(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
    }
}
