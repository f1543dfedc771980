/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server bound to
 * 127.0.0.1 that answers the endpoints the app's network classes call, with the JSON field
 * names those classes read. Envelope {"code","msg","data"}; code 1001 = login expired,
 * 2001 = no trial left / VIP only. The three answer streams are server-sent events. Replies and
 * pictures come from StandInModel, built from the request. State is in memory only.
 *
 * Run: java -cp ... stubs.backend.BackendServer [port (0 = any free port, default 8080)] [account] [password]
 * In tests: BackendServer s = BackendServer.start(0); s.baseUrl(); ...; s.stop();
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    public static final String APP_PACKAGE = "com.aldavan.copywriting";
    public static final int LOGIN_EXPIRED = 1001;
    public static final int NO_TRIAL = 2001;
    static final String TRIAL_ENDED = "试用已结束，欢迎开通会员后再来尝试～";
    static final long STREAM_DELAY_MS = 50;

    /** A user. Public fields so tests can read or change them (e.g. vipEndTime, trial). */
    public static final class User {
        public final int id;
        public final int loginType; // 0 = account, 1 = QQ, 2 = WeChat
        public final String openid;
        public final String unionid;
        public volatile String nickname;
        public volatile String avatarUrl;
        public volatile long vipEndTime; // epoch seconds; 0 = not VIP
        public volatile int trial;
        public volatile int isReviewer = 2; // 1 = reviewer
        public volatile String pushId = "";

        User(int id, int loginType, String openid, String unionid, String nickname, String avatarUrl, int trial) {
            this.id = id;
            this.loginType = loginType;
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
            this.trial = trial;
        }

        public boolean isVip() {
            return System.currentTimeMillis() / 1000 <= vipEndTime;
        }
    }

    /** An order. The server never pays it: only test code sets status = 2 (paid). */
    public static final class Order {
        public final String outTradeNo;
        public final int userId;
        public final int goodId;
        public final int mode;
        public final double price;
        public volatile int status = 1; // 1 = unpaid, 2 = paid
        public volatile long payTime; // epoch seconds, filled in when a paid order is first seen
        boolean granted;

        Order(String outTradeNo, int userId, int goodId, int mode, double price) {
            this.outTradeNo = outTradeNo;
            this.userId = userId;
            this.goodId = goodId;
            this.mode = mode;
            this.price = price;
        }
    }

    static final class CustomRole {
        final int id;
        String img, title, prompt, tip;

        CustomRole(int id) {
            this.id = id;
        }
    }

    static final class Feedback {
        String content, contact, createTime, updateTime, replyContent = "";
        List<String> imgs = new ArrayList<>();
        int read = 1, reply = 1; // 2 = yes
    }

    record Work(int id, int type, String img, String name, String prompt) {
    }

    record Req(String path, Map<String, String> p, String token, String deviceKey) {
        String s(String k) {
            return p.getOrDefault(k, "");
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(p.get(k));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private static final Set<String> NEEDS_USER = Set.of("user/userDetail", "user/cancelUser", "user/addTrial",
            "jpush/bindJiGuangId", "customRole/role", "customRole/createRole", "customRole/updateRole",
            "customRole/deleteRole", "role/clearChat", "chat/chat", "chat/clearChat", "ability/collection", "feedback/feedback",
            "feedback/addFeedBack", "feedback/addReport", "config/ossConfig", "order/createOrder", "fromTon/report");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Object lock = new Object();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;

    private final Map<String, String> accounts = new HashMap<>(); // account -> password
    private final Map<String, Integer> loginUser = new HashMap<>(); // "acc:<name>" or "<type>:<openid>" -> user id
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<Integer, List<CustomRole>> customRoles = new HashMap<>();
    private final Map<Integer, List<Feedback>> feedback = new HashMap<>();
    private final Set<String> abilityFavs = new HashSet<>(); // "<uid>:<abilityId>"
    private final Set<String> tipLikes = new HashSet<>(); // "<uid>:<tipId>", uid 0 = guest
    private final Set<String> tipFavs = new HashSet<>();
    private final Map<Integer, Integer> tipViews = new HashMap<>();
    private final Map<String, Integer> turns = new HashMap<>(); // "<uid>:<type>:<roleId>" -> questions asked
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Work> works = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // generated PNGs and uploads, by path
    private final AtomicInteger nextId = new AtomicInteger(1); // roles, works, orders
    private final AtomicInteger nextUserId = new AtomicInteger(1);

    /** Trials a new user starts with. */
    public volatile int initialTrial = 3;
    /** Trials /user/addTrial adds. */
    public volatile int trialBonus = 3;
    /** Value under the device key in systemConfig's audit_mode; the app's check mode is on only when it equals the app version. */
    public volatile String auditVersion = "0";
    private volatile Map<String, Object> updateInfo;

    private BackendServer(int port, String account, String password) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        accounts.put(account, password);
        setUpdateInfo("1.0.0", "", 1, null);
        for (int type = 2; type < Catalog.DRAWING_TYPES.size(); type++) {
            String prompt = Catalog.DRAWING_TYPES.get(type) + " 示例";
            works.add(0, newWork(type, 1, 1, prompt));
        }
        http.start();
    }

    public static BackendServer start(int port) {
        return start(port, "demo", "demo123");
    }

    public static BackendServer start(int port, String account, String password) {
        try {
            return new BackendServer(port, account, password);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port, args.length > 1 ? args[1] : "demo", args.length > 2 ? args[2] : "demo123");
        System.out.println("Backend stand-in on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks ----

    /** Orders by out_trade_no; set {@code status = 2} to mark one paid (VIP is granted when next seen). */
    public Map<String, Order> orders() {
        return orders;
    }

    public Map<Integer, User> users() {
        return users;
    }

    /** Reports received so far, each {user_id, path, params}. */
    public List<Map<String, Object>> reports() {
        synchronized (lock) {
            return new ArrayList<>(reports);
        }
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public void addAccount(String account, String password) {
        synchronized (lock) {
            accounts.put(account, password);
        }
    }

    /** What /update/softUpdate answers; updateMethod 1 = none, 2 = optional, 3 = forced; null url = the served file. */
    public void setUpdateInfo(String version, String content, int updateMethod, String downloadUrl) {
        updateInfo = map("version", version, "content", content, "update_method", updateMethod,
                "download_url", downloadUrl != null ? downloadUrl : baseUrl + "/files/app-release.apk");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            // Raw request target, so that "//role/role" stays a path (URI would read "role" as a host).
            String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String query = q < 0 ? null : target.substring(q + 1);
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8)
                    .replaceAll("^/+|/+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("oss/") && !ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
                files.put(path, body);
                sendJson(ex, ok(null));
                return;
            }
            if (serveFile(ex, path)) return;
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(query, p);
            parseBody(new String(body, StandardCharsets.UTF_8).trim(), p);
            String token = ex.getRequestHeaders().getFirst("Access-Token");
            if (token == null || token.isEmpty()) token = p.getOrDefault("Access-Token", "");
            String channel = ex.getRequestHeaders().getFirst("Channel");
            if (channel == null || channel.isEmpty()) channel = p.getOrDefault("Channel", "default");
            Req req = new Req(path, p, token, channel);
            switch (path) {
                case "role/streamChat" -> roleStream(ex, req);
                case "ability/streamChat" -> abilityStream(ex, req);
                case "fromTon/createPicture" -> drawStream(ex, req);
                default -> {
                    Object reply;
                    synchronized (lock) {
                        reply = route(req);
                    }
                    sendJson(ex, reply);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type = "image/png";
        if (path.equals("files/app-release.apk")) {
            bytes = ("stand-in download for version " + updateInfo.get("version")).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else if (files.containsKey(path)) {
            bytes = files.get(path);
            type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
        } else if (path.endsWith(".png")) { // avatars, role and feature icons, thumbnails
            bytes = StandInModel.png(96, 96, StandInModel.colour(path));
        } else if (path.startsWith("page/")) {
            bytes = ("<html><body><h3>" + path.substring(5) + "</h3><p>local stand-in page</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            return false;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        return true;
    }

    private void sendJson(HttpExchange ex, Object reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** JSON object body (arrays become key[0], key[1], ...) or urlencoded form body. */
    private static void parseBody(String body, Map<String, String> into) {
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonArray()) {
                    JsonArray a = v.getAsJsonArray();
                    for (int i = 0; i < a.size(); i++) into.put(e.getKey() + "[" + i + "]", text(a.get(i)));
                } else {
                    into.put(e.getKey(), text(v));
                }
            }
        } else if (body.contains("=")) {
            parseForm(body, into);
        }
    }

    private static String text(JsonElement v) {
        return v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    // ---- envelope helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "success", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    private static Map<String, Object> rows(List<?> all, Req r) {
        int limit = Math.max(1, r.i("limit", 20));
        int from = Math.max(0, (r.i("page", 1) - 1) * limit);
        List<?> page = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + limit));
        return map("rows", new ArrayList<>(page), "total", all.size());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String timeText() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private String url(String pathOrUrl) {
        return pathOrUrl.startsWith("http") ? pathOrUrl : baseUrl + "/" + pathOrUrl.replaceFirst("^/+", "");
    }

    // ---- plain endpoints (called under lock) ----

    private Object route(Req r) {
        settlePaidOrders();
        User u = userByToken(r.token());
        if (NEEDS_USER.contains(r.path()) && u == null) return fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
        int uid = u == null ? 0 : u.id;
        switch (r.path()) {
            case "login/login": {
                String openid = r.s("openid");
                if (openid.isEmpty()) return fail(1, "openid 不能为空");
                int type = r.i("type", 1);
                Integer id = loginUser.get(type + ":" + openid);
                User user = id != null ? users.get(id) : newUser(type + ":" + openid, type, openid, r.s("unionid"),
                        r.s("nickname"), r.s("avatar_url"));
                return ok(login(user));
            }
            case "login/loginWithAccount": {
                String account = r.s("account");
                if (!accounts.containsKey(account) || !accounts.get(account).equals(r.s("password"))) {
                    return fail(1, "账号或密码错误");
                }
                Integer id = loginUser.get("acc:" + account);
                User user = id != null ? users.get(id) : newUser("acc:" + account, 0, "", "", account, "");
                return ok(login(user));
            }
            case "user/userDetail":
                return ok(userDetail(u));
            case "user/cancelUser":
                users.remove(uid);
                tokens.values().removeIf(v -> v == uid);
                loginUser.values().removeIf(v -> v == uid);
                customRoles.remove(uid);
                feedback.remove(uid);
                return ok(null);
            case "user/addTrial":
                u.trial += trialBonus;
                return map("code", 0, "msg", "已增加 " + trialBonus + " 次试用", "data", null);
            case "jpush/bindJiGuangId":
                u.pushId = r.s("jiGuangId");
                return ok(null);
            case "index/attribution":
                return ok(null);
            case "index/home": {
                boolean unread = feedback.getOrDefault(uid, List.of()).stream().anyMatch(f -> f.reply == 2 && f.read != 2);
                return ok(map("feedback_count", unread ? 2 : 1));
            }
            case "update/softUpdate":
                return ok(updateInfo);
            case "config/systemConfig":
                return ok(systemConfig(r));
            case "config/baseParam": {
                List<Object> avatars = new ArrayList<>();
                for (int i = 1; i <= 20; i++) {
                    String path = "custom_role/ic_avatar_" + i + ".png";
                    avatars.add(map("id", i, "url", path, "full_url", url(path)));
                }
                return ok(map("custom_avatar", avatars));
            }
            case "config/ossConfig":
                return ok(map("status", 200, "AccessKeyId", "stand-in", "AccessKeySecret", "stand-in",
                        "Expiration", Instant.now().plusSeconds(3600).toString(), "SecurityToken", "stand-in",
                        "endpoint", baseUrl + "/oss", "bucket", "stand-in",
                        "save_path", r.s("type").isEmpty() ? "feedback/" : r.s("type") + "/", "url", baseUrl + "/oss/"));
            case "config/faq": {
                List<Object> list = new ArrayList<>();
                for (String[] qa : Catalog.FAQ) list.add(map("question", qa[0], "answer", qa[1]));
                return ok(map("rows", list));
            }
            case "good/good": {
                boolean sale = r.i("price_type", 1) == 2;
                List<Object> list = new ArrayList<>();
                for (Catalog.Good g : Catalog.GOODS) {
                    if (g.sale() != sale) continue;
                    list.add(map("id", g.id(), "type", g.type(), "name", g.name(), "price", g.price(),
                            "original_price", g.originalPrice(), "label", g.label(), "hot", g.hot()));
                }
                return ok(map("rows", list));
            }
            case "order/createOrder": {
                Catalog.Good g = good(r.i("good_id", -1));
                if (g == null) return fail(1, "商品不存在");
                int mode = r.i("mode", 1);
                String no = "SO" + System.currentTimeMillis() + nextId.getAndIncrement();
                orders.put(no, new Order(no, uid, g.id(), mode, g.price()));
                String payInfo = mode == 1
                        ? "appid=wx_stand_in&partnerid=1000000&prepayid=" + no + "&package=Sign=WXPay&noncestr="
                        + UUID.randomUUID().toString().replace("-", "") + "&timestamp=" + now() + "&sign=stand-in"
                        : "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + g.price();
                return ok(map("out_trade_no", no, "url", payInfo));
            }
            case "order/orderDetail": {
                Order o = orders.get(r.s("out_trade_no"));
                if (o == null) return fail(1, "订单不存在");
                return ok(map("pay_time", o.payTime, "status", o.status));
            }
            case "role/role": {
                Map<String, List<Object>> byCategory = new LinkedHashMap<>();
                for (Catalog.Role c : Catalog.ROLES) {
                    byCategory.computeIfAbsent(c.category(), k -> new ArrayList<>()).add(map("id", c.id(),
                            "full_img", url("role/" + c.id() + ".png"), "title", c.title(), "audit_show", c.auditShow(),
                            "desc", c.desc(), "tip", c.tip(), "type", 1, "prompt", c.prompt()));
                }
                List<Object> list = new ArrayList<>();
                byCategory.forEach((name, items) -> list.add(map("name", name, "items", items)));
                return ok(map("rows", list));
            }
            case "customRole/role": {
                List<Object> items = new ArrayList<>();
                for (CustomRole c : customRoles.getOrDefault(uid, List.of())) {
                    items.add(map("id", c.id, "full_img", url(c.img), "title", c.title, "audit_show", 1,
                            "desc", c.prompt, "tip", c.tip, "type", 2, "prompt", c.prompt, "theme", "我的助手"));
                }
                return ok(map("rows", items.isEmpty() ? List.of() : List.of(map("name", "我的助手", "items", items))));
            }
            case "customRole/createRole": {
                if (!u.isVip()) return fail(NO_TRIAL, "开通会员后才能创建助手");
                if (r.s("title").isEmpty() || r.s("prompt").isEmpty()) return fail(1, "名称和设定不能为空");
                List<CustomRole> mine = customRoles.computeIfAbsent(uid, k -> new ArrayList<>());
                if (mine.size() >= 20) return fail(NO_TRIAL, "助手数量已达上限");
                CustomRole c = new CustomRole(10000 + nextId.getAndIncrement());
                fillRole(c, r);
                mine.add(0, c);
                return ok(map("id", c.id));
            }
            case "customRole/updateRole": {
                CustomRole c = customRole(uid, r.i("id", -1));
                if (c == null) return fail(1, "助手不存在");
                fillRole(c, r);
                return ok(null);
            }
            case "customRole/deleteRole": {
                CustomRole c = customRole(uid, r.i("id", -1));
                if (c == null) return fail(1, "助手不存在");
                customRoles.get(uid).remove(c);
                return ok(null);
            }
            case "chat/chat": { // the general chat: one answer per question, {reply, tag_id}
                if (!u.isVip() && u.trial <= 0) return fail(NO_TRIAL, TRIAL_ENDED);
                String content = r.s("content");
                if (content.isBlank()) return fail(400, "请输入内容后再发送");
                long tagId;
                try {
                    tagId = Long.parseLong(r.s("tag_id"));
                } catch (NumberFormatException e) {
                    tagId = 0;
                }
                int turn = turns.merge(uid + ":chat:0", 1, Integer::sum);
                u.trial -= u.isVip() ? 0 : 1;
                return ok(map("reply", StandInModel.roleReply("聊天", content, turn), "tag_id", tagId));
            }
            case "role/clearChat", "chat/clearChat":
                turns.keySet().removeIf(k -> k.startsWith(uid + ":"));
                return ok(null);
            case "ability/ability": {
                List<Object> list = new ArrayList<>();
                for (Catalog.Ability a : Catalog.ABILITIES) list.add(feature(a, uid));
                return ok(rows(list, r));
            }
            case "ability/abilityInput": {
                Catalog.Ability a = ability(r.i("ability_id", -1));
                if (a == null) return fail(1, "功能不存在");
                List<Object> inputs = new ArrayList<>();
                for (Catalog.Input in : Catalog.inputs(a)) {
                    inputs.add(map("type", in.type(), "title", in.title(), "hint", in.hint(), "require", in.require(),
                            "icon", "", "max_length", in.maxLength(), "option", in.option()));
                }
                return ok(map("ability", feature(a, uid), "input", inputs));
            }
            case "ability/collection": {
                Catalog.Ability a = ability(r.i("ability_id", -1));
                if (a == null) return fail(1, "功能不存在");
                String key = uid + ":" + a.id();
                if (!abilityFavs.remove(key)) abilityFavs.add(key);
                return ok(map("is_collection", abilityFavs.contains(key) ? 1 : 2));
            }
            case "tip/tip": {
                int tag = r.i("tag_id", 1);
                List<Object> list = new ArrayList<>();
                for (Catalog.Tip t : Catalog.TIPS) {
                    if (t.tagId() == tag || (tag == 1 && firstOfTag(t))) {
                        list.add(map("id", t.id(), "title", t.title(), "desc", t.desc(), "thumb", url("tip/" + t.id() + ".png"),
                                "prompt", t.prompt(), "tags", tipTags(t)));
                    }
                }
                return ok(rows(list, r));
            }
            case "tip/tipDetail": {
                Catalog.Tip t = tip(r.i("tip_id", -1));
                if (t == null) return fail(1, "提示词不存在");
                int views = tipViews.merge(t.id(), 1, Integer::sum);
                return ok(map("id", t.id(), "isLike", tipLikes.contains(uid + ":" + t.id()) ? 2 : 1,
                        "like", count(tipLikes, t.id()), "collection", count(tipFavs, t.id()),
                        "isCollection", tipFavs.contains(uid + ":" + t.id()) ? 2 : 1, "title", t.title(),
                        "desc", t.desc(), "prompt", t.prompt(), "view", views, "tags", tipTags(t),
                        "confirm", t.prompt().contains("【") ? 2 : 1, "thumb", url("tip/" + t.id() + ".png")));
            }
            case "tip/like", "tip/collection": {
                Catalog.Tip t = tip(r.i("tip_id", -1));
                if (t == null) return fail(1, "提示词不存在");
                boolean like = r.path().equals("tip/like");
                Set<String> set = like ? tipLikes : tipFavs;
                String key = uid + ":" + t.id();
                if (!set.remove(key)) set.add(key);
                int flag = set.contains(key) ? 2 : 1;
                return like ? ok(map("isLike", flag, "like", count(set, t.id())))
                        : ok(map("isCollection", flag, "collection", count(set, t.id())));
            }
            case "feedback/feedback": {
                List<Feedback> mine = feedback.getOrDefault(uid, List.of());
                List<Object> list = new ArrayList<>();
                for (Feedback f : mine) {
                    list.add(map("content", f.content, "create_time", f.createTime, "imgs", f.imgs, "read", f.read,
                            "reply", f.reply, "reply_content", f.replyContent, "update_time", f.updateTime));
                }
                Map<String, Object> page = rows(list, r);
                mine.forEach(f -> f.read = f.reply == 2 ? 2 : f.read); // listing them reads the replies
                return ok(page);
            }
            case "feedback/addFeedBack": {
                if (r.s("content").isBlank()) return fail(1, "反馈内容不能为空");
                Feedback f = new Feedback();
                f.content = r.s("content");
                f.contact = r.s("contact");
                f.createTime = f.updateTime = timeText();
                for (String name : r.s("imgs").split(",")) {
                    if (!name.isBlank()) f.imgs.add(name.startsWith("http") ? name : baseUrl + "/oss/" + name);
                }
                f.reply = 2;
                f.replyContent = "已收到你的反馈：「" + f.content + "」，我们会尽快处理。";
                feedback.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, f);
                return map("code", 0, "msg", "提交成功", "data", null);
            }
            case "feedback/addReport", "fromTon/report": {
                reports.add(map("user_id", uid, "path", r.path(), "params", new LinkedHashMap<>(r.p())));
                return map("code", 0, "msg", "举报成功，感谢反馈", "data", null);
            }
            case "fromTon/picture": {
                int type = r.i("type", 1);
                List<Object> list = new ArrayList<>();
                for (Work w : works) {
                    if (type == 1 || w.type() == type) {
                        list.add(map("id", w.id(), "img", w.img(), "name", w.name(), "prompt", w.prompt()));
                    }
                }
                return ok(rows(list, r));
            }
            default:
                return fail(404, "no such endpoint: " + r.path());
        }
    }

    private User newUser(String loginKey, int type, String openid, String unionid, String nickname, String avatar) {
        int id = nextUserId.getAndIncrement();
        User u = new User(id, type, openid, unionid, nickname.isEmpty() ? "用户" + id : nickname,
                avatar.isEmpty() ? url("avatar/user_" + id + ".png") : avatar, initialTrial);
        users.put(id, u);
        loginUser.put(loginKey, id);
        return u;
    }

    private Map<String, Object> login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return map("access_token", token, "user_id", u.id);
    }

    private Map<String, Object> userDetail(User u) {
        Map<String, Object> third = map("avatar_url", u.avatarUrl, "nickname", u.nickname, "openid", u.openid,
                "unionid", u.unionid);
        return map("avatar_url", u.avatarUrl, "id", u.id, "nickname", u.nickname,
                "third_detail", map("qq", u.loginType == 1 ? third : null, "wx", u.loginType == 2 ? third : null),
                "vip_end_time", u.vipEndTime, "trial", u.trial, "is_reviewer", u.isReviewer);
    }

    private Map<String, Object> systemConfig(Req r) {
        return map("tab_config", map("prompts", 1),
                "client_text", map("default", "AI写作助手", "change", "AI大模型"),
                "ai_drawing_config", map("show", 1),
                "app_config", map(APP_PACKAGE, map("app_filing_content", "本地替身备案信息",
                        "app_filing_url", baseUrl + "/page/filing")),
                "customer_service_url", map("url", baseUrl + "/page/service"),
                "praise_config", map(r.deviceKey(), 1),
                "custom_role_config", map("create_switch", 2),
                "interrupt_content", map("content", "网络中断，回答未完成，请重试。"),
                "audit_mode", map(r.deviceKey(), auditVersion),
                "contact_information", map("qq", "10000"));
    }

    /** Paid orders (status 2, set by test code) grant VIP for the good's days, once. */
    private void settlePaidOrders() {
        for (Order o : orders.values()) {
            if (o.status != 2 || o.granted) continue;
            o.granted = true;
            if (o.payTime == 0) o.payTime = now();
            User u = users.get(o.userId);
            Catalog.Good g = good(o.goodId);
            if (u != null && g != null) u.vipEndTime = Math.max(u.vipEndTime, now()) + g.days() * 86400L;
        }
    }

    private void fillRole(CustomRole c, Req r) {
        if (!r.s("img").isEmpty() || c.img == null) c.img = r.s("img").isEmpty() ? "custom_role/ic_avatar_1.png" : r.s("img");
        if (!r.s("title").isEmpty()) c.title = r.s("title");
        if (!r.s("prompt").isEmpty()) c.prompt = r.s("prompt");
        c.tip = r.s("tip").isEmpty() ? "我是你的「" + c.title + "」助手，很高兴能帮助到你！" : r.s("tip");
    }

    private CustomRole customRole(int uid, int id) {
        for (CustomRole c : customRoles.getOrDefault(uid, List.of())) if (c.id == id) return c;
        return null;
    }

    private Map<String, Object> feature(Catalog.Ability a, int uid) {
        return map("id", a.id(), "name", a.name(), "desc", a.desc(), "icon", url("ability/" + a.id() + ".png"),
                "audit_show", 1, "is_collection", abilityFavs.contains(uid + ":" + a.id()) ? 1 : 2);
    }

    private static Catalog.Ability ability(int id) {
        return Catalog.ABILITIES.stream().filter(a -> a.id() == id).findFirst().orElse(null);
    }

    private static Catalog.Tip tip(int id) {
        return Catalog.TIPS.stream().filter(t -> t.id() == id).findFirst().orElse(null);
    }

    private static Catalog.Good good(int id) {
        return Catalog.GOODS.stream().filter(g -> g.id() == id).findFirst().orElse(null);
    }

    private static boolean firstOfTag(Catalog.Tip t) {
        return Catalog.TIPS.stream().filter(o -> o.tagId() == t.tagId()).findFirst().orElse(null) == t;
    }

    private static List<Object> tipTags(Catalog.Tip t) {
        List<Object> tags = new ArrayList<>();
        for (Catalog.Tag tag : Catalog.TAGS) {
            if (tag.id() == t.tagId() || (tag.id() == 1 && firstOfTag(t))) tags.add(map("id", tag.id(), "name", tag.name()));
        }
        return tags;
    }

    private static int count(Set<String> set, int tipId) {
        return (int) set.stream().filter(k -> k.endsWith(":" + tipId)).count();
    }

    private Work newWork(int type, int dimensionId, int modelId, String prompt) {
        int id = nextId.getAndIncrement();
        int[] wh = StandInModel.size(dimensionId);
        String path = "img/" + id + ".png";
        files.put(path, StandInModel.png(wh[0], wh[1], StandInModel.colour(prompt + "#" + modelId)));
        String name = prompt.codePointCount(0, prompt.length()) > 12
                ? prompt.substring(0, prompt.offsetByCodePoints(0, 12)) : prompt;
        return new Work(id, type, url(path), name, prompt);
    }

    // ---- streams (server-sent events) ----

    /** Checks login and trial; on failure answers the stream with one error event and returns null. */
    private User streamUser(HttpExchange ex, Req r) throws IOException {
        User u;
        synchronized (lock) {
            settlePaidOrders();
            u = userByToken(r.token());
        }
        if (u == null) {
            sse(ex, List.of(fail(LOGIN_EXPIRED, "登录已过期，请重新登录")), 0);
        } else if (!u.isVip() && u.trial <= 0) {
            sse(ex, List.of(fail(NO_TRIAL, TRIAL_ENDED)), 0);
        } else {
            return u;
        }
        return null;
    }

    private void roleStream(HttpExchange ex, Req r) throws IOException {
        User u = streamUser(ex, r);
        if (u == null) return;
        String content = r.s("content");
        if (content.isBlank()) {
            sse(ex, List.of(fail(400, "请输入内容后再发送")), 0);
            return;
        }
        boolean custom = r.s("type").equals("custom_role");
        int roleId = r.i("role_id", 0);
        String title = "助手";
        int turn;
        synchronized (lock) {
            if (custom) {
                CustomRole c = customRole(u.id, roleId);
                if (c != null) title = c.title;
            } else {
                for (Catalog.Role c : Catalog.ROLES) if (c.id() == roleId) title = c.title();
            }
            turn = turns.merge(u.id + ":" + r.s("type") + ":" + roleId, 1, Integer::sum);
        }
        answer(ex, u, StandInModel.roleReply(title, content, turn), r.s("tag_id"));
    }

    private void abilityStream(HttpExchange ex, Req r) throws IOException {
        User u = streamUser(ex, r);
        if (u == null) return;
        Catalog.Ability a = ability(r.i("ability_id", -1));
        if (a == null) {
            sse(ex, List.of(fail(404, "功能不存在")), 0);
            return;
        }
        List<Catalog.Input> shown = Catalog.inputs(a).stream().filter(in -> in.type() != 4).toList();
        List<String[]> labelled = new ArrayList<>();
        for (int i = 0; r.p().containsKey("content[" + i + "]"); i++) {
            String label = i < shown.size() ? shown.get(i).title() : "内容" + (i + 1);
            labelled.add(new String[]{label, r.s("content[" + i + "]").trim()});
        }
        if (labelled.isEmpty() && !r.s("content").isEmpty()) labelled.add(new String[]{"内容", r.s("content")});
        answer(ex, u, StandInModel.featureReply(a.name(), labelled), r.s("tag_id"));
    }

    /** Streams a reply in chunks, then the final event; a finished answer spends a trial of a non-VIP user. */
    private void answer(HttpExchange ex, User u, String text, String tagText) throws IOException {
        long tagId;
        try {
            tagId = Long.parseLong(tagText);
        } catch (NumberFormatException e) {
            tagId = 0;
        }
        List<Object> events = new ArrayList<>();
        for (String chunk : StandInModel.chunks(text, 6)) {
            events.add(ok(map("reply", chunk, "tag_id", tagId, "is_done", 1, "replace_reply", null)));
        }
        events.add(ok(map("reply", "", "tag_id", tagId, "is_done", 2, "replace_reply", null)));
        if (sse(ex, events, STREAM_DELAY_MS)) spendTrial(u);
    }

    private void drawStream(HttpExchange ex, Req r) throws IOException {
        User u = streamUser(ex, r);
        if (u == null) return;
        String prompt = r.s("prompt").trim();
        if (prompt.isEmpty()) {
            sse(ex, List.of(fail(400, "请输入画面描述")), 0);
            return;
        }
        Work w;
        synchronized (lock) {
            w = newWork(0, r.i("dimension_id", 1), r.i("model_id", 1), prompt);
            works.add(0, w);
        }
        List<Object> events = new ArrayList<>();
        for (int p = 0; p < 100; p += 20) events.add(ok(map("progress", (double) p, "img", "", "is_done", 1, "replace_reply", null)));
        events.add(ok(map("progress", 100.0, "img", w.img(), "is_done", 2, "replace_reply", null)));
        if (sse(ex, events, STREAM_DELAY_MS)) spendTrial(u);
    }

    private void spendTrial(User u) {
        synchronized (lock) {
            if (!u.isVip() && u.trial > 0) u.trial--;
        }
    }

    /** Writes each envelope as one "data:" event; returns false if the client went away first. */
    private boolean sse(HttpExchange ex, List<?> events, long delayMs) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream os = ex.getResponseBody();
        try {
            for (int i = 0; i < events.size(); i++) {
                if (i > 0 && delayMs > 0) Thread.sleep(delayMs);
                os.write(("data: " + gson.toJson(events.get(i)) + "\n\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
            }
            os.close();
            return true;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }
}
