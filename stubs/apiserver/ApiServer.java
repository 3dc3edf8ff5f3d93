/*
 * Stand-in for the app's own server (not available): a small JDK HttpServer on 127.0.0.1 that
 * answers the POST paths of com.pridatec.artworm.http.BaseApi with {"code","msg","data"} replies
 * shaped like the app's beans, from an in-memory Store seeded by stubs/apiserver/seed.json.
 * Writes change the store, lists page by "page"/"pagerows", login hands out a token that later
 * calls carry as "access_token". Payments always answer unpaid; only test code (src/test/java/apiserver) marks an order paid.
 * Also answers image uploads (.../conf/upimage), the STS credentials URL, OSS PUTs and GETs of
 * the images/pages it names. The app finds it through the system property "artworm.server".
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static apiserver.Store.num;
import static apiserver.Store.str;

public class ApiServer {
    /** Code the app treats as "not logged in" (TokenIntercetor posts OtherLoginEvent("0")). */
    public static final int NOT_LOGGED_IN = 0;
    /** Code for wrong input and unpaid payments: not 1 (success) and not 0 (which logs the app out). */
    public static final int ERR = -1;
    /** Code RewardAddEndActivity reads as "balance too low, recharge". */
    public static final int LOW_BALANCE = 4;
    /** The one match area whose entries pay a fee before the ticket (MatchApplyActivity, MineMatchListAdapter). */
    static final int FEE_CITY = 110100;

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Map<String, H> routes = new HashMap<>();
    private static final Map<String, List<String>> failures = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;
    private static String base;
    static Store store;

    // ---------------------------------------------------------------- control (app start, tests)

    /** Starts the server once (later calls return the same URL) and sets "artworm.server". */
    public static synchronized String start() throws Exception {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            store = new Store(base);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "apiserver");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        System.setProperty("artworm.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Back to the seed data (tests). */
    public static synchronized void reset() throws Exception {
        store = new Store(base);
        failures.clear();
        files.clear();
    }

    public static String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
    }

    /** The SMS code the stand-in "sent" to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The code drawn into the last image served for this img_token, or null. */
    public static synchronized String imageCode(String imgToken) {
        return store.imageCodes.get(imgToken);
    }

    /** Makes the next call to path (e.g. "ycapp/user/login") answer an error with this message; each call one more. */
    public static synchronized void failNext(String path, String msg) {
        failures.computeIfAbsent(path.trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(msg);
    }

    /** A copy of a store table (tests check what the server now holds). */
    public static synchronized JsonArray table(String name) {
        return store.table(name).deepCopy();
    }

    // ---------------------------------------------------------------- HTTP

    interface H {
        JsonElement h(Req r);
    }

    static class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Err bad(String msg) {
        return new Err(ERR, msg);
    }

    /** One request: its parameters (JSON body, form, multipart or query), token and extra reply fields. */
    static class Req {
        final String path;
        final Map<String, String> p;
        final JsonObject top = new JsonObject();
        String msg = "success";

        Req(String path, Map<String, String> p) {
            this.path = path;
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return num(new JsonPrimitive(s(k)));
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        String need(String k, String msg) {
            if (!has(k)) throw bad(msg);
            return s(k);
        }

        JsonObject userOrNull() {
            String t = has("access_token") ? s("access_token") : s("token");
            Integer id = store.tokens.get(t);
            return id == null ? null : store.user(id);
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Err(NOT_LOGGED_IN, "请先登录");
            return u;
        }

        int uid() {
            return num(user().get("id"));
        }

        int uidOr0() {
            JsonObject u = userOrNull();
            return u == null ? 0 : num(u.get("id"));
        }
    }

    private static void handle(HttpExchange x) throws IOException {
        try {
            String raw = x.getRequestURI().getRawPath();
            String path = URLDecoder.decode(raw, "UTF-8").replaceAll("^[/\\s]+", "").trim();
            byte[] body = readAll(x.getRequestBody());
            String method = x.getRequestMethod();
            if (path.endsWith("sts.php")) {
                // Any path ending in sts.php gets the same fixed credentials, whatever the request
                // says. STS, by contrast, issues new short-lived credentials for each request.
                reply(x, 200, "application/json", ("{\"StatusCode\":200,\"AccessKeyId\":\"STS.standin\",\"AccessKeySecret\":\"standin\","
                        + "\"SecurityToken\":\"standin\",\"Expiration\":\"2099-01-01T00:00:00Z\"}").getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                // Any PUT body is stored under its path with no signature check, and the ETag is
                // the hex of Arrays.hashCode. OSS, by contrast, verifies the request signature,
                // and its ETag for a simple upload is derived from the content's MD5.
                synchronized (ApiServer.class) {
                    files.put(path, body);
                }
                x.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
                reply(x, 200, "text/plain", new byte[0]);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveFile(x, path);
            } else {
                Map<String, String> params = new HashMap<>();
                Map<String, byte[]> parts = new HashMap<>();
                parseQuery(x.getRequestURI().getRawQuery(), params);
                parseBody(x.getRequestHeaders().getFirst("Content-Type"), body, params, parts);
                JsonObject res = path.toLowerCase(Locale.ROOT).endsWith("conf/upimage") ? upload(parts) : dispatch(path, params);
                reply(x, 200, "application/json;charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject dispatch(String path, Map<String, String> params) {
        String key = path.toLowerCase(Locale.ROOT);
        if (!routes.containsKey(key)) {
            int i = Math.max(key.lastIndexOf("ycapp/"), key.lastIndexOf("wxapp/"));
            if (i > 0) key = key.substring(i);
        }
        Req r = new Req(key, params);
        JsonObject res = new JsonObject();
        try {
            JsonElement data;
            synchronized (ApiServer.class) {
                List<String> failing = failures.get(key);
                String fail = failing == null || failing.isEmpty() ? null : failing.remove(0);
                if (fail != null) throw bad(fail);
                H h = routes.get(key);
                if (h == null) throw bad("未知接口: " + path);
                data = h.h(r);
            }
            res.addProperty("code", 1);
            res.addProperty("msg", r.msg);
            if (data != null) res.add("data", data);
        } catch (Err e) {
            res.addProperty("code", e.code);
            res.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res.addProperty("code", ERR);
            res.addProperty("msg", "服务器错误: " + e);
        }
        for (Map.Entry<String, JsonElement> e : r.top.entrySet()) res.add(e.getKey(), e.getValue());
        if (!res.has("type")) res.addProperty("type", "0");
        return res;
    }

    private static synchronized JsonObject upload(Map<String, byte[]> parts) {
        JsonObject res = new JsonObject();
        if (parts.isEmpty()) {
            res.addProperty("code", ERR);
            res.addProperty("msg", "没有收到文件");
            return res;
        }
        Map.Entry<String, byte[]> f = parts.entrySet().iterator().next();
        String name = "uploads/" + store.newId() + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, f.getValue());
        res.addProperty("code", 1);
        res.addProperty("msg", "上传成功");
        res.addProperty("data", base + name);
        return res;
    }

    private static void serveFile(HttpExchange x, String path) throws IOException {
        byte[] b;
        synchronized (ApiServer.class) {
            b = files.get(path);
        }
        String p = path.toLowerCase(Locale.ROOT);
        if (b != null) {
            reply(x, 200, "application/octet-stream", b);
        } else if (p.contains("img_verify_code")) {
            reply(x, 200, "image/png", drawImageCode(x));
        } else if (p.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            // Every image path that was not uploaded gets the same fixed PNG bytes, whatever file
            // the path names.
            reply(x, 200, "image/png", PNG);
        } else if (p.startsWith("media/") && p.endsWith(".mp4")) {
            // A media .mp4 path gets a short UTF-8 text naming the path, not playable video data.
            reply(x, 200, "video/mp4", ("stand-in video " + path).getBytes(StandardCharsets.UTF_8));
        } else if (p.endsWith(".html") || p.isEmpty()) {
            String html = "<html><head><meta charset=\"utf-8\"><title>艺虫</title></head><body><p>艺虫 " + path + "</p></body></html>";
            reply(x, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A new 4-digit code for the request's img_token, kept for get_code and drawn into a PNG. */
    private static byte[] drawImageCode(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        parseQuery(x.getRequestURI().getRawQuery(), q);
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        synchronized (ApiServer.class) {
            store.imageCodes.put(q.get("img_token"), code);
        }
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 18, 29);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(status, head ? -1 : (b.length == 0 ? -1 : b.length));
        try (OutputStream os = x.getResponseBody()) {
            if (!head) os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseBody(String type, byte[] body, Map<String, String> into, Map<String, byte[]> parts) throws IOException {
        String ct = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.contains("multipart/")) {
            String boundary = "--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) parts.put(head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1"), bytes);
                else into.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                into.put(e.getKey(), str(e.getValue()));
        } else {
            parseQuery(text, into);
        }
    }

    // ---------------------------------------------------------------- helpers

    static void on(String path, H h) {
        routes.put(path.trim().toLowerCase(Locale.ROOT), h);
    }

    static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static double dbl(JsonElement e) {
        try {
            return Double.parseDouble(str(e).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static <T> JsonArray map(List<T> l, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : l) a.add(f.apply(t));
        return a;
    }

    /** Page "page" (from 1) of size "pagerows" (or "limit", else 10); past the end an empty list. */
    static JsonArray page(Req r, List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        int size = r.i("pagerows") > 0 ? r.i("pagerows") : r.i("pagerow") > 0 ? r.i("pagerow") : r.i("limit") > 0 ? r.i("limit") : 10;
        int from = (Math.max(1, r.i("page")) - 1) * size;
        List<JsonObject> sub = from >= l.size() ? Collections.<JsonObject>emptyList() : l.subList(from, Math.min(l.size(), from + size));
        return map(sub, f);
    }

    static JsonArray page(Req r, List<JsonObject> l) {
        return page(r, l, JsonObject::deepCopy);
    }

    static List<JsonObject> search(Req r, List<JsonObject> l, String field) {
        if (!r.has("key")) return l;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (str(o.get(field)).contains(r.s("key"))) out.add(o);
        return out;
    }

    static Set<String> ids(String csv) {
        Set<String> s = new HashSet<>();
        for (String v : csv.split("[\\[\\],，\\s]+")) if (!v.isEmpty()) s.add(v);
        return s;
    }

    static JsonObject byId(String table, String id, String what) {
        JsonObject o = store.find(table, "id", id);
        if (o == null) throw bad(what + "不存在");
        return o;
    }

    /** The row with this id that belongs to the user. */
    static JsonObject mine(String table, String id, int uid) {
        JsonObject o = store.find(table, "id", id, "uid", uid);
        if (o == null) throw bad("记录不存在");
        return o;
    }

    static JsonObject put(JsonObject o, Req r, String... keys) {
        for (String k : keys) if (r.p.containsKey(k)) o.addProperty(k, r.s(k));
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v == null) o.add((String) kv[i], JsonNull.INSTANCE);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static void checkSms(Req r) {
        String code = store.smsCodes.get(r.s("mobile"));
        if (!r.has("sms_code") || !r.s("sms_code").equals(code)) throw bad("验证码错误");
    }

    static void checkPhone(Req r) {
        if (!r.s("mobile").matches("\\d{5,15}")) throw bad("请输入正确的手机号");
    }

    static JsonObject newUser(String mobile, String password) {
        int id = store.newId();
        return store.add("users", obj("id", id, "mobile", mobile, "password", password, "pay_pwd", "", "username", "艺虫" + id,
                "avatar", base + "img/avatar.png", "sex", 0, "sex_txt", "", "is_vip", 0, "vip_time", "", "gold", "0.00", "group_id", 1,
                "isTeacher", 0, "direction", "", "direction_txt", "", "grade", "", "grade_txt", "", "province", "", "province_txt", "",
                "target", "", "target_txt", "", "fraction", "", "signature", "", "yspid", "YC" + id, "background", base + "img/bg.png",
                "wx_openid", "", "integral", 0, "study_score", 0, "study_level", 1, "level_start", 0, "level_end", 100,
                "perfect_status", 0, "create_status", 1));
    }

    static JsonObject login(JsonObject u) {
        String token = "tk" + str(u.get("id")) + "x" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        store.tokens.put(token, num(u.get("id")));
        JsonObject lb = obj("id", num(u.get("id")), "access_token", token, "group_id", num(u.get("group_id")),
                "perfect_status", num(u.get("perfect_status")), "create_status", num(u.get("create_status")), "target", str(u.get("target")));
        u.addProperty("create_status", 0);
        return lb;
    }

    static JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new ArrayList<>(o.keySet()))
            if (k.startsWith("open_") || k.equals("password") || k.equals("pay_pwd") || k.equals("signed")) o.remove(k);
        int id = num(u.get("id"));
        o.addProperty("fans", store.where("marks", "kind", "guan", "pid", id).size());
        o.addProperty("followers", store.where("marks", "kind", "guan", "uid", id).size());
        o.addProperty("comment", store.where("comments", "uid", id).size());
        int praise = 0;
        for (JsonObject v : store.where("videos", "uid", id)) praise += num(v.get("praise_volume"));
        o.addProperty("praise", praise);
        o.addProperty("group_province", str(u.get("province")));
        o.addProperty("group_province_1", str(u.get("province_txt")));
        return o;
    }

    static JsonObject author(int uid) {
        JsonObject u = store.user(uid);
        return u == null ? obj("id", uid, "username", "", "avatar", "") : obj("id", uid, "username", str(u.get("username")), "avatar", str(u.get("avatar")));
    }

    static boolean marked(int uid, String kind, Object type, Object pid) {
        return store.find("marks", "uid", uid, "kind", kind, "type", type, "pid", pid) != null;
    }

    /** Likes (zan), collections (cang) and follows (guan): toggles and returns the new state. */
    static boolean toggle(int uid, String kind, String type, String pid) {
        JsonObject m = store.find("marks", "uid", uid, "kind", kind, "type", type, "pid", pid);
        if (m != null) store.remove("marks", m);
        else store.add("marks", obj("uid", uid, "kind", kind, "type", type, "pid", pid));
        if ("zan".equals(kind)) {
            String[] target = ZAN_COUNTS.get(type);
            JsonObject t = target == null ? null : store.find(target[0], "id", pid);
            if (t != null) t.addProperty(target[1], Math.max(0, num(t.get(target[1])) + (m == null ? 1 : -1)));
        }
        return m == null;
    }

    static final Map<String, String[]> ZAN_COUNTS = new HashMap<>();
    static final String[] COLLECT_TABLES = {"", "articles", "goods", "courses", "schools"};

    static {
        ZAN_COUNTS.put("1", new String[]{"articles", "thumbs_up"});
        ZAN_COUNTS.put("3", new String[]{"courses", "thumbs_up"});
        ZAN_COUNTS.put("5", new String[]{"videos", "praise_volume"});
        ZAN_COUNTS.put("6", new String[]{"video_comments", "praise_num"});
        ZAN_COUNTS.put("7", new String[]{"comments", "thumbs_up"});
    }

    static void grantCourse(int uid, int kcid) {
        if (store.find("user_courses", "uid", uid, "kcid", kcid) == null) store.add("user_courses", obj("uid", uid, "kcid", kcid));
    }

    static boolean bought(int uid, Object kcid) {
        return store.find("user_courses", "uid", uid, "kcid", kcid) != null;
    }

    static List<JsonObject> coursesOf(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject uc : store.where("user_courses", "uid", uid)) {
            JsonObject c = store.find("courses", "id", str(uc.get("kcid")));
            if (c != null) l.add(c);
        }
        return l;
    }

    static JsonObject classWithCourses(JsonObject cls, int max) {
        JsonObject o = cls.deepCopy();
        List<JsonObject> l = store.where("courses", "cid", str(cls.get("id")));
        o.add("children", arr(l.subList(0, Math.min(max, l.size()))));
        return o;
    }

    static JsonObject video(JsonObject v, int me) {
        JsonObject o = v.deepCopy();
        JsonObject a = author(num(v.get("uid")));
        o.add("username", a.get("username"));
        o.add("avatar", a.get("avatar"));
        o.addProperty("is_praise", marked(me, "zan", 5, str(v.get("id"))));
        return o;
    }

    static JsonObject comment(JsonObject c, int me) {
        JsonObject o = c.deepCopy();
        o.add("user", author(num(c.get("uid"))));
        o.addProperty("is_zan", marked(me, "zan", 7, str(c.get("id"))) ? 1 : 0);
        return o;
    }

    static JsonObject book(JsonObject b, int me) {
        JsonObject o = b.deepCopy();
        o.addProperty("is_unlock", store.find("unlocks", "uid", me, "bookid", str(b.get("id"))) != null ? 1 : 0);
        return o;
    }

    static JsonObject address(int uid, String id) {
        JsonObject a = id.isEmpty() ? null : store.find("addresses", "id", id, "uid", uid);
        if (a == null) a = store.find("addresses", "uid", uid, "is_default", 1);
        if (a == null && !store.where("addresses", "uid", uid).isEmpty()) a = store.where("addresses", "uid", uid).get(0);
        return a;
    }

    static final String[] ORDER_TEXT = {"10", "待付款", "20", "待发货", "30", "待收货", "35", "待评价", "40", "已完成"};

    static JsonObject orderStatus(int s) {
        String t = "";
        for (int i = 0; i < ORDER_TEXT.length; i += 2) if (ORDER_TEXT[i].equals(String.valueOf(s))) t = ORDER_TEXT[i + 1];
        return obj("text", t, "value", s);
    }

    static JsonObject orderList(JsonObject o) {
        JsonArray goods = o.getAsJsonArray("goods");
        int n = 0;
        for (JsonElement g : goods) n += num(g.getAsJsonObject().get("total_num"));
        return obj("id", num(o.get("id")), "order_no", str(o.get("order_no")), "order_status", orderStatus(num(o.get("status"))),
                "total_goods_num", n, "total_price", str(o.get("total_price")), "goods", goods.deepCopy());
    }

    static JsonObject orderDetails(JsonObject o) {
        JsonObject d = orderList(o);
        int created = num(o.get("created"));
        String created_text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(created * 1000L));
        d.add("create_time", obj("raw_value", created, "text", created_text, "value", created_text));
        boolean paid = num(o.get("status")) >= 20;
        d.add("pay_status", obj("value", paid ? 1 : 0, "text", paid ? "虫币支付" : "未支付"));
        d.add("pay_time", obj("value", str(o.get("pay_time")), "text", str(o.get("pay_time"))));
        d.add("receipt_time", obj("value", str(o.get("receipt_time")), "text", str(o.get("receipt_time"))));
        d.addProperty("express_company", str(o.get("express_company")));
        d.addProperty("express_no", str(o.get("express_no")));
        JsonObject a = store.find("addresses", "id", str(o.get("address_id")));
        d.add("address", a == null ? obj("id", 0, "u_id", 0, "name", "", "phone", "", "detail", "", "order_id", 0, "create_time", "")
                : obj("id", num(a.get("id")), "u_id", num(a.get("uid")), "name", str(a.get("name")), "phone", str(a.get("phone")),
                "detail", str(a.get("area_hz")) + " " + str(a.get("address")), "order_id", num(o.get("id")), "create_time", ""));
        return d;
    }

    static JsonObject newOrder(int uid, int type, int pid, String title, String price) {
        String no = "YC" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + store.newId();
        return store.add("orders", obj("uid", uid, "order_no", no, "type", type, "pid", pid, "status", 10, "title", title,
                "total_price", price, "created", (int) (System.currentTimeMillis() / 1000), "pay_time", "", "receipt_time", "",
                "express_company", "", "express_no", "", "address_id", 0, "goods", new JsonArray()));
    }

    static JsonObject myOrder(Req r) {
        JsonObject o = store.find("orders", "order_no", r.need("order_no", "缺少订单号"), "uid", r.uid());
        if (o == null) throw bad("订单不存在");
        return o;
    }

    static JsonObject examJoin(int uid, String examId) {
        JsonObject j = store.find("exam_joins", "uid", uid, "exam_id", examId);
        if (j == null) {
            int id = store.newId();
            j = store.add("exam_joins", obj("id", id, "uid", uid, "exam_id", num(new JsonPrimitive(examId)), "examStatus", 0,
                    "levelId", 0, "pointId", 0, "subjectId", 0, "paid", 0, "userCode", "KS" + id, "joinTime", now()));
        }
        return j;
    }

    /** ExamInfo: the exam merged with this user's progress. */
    static JsonObject examInfo(JsonObject exam, int uid) {
        JsonObject o = exam.deepCopy();
        o.addProperty("examId", num(exam.get("id")));
        JsonObject j = uid == 0 ? null : store.find("exam_joins", "uid", uid, "exam_id", str(exam.get("id")));
        o.addProperty("examStatus", j == null ? 0 : num(j.get("examStatus")));
        o.addProperty("testing_user_id", j == null ? 0 : num(j.get("id")));
        o.addProperty("levelId", j == null ? 0 : num(j.get("levelId")));
        o.addProperty("pointId", j == null ? 0 : num(j.get("pointId")));
        o.addProperty("subjectId", j == null ? 0 : num(j.get("subjectId")));
        JsonObject lv = j == null ? null : store.find("exam_levels", "id", str(j.get("levelId")));
        o.addProperty("levelName", lv == null ? "" : str(lv.get("name")));
        o.addProperty("joinTime", j == null ? "" : str(j.get("joinTime")));
        JsonObject u = store.user(uid);
        o.addProperty("userName", u == null ? "" : str(u.get("username")));
        return o;
    }

    static JsonObject joinOf(Req r, String key) {
        JsonObject j = store.find("exam_joins", "id", r.need(key, "缺少考生信息"), "uid", r.uid());
        if (j == null) throw bad("报名信息不存在");
        return j;
    }

    static JsonObject match(JsonObject m, int uid) {
        JsonObject o = m.deepCopy();
        JsonObject ap = uid == 0 ? null : store.find("applications", "uid", uid, "cid", str(m.get("id")));
        o.addProperty("pay_status", ap == null ? 0 : num(ap.get("pay_status")));
        o.addProperty("works_status", ap == null ? 0 : num(ap.get("works_status")));
        if (ap != null) o.add("cityid", ap.get("cityid"));
        o.remove("match_group");
        o.remove("areas");
        return o;
    }

    /** The online lesson with this id (a row of a chapter's courseInfo_list), or null. */
    static JsonObject lesson(String id) {
        for (JsonObject ch : store.rows("online_catalogue"))
            for (JsonElement e : ch.getAsJsonArray("courseInfo_list"))
                if (str(e.getAsJsonObject().get("id")).equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject reward(JsonObject w) {
        JsonObject o = w.deepCopy();
        JsonObject a = author(num(w.get("uid")));
        o.add("username", a.get("username"));
        o.add("avatar", a.get("avatar"));
        JsonObject bg = store.find("banners", "id", str(w.get("banner_id")));
        o.addProperty("image", bg == null ? "" : str(bg.get("image")));
        return o;
    }

    static JsonObject question(JsonObject q) {
        return q.deepCopy();
    }

    static void pay(JsonObject u, double amount, String title) {
        double gold = dbl(u.get("gold"));
        if (gold < amount) throw new Err(LOW_BALANCE, "虫币余额不足，请先充值");
        u.addProperty("gold", money(gold - amount));
        store.add("wallet", obj("uid", num(u.get("id")), "title", title, "total_fee", "-" + money(amount), "pay_time", now()));
    }

    static JsonElement unpaid() {
        throw bad("支付服务不可用（替身服务器不收款），订单未支付");
    }

    // ---------------------------------------------------------------- routes

    static {
        // ---- account
        on("ycapp/user/agreement", r -> store.get("agreements"));
        on("ycapp/user/login", r -> {
            checkPhone(r);
            JsonObject u = store.find("users", "mobile", r.s("mobile"));
            if (u == null) throw bad("该手机号未注册");
            if (!str(u.get("password")).equals(r.s("password"))) throw bad("密码错误");
            r.msg = "登录成功";
            return login(u);
        });
        on("ycapp/user/code_login", r -> {
            checkPhone(r);
            checkSms(r);
            JsonObject u = store.find("users", "mobile", r.s("mobile"));
            r.msg = "登录成功";
            return login(u != null ? u : newUser(r.s("mobile"), ""));
        });
        on("ycapp/user/inter_reg", r -> {
            checkPhone(r);
            if (store.find("users", "mobile", r.s("mobile")) != null) throw bad("该手机号已注册");
            if (r.s("password").length() < 6) throw bad("密码至少6位");
            return login(newUser(r.s("mobile"), r.s("password")));
        });
        on("ycapp/user/reg", r -> {
            checkPhone(r);
            checkSms(r);
            if (store.find("users", "mobile", r.s("mobile")) != null) throw bad("该手机号已注册");
            if (r.s("password").length() < 6) throw bad("密码至少6位");
            r.msg = "注册成功";
            return login(newUser(r.s("mobile"), r.s("password")));
        });
        on("ycapp/user/logins", r -> {
            JsonObject u = store.find("users", "open_" + r.s("type"), r.need("sid", "缺少第三方账号"));
            if (u == null) {
                r.top.addProperty("type", "1");
                r.msg = "请绑定手机号";
                return null;
            }
            return login(u);
        });
        on("ycapp/user/db_phone", r -> {
            checkPhone(r);
            checkSms(r);
            JsonObject u = store.find("users", "mobile", r.s("mobile"));
            if (u == null) u = newUser(r.s("mobile"), "");
            u.addProperty("open_" + r.s("type"), r.need("sid", "缺少第三方账号"));
            if (r.has("avatar")) u.addProperty("avatar", r.s("avatar"));
            return login(u);
        });
        H sendCode = r -> {
            checkPhone(r);
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            store.smsCodes.put(r.s("mobile"), code);
            r.top.addProperty("type", store.find("users", "mobile", r.s("mobile")) == null ? "1" : "0");
            r.msg = "验证码已发送";
            return text("");
        };
        on("ycapp/user/get_code", r -> {
            // the screens that ask here send the code of the image they show (get_new_code has none)
            if (!r.s("img_code").equals(store.imageCodes.get(r.s("img_token")))) throw bad("图形验证码错误");
            return sendCode.h(r);
        });
        on("ycapp/user/get_new_code", sendCode);
        on("ycapp/user/retrieve_pwd", r -> {
            checkSms(r);
            JsonObject u = store.find("users", "mobile", r.s("mobile"));
            if (u == null) throw bad("该手机号未注册");
            if (r.s("password").length() < 6) throw bad("密码至少6位");
            u.addProperty("password", r.s("password"));
            r.msg = "密码已重置";
            return text("");
        });
        on("ycapp/user/set_pwd", r -> {
            JsonObject u = r.user();
            if (!str(u.get("password")).equals(r.s("pwd1"))) throw bad("原密码错误");
            if (r.s("pwd2").length() < 6) throw bad("新密码至少6位");
            if (!r.s("pwd2").equals(r.s("pwd3"))) throw bad("两次输入的密码不一致");
            u.addProperty("password", r.s("pwd2"));
            r.msg = "密码修改成功";
            return text("");
        });
        on("ycapp/user/get_user_info", r -> userInfo(r.user()));
        on("ycapp/user/get_user_info_uid", r -> {
            JsonObject u = store.user(r.i("uid"));
            if (u == null) throw bad("用户不存在");
            JsonObject o = userInfo(u);
            o.addProperty("user_follower", marked(r.uidOr0(), "guan", 5, r.s("uid")));
            return o;
        });
        on("ycapp/user/set_user_info", r -> {
            JsonObject u = r.user();
            put(u, r, "avatar", "username", "sex", "direction", "grade", "province", "target", "fraction", "signature", "yspid");
            u.addProperty("sex", r.has("sex") ? r.i("sex") : num(u.get("sex")));
            u.addProperty("sex_txt", num(u.get("sex")) == 1 ? "男" : num(u.get("sex")) == 2 ? "女" : "");
            List<String> names = new ArrayList<>();
            for (String id : ids(str(u.get("direction")))) {
                JsonObject m = store.find("majors", "id", id);
                if (m != null) names.add(str(m.get("name")));
            }
            u.addProperty("direction_txt", String.join(",", names));
            JsonObject g = store.find("grades", "id", str(u.get("grade")));
            u.addProperty("grade_txt", g == null ? "" : str(g.get("name")));
            JsonObject pv = store.find("provinces", "provinceid", str(u.get("province")));
            u.addProperty("province_txt", pv == null ? "" : str(pv.get("province")));
            JsonObject s = store.find("schools", "id", str(u.get("target")));
            u.addProperty("target_txt", s == null ? "" : str(s.get("name")));
            u.addProperty("perfect_status", 1);
            r.msg = "保存成功";
            return text("");
        });
        on("ycapp/user/sign_in", r -> {
            JsonObject u = r.user();
            String today = now().substring(0, 10);
            if (today.equals(str(u.get("signed")))) throw bad("今天已经签到过了");
            u.addProperty("signed", today);
            u.addProperty("integral", num(u.get("integral")) + 5);
            r.msg = "签到成功";
            return text("签到成功，积分+5");
        });
        on("ycapp/user/get_user_vip", r -> text(String.valueOf(num(r.user().get("is_vip")))));
        on("ycapp/user/get_vip_conf", r -> {
            JsonObject u = r.user();
            JsonObject v = store.get("vip_conf").getAsJsonObject();
            v.addProperty("vip_status", num(u.get("is_vip")));
            v.addProperty("end_time", num(u.get("is_vip")) == 1 ? 4102358400L : 0L);
            return v;
        });
        on("ycapp/User/scan_vip_verify", r -> {
            JsonObject u = r.user();
            JsonObject card = store.find("vip_cards", "code", r.need("qrcode", "请扫描会员卡"));
            if (card == null || card.has("used_by")) throw bad("会员卡无效或已使用");
            card.addProperty("used_by", num(u.get("id")));
            u.addProperty("is_vip", 1);
            u.addProperty("vip_time", "2099-12-31");
            r.msg = "会员激活成功";
            return obj("id", 0, "type", 4, "url", "");
        });

        // ---- likes, collections, follows
        on("ycapp/user/cut_zan", r -> {
            boolean on = toggle(r.uid(), "zan", r.s("type"), r.need("pid", "缺少对象"));
            r.msg = on ? "点赞成功" : "已取消点赞";
            return new JsonPrimitive(on ? 1 : 0);
        });
        on("ycapp/comment/cut_zan", r -> {
            boolean on = toggle(r.uid(), "zan", "7", r.need("pid", "缺少评论"));
            r.msg = on ? "点赞成功" : "已取消点赞";
            return new JsonPrimitive(on ? 1 : 0);
        });
        on("ycapp/user/cut_cang", r -> {
            boolean on = toggle(r.uid(), "cang", r.s("type"), r.need("pid", "缺少对象"));
            r.msg = on ? "收藏成功" : "已取消收藏";
            return new JsonPrimitive(on ? 1 : 0);
        });
        on("ycapp/user/cut_guan", r -> {
            int me = r.uid();
            if (String.valueOf(me).equals(r.s("pid"))) throw bad("不能关注自己");
            if (store.user(r.i("pid")) == null) throw bad("用户不存在");
            boolean on = toggle(me, "guan", "5", r.need("pid", "缺少用户"));
            r.msg = on ? "关注成功" : "已取消关注";
            return text(on ? "1" : "0");
        });
        on("ycapp/user/get_user_fans", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : store.where("marks", "kind", "guan", "pid", r.uid())) l.add(store.user(num(m.get("uid"))));
            return page(r, l, ApiServer::userInfo);
        });
        on("ycapp/user/get_user_follower", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : store.where("marks", "kind", "guan", "uid", r.uid())) l.add(store.user(num(m.get("pid"))));
            return page(r, l, ApiServer::userInfo);
        });
        on("ycapp/user/get_user_collect", r -> {
            int type = r.i("type");
            if (type < 1 || type > 4) throw bad("类型错误");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : store.where("marks", "uid", r.uid(), "kind", "cang", "type", type)) {
                JsonObject o = store.find(COLLECT_TABLES[type], "id", str(m.get("pid")));
                if (o != null) l.add(o);
            }
            return page(r, l);
        });
        on("ycapp/user/cancel_user_collect", r -> {
            Set<String> sids = ids(r.need("sids", "请选择要删除的收藏"));
            for (JsonObject m : store.where("marks", "uid", r.uid(), "kind", "cang"))
                if (sids.contains(str(m.get("pid")))) store.remove("marks", m);
            r.msg = "删除成功";
            return text("");
        });

        // ---- home, articles, courses
        on("ycapp/home/get_banner", r -> {
            List<JsonObject> l = store.where("banners", "label", r.has("label") ? r.s("label") : "1");
            return arr(l);
        });
        on("ycapp/Reward_bounty/getBanner", r -> arr(store.where("banners", "label", 7)));
        on("ycapp/article/lists", r -> {
            List<JsonObject> l = r.has("cid") ? store.where("articles", "cid", r.s("cid")) : store.rows("articles");
            return page(r, search(r, l, "title"));
        });
        on("ycapp/home/get_hottest_lists", r -> arr(store.where("articles", "hot", 1)));
        on("ycapp/article/details", r -> {
            JsonObject a = byId("articles", r.s("id"), "文章");
            a.addProperty("reading", num(a.get("reading")) + 1);
            int me = r.uidOr0();
            r.top.addProperty("zan", marked(me, "zan", 1, r.s("id")) ? 1 : 0);
            r.top.addProperty("cang", marked(me, "cang", 1, r.s("id")) ? 1 : 0);
            r.top.add("share", a.get("share"));
            return a.deepCopy();
        });
        on("ycapp/home/get_home_courselists", r -> map(store.rows("course_classes"), c -> classWithCourses(c, 4)));
        on("ycapp/home/get_course_lists", r -> page(r, r.has("pid") ? store.where("course_classes", "pid", r.s("pid")) : store.rows("course_classes"),
                c -> classWithCourses(c, 4)));
        on("ycapp/curriculum/get_lists", r -> page(r, search(r, store.rows("courses"), "title")));
        on("ycapp/curriculum/get_childs_course_lists", r -> page(r, store.where("courses", "cid", r.s("cid"))));
        // the online plaza asks for it by page; the course screens take it whole
        on("ycapp/curriculum/get_ml_lists", r -> {
            List<JsonObject> l = store.where("catalogues", "kcid", r.s("kcid"));
            return r.has("page") ? page(r, l) : arr(l);
        });
        on("ycapp/curriculum/get_course_details", r -> {
            JsonObject c = byId("courses", r.s("kcid"), "课程").deepCopy();
            int me = r.uidOr0();
            c.addProperty("is_buy", bought(me, r.s("kcid")) ? 1 : 0);
            c.addProperty("zan", marked(me, "zan", 3, r.s("kcid")) ? 1 : 0);
            c.addProperty("cang", marked(me, "cang", 3, r.s("kcid")) ? 1 : 0);
            c.remove("create_time");
            return c;
        });
        on("ycapp/user/get_user_kc", r -> page(r, coursesOf(r.uid())));
        on("ycapp/user/get_user_is_kc", r -> page(r, coursesOf(r.i("uid"))));

        // ---- comments
        on("ycapp/comment/lists", r -> {
            List<JsonObject> l = new ArrayList<>(store.where("comments", "type", r.s("type"), "pid", r.s("pid")));
            Collections.reverse(l);
            int me = r.uidOr0();
            return page(r, l, c -> comment(c, me));
        });
        on("ycapp/comment/adds", r -> {
            int me = r.uid();
            String content = r.need("content", "请输入评论内容");
            int type = r.i("type");
            if (type == 2 && r.has("order_no")) {
                JsonObject o = myOrder(r);
                boolean all = true;
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject gg = g.getAsJsonObject();
                    if (str(gg.get("goods_id")).equals(r.s("pid"))) gg.addProperty("is_evaluate", 1);
                    all &= num(gg.get("is_evaluate")) == 1;
                }
                if (all && num(o.get("status")) == 35) o.addProperty("status", 40);
            }
            JsonArray simg = new JsonArray();
            for (String s : r.s("simg").split(",")) if (!s.trim().isEmpty()) simg.add(s.trim());
            store.add("comments", obj("uid", me, "type", type, "pid", r.i("pid"), "star", r.i("star"), "content", content,
                    "create_time", now(), "sys_content", "", "is_top", 0, "thumbs_up", 0, "simg", simg));
            JsonObject a = type == 1 ? store.find("articles", "id", r.s("pid")) : null;
            if (a != null) a.addProperty("comments", num(a.get("comments")) + 1);
            r.msg = "评论成功";
            return text("");
        });
        on("ycapp/user/get_user_comment", r -> {
            List<JsonObject> l = new ArrayList<>(store.where("comments", "uid", r.uid(), "type", r.s("type")));
            Collections.reverse(l);
            return page(r, l, c -> {
                JsonObject o = comment(c, 0);
                String pid = str(c.get("pid"));
                JsonObject t;
                if ((t = r.i("type") == 3 ? store.find("courses", "id", pid) : null) != null)
                    o.add("curriculum", obj("id", num(t.get("id")), "title", str(t.get("title")), "thumb", str(t.get("thumb")), "gold", str(t.get("gold")), "is_pay", num(t.get("is_pay"))));
                if ((t = r.i("type") == 2 ? store.find("goods", "id", pid) : null) != null)
                    o.add("goods", obj("id", num(t.get("id")), "title", str(t.get("title")), "price", str(t.get("p_price")), "thumb", str(t.get("thumb"))));
                if ((t = r.i("type") == 1 ? store.find("articles", "id", pid) : null) != null)
                    o.add("article", obj("id", num(t.get("id")), "title", str(t.get("title")), "thumb", str(t.get("thumb")), "reading", num(t.get("reading")), "publish_time", str(t.get("publish_time"))));
                return o;
            });
        });

        // ---- shop, cart, orders
        on("ycapp/home/get_goods_lists", r -> page(r, store.rows("goods")));
        on("ycapp/goods/get_classify_lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : store.rows("goods"))
                if ((r.i("type") <= 0 || r.s("type").equals(str(g.get("type")))) && (!r.has("specialty") || r.s("specialty").equals(str(g.get("specialty")))))
                    l.add(g);
            // price 2 cheapest first, 1 dearest first; sales best-selling first; complex 1 newest first, 2 most commented first
            int up = r.i("price") == 2 ? 1 : -1;
            if (r.has("price")) l.sort((a, b) -> up * Double.compare(dbl(a.get("p_price")), dbl(b.get("p_price"))));
            else if (r.has("sales")) l.sort((a, b) -> num(b.get("sales_volume")) - num(a.get("sales_volume")));
            else if (r.i("complex") == 1) l.sort((a, b) -> num(b.get("id")) - num(a.get("id")));
            else if (r.i("complex") == 2) l.sort((a, b) -> store.where("comments", "type", 2, "pid", num(b.get("id"))).size()
                    - store.where("comments", "type", 2, "pid", num(a.get("id"))).size());
            return page(r, search(r, l, "title"));
        });
        on("ycapp/goods/get_goods_details", r -> {
            JsonObject g = byId("goods", r.s("goods_id"), "商品").deepCopy();
            int me = r.uidOr0();
            g.addProperty("cang", marked(me, "cang", 2, r.s("goods_id")) ? 1 : 0);
            g.addProperty("zan", marked(me, "zan", 2, r.s("goods_id")) ? 1 : 0);
            List<JsonObject> cs = store.where("comments", "type", 2, "pid", r.s("goods_id"));
            g.add("comment", map(cs.subList(0, Math.min(2, cs.size())), c -> comment(c, me)));
            g.add("share", obj("url", base + "page/good.html?id=" + r.s("goods_id"), "title", str(g.get("title")), "desc", str(g.get("description")), "logo", str(g.get("thumb"))));
            g.addProperty("user_address", "");
            return g;
        });
        on("ycapp/shopping_cart/join_shop", r -> {
            int me = r.uid();
            JsonObject g = byId("goods", r.s("goods_id"), "商品");
            int n = Math.max(1, r.i("total_num"));
            JsonObject c = store.find("cart", "uid", me, "goods_id", r.s("goods_id"));
            if (c == null) store.add("cart", obj("uid", me, "u_id", me, "goods_id", num(g.get("id")), "total_num", n, "create_time", now(), "update_time", now()));
            else c.addProperty("total_num", num(c.get("total_num")) + n);
            r.msg = "已加入购物车";
            return text("");
        });
        on("ycapp/shopping_cart/get_lists", r -> map(store.where("cart", "uid", r.uid()), c -> {
            JsonObject o = c.deepCopy();
            JsonObject g = store.find("goods", "id", str(c.get("goods_id")));
            if (g != null) o.add("goods", obj("id", num(g.get("id")), "title", str(g.get("title")), "thumb", str(g.get("thumb")), "p_price", str(g.get("p_price"))));
            return o;
        }));
        on("ycapp/shopping_cart/del_shop", r -> {
            Set<String> sel = ids(r.need("shop_id", "请选择商品"));
            for (JsonObject c : store.where("cart", "uid", r.uid())) if (sel.contains(str(c.get("id")))) store.remove("cart", c);
            r.msg = "删除成功";
            return text("");
        });
        on("ycapp/order/confirm_order", r -> {
            JsonObject u = r.user();
            List<String> gids = new ArrayList<>(Arrays.asList(r.s("gids").split(",")));
            List<String> nums = Arrays.asList(r.s("gnum").split(","));
            JsonArray goods = new JsonArray();
            double total = 0;
            for (int i = 0; i < gids.size(); i++) {
                JsonObject g = store.find("goods", "id", gids.get(i).trim());
                if (g == null) continue;
                int n = Math.max(1, i < nums.size() ? num(new JsonPrimitive(nums.get(i).trim())) : 1);
                goods.add(obj("id", num(g.get("id")), "title", str(g.get("title")), "thumb", str(g.get("thumb")), "p_price", str(g.get("p_price")), "num", String.valueOf(n)));
                total += dbl(g.get("p_price")) * n;
            }
            if (goods.size() == 0) throw bad("商品不存在");
            JsonObject a = address(num(u.get("id")), "");
            return obj("user_rmb", str(u.get("gold")), "total_fee", money(total), "goods", goods, "user_address", a == null ? null : a.deepCopy());
        });
        on("ycapp/order/create_order", r -> {
            JsonObject u = r.user();
            int me = num(u.get("id")), type = r.i("type");
            JsonObject o;
            if (type == 1) {
                JsonObject c = byId("courses", r.s("goods_id"), "课程");
                boolean vipFree = num(u.get("is_vip")) == 1 && dbl(c.get("vip_gold")) == 0;
                if (num(c.get("is_pay")) == 0 || vipFree || bought(me, r.s("goods_id"))) {
                    grantCourse(me, num(c.get("id")));
                    r.msg = "已解锁课程";
                    return obj("attr", 0, "order_no", "");
                }
                o = newOrder(me, 1, num(c.get("id")), str(c.get("title")), num(u.get("is_vip")) == 1 ? str(c.get("vip_gold")) : str(c.get("gold")));
            } else if (type == 2) {
                JsonObject a = address(me, r.s("address_id"));
                if (a == null) throw bad("请先添加收货地址");
                List<String> nums = Arrays.asList(r.s("gnum").split(","));
                JsonArray goods = new JsonArray();
                double total = 0;
                String[] gids = r.s("gids").split(",");
                for (int i = 0; i < gids.length; i++) {
                    JsonObject g = store.find("goods", "id", gids[i].trim());
                    if (g == null) continue;
                    int n = Math.max(1, i < nums.size() ? num(new JsonPrimitive(nums.get(i).trim())) : 1);
                    goods.add(obj("goods_id", num(g.get("id")), "goods_name", str(g.get("title")), "goods_price", str(g.get("p_price")),
                            "goods_thumb", str(g.get("thumb")), "total_num", n, "is_evaluate", 0));
                    total += dbl(g.get("p_price")) * n;
                    JsonObject c = store.find("cart", "uid", me, "goods_id", str(g.get("id")));
                    if (c != null) store.remove("cart", c);
                }
                if (goods.size() == 0) throw bad("商品不存在");
                o = newOrder(me, 2, 0, goods.get(0).getAsJsonObject().get("goods_name").getAsString(), money(total));
                o.add("goods", goods);
                o.add("address_id", a.get("id"));
            } else if (type == 3) {
                o = newOrder(me, 3, 0, "开通会员", str(store.get("vip_conf").getAsJsonObject().get("vip_fee")));
            } else if (type == 4) {
                JsonObject m = store.find("matches", "id", r.s("event_id"));
                if (m != null) {
                    JsonObject ap = store.find("applications", "uid", me, "cid", r.s("event_id"));
                    if (ap == null) throw bad("请先填写报名信息");
                    if (num(ap.get("pay_status")) == 20) return obj("attr", 0, "order_no", "");
                    o = newOrder(me, 4, num(m.get("id")), str(m.get("title")) + "报名费", str(m.get("booth_fee")));
                } else {
                    JsonObject e = byId("exams", r.s("event_id"), "活动");
                    JsonObject j = examJoin(me, r.s("event_id"));
                    if (num(j.get("paid")) == 1) return obj("attr", 0, "order_no", "");
                    String price = r.has("total_price") ? r.s("total_price") : "0";
                    o = newOrder(me, 4, num(e.get("id")), str(e.get("title")) + "考级费", price);
                }
            } else if (type == 6) {
                JsonObject combo = null;
                for (JsonElement c : store.get("homework_combo").getAsJsonObject().getAsJsonArray("combo"))
                    if (str(c.getAsJsonObject().get("id")).equals(r.s("combo"))) combo = c.getAsJsonObject();
                if (combo == null) throw bad("请选择批阅套餐");
                JsonObject cp = r.has("coupon_id") ? store.find("coupons", "id", r.s("coupon_id"), "uid", me, "status", 0) : null;
                double price = dbl(combo.get("price")) - (cp == null ? 0 : dbl(cp.get("amount")));
                o = newOrder(me, 6, r.i("combo"), "系统课作业批阅费", money(Math.max(0, price)));
            } else {
                throw bad("订单类型错误");
            }
            r.msg = "订单已创建";
            return obj("attr", 1, "order_no", str(o.get("order_no")));
        });
        on("ycapp/order/getCouponPrice", r -> {
            r.uid();
            double price = 0;
            for (JsonElement c : store.get("homework_combo").getAsJsonObject().getAsJsonArray("combo"))
                if (str(c.getAsJsonObject().get("id")).equals(r.s("combo_id"))) price = dbl(c.getAsJsonObject().get("price"));
            JsonObject cp = r.has("number") ? store.find("coupons", "number", r.s("number")) : null;
            if (cp != null) price = Math.max(0, price - dbl(cp.get("amount")));
            return text(money(price));
        });
        on("ycapp/user/get_user_order", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : store.where("orders", "uid", r.uid()))
                if (r.i("order_status") <= 0 || r.i("order_status") == num(o.get("status"))) l.add(o);
            Collections.reverse(l);
            return page(r, l, ApiServer::orderList);
        });
        on("ycapp/order/order_details", r -> orderDetails(myOrder(r)));
        on("ycapp/order/del_order", r -> {
            JsonObject o = myOrder(r);
            if (num(o.get("status")) == 20 || num(o.get("status")) == 30) throw bad("订单进行中，不能删除");
            store.remove("orders", o);
            r.msg = "订单已删除";
            return text("");
        });
        on("ycapp/order/order_remind", r -> {
            if (num(myOrder(r).get("status")) != 20) throw bad("订单当前状态无需提醒");
            r.msg = "已提醒卖家尽快发货";
            return text("");
        });
        on("ycapp/order/receipt_order", r -> {
            JsonObject o = myOrder(r);
            if (num(o.get("status")) != 30) throw bad("订单尚未发货");
            o.addProperty("status", 35);
            o.addProperty("receipt_time", now());
            r.msg = "已确认收货";
            return text("");
        });

        // ---- addresses
        on("ycapp/address/get_lists", r -> page(r, store.where("addresses", "uid", r.uid())));
        H saveAddress = r -> {
            int me = r.uid();
            r.need("name", "请填写收货人");
            if (!r.s("phone").matches("\\d{5,15}")) throw bad("请填写正确的手机号");
            r.need("area_hz", "请选择所在地区");
            r.need("address", "请填写详细地址");
            boolean edit = r.path.endsWith("set_ads");
            JsonObject a = edit ? mine("addresses", r.s("dzid"), me) : store.add("addresses", obj("uid", me));
            put(a, r, "name", "phone", "area_hz", "area_code", "address");
            boolean def = r.i("is_default") == 1 || store.where("addresses", "uid", me).size() == 1;
            if (def) for (JsonObject o : store.where("addresses", "uid", me)) o.addProperty("is_default", 0);
            a.addProperty("is_default", def ? 1 : 0);
            r.msg = "保存成功";
            return edit ? text("") : new JsonPrimitive(num(a.get("id")));
        };
        on("ycapp/address/add_ads", saveAddress);
        on("ycapp/address/set_ads", saveAddress);
        on("ycapp/address/set_default", r -> {
            int me = r.uid();
            JsonObject a = mine("addresses", r.s("dzid"), me);
            if (r.has("is_default") && r.i("is_default") == 0) a.addProperty("is_default", 0);
            else {
                for (JsonObject o : store.where("addresses", "uid", me)) o.addProperty("is_default", 0);
                a.addProperty("is_default", 1);
            }
            r.msg = "设置成功";
            return text("");
        });
        on("ycapp/address/del_ads", r -> {
            store.remove("addresses", mine("addresses", r.s("dzid"), r.uid()));
            r.msg = "删除成功";
            return text("");
        });

        // ---- payment (billing stand-in: never pays)
        on("ycapp/pay/get_pay_way", r -> {
            JsonObject u = r.user();
            JsonObject o = myOrder(r);
            if (num(o.get("status")) != 10) throw bad("订单已支付");
            JsonObject cp = r.has("number") ? store.find("coupons", "number", r.s("number"), "uid", num(u.get("id")), "status", 0) : null;
            String due = cp == null ? str(o.get("total_price")) : money(Math.max(0, dbl(o.get("total_price")) - dbl(cp.get("amount"))));
            return obj("order_name", str(o.get("title")), "total_price", str(o.get("total_price")), "user_cb", str(u.get("gold")),
                    "need_cd", due, "status", dbl(u.get("gold")) < Double.parseDouble(due) ? 1 : 0);
        });
        on("ycapp/pay/verify_pay_pwd", r -> {
            JsonObject u = r.user();
            if (r.has("pay_pwd") && !r.s("pay_pwd").equals(str(u.get("pay_pwd")))) throw bad("支付密码错误");
            if (!r.has("order_no")) {
                r.msg = "验证成功";
                return text("");
            }
            // only an order already paid (which test code alone marks) goes through, as a coins payment answers
            if (num(myOrder(r).get("status")) != 20 || !r.has("pay_pwd")) return unpaid();
            r.top.addProperty("type", "4");
            r.msg = "支付成功";
            return null;
        });
        on("ycapp/pay/recharge_unifiedorder", r -> {
            r.user();
            return unpaid();
        });
        on("ycapp/pay/gold_recharge", r -> {
            // a red packet of the card bag into the coins: its amount is the store's, not the request's
            JsonObject u = r.user();
            JsonObject c = store.find("coupons", "number", r.s("number"), "uid", num(u.get("id")), "attribute", 5, "status", 0);
            if (c == null) throw bad("红包不存在或已使用");
            double amount = dbl(c.get("amount"));
            c.addProperty("status", 1);
            u.addProperty("gold", money(dbl(u.get("gold")) + amount));
            store.add("wallet", obj("uid", num(u.get("id")), "title", "红包提现", "total_fee", "+" + money(amount), "pay_time", now()));
            r.msg = "红包已提现到钱包";
            return text("");
        });
        on("ycapp/Plugin/getUserWithdrawalRecord", r -> {
            r.user();
            throw bad("提现服务不可用");
        });
        on("ycapp/plugin/aliuserauthorize", r -> {
            throw bad("支付宝授权不可用");
        });
        on("ycapp/user/get_paypwd_status", r -> obj("paypwd_status", str(r.user().get("pay_pwd")).isEmpty() ? 0 : 1));
        on("ycapp/user/set_pay_pwd", r -> {
            JsonObject u = r.user();
            String old = str(u.get("pay_pwd"));
            if (!old.isEmpty() && !old.equals(r.s("old_pwd"))) throw bad("原支付密码错误");
            if (!r.s("new_pwd").matches("\\d{6}")) throw bad("支付密码为6位数字");
            u.addProperty("pay_pwd", r.s("new_pwd"));
            r.msg = "支付密码设置成功";
            return text("");
        });
        on("ycapp/user/reset_pay_pwd", r -> {
            JsonObject u = r.user();
            if (!str(u.get("mobile")).equals(r.s("mobile"))) throw bad("请使用绑定的手机号");
            checkSms(r);
            if (!r.s("new_pwd").matches("\\d{6}")) throw bad("支付密码为6位数字");
            u.addProperty("pay_pwd", r.s("new_pwd"));
            r.msg = "支付密码已重置";
            return text("");
        });
        on("ycapp/user/get_user_cb", r -> text(str(r.user().get("gold"))));
        on("ycapp/user/get_user_cb_mx", r -> {
            List<JsonObject> l = new ArrayList<>(store.where("wallet", "uid", r.uid()));
            Collections.reverse(l);
            return page(r, l);
        });
        on("ycapp/conf/get_package", r -> store.get("recharge_packages"));

        // ---- schools, papers, settings
        on("ycapp/conf/get_profession", r -> store.get("majors"));
        on("ycapp/conf/get_left_classify", r -> store.get("classify"));
        on("ycapp/conf/get_grade", r -> store.get("grades"));
        on("ycapp/conf/get_fraction", r -> store.get("fractions"));
        on("ycapp/conf/get_target", r -> map(search(r, store.rows("schools"), "name"), s -> obj("id", num(s.get("id")), "type", "1", "name", str(s.get("name")), "objid", str(s.get("id")))));
        on("ycapp/city/provinces", r -> store.get("provinces"));
        on("ycapp/city/countrys", r -> store.get("countries"));
        on("ycapp/City/distpicker", r -> store.get("cities"));
        on("ycapp/college/get_lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : search(r, store.rows("schools"), "name")) {
                boolean ok = true;
                for (String k : new String[]{"classify_id", "professional_id", "address_value", "kd_value", "fraction_value"})
                    if (r.has(k) && !"0".equals(r.s(k)) && !ids(str(s.get(k))).contains(r.s(k))) ok = false;
                if (ok) l.add(s);
            }
            return page(r, l);
        });
        on("ycapp/college/get_relevance_lists", r -> arr(store.where("school_points", "xx_id", r.s("xx_id"))));
        on("ycapp/college/get_zhenti_college_lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : store.rows("schools"))
                if (!store.where("papers", "yxid", str(s.get("id"))).isEmpty() && (!r.has("classify_id") || "0".equals(r.s("classify_id")) || r.s("classify_id").equals(str(s.get("province")))))
                    l.add(s);
            return page(r, l, s -> schoolPapers(s, null));
        });
        on("ycapp/college/get_examination_paper_lists", r -> schoolPapers(byId("schools", r.s("yxid"), "院校"), r));
        on("ycapp/college/filter_college_lists", r -> page(r, search(r, store.rows("papers"), "title")));
        on("ycapp/college/get_examination_paper_zhenti", r -> {
            if (num(r.user().get("is_vip")) != 1) throw bad("开通会员后才能查看真题");
            return map(store.where("questions", "sjid", r.s("sjid")), ApiServer::question);
        });
        on("ycapp/setting/get_about_us", r -> store.get("about"));
        on("ycapp/setting/set_feedback", r -> {
            store.add("feedback", obj("uid", r.uidOr0(), "content", r.need("content", "请填写反馈内容"), "create_time", now()));
            r.msg = "感谢您的反馈";
            return text("");
        });
        on("ycapp/setting/get_kf_phone", r -> store.get("kf_phone"));
        on("ycapp/setting/class_teacher", r -> store.get("class_teacher"));
        on("ycapp/conf/get_app_update_information", r -> store.get("version"));
        on("ycapp/conf/get_app_online", r -> {
            for (Map.Entry<String, JsonElement> e : store.get("online_status").getAsJsonObject().entrySet()) r.top.add(e.getKey(), e.getValue());
            return new JsonPrimitive(1);
        });
        on("ycapp/plugin/userOperation", r -> text(""));
        on("ycapp/plugin/getShare", r -> {
            JsonObject s = store.get("share").getAsJsonObject();
            s.addProperty("share_url", str(s.get("share_url")) + r.s("pid"));
            return s;
        });

        // ---- cultural papers, wrong-answer book, quiz game
        on("ycapp/user/topic_list", r -> {
            r.user();
            return store.get("cultural_chapters");
        });
        on("ycapp/user/getdata", r -> {
            JsonObject u = r.user();
            if (store.find("unlocks", "uid", str(u.get("id")), "bookid", 38) == null) throw bad("请先激活《艺考文化常识》");
            return map(store.where("questions", "sjid", r.s("sjid")), ApiServer::question);
        });
        on("ycapp/user/errordata", r -> {
            int me = r.uid();
            for (String id : ids(r.s("id")))
                if (store.find("errors", "uid", me, "qid", id) == null && store.find("questions", "id", id) != null)
                    store.add("errors", obj("uid", me, "qid", num(new JsonPrimitive(id)), "model", 14));
            return text("已加入错题本");
        });
        on("ycapp/user/errorlist", r -> errorList(r.uid(), "14", "questions"));
        on("ycapp/game/getWrongList", r -> errorList(r.uid(), r.s("type"), r.i("type") == 14 ? "questions" : "quiz"));
        on("ycapp/user/errordetail", r -> question(byId("questions", r.s("id"), "题目")));
        on("ycapp/user/deleteerror", r -> removeErrors(r.uid(), r.s("id")));
        on("ycapp/game/delTopic", r -> removeErrors(r.uid(), r.s("tid")));
        on("ycapp/game/getModel", r -> store.get("quiz_models"));
        on("ycapp/game/getSingleTopic", r -> {
            JsonObject q = store.find("quiz", "id", r.s("tid"));
            if (q != null) return q.deepCopy();
            JsonObject p = byId("questions", r.s("tid"), "题目");
            JsonArray opts = new JsonArray();
            int answer = 0, i = 0;
            for (JsonElement e : p.getAsJsonArray("option_class")) {
                opts.add(obj("id", i, "title", str(e.getAsJsonObject().get("option"))));
                if (num(e.getAsJsonObject().get("answer")) == 1) answer = i;
                i++;
            }
            return obj("id", num(p.get("id")), "type_title", "文化课", "content", str(p.get("problem_title")), "answer", answer, "option", opts);
        });
        on("ycapp/game/getDatiTopic", r -> {
            r.user();
            return store.get("quiz");
        });
        on("ycapp/game/getDatiUsers", r -> {
            int me = r.uid();
            List<JsonObject> l = new ArrayList<>();
            l.add(author(me));
            for (JsonObject u : store.rows("users")) if (num(u.get("id")) != me) l.add(author(num(u.get("id"))));
            for (JsonObject p : store.rows("quiz_players")) l.add(p.deepCopy());
            JsonArray players = arr(l.subList(0, Math.min(l.size(), 1 + Math.max(1, r.i("limit")))));
            JsonObject game = store.find("quiz_games", "uid", me);
            (game == null ? store.add("quiz_games", obj("uid", me)) : game).add("players", players);
            return players.deepCopy();
        });
        on("ycapp/game/getAnswerData", r -> {
            int me = r.uid();
            int right = r.i("answer");
            JsonObject game = store.find("quiz_games", "uid", me);
            if (game == null) throw bad("请先匹配对手");
            for (String id : ids(r.s("topic")))
                if (store.find("errors", "uid", me, "qid", id) == null) store.add("errors", obj("uid", me, "qid", num(new JsonPrimitive(id)), "model", 12));
            JsonObject score = store.find("quiz_scores", "uid", me);
            if (score == null) score = store.add("quiz_scores", obj("uid", me, "score", 0));
            score.addProperty("score", num(score.get("score")) + right);
            int other = Math.max(0, store.get("quiz").getAsJsonArray().size() / 2);
            JsonArray content = new JsonArray();
            for (JsonElement p : game.getAsJsonArray("players")) {
                JsonObject row = p.getAsJsonObject().deepCopy();
                row.addProperty("number", num(row.get("id")) == me ? right : other);
                content.add(row);
            }
            return obj("winner", right >= other ? me : 0, "content", content);
        });
        on("ycapp/game/datiLeaderboard", r -> {
            int me = r.uidOr0();
            List<JsonObject> l = new ArrayList<>(store.rows("quiz_scores"));
            l.sort((a, b) -> num(b.get("score")) - num(a.get("score")));
            JsonArray ranking = new JsonArray(), mine = new JsonArray();
            for (int i = 0; i < l.size(); i++) {
                JsonObject a = author(num(l.get(i).get("uid")));
                JsonObject row = obj("uid", num(a.get("id")), "username", str(a.get("username")), "avatar", str(a.get("avatar")), "score", num(l.get(i).get("score")), "rownum", i + 1);
                if (i < Math.max(1, r.i("limit"))) ranking.add(row);
                if (num(a.get("id")) == me) mine.add(row);
            }
            return obj("ranking", ranking, "user", mine);
        });
        on("ycapp/game/getRule", r -> store.get("answer_rule"));

        // ---- trips, training history
        on("ycapp/exam_itinerary/get_lists", r -> page(r, store.where("trips", "uid", r.uid())));
        H saveTrip = r -> {
            int me = r.uid();
            r.need("ename", "请填写考试名称");
            r.need("s_time", "请选择考试时间");
            boolean edit = r.path.endsWith("set_eiey");
            JsonObject t = edit ? mine("trips", r.s("xcid"), me) : store.add("trips", obj("uid", me));
            put(t, r, "ename", "warn", "content", "s_time", "r_time");
            for (String k : new String[]{"zy_id", "kd_id", "xx_id"}) t.addProperty(k, r.i(k));
            r.msg = "保存成功";
            return text("");
        };
        on("ycapp/exam_itinerary/add_eiey", saveTrip);
        on("ycapp/exam_itinerary/set_eiey", saveTrip);
        on("ycapp/exam_itinerary/del_eiey", r -> {
            store.remove("trips", mine("trips", r.s("xcid"), r.uid()));
            r.msg = "删除成功";
            return text("");
        });
        on("ycapp/training_experience/get_lists", r -> page(r, store.where("trains", "uid", r.uid())));
        H saveTrain = r -> {
            int me = r.uid();
            r.need("training_institution", "请填写培训机构");
            r.need("starting_time", "请选择开始时间");
            boolean edit = r.path.endsWith("set_info");
            JsonObject t = edit ? mine("trains", r.s("objid"), me) : store.add("trains", obj("uid", me, "u_id", me));
            put(t, r, "description", "training_institution", "starting_time", "end_time");
            r.msg = "保存成功";
            return text("");
        };
        on("ycapp/training_experience/adds_info", saveTrain);
        on("ycapp/training_experience/set_info", saveTrain);
        on("ycapp/training_experience/dels", r -> {
            store.remove("trains", mine("trains", r.s("objid"), r.uid()));
            r.msg = "删除成功";
            return text("");
        });

        // ---- messages
        on("ycapp/transaction_msg/get_unread_quantity", r -> {
            int me = r.uid();
            int[] n = new int[4];
            for (JsonObject m : messages(me)) if (!readBy(m, me)) n[Math.min(3, Math.max(0, num(m.get("type"))))]++;
            return obj("xt", n[1], "ls", n[2], "jy", n[3]);
        });
        on("ycapp/transaction_msg/get_unread_status", r -> {
            int me = r.uid();
            for (JsonObject m : messages(me)) if (!readBy(m, me)) return new JsonPrimitive(1);
            return new JsonPrimitive(0);
        });
        H msgList = r -> {
            int me = r.uid();
            String type = r.path.endsWith("get_tmsg_lists") ? "3" : r.has("type") ? r.s("type") : "1";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : messages(me)) if (type.equals(str(m.get("type")))) l.add(m);
            Collections.reverse(l);
            JsonArray out = page(r, l, m -> {
                JsonObject o = m.deepCopy();
                o.remove("read_by");
                return o;
            });
            for (JsonObject m : l) {
                if (!m.has("read_by")) m.add("read_by", new JsonArray());
                if (!readBy(m, me)) m.getAsJsonArray("read_by").add(me);
            }
            return out;
        };
        on("ycapp/transaction_msg/get_system_msg", msgList);
        on("ycapp/transaction_msg/get_tmsg_lists", msgList);

        // ---- matches
        on("ycapp/activity_event/getList", r -> {
            int me = r.uidOr0();
            return page(r, store.rows("matches"), m -> match(m, me));
        });
        on("ycapp/activity_event/getDetails", r -> {
            JsonObject m = byId("matches", r.s("cid"), "赛事");
            return obj("banner", str(m.get("banner")), "cover", str(m.get("cover")), "details", str(m.get("details")),
                    "description", str(m.get("description")), "typed", num(m.get("typed")), "match_group", m.get("match_group").deepCopy());
        });
        on("ycapp/activity_event/getUserDivisionNew", r -> byId("matches", r.s("cid"), "赛事").get("areas").deepCopy());
        on("ycapp/activity_event/getUserSigning", r -> {
            int me = r.uid();
            JsonObject m = byId("matches", r.s("cid"), "赛事");
            r.need("name", "请填写参赛者姓名");
            if (!(r.has("mobile") ? r.s("mobile") : r.s("guardian_mobile")).matches("\\d{5,15}")) throw bad("请填写正确的联系电话");
            JsonObject ap = store.find("applications", "uid", me, "cid", r.s("cid"));
            if (ap != null && num(ap.get("pay_status")) == 20) throw bad("您已报名该赛事");
            if (ap == null) {
                int id = store.newId();
                ap = store.add("applications", obj("id", id, "uid", me, "cid", num(m.get("id")), "number", "BM" + id, "pay_status", 10, "works_status", 0));
            }
            put(ap, r, "name", "sex", "age", "school", "guardian", "guardian_status", "mobile", "card", "address", "avatar", "teach_name", "teach_mobile", "guardian_mobile", "group");
            ap.addProperty("cityid", r.has("cityid") ? r.i("cityid") : num(m.get("cityid")));
            r.msg = "报名信息已提交";
            return permit(ap);
        });
        on("ycapp/activity_event/getUserEventDetails", r -> {
            JsonObject ap = store.find("applications", "uid", r.uid(), "cid", r.s("cid"));
            if (ap == null) throw bad("您还没有报名该赛事");
            if (num(ap.get("cityid")) == FEE_CITY && num(ap.get("pay_status")) != 20) throw bad("报名费未支付");
            return permit(ap);
        });
        on("ycapp/activity_event/getUserEventList", r -> {
            int me = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ap : store.where("applications", "uid", me)) {
                JsonObject m = store.find("matches", "id", str(ap.get("cid")));
                if (m != null) l.add(match(m, me));
            }
            return arr(l);
        });
        on("ycapp/activity_event/getUserUp", r -> {
            JsonObject ap = store.find("applications", "uid", r.uid(), "cid", r.s("cid"));
            if (ap == null || num(ap.get("pay_status")) != 20) throw bad("请先完成报名缴费");
            ap.addProperty("works", r.need("works", "请上传作品"));
            ap.addProperty("works_depict", r.s("works_depict"));
            ap.addProperty("works_status", 1);
            r.msg = "作品提交成功";
            return obj("id", str(ap.get("cid")), "name", str(ap.get("name")), "pid", "0");
        });

        // ---- grade exams
        on("ycapp/activity_event/getExamClassifyInfo", r -> store.get("exam_guides"));
        on("ycapp/activity_event/getExamList", r -> {
            int me = r.uidOr0();
            List<JsonObject> l = r.has("xam_guide") ? store.where("exams", "guide", r.s("xam_guide")) : store.rows("exams");
            return page(r, l, e -> examInfo(e, me));
        });
        on("ycapp/activity_event/getMineExamInfo", r -> {
            int me = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : store.where("exam_joins", "uid", me)) {
                JsonObject e = store.find("exams", "id", str(j.get("exam_id")));
                if (e != null) l.add(examInfo(e, me));
            }
            return arr(l);
        });
        on("ycapp/activity_event/getExamLevelInfo", r -> store.get("exam_levels"));
        on("ycapp/activity_event/getExamPointInfo", r -> {
            // a point of a province serves its cities and districts: their ids begin with the province's digits
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : store.rows("exam_points")) if (r.s("area_id").startsWith(str(p.get("area_id")).replaceAll("(00)+$", ""))) l.add(p);
            return arr(l);
        });
        on("ycapp/activity_event/getExamPointDetailsInfo", r -> byId("exam_points", r.s("point_id"), "考点").deepCopy());
        on("ycapp/activity_event/submitLevelInfo", r -> {
            int me = r.uid();
            JsonObject e = byId("exams", r.s("exam_id"), "考级");
            byId("exam_levels", r.s("level_id"), "级别");
            JsonObject j = examJoin(me, r.s("exam_id"));
            if (num(j.get("examStatus")) != 0 && num(j.get("examStatus")) != 2) throw bad("已报名，不能修改级别");
            j.addProperty("levelId", r.i("level_id"));
            if (r.has("point_id")) j.addProperty("pointId", r.i("point_id"));
            j.addProperty("other_cert", r.s("other_cert"));
            j.addProperty("examStatus", num(j.get("paid")) == 1 ? 4 : 2);
            return examInfo(e, me);
        });
        on("ycapp/activity_event/getExamPriceInfo", r -> {
            JsonObject lv = byId("exam_levels", r.s("level_id"), "级别");
            return obj("levelPrice", lv.get("levelPrice"), "archivePrice", lv.get("archivePrice"), "NominalFee", lv.get("NominalFee"));
        });
        on("ycapp/activity_event/getPayQrContent", r -> {
            r.user();
            throw bad("缴费凭证无效");
        });
        on("ycapp/activity_event/userUserCode", r -> {
            JsonObject j = joinOf(r, "testing_user_id");
            if (num(j.get("paid")) != 1) throw bad("考级费未支付");
            if (num(j.get("examStatus")) == 2) j.addProperty("examStatus", 4);
            return text(str(j.get("userCode")));
        });
        on("ycapp/activity_event/getExamJoinInfo", r -> {
            JsonObject j = examJoin(r.uid(), r.s("exam_id"));
            JsonObject lv = store.find("exam_levels", "id", str(j.get("levelId")));
            JsonObject o = obj("userCode", str(j.get("userCode")), "examCode", str(j.get("examCode")), "levelName", lv == null ? "" : str(lv.get("name")),
                    "certPic", str(j.get("other_cert")));
            String[][] keys = {{"userName", "user_name"}, {"userNamePy", "user_name_py"}, {"cardId", "card_id"}, {"userPhoto", "card_pic"},
                    {"sex", "sex"}, {"country", "country"}, {"nation", "nation"}};
            for (String[] k : keys) o.addProperty(k[0], str(j.get(k[1])));
            return o;
        });
        on("ycapp/activity_event/submitExamJoinInfo", r -> {
            int me = r.uid();
            JsonObject j = examJoin(me, r.s("exam_id"));
            if (num(j.get("paid")) != 1) throw bad("请先缴纳考级费");
            r.need("user_name", "请填写考生姓名");
            r.need("card_id", "请填写证件号码");
            put(j, r, "user_name", "user_name_py", "card_pic", "card_id", "sex", "country", "nation", "address_id");
            j.addProperty("examStatus", 5);
            return examInfo(byId("exams", r.s("exam_id"), "考级"), me);
        });
        on("ycapp/activity_event/getExamSubjectInfo", r -> {
            r.user();
            return store.get("exam_subjects");
        });
        on("ycapp/activity_event/submitExamWorkInfo", r -> {
            JsonObject j = joinOf(r, "t_uid");
            if (num(j.get("examStatus")) != 5) throw bad("当前状态不能提交作品");
            j.addProperty("work_url", r.need("work_url", "请上传作品视频"));
            j.addProperty("subjectId", r.i("ktid"));
            j.addProperty("examStatus", 6);
            r.msg = "作品已提交，等待老师评分";
            return text("");
        });
        on("ycapp/activity_event/stopExamJoin", r -> {
            store.remove("exam_joins", joinOf(r, "testing_user_id"));
            r.msg = "已退出考级";
            return text("");
        });
        on("ycapp/activity_event/getExamWorkInfo", r -> {
            JsonObject t = r.user();
            if (num(t.get("isTeacher")) != 1) throw bad("仅老师可以评分");
            // the app asks for the next page after each score or skip: works scored since its page 1 keep their places
            if (r.i("page") <= 1) store.remove("exam_walks", store.find("exam_walks", "teacher", str(t.get("id"))));
            JsonObject walk = store.find("exam_walks", "teacher", str(t.get("id")));
            if (walk == null) walk = store.add("exam_walks", obj("teacher", num(t.get("id"))));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : store.rows("exam_joins")) {
                JsonObject m = store.find("exam_remarks", "join", str(j.get("id")), "teacher", str(t.get("id")));
                if (num(j.get("examStatus")) == 6 || m != null && num(m.get("id")) > num(walk.get("id"))) l.add(j);
            }
            JsonArray works = page(r, l, j -> {
                JsonObject u = store.user(num(j.get("uid")));
                JsonObject lv = store.find("exam_levels", "id", str(j.get("levelId")));
                JsonObject pt = store.find("exam_points", "id", str(j.get("pointId")));
                JsonObject sb = store.find("exam_subjects", "id", str(j.get("subjectId")));
                return obj("id", num(j.get("id")), "uid", num(j.get("uid")), "username", str(u.get("username")), "avatar", str(u.get("avatar")),
                        "sex", num(u.get("sex")), "level", lv == null ? 0 : num(lv.get("id")), "kt_name", sb == null ? "" : str(sb.get("subjectTitle")),
                        "testing_name", pt == null ? "" : str(pt.get("name")), "testing_addr", pt == null ? "" : str(pt.get("address")), "url", str(j.get("work_url")));
            });
            if (works.size() == 0) throw bad("暂无待评分的作品");
            return works;
        });
        on("ycapp/activity_event/subjectExamRemarkInfo", r -> {
            JsonObject t = r.user();
            if (num(t.get("isTeacher")) != 1) throw bad("仅老师可以评分");
            JsonObject j = store.find("exam_joins", "id", r.s("work_id"), "examStatus", 6);
            if (j == null) throw bad("作品不存在或已评分");
            if (r.i("score") < 90 || r.i("score") > 100) throw bad("评分范围为90-100分");
            j.addProperty("examStatus", 7);
            store.add("exam_remarks", obj("join", num(j.get("id")), "teacher", num(t.get("id")), "score", r.i("score"), "audio", r.s("audio"), "time", r.i("time")));
            store.add("wallet", obj("uid", num(t.get("id")), "kind", "income", "title", "考级评分收入", "total_fee", "+10.00", "pay_time", now()));
            r.msg = "评分已提交";
            return text("");
        });
        on("ycapp/activity_event/getExamRemarkInfo", r -> {
            JsonObject j = examJoin(r.uid(), r.s("examId"));
            return map(store.where("exam_remarks", "join", str(j.get("id"))), m -> {
                JsonObject t = store.user(num(m.get("teacher")));
                return obj("name", str(t.get("username")), "avatar", str(t.get("avatar")), "personalProfile", str(t.get("signature")),
                        "profession", str(t.get("direction_txt")), "score", num(m.get("score")), "audio", str(m.get("audio")), "time", num(m.get("time")), "play", false);
            });
        });
        on("ycapp/activity_event/getExamRemarkIncomeInfo", r -> page(r, store.where("wallet", "uid", r.uid(), "kind", "income")));
        on("ycapp/activity_event/getExamShareUrl", r -> {
            r.user();
            return text(base + "page/exam_result.html");
        });
        on("ycapp/activity_event/getDfRule", r -> store.get("df_rule"));

        // ---- bounty questions (悬赏)
        H rewardList = r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : store.rows("rewards"))
                if (!"2".equals(r.s("subtitle")) || u == null || ids(str(u.get("direction"))).contains(str(w.get("direction")))) l.add(w);
            Collections.reverse(l);
            r.p.putIfAbsent("pagerows", "20"); // the list sends no size and takes a page of under 20 as its last
            return page(r, l, ApiServer::reward);
        };
        on("ycapp/Reward_bounty/getReleaseListNew", rewardList);
        on("ycapp/Reward_bounty/getReleaseList", rewardList);
        on("ycapp/Reward_bounty/ReleaseNew", r -> {
            JsonObject u = r.user();
            int me = num(u.get("id"));
            JsonArray urls = new JsonArray();
            for (String s : r.s("content_url").split(",")) if (!s.trim().isEmpty()) urls.add(s.trim());
            if (!r.has("content_cont") && urls.size() == 0) throw bad("请填写内容");
            if (r.i("model") == 2) {
                JsonObject w = byId("rewards", r.s("pid"), "悬赏");
                store.add("reward_replies", obj("rid", num(w.get("id")), "uid", me, "content", r.s("content_cont"), "content_url", urls, "type", r.i("type"),
                        "is_see", r.has("is_see") ? r.i("is_see") : 1, "likely", "", "bounty", "0", "describe", "", "bounty_msg", new JsonArray(), "reward", new JsonArray()));
                r.msg = "回答已发布";
                return text("");
            }
            double bounty = r.i("bounty");
            if (bounty <= 0) throw bad("请选择悬赏金额");
            if (!r.s("pay_pwd").equals(str(u.get("pay_pwd")))) throw bad("支付密码错误");
            pay(u, bounty, "发布悬赏");
            store.add("rewards", obj("uid", me, "subtitle", r.s("subtitle"), "direction", str(u.get("direction")).split(",")[0], "banner_id", r.i("banner_id"),
                    "content", r.s("content_cont"), "content_url", urls, "type", r.i("type"), "bounty", String.valueOf((int) bounty),
                    "remaining_bounty", String.valueOf((int) bounty), "is_see", 1, "create_time", now()));
            r.msg = "悬赏已发布";
            return text("");
        });
        on("ycapp/Reward_bounty/getReleaseDetailsNew", r -> reward(byId("rewards", r.s("id"), "悬赏")));
        on("ycapp/Reward_bounty/getReleaseDetailsListNew", r -> map(store.where("reward_replies", "rid", r.s("id")), p -> {
            JsonObject o = p.deepCopy();
            JsonObject a = author(num(p.get("uid")));
            o.add("username", a.get("username"));
            o.add("avatar", a.get("avatar"));
            o.addProperty("image", str(a.get("avatar")));
            return o;
        }));
        on("ycapp/Reward_bounty/sendReward", r -> {
            JsonObject u = r.user();
            JsonObject p = byId("reward_replies", r.s("id"), "回答");
            JsonObject w = byId("rewards", str(p.get("rid")), "悬赏");
            if (num(w.get("uid")) != num(u.get("id"))) throw bad("只有提问者可以打赏");
            int amount = r.i("bounty");
            if (amount <= 0 || amount > num(w.get("remaining_bounty"))) throw bad("打赏金额超过剩余悬赏");
            w.addProperty("remaining_bounty", String.valueOf(num(w.get("remaining_bounty")) - amount));
            p.addProperty("bounty", String.valueOf(num(p.get("bounty")) + amount));
            p.getAsJsonArray("bounty_msg").add(obj("id", store.newId(), "username", str(u.get("username")), "bounty", String.valueOf(amount)));
            JsonObject to = store.user(num(p.get("uid")));
            to.addProperty("gold", money(dbl(to.get("gold")) + amount));
            store.add("wallet", obj("uid", num(to.get("id")), "title", "悬赏打赏", "total_fee", "+" + money(amount), "pay_time", now()));
            r.msg = "打赏成功";
            return text("");
        });
        on("ycapp/Reward_bounty/setReward", r -> {
            JsonObject u = r.user();
            JsonObject p = byId("reward_replies", r.s("rid"), "回答");
            p.getAsJsonArray("reward").add(obj("id", store.newId(), "username", str(u.get("username")), "content", r.need("content", "请输入评论内容")));
            r.msg = "评论成功";
            return text("");
        });
        on("ycapp/Reward_bounty/setLike", r -> {
            boolean on = toggle(r.uid(), "zan", "8", r.need("id", "缺少回答"));
            JsonObject p = byId("reward_replies", r.s("id"), "回答");
            String me = str(r.user().get("username"));
            List<String> names = new ArrayList<>();
            for (String s : str(p.get("likely")).split(",")) if (!s.isEmpty() && !s.equals(me)) names.add(s);
            if (on) names.add(me);
            p.addProperty("likely", String.join(",", names));
            r.msg = on ? "点赞成功" : "已取消点赞";
            return text(str(p.get("likely")));
        });

        // ---- short videos
        on("ycapp/video_short/getLabel", r -> store.get("channels"));
        on("ycapp/video_short/getVideoList", r -> {
            int me = r.uidOr0();
            List<JsonObject> l = r.i("label") > 1 ? store.where("videos", "label", r.s("label")) : store.rows("videos");
            return page(r, l, v -> video(v, me));
        });
        on("ycapp/video_short/getUserVideoList", r -> {
            int me = r.uid();
            return page(r, store.where("videos", "uid", me), v -> video(v, me));
        });
        on("ycapp/video_short/getUserIsVideoList", r -> {
            int me = r.uidOr0();
            return page(r, store.where("videos", "uid", r.s("uid")), v -> video(v, me));
        });
        H praised = r -> {
            int me = r.uidOr0();
            int who = r.has("uid") ? r.i("uid") : r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : store.where("marks", "uid", who, "kind", "zan", "type", 5)) {
                JsonObject v = store.find("videos", "id", str(m.get("pid")));
                if (v != null) l.add(v);
            }
            return page(r, l, v -> video(v, me));
        };
        on("ycapp/user/get_user_zan", praised);
        on("ycapp/user/get_user_is_zan", praised);
        on("ycapp/video_short/payVideo", r -> {
            int me = r.uid();
            store.add("videos", obj("uid", me, "label", 1, "video_title", r.need("video_title", "请填写标题"), "video_url", r.need("video_url", "请上传视频"),
                    "cover", r.s("cover"), "play_volume", 0, "praise_volume", 0, "comment_volume", 0, "create_time", now()));
            r.msg = "发布成功";
            return text("");
        });
        on("ycapp/video_comment/get_commlist", r -> {
            int me = r.uidOr0();
            return page(r, store.where("video_comments", "vid", r.s("vid"), "pid", r.has("pid") ? r.s("pid") : "0"), c -> {
                JsonObject o = c.deepCopy();
                o.add("user", userInfo(store.user(num(c.get("uid")))));
                o.addProperty("is_praise", marked(me, "zan", 6, str(c.get("id"))));
                o.addProperty("replay_num", store.where("video_comments", "pid", str(c.get("id"))).size());
                return o;
            });
        });
        on("ycapp/video_comment/addComment", r -> {
            int me = r.uid();
            JsonObject v = byId("videos", r.s("vid"), "视频");
            store.add("video_comments", obj("uid", me, "vid", num(v.get("id")), "pid", r.i("pid"), "content", r.need("content", "请输入评论内容"),
                    "praise_num", 0, "replay_num", 0, "create_time", now()));
            v.addProperty("comment_volume", num(v.get("comment_volume")) + 1);
            r.msg = "评论成功";
            return text("");
        });

        // ---- books, QR codes
        on("ycapp/reading/get_lists", r -> {
            int me = r.uidOr0();
            List<JsonObject> l = r.i("type") > 0 && r.i("type") != 5 ? store.where("books", "type", r.s("type")) : store.rows("books");
            return page(r, search(r, l, "title"), b -> book(b, me));
        });
        on("ycapp/reading/reading_details", r -> book(byId("books", r.s("bookid"), "图书"), r.uidOr0()));
        on("ycapp/reading/verify_syscode", r -> {
            int me = r.uid();
            JsonObject c = store.find("book_codes", "code", r.need("string_code", "请输入激活码"));
            if (c == null || c.has("used_by") || (r.has("bookid") && !r.s("bookid").equals(str(c.get("bookid"))))) throw bad("激活码无效或已使用");
            c.addProperty("used_by", me);
            store.add("unlocks", obj("uid", me, "bookid", num(c.get("bookid"))));
            r.msg = "激活成功";
            return text("");
        });
        on("ycapp/reading/verify_qrcode", r -> {
            int me = r.uid();
            JsonObject q = store.find("book_qr", "code", r.need("qrcode", "请扫描书中二维码"));
            if (q == null) throw bad("无法识别的二维码");
            if (store.find("unlocks", "uid", me, "bookid", str(q.get("bookid"))) == null) throw bad("请先激活本书");
            return text(str(q.get("url")));
        });
        on("ycapp/reading/verify_qrcode_new", r -> {
            JsonObject q = store.find("book_qr", "code", r.need("qrcode", "请扫描书中二维码"));
            if (q == null) throw bad("无法识别的二维码");
            if (store.find("unlocks", "uid", r.uidOr0(), "bookid", str(q.get("bookid"))) == null) throw bad("请先激活本书");
            return q.deepCopy();
        });

        // ---- card bag
        on("ycapp/coupon/getUserCoupon", r -> arr(store.where("coupons", "uid", r.uid(), "type", r.s("type"))));
        on("ycapp/coupon/getUserCouponList", r -> arr(store.where("coupons", "uid", r.uid(), "status", 0)));
        on("ycapp/coupon/getOneCoupon", r -> {
            JsonObject c = store.find("coupons", "number", r.s("number"), "uid", r.uid());
            if (c == null) throw bad("卡券不存在");
            return obj("cid", num(c.get("id")), "code", str(c.get("number")), "number", str(c.get("number")), "status", num(c.get("status")),
                    "coupon", c.deepCopy(), "user_coupon_recording", new JsonArray(), "custom", str(c.get("custom")));
        });

        // ---- online school (wxapp)
        on("wxapp/user/online_user_reg", r -> {
            r.user();
            return text("ok");
        });
        on("wxapp/app_school/yc_login", r -> {
            r.user();
            return text("ok");
        });
        on("wxapp/app_school/get_courselist", r -> store.get("online_courses"));
        on("wxapp/app_school/get_user_course", r -> arr(onlineCourses(r.uid())));
        on("wxapp/app_school/curriculum_detail", r -> {
            JsonObject c = byId("online_courses", r.s("id"), "课程");
            JsonObject u = r.userOrNull();
            JsonObject o = c.deepCopy();
            if (u != null) o.add("user", userInfo(u));
            return o;
        });
        on("wxapp/app_school/get_course_detail", r -> {
            int me = r.uidOr0();
            // a course the user unlocked or bought opens its chapters and lessons; a lesson is learnt once finished,
            // and a chapter's key lights when all its lessons are
            boolean open = store.find("online_users", "uid", me, "course", r.s("id")) != null;
            return map(store.where("online_catalogue", "course", r.s("id")), ch -> {
                JsonObject o = ch.deepCopy();
                boolean all = true;
                for (JsonElement e : o.getAsJsonArray("courseInfo_list")) {
                    JsonObject l = e.getAsJsonObject();
                    boolean learnt = store.find("finished", "uid", me, "lesson", str(l.get("id"))) != null;
                    all &= learnt;
                    l.addProperty("course_status", !open);
                    l.addProperty("is_learnt", learnt);
                    l.addProperty("is_commit", store.find("homework", "uid", me, "jie_id", str(l.get("id"))) != null);
                }
                o.addProperty("chapter_status", !open);
                o.addProperty("chapter_reward", all);
                return o;
            });
        });
        on("wxapp/app_school/unlock_course", r -> {
            JsonObject u = r.user();
            if (num(u.get("is_vip")) != 1) throw bad("开通会员后才能解锁系统课");
            String course = r.s("id");
            if (r.i("type") == 2) {
                for (JsonObject ch : store.rows("online_catalogue"))
                    if (str(ch.get("id")).equals(r.s("id"))) course = str(ch.get("course"));
            }
            byId("online_courses", course, "课程");
            if (store.find("online_users", "uid", str(u.get("id")), "course", course) == null)
                store.add("online_users", obj("uid", num(u.get("id")), "course", num(new JsonPrimitive(course))));
            r.msg = "解锁成功";
            return text("");
        });
        on("wxapp/curriculum/finish_course", r -> {
            int me = r.uid();
            if (store.find("finished", "uid", me, "lesson", r.s("id")) == null) store.add("finished", obj("uid", me, "lesson", r.i("id")));
            return text("");
        });
        on("wxapp/app_school/homework_pic", r -> {
            r.user();
            JsonObject l = lesson(r.s("id"));
            if (l != null && l.get("chapter_work").getAsBoolean())
                return obj("id", num(l.get("id")), "homework_pic", base + "page/homework.html?id=" + r.s("id"));
            throw new Err(2, "本节无作业");
        });
        on("wxapp/app_school/homework_combo", r -> {
            JsonObject u = r.user();
            JsonObject l = lesson(r.s("id"));
            if (l == null) throw bad("课时不存在");
            // the combos are the server's; the homework is the lesson's, the coins and study level the user's
            JsonObject o = store.get("homework_combo").getAsJsonObject().deepCopy();
            o.addProperty("homework_title", "本节作业：" + str(l.get("course_title")));
            for (String k : new String[]{"gold", "study_score", "level_start", "level_end"}) o.add(k, u.get(k));
            return o;
        });
        on("wxapp/app_school/up_homework", r -> {
            int me = r.uid();
            r.need("video_url", "请上传作业视频");
            if (r.i("type") == 2) {
                JsonObject h = store.find("homework", "uid", me, "work_id", r.s("work_id"));
                if (h == null) throw bad("作业不存在");
                h.addProperty("student_video", r.s("video_url"));
                h.addProperty("homework_number", num(h.get("homework_number")) + 1);
                h.addProperty("homework_status", 1);
            } else {
                JsonObject ch = null;
                for (JsonObject c : store.rows("online_catalogue"))
                    for (JsonElement e : c.getAsJsonArray("courseInfo_list"))
                        if (str(e.getAsJsonObject().get("id")).equals(r.s("work_id"))) ch = c;
                store.add("homework", obj("uid", me, "course", ch == null ? 0 : num(ch.get("course")), "jie_id", r.i("work_id"), "work_id", r.i("work_id"), "homework_number", 1, "score", "",
                        "teacher_name", "", "teacher_avatar", "", "name", "作业" + r.s("work_id"), "remark", "", "repair_video", "", "student_video", r.s("video_url"),
                        "homework_cover", r.s("video_cover"), "voice_score", 0, "sound_score", 0, "homework_status", 1));
            }
            r.msg = "作业已提交";
            return text("");
        });
        H myHomework = r -> {
            int me = r.uid();
            List<JsonObject> l = store.where("homework", "uid", me);
            if (r.has("id") && !r.path.endsWith("get_repair_homework")) l = store.where("homework", "uid", me, "course", r.s("id"));
            return arr(l);
        };
        on("wxapp/app_school/get_repair_homework", myHomework);
        on("wxapp/app_school/all_homework_list", myHomework);
        on("wxapp/app_school/course_work_list", r -> arr(store.where("homework", "course", r.s("id"))));
        H homeworkCourses = r -> {
            int me = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : store.rows("online_courses"))
                if (!store.where("homework", "uid", me, "course", str(c.get("id"))).isEmpty()) l.add(c);
            return arr(l);
        };
        on("wxapp/app_school/all_homework", homeworkCourses);
        on("wxapp/app_school/latest_homework", homeworkCourses);
        on("wxapp/app_school/latest_repair", homeworkCourses);
        on("wxapp/app_school/study_detail", r -> {
            JsonObject u = r.user();
            JsonObject b = store.get("badge").getAsJsonObject();
            for (String k : new String[]{"study_level", "study_score", "level_start", "level_end"}) b.add(k, u.get(k));
            return b;
        });
        on("wxapp/app_school/my_works", r -> page(r, onlineCourses(r.uid()), c -> obj("id", num(c.get("id")), "name", str(c.get("course_title")),
                "course_id", num(c.get("id")), "is_up", !store.where("homework", "course", str(c.get("id"))).isEmpty())));
        // getOnlineBadgeInfo and getOnlineRankingList post to the base URL itself (@POST("")).
        on("", r -> {
            JsonObject u = r.user();
            return obj("level_progress", num(u.get("study_score")), "level_balance", Math.max(0, num(u.get("level_end")) - num(u.get("study_score"))),
                    "start_title", "Lv" + num(u.get("study_level")), "end_title", "Lv" + (num(u.get("study_level")) + 1), "badge_list", new JsonArray(),
                    "ranking", new JsonArray(), "user", new JsonArray());
        });
    }

    static JsonObject schoolPapers(JsonObject s, Req r) {
        List<JsonObject> papers = store.where("papers", "yxid", str(s.get("id")));
        int learners = 0;
        for (JsonObject p : papers) learners += num(p.get("xuexi_num"));
        return obj("id", num(s.get("id")), "name", str(s.get("name")), "logo", str(s.get("logo")), "xuexi_num", learners,
                "zhenti_count", papers.size(), "children", r == null ? arr(papers) : page(r, papers));
    }

    static JsonObject permit(JsonObject ap) {
        JsonObject m = store.find("matches", "id", str(ap.get("cid")));
        return obj("title", str(m.get("title")), "city", str(m.get("city")), "cityid", num(ap.get("cityid")), "description", str(m.get("description")),
                "number", str(ap.get("number")), "name", str(ap.get("name")));
    }

    static List<JsonObject> messages(int uid) {
        List<JsonObject> l = new ArrayList<>(store.where("messages", "uid", 0));
        l.addAll(store.where("messages", "uid", uid));
        l.sort((a, b) -> num(a.get("id")) - num(b.get("id")));
        return l;
    }

    static boolean readBy(JsonObject m, int uid) {
        return m.has("read_by") && m.getAsJsonArray("read_by").contains(new JsonPrimitive(uid));
    }

    static JsonArray errorList(int uid, String model, String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : store.where("errors", "uid", uid)) {
            JsonObject q = store.find(table, "id", str(e.get("qid")));
            if (q == null) continue;
            l.add(table.equals("quiz") ? obj("id", num(q.get("id")), "type", 2, "problem_title", str(q.get("content")), "content", str(q.get("type_title")),
                    "answer_class", "", "unscramble", "", "option_class", new JsonArray()) : question(q));
        }
        return arr(l);
    }

    static JsonElement removeErrors(int uid, String csv) {
        Set<String> sel = ids(csv);
        if (sel.isEmpty()) throw bad("请选择题目");
        for (JsonObject e : store.where("errors", "uid", uid)) if (sel.contains(str(e.get("qid")))) store.remove("errors", e);
        return text("删除成功");
    }

    static List<JsonObject> onlineCourses(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ou : store.where("online_users", "uid", uid)) {
            JsonObject c = store.find("online_courses", "id", str(ou.get("course")));
            if (c != null) l.add(c);
        }
        return l;
    }
}
