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
import java.time.LocalDate;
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
        public String userId, uid, regTime, name, telephone = "", token, platform, openId, iconUrl = "", inviterId;
        public double integral;
        public int activity;
        public boolean hasTowerCount, hasReplyInfo;
        // property/myBag: {type, count, name, img, cancelDate}
        public final List<Map<String, Object>> bag = new ArrayList<>();
        // sign/*: days signed in the 7-day cycle, epoch day of the last sign, day-6/day-7 rewards (0 none, 1 earned, 2 claimed)
        public int signDays, sixStatus, sevenStatus;
        public long lastSignDay;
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
    // sign/getSigns: the day-6 reward is the exchange gift pack instead of moneyString
    public volatile boolean sixHasExchange;
    // config/waterfallFlowGroup
    public volatile List<Group> waterfallFlowGroup = Arrays.asList(new Group("A", 30), new Group("B", 10), new Group("C", 0));
    // the last decrypted device profile of app/checkDeviceNew
    public volatile String lastDeviceProfile;
    // prizes of score/addHitRecord (drawn at random) and ranking/highPriceProduct (the dearest)
    public volatile List<Map<String, Object>> products = Arrays.asList(
            map("pid", "1", "name", "蓝牙耳机", "img", "", "typeId", 1, "amount", 3000f),
            map("pid", "2", "name", "平板电脑", "img", "", "typeId", 1, "amount", 30000f));

    // clockIn/clockInList: the limited skins a user clocks in ten days for (the screen needs ten)
    public volatile List<Map<String, Object>> clockInSkins = skins("星河战甲", "烈焰骑士", "冰雪精灵", "森林守卫",
            "月影刺客", "雷霆战神", "深海蛟龙", "机甲先锋", "青花瓷韵", "虎啸骄阳");

    // exchange/exchangeCode: the codes not yet used, each standing for one skin ({name, url}); each one redeems once.
    // SKIN-2024 (the first clock-in skin) is held from the start.
    public final Map<String, Map<String, Object>> exchangeCodes = java.util.Collections.synchronizedMap(new HashMap<>());

    {
        exchangeCodes.put("SKIN-2024", clockInSkins.get(0));
    }

    /** One card of card compose: num copies compose into the prize pfId/prizeTypeId; rate is the compose chance (%). */
    public static class Card {
        public int id, typeId, num, quality, prizeTypeId = 1, rate = 100;
        public String name, pfId;
        public int color;

        public Card(int id, int typeId, String name, int num, int quality, String pfId, int color) {
            this.id = id;
            this.typeId = typeId;
            this.name = name;
            this.num = num;
            this.quality = quality;
            this.pfId = pfId;
            this.color = color;
        }
    }

    // card/*: the compose types (tabs) and the cards; pictures are served under card/img/<id>.png
    // index/typeList: the categories of the vertical list on the main page
    public volatile List<Map<String, Object>> indexTypes = Arrays.asList(map("id", 1, "title", "热门"),
            map("id", 2, "title", "数码"), map("id", 3, "title", "皮肤"));
    public volatile List<Map<String, Object>> cardTypes = Arrays.asList(map("id", 1, "name", "三卡合成"),
            map("id", 2, "name", "五卡合成"), map("id", 3, "name", "八卡合成"));
    public volatile List<Card> cards = Arrays.asList(new Card(1, 1, "手机壳", 3, 1, "11", 0xFF7043),
            new Card(2, 1, "充电宝", 3, 1, "12", 0x26A69A), new Card(3, 2, "蓝牙耳机", 5, 3, "1", 0x42A5F5),
            new Card(4, 3, "平板电脑", 8, 4, "2", 0xAB47BC));
    // redChat/*: what the card-compose chat robots say and are called
    public volatile List<String> chatMsgs = Arrays.asList("今天又抽到一张卡", "还差一张就能合成了", "谁有多的耳机卡");
    public volatile List<String> robotNames = Arrays.asList("小橘", "阿明", "可乐");

    /** A composed prize of a user; claimed once. */
    private static class CardRecord {
        int id;
        String userId;
        Card card;
        boolean claimed;
    }

    // card counts per user id (card id → copies) and the composed prizes
    private final Map<String, Map<Integer, Integer>> cardCounts = new HashMap<>();
    private final List<CardRecord> cardRecords = new ArrayList<>();

    // miaosha/lastDrawRecord: the last draw's prizes, {type 1..8, productImg}
    public volatile List<Map<String, Object>> lastDrawRecord = Arrays.asList(map("type", 1), map("type", 2), map("type", 3),
            map("type", 4), map("type", 5), map("type", 6), map("type", 7));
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
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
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
        if (path.startsWith("card/img/")) return cardImage(path);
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
            case "index/typeList":
                return result(1, "成功", indexTypes);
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
            case "clockIn/clockInList":
                return result(1, "成功", clockInSkins);
            case "invite/getInvitedInfo":
                return invitedInfo(user);
            case "invite/checkInviteCode":
                return invite(false, user, text(json(body), "inviteCode"));
            case "invite/bindInviteCode":
                return invite(true, user, text(json(body), "inviteCode"));
            case "exchange/exchangeCode":
                if (user == null) return result(0, "未登录", null);
                Map<String, Object> redeemed = exchangeCodes.remove(text(json(body), "code"));
                if (redeemed == null) return result(0, "兑换码无效或已使用", null);
                toBag(user, redeemed.get("name"), redeemed.get("url"));
                return result(1, "兑换成功", null);
            case "card/collectGoods":
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> p : products) {
                    goods.add(map("id", p.get("pid"), "name", p.get("name"), "good_image", p.get("img")));
                }
                return result(1, "成功", map("list", goods));
            case "property/myBag":
                return user == null ? result(0, "未登录", null) : result(1, "成功", map("list", user.bag));
            case "miaosha/lastDrawRecord":
                return result(1, "成功", map("list", lastDrawRecord));
            case "active/addActive":
                return addActive(user, json(body));
            case "sign/getSigns":
                return user == null ? result(0, "未登录", null) : result(1, "成功", signData(user));
            case "sign/sign":
                return sign(user, false);
            case "sign/supSign":
                return sign(user, true);
            case "sign/giveUpSupSign":
                if (user == null || !(boolean) signData(user).get("supSign")) return result(0, "无需补签", null);
                user.signDays = user.sixStatus = user.sevenStatus = 0;
                return result(1, "成功", signData(user));
            case "sign/exchange":
                if (user == null || (int) signData(user).get("sixStatus") != 1) {
                    return result(0, user != null && user.sixStatus == 2 ? "已经领过点券啦" : "还没有可领的奖励", null);
                }
                user.sixStatus = 2;
                return result(1, "领取成功", signData(user));
            case "sign/skins":
                return user == null ? result(0, "未登录", null) : result(1, "成功", products);
            case "sign/chooseSkin":
                if (user == null || (int) signData(user).get("sevenStatus") != 1) {
                    return result(0, user != null && user.sevenStatus == 2 ? "已经选过皮肤啦" : "还没有可领的奖励", null);
                }
                for (Map<String, Object> p : products) {
                    if (p.get("pid").equals(text(json(body), "pid"))) {
                        user.sevenStatus = 2;
                        toBag(user, p.get("name"), p.get("img"));
                        return result(1, "成功", signData(user));
                    }
                }
                return result(0, "没有这个皮肤", null);
            case "card/cardType":
                return result(1, "成功", cardTypes);
            case "card/cardList":
            case "card/cardInfo":
            case "card/drawCard":
            case "card/composeCard":
            case "card/composeRecord":
            case "card/receivePrize":
                return user == null ? result(0, "未登录", null) : card(path, user, json(body));
            case "redChat/randomMsg":
                return result(1, "成功", map("list", chatMsgs));
            case "redChat/randomName":
                return result(1, "成功", map("headList", new ArrayList<>(), "nameList", robotNames));
            case "redChat/randomCard":
                List<Map<String, Object>> chatCards = new ArrayList<>();
                for (Card c : cards) chatCards.add(map("name", c.name, "picture", picture(c)));
                return result(1, "成功", map("list", chatCards));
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
            user.iconUrl = text(req, "iconUrl");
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

    /** Who invited the user: {status, name, img} of the inviter, status false when none. */
    private Object invitedInfo(User user) {
        if (user == null) return result(0, "未登录", null);
        for (User u : users.values()) {
            if (u.userId.equals(user.inviterId)) return result(1, "成功", map("status", true, "name", u.name, "img", u.iconUrl));
        }
        return result(1, "成功", map("status", false));
    }

    /** An invite code is the inviter's uid. Checks it (answers the inviter) or binds it: once per user, never one's own. */
    private Object invite(boolean bind, User user, String code) {
        if (user == null) return result(0, "未登录", null);
        if (bind && user.inviterId != null) return result(0, "您已绑定过邀请人", null);
        User inviter = user(code);
        if (inviter == null) return result(0, "邀请码不存在", null);
        if (inviter == user) return result(0, "不能填写自己的邀请码", null);
        if (bind) user.inviterId = inviter.userId;
        return result(1, bind ? "绑定成功" : "成功", map("status", false, "name", inviter.name, "img", inviter.iconUrl));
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

    /** A won skin goes into the bag as a time-limited item (type 3) that lasts seven days. */
    private static void toBag(User user, Object name, Object img) {
        String cancelDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86_400_000L));
        user.bag.add(map("type", 3, "count", 1, "name", name, "img", img, "cancelDate", cancelDate));
    }

    private static List<Map<String, Object>> skins(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(map("id", String.valueOf(101 + i), "name", names[i], "url", "", "type_id", 2));
        }
        return list;
    }

    /**
     * The user's sign data {sign, supSign, todaySign, sixHasExchange, sixStatus, sevenStatus}. A new cycle starts
     * (days and rewards back to 0) after a finished cycle or when more than one day was missed; one missed day
     * (the last sign the day before yesterday) may be made up.
     */
    private Map<String, Object> signData(User u) {
        long gap = LocalDate.now().toEpochDay() - u.lastSignDay;
        if (gap > 2 || gap > 0 && u.signDays == 7) {
            u.signDays = u.sixStatus = u.sevenStatus = 0;
        }
        return map("sign", u.signDays, "supSign", u.signDays > 0 && gap == 2, "todaySign", gap == 0,
                "sixHasExchange", sixHasExchange, "sixStatus", u.sixStatus, "sevenStatus", u.sevenStatus);
    }

    /**
     * Signs today, or makes up yesterday (sup): the cycle moves one day and pays that day's reward (days 1-5
     * coins/activity, day 6 and day 7 earn their rewards). Answers {score, active, integral, activity}.
     */
    private Object sign(User u, boolean sup) {
        if (u == null) return result(0, "未登录", null);
        Map<String, Object> data = signData(u);
        if (sup != (boolean) data.get("supSign")) return result(0, sup ? "无需补签" : "请先补签", null);
        if ((boolean) data.get("todaySign")) return result(0, "今日已签到", null);
        int day = ++u.signDays;
        // a make-up fills yesterday; one that fills day 7 ends the cycle today, so its reward is chosen today
        u.lastSignDay = LocalDate.now().toEpochDay() - (sup && day < 7 ? 1 : 0);
        double score = day == 1 ? 288 : day == 3 ? 888 : day == 5 ? 1888 : 0;
        int active = day == 2 ? 20 : day == 4 ? 50 : day == 5 ? 100 : 0;
        if (day == 6) u.sixStatus = 1;
        if (day == 7) u.sevenStatus = 1;
        u.integral += score;
        u.activity += active;
        return result(1, sup ? "补签成功" : "签到成功", map("score", score, "active", active, "integral", u.integral, "activity", u.activity));
    }

    /** The card/* paths of a logged-in user: {typeId} list, {id} info/draw/compose/claim, {type} records ("1" collecting, "2" to claim). */
    private Object card(String path, User user, JsonObject req) {
        Map<Integer, Integer> counts = cardCounts.computeIfAbsent(user.userId, k -> new HashMap<>());
        List<Map<String, Object>> list = new ArrayList<>();
        if (path.equals("card/cardList") || path.equals("card/composeRecord")) {
            boolean records = path.equals("card/composeRecord");
            if (records && text(req, "type").equals("2")) {
                for (CardRecord r : cardRecords) {
                    if (r.userId.equals(user.userId) && !r.claimed) list.add(map("id", r.id, "name", r.card.name, "picture",
                            picture(r.card), "cardQuality", r.card.quality, "pfId", r.card.pfId, "typeId", r.card.prizeTypeId));
                }
                return result(1, "成功", list);
            }
            for (Card c : cards) {
                int count = counts.getOrDefault(c.id, 0);
                if (records ? count > 0 : text(req, "typeId").equals(String.valueOf(c.typeId))) list.add(map("id", c.id,
                        "name", c.name, "picture", picture(c), "count", count, "num", c.num, "cardQuality", c.quality));
            }
            return result(1, "成功", list);
        }
        if (path.equals("card/receivePrize")) {
            for (CardRecord r : cardRecords) {
                if (r.userId.equals(user.userId) && !r.claimed && text(req, "id").equals(String.valueOf(r.id))) {
                    r.claimed = true;
                    return result(1, "领取成功", null);
                }
            }
            return result(0, "没有可领取的奖品", null);
        }
        Card card = null;
        for (Card c : cards) {
            if (text(req, "id").equals(String.valueOf(c.id))) card = c;
        }
        if (card == null) return result(0, "没有这张卡", null);
        int count = counts.getOrDefault(card.id, 0);
        switch (path) {
            case "card/cardInfo":
                return result(1, "成功", map("nextRate", card.rate));
            case "card/drawCard":
                if (count >= card.num) return result(0, "已经集齐了，快去合成吧", null);
                counts.put(card.id, count + 1);
                return result(1, "成功", map("id", card.id, "cardCount", count + 1));
            default:
                if (count < card.num) return result(0, "卡片不足，集齐 " + card.num + " 张才能合成", null);
                if (random.nextInt(100) >= card.rate) return result(0, "运气差了一点，再试一次", null);
                counts.put(card.id, count - card.num);
                CardRecord record = new CardRecord();
                record.id = cardRecords.size() + 1;
                record.userId = user.userId;
                record.card = card;
                cardRecords.add(record);
                return result(1, "合成成功", map("id", record.id));
        }
    }

    private String picture(Card card) {
        return baseUrl() + "card/img/" + card.id + ".png";
    }

    /** A card picture: a 152x203 PNG in the card's colour. */
    private byte[] cardImage(String path) {
        for (Card c : cards) {
            if (path.equals("card/img/" + c.id + ".png")) {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(152, 203, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < img.getHeight(); y++) {
                    for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.color);
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(img, "png", png);
                } catch (IOException e) {
                    return null;
                }
                return png.toByteArray();
            }
        }
        return null;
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
