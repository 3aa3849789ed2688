/*
 * Stand-in for the outside services the app talks to, none of which can be reached from here:
 *  - the app's backend: every path of api/ContentApi, LoginApi and AccountApi, answered in the
 *    BaseResponse / BaseDataResponse shape (resultCode 200 = success, 1 = login unknown or expired);
 *  - the SMS gateway that delivers login codes: it only logs them and keeps the last one per number
 *    (lastCode(mobile), GET /sms-gateway/last_code?mobile=...);
 *  - WeChat sign-in: WeChat would hand the app a one-time code for a user; here
 *    wechatAuthorize(openid) or GET /wechat-stand-in/authorize?openid=... hands it out;
 *  - WeChat Pay: recharge orders get pay parameters and stay unpaid; only markPaid(orderId), a plain
 *    Java call not reachable over HTTP, settles one;
 *  - Qiniu upload storage: form upload POST / (fields token, key, file) and resumable
 *    /mkblk /bput /mkfile, stored in a temp dir and served under /files/.
 * All state is in memory, seeded from the classpath resource /server/seed.json, whose "{base}"
 * stands for http://127.0.0.1:PORT. Placeholder files for every /files/ URL in the seed are made at
 * start. Run: java -cp gson.jar:classes server.WishServer  (port: -Dserver.port, default 18080).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WishServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    // An ISO media file header with no tracks: enough for a download, not for playback.
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private static final String RETURN_BODY = "{\"bucket\":\"$(bucket)\",\"key\":\"$(key)\",\"hash\":\"$(etag)\","
            + "\"fsize\":$(fsize),\"mimeType\":\"$(mimeType)\",\"av_duration\":\"$(avinfo.format.duration)\","
            + "\"img_width\":\"$(imageInfo.width)\",\"img_height\":\"$(imageInfo.height)\","
            + "\"v_width\":\"$(avinfo.video.width)\",\"v_height\":\"$(avinfo.video.height)\"}";
    private static final String BUCKET = "wish";
    private static final String ACCESS_KEY = "stand-in-access-key";

    private static volatile WishServer current;

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secretKey = new byte[20];
    /** The page size of a list request that names none. */
    private static final int PAGE_SIZE = 10;
    private final long composeMillis = Long.getLong("server.composeMillis", 3000L);
    private final long tokenTtlMillis = Long.getLong("server.tokenTtlSeconds", 30L * 24 * 3600) * 1000;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Path files;

    private JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, UserVideo> userVideos = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> customMessages = new ArrayList<>();
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private int nextId = 1000;

    static class User {
        String id, mobile, openid, nickname, avatar, registerId, sex = "0";
        long balance;
        final Set<String> likedVideos = new LinkedHashSet<>(), likedActors = new LinkedHashSet<>();
        final Set<String> bought = new HashSet<>();
        final List<JsonObject> purchases = new ArrayList<>(), recharges = new ArrayList<>();
    }

    static class Session {
        String userId;
        long expires;
    }

    static class Sms {
        String code;
        long sentAt;
        boolean used;
    }

    static class Order {
        String id, userId;
        JsonObject rule;
        boolean paid;
    }

    static class UserVideo {
        String id, userId, tempId, nickname, fullName, videoAddr, addTime;
        int status; // 1 composing, 2 done
        long created;
        int reads;
    }

    /** An answer other than success: resultCode for API errors, or an HTTP status for the rest. */
    static class Fail extends RuntimeException {
        final int code, httpStatus;

        Fail(int code, String tip) {
            this(code, 200, tip);
        }

        Fail(int code, int httpStatus, String tip) {
            super(tip);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("server.port", 18080));
    }

    public static WishServer start(int port) throws IOException {
        WishServer server = new WishServer(port);
        current = server;
        return server;
    }

    private WishServer(int port) throws IOException {
        random.nextBytes(secretKey);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        files = Files.createTempDirectory("wish-server-files");
        loadSeed();
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + base + ", files in " + files);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** SMS gateway stand-in: the last code sent to the number, or null. */
    public static String lastCode(String mobile) {
        WishServer s = running();
        synchronized (s.lock) {
            Sms m = s.sms.get(mobile);
            return m == null ? null : m.code;
        }
    }

    /** Push stand-in: the registration id bound to the number's account, or null. */
    public static String registerId(String mobile) {
        WishServer s = running();
        synchronized (s.lock) {
            for (User u : s.users.values()) if (mobile.equals(u.mobile)) return u.registerId;
            return null;
        }
    }

    /** WeChat stand-in: the one-time code WeChat would give the app after the user approves. */
    public static String wechatAuthorize(String openid) {
        WishServer s = running();
        synchronized (s.lock) {
            String code = "wx" + s.hex(8);
            s.wechatCodes.put(code, openid);
            log("[wechat] code " + code + " for openid " + openid);
            return code;
        }
    }

    /** Billing stand-in: settles a recharge order; false when it is unknown or already paid. */
    public static boolean markPaid(String orderId) {
        WishServer s = running();
        synchronized (s.lock) {
            Order o = s.orders.get(orderId);
            if (o == null || o.paid) return false;
            User u = s.users.get(o.userId);
            if (u == null) return false;
            o.paid = true;
            u.balance += Long.parseLong(str(o.rule, "fudou"));
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId++);
            r.addProperty("add_time", now());
            r.addProperty("fudou", str(o.rule, "fudou"));
            r.addProperty("title", str(o.rule, "fudou_title"));
            r.addProperty("discount_price", Integer.parseInt(str(o.rule, "amount")));
            u.recharges.add(0, r);
            log("[billing] order " + orderId + " paid, user " + u.id + " balance " + u.balance);
            return true;
        }
    }

    private static WishServer running() {
        WishServer s = current;
        if (s == null) throw new IllegalStateException("server not started");
        return s;
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        InputStream in = WishServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IOException("resource /server/seed.json not found");
        String text = new String(readAll(in), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\{base\\}/files/([^\"]+)").matcher(text);
        while (m.find()) {
            Path p = files.resolve(m.group(1));
            Files.createDirectories(p.getParent());
            String name = p.getFileName().toString();
            byte[] content = name.endsWith(".png") ? PNG : name.endsWith(".mp4") ? MP4
                    : ("<html><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8);
            Files.write(p, content);
        }
        seed = GSON.fromJson(text.replace("{base}", base), JsonObject.class);
    }

    private List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String list, String id, String what) {
        for (JsonObject o : seedList(list)) {
            if (str(o, "id").equals(id)) return o;
        }
        throw new Fail(404, what + "不存在");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.equals("/sms-gateway/last_code")) {
                String code = lastCode(params.get("mobile"));
                if (code == null) throw new Fail(404, 404, "no code sent to this number");
                JsonObject o = new JsonObject();
                o.addProperty("mobile", params.get("mobile"));
                o.addProperty("code", code);
                send(ex, 200, o);
            } else if (path.equals("/wechat-stand-in/authorize")) {
                if (isEmpty(params.get("openid"))) throw new Fail(400, 400, "openid required");
                JsonObject o = new JsonObject();
                o.addProperty("code", wechatAuthorize(params.get("openid")));
                send(ex, 200, o);
            } else if ("POST".equals(method) && (path.equals("/") || path.startsWith("/mkblk/")
                    || path.startsWith("/bput/") || path.startsWith("/mkfile/"))) {
                upload(ex, path);
            } else {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if ("POST".equals(method) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                JsonObject reply;
                synchronized (lock) {
                    try {
                        reply = ok(api(method, path, params, ex.getRequestHeaders().getFirst("token")));
                    } catch (Fail f) {
                        if (f.httpStatus != 200) throw f;
                        reply = new JsonObject();
                        reply.addProperty("resultCode", f.code);
                        reply.addProperty("IsSuccess", false);
                        reply.addProperty("tipMessage", f.getMessage());
                    }
                }
                log(method + " " + path + " " + params + " -> " + reply.get("resultCode"));
                send(ex, 200, reply);
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("resultCode", f.code);
            o.addProperty("tipMessage", f.getMessage());
            o.addProperty("error", f.getMessage());
            sendQuietly(ex, f.httpStatus, o);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("resultCode", 500);
            o.addProperty("tipMessage", "服务器错误");
            o.addProperty("error", String.valueOf(e));
            sendQuietly(ex, 500, o);
        } finally {
            ex.close();
        }
    }

    /** Payload of a successful reply: a JsonElement, or a String that becomes the tipMessage. */
    private static JsonObject ok(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 200);
        o.addProperty("IsSuccess", true);
        if (payload instanceof String) {
            o.addProperty("tipMessage", (String) payload);
        } else {
            o.addProperty("tipMessage", "成功");
            o.add("resultMessage", (JsonElement) payload);
        }
        return o;
    }

    private Object api(String method, String path, Map<String, String> p, String token) {
        switch (path) {
            // --- login ---
            case "/mini-api/get_mobile_code": {
                need(method, "GET");
                String mobile = param(p, "mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                Sms m = new Sms();
                m.code = String.format("%04d", random.nextInt(10000));
                m.sentAt = System.currentTimeMillis();
                sms.put(mobile, m);
                log("[sms-gateway] to " + mobile + ": code " + m.code);
                return "验证码已发送";
            }
            case "/mini-api/login": {
                need(method, "POST");
                String mobile = param(p, "mobile");
                String code = param(p, "code");
                Sms m = sms.get(mobile);
                if (m == null || m.used || !m.code.equals(code)) throw new Fail(400, "验证码错误");
                if (System.currentTimeMillis() - m.sentAt > 5 * 60 * 1000) throw new Fail(400, "验证码已过期");
                m.used = true;
                User u = null;
                for (User x : users.values()) if (mobile.equals(x.mobile)) u = x;
                if (u == null) {
                    u = newUser(mobile.substring(7));
                    u.mobile = mobile;
                }
                return userJson(u, newToken(u));
            }
            case "/appapi/mini/appWxLogin": {
                need(method, "POST");
                // A code from wechatAuthorize is removed on its first use but never expires here,
                // whereas a WeChat authorization code also lapses a few minutes after it is
                // issued.
                String openid = wechatCodes.remove(param(p, "code"));
                if (openid == null) throw new Fail(400, "微信授权失败，请重试");
                User u = null;
                for (User x : users.values()) if (openid.equals(x.openid)) u = x;
                if (u == null) {
                    u = newUser(openid.length() > 4 ? openid.substring(openid.length() - 4) : openid);
                    u.openid = openid;
                    u.nickname = "微信" + u.nickname;
                }
                return userJson(u, newToken(u));
            }
            case "/mini-api/save/feedback": {
                need(method, "POST");
                JsonObject f = new JsonObject();
                f.addProperty("content", param(p, "content"));
                User u = viewer(token);
                f.addProperty("user_id", u == null ? "" : u.id);
                f.addProperty("add_time", now());
                feedback.add(f);
                return "感谢您的反馈";
            }
            // --- account ---
            case "/mini-api/user/info": {
                need(method, "GET");
                return userJson(user(token), token);
            }
            case "/mini-api/save/user/info": {
                need(method, "POST");
                User u = user(token);
                if (!p.containsKey("nickname") && !p.containsKey("sex") && !p.containsKey("avatar")) {
                    throw new Fail(400, "没有要保存的信息");
                }
                if (p.containsKey("nickname")) {
                    String n = p.get("nickname").trim();
                    if (n.isEmpty() || n.length() > 20) throw new Fail(400, "昵称长度应为1-20个字");
                    u.nickname = n;
                }
                if (p.containsKey("sex")) {
                    if (!p.get("sex").matches("[012]")) throw new Fail(400, "性别不正确");
                    u.sex = p.get("sex");
                }
                if (p.containsKey("avatar")) u.avatar = fileUrl(param(p, "avatar"));
                return "保存成功";
            }
            case "/mini-api/register_id/rel": {
                need(method, "POST");
                user(token).registerId = param(p, "register_id");
                return "绑定成功";
            }
            case "/mini-api/account/delete": {
                need(method, "GET");
                User u = user(token);
                users.remove(u.id);
                sessions.values().removeIf(s -> s.userId.equals(u.id));
                userVideos.values().removeIf(v -> v.userId.equals(u.id));
                return "账号已注销";
            }
            // --- home and templates ---
            case "/mini-api/home/config": {
                need(method, "GET");
                JsonObject o = new JsonObject();
                o.add("ad_list", banners("home"));
                JsonArray topics = new JsonArray();
                for (JsonObject t : seedList("topics")) topics.add(topic(t, null, false));
                o.add("subject_list", topics);
                o.add("cate_list", seed.get("scenes").deepCopy());
                return o;
            }
            case "/mini-api/slide/list": {
                need(method, "GET");
                User u = viewer(token);
                String first = param(p, "video_id");
                find("videos", first, "视频");
                List<JsonObject> list = filterVideos(p, u);
                List<JsonObject> ordered = new ArrayList<>();
                int at = -1;
                for (int i = 0; i < list.size(); i++) if (str(list.get(i), "id").equals(first)) at = i;
                if (at < 0) {
                    ordered.add(video(find("videos", first, "视频"), u));
                    ordered.addAll(list);
                } else {
                    ordered.addAll(list.subList(at, list.size()));
                    ordered.addAll(list.subList(0, at));
                }
                return page(ordered, p, "page");
            }
            case "/mini-api/video/list":
                need(method, "GET");
                return page(filterVideos(p, viewer(token)), p, "page");
            case "/mini-api/star/list": {
                need(method, "GET");
                String cate = p.get("cate_id");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : seedList("stars")) {
                    if (isEmpty(cate) || "99999".equals(cate) || cate.equals(str(s, "cate_id"))) list.add(s.deepCopy());
                }
                return page(list, p, "page");
            }
            case "/mini-api/subject/list": {
                need(method, "GET");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : seedList("topics")) list.add(topic(t, null, false));
                return page(list, p, "page");
            }
            case "/mini-api/qiniu_token": {
                need(method, "GET");
                user(token);
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", BUCKET);
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                policy.addProperty("returnBody", RETURN_BODY);
                String encoded = b64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
                JsonObject o = new JsonObject();
                o.addProperty("qiniu_token", ACCESS_KEY + ":" + sign(encoded) + ":" + encoded);
                return o;
            }
            case "/mini-api/version/upgrade": {
                need(method, "GET");
                JsonObject v = seed.getAsJsonObject("version").deepCopy();
                if (compareVersions(p.get("version"), str(v, "version")) >= 0) v.addProperty("status", "0");
                return v;
            }
            case "/mini-api/user/zan": {
                need(method, "POST");
                User u = user(token);
                JsonObject v = find("videos", param(p, "video_id"), "视频");
                boolean like = toggle(param(p, "zan_status"));
                if (like ? u.likedVideos.add(str(v, "id")) : u.likedVideos.remove(str(v, "id"))) {
                    countLike(v, like);
                }
                return video(v, u);
            }
            case "/mini-api/purchase/video": {
                need(method, "POST");
                User u = user(token);
                JsonObject v = find("videos", param(p, "video_id"), "视频");
                String id = str(v, "id");
                long price = v.get("price").getAsLong();
                if (v.get("free").getAsInt() == 1) return "免费模板无需购买";
                if (u.bought.contains(id)) return "已购买";
                if (u.balance < price) throw new Fail(402, "福豆余额不足，请先充值");
                u.balance -= price;
                u.bought.add(id);
                JsonObject r = new JsonObject();
                r.addProperty("id", nextId++);
                r.addProperty("add_time", now());
                r.addProperty("fudou", String.valueOf(price));
                r.addProperty("title", str(v, "descr"));
                r.addProperty("discount_price", price);
                u.purchases.add(0, r);
                return "购买成功";
            }
            case "/mini-api/user/purchase/list":
                need(method, "GET");
                return page(user(token).purchases, p, "page");
            case "/mini-api/user/recharge/list":
                need(method, "GET");
                return page(user(token).recharges, p, "page");
            case "/mini-api/fudou/list": {
                need(method, "GET");
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject r : seedList("recharge_rules")) list.add(r.deepCopy());
                o.add("list", list);
                o.add("paginate", paginate(0, PAGE_SIZE));
                return o;
            }
            case "/mini-api/user/recharge": {
                need(method, "POST");
                User u = user(token);
                JsonObject rule = find("recharge_rules", param(p, "fudou_id"), "充值档位");
                param(p, "pay_method");
                Order o = new Order();
                o.id = "R" + nextId++;
                o.userId = u.id;
                o.rule = rule;
                orders.put(o.id, o);
                JsonObject pay = new JsonObject();
                pay.addProperty("key", o.id);
                pay.addProperty("appid", "wx-stand-in-appid");
                pay.addProperty("partnerid", "stand-in-merchant");
                pay.addProperty("prepayid", "prepay-" + o.id);
                pay.addProperty("wxpackage", "Sign=WXPay");
                pay.addProperty("noncestr", hex(16));
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("sign", md5("appid=" + str(pay, "appid") + "&noncestr=" + str(pay, "noncestr")
                        + "&package=Sign=WXPay&partnerid=" + str(pay, "partnerid") + "&prepayid=" + str(pay, "prepayid")
                        + "&timestamp=" + str(pay, "timestamp") + "&key=" + ACCESS_KEY));
                log("[billing] order " + o.id + " for user " + u.id + ": " + str(rule, "fudou") + " fudou, unpaid");
                return pay;
            }
            case "/mini-api/user/like/video": {
                need(method, "GET");
                User u = user(token);
                List<String> ids = new ArrayList<>(u.likedVideos);
                Collections.reverse(ids);
                List<JsonObject> list = new ArrayList<>();
                for (String id : ids) list.add(video(find("videos", id, "视频"), u));
                return page(list, p, "page");
            }
            // --- user videos ---
            case "/mini-api/video/merge": {
                need(method, "POST");
                User u = user(token);
                JsonObject v = find("videos", param(p, "video_id"), "视频");
                String nickname = param(p, "nickname").trim();
                if (v.get("free").getAsInt() != 1 && !u.bought.contains(str(v, "id"))) throw new Fail(402, "请先购买该模板");
                v.addProperty("used_num", String.valueOf(Long.parseLong(str(v, "used_num")) + 1));
                UserVideo uv = newUserVideo(u, str(v, "id"));
                uv.nickname = nickname;
                uv.status = 1;
                return "视频合成中";
            }
            case "/api/user/set_my_bless_video": {
                need(method, "POST");
                User u = user(token);
                JsonObject v = find("videos", param(p, "temp_id"), "模板");
                UserVideo uv = newUserVideo(u, str(v, "id"));
                uv.fullName = param(p, "full_name");
                uv.nickname = uv.fullName;
                uv.videoAddr = fileUrl(param(p, "video_addr"));
                uv.status = 2;
                return "提交成功";
            }
            case "/mini-api/user/video": {
                need(method, "GET");
                User u = user(token);
                List<UserVideo> own = new ArrayList<>();
                for (UserVideo uv : userVideos.values()) if (uv.userId.equals(u.id)) own.add(0, uv);
                List<JsonObject> list = new ArrayList<>();
                for (UserVideo uv : pageOf(own, p, "page")) list.add(userVideo(uv));
                return pageResult(list, own.size(), p, "page");
            }
            case "/mini-api/user/video/detail":
                need(method, "GET");
                return userVideo(ownVideo(user(token), param(p, "user_video_id")));
            case "/mini-api/delete/user/video":
                need(method, "GET");
                userVideos.remove(ownVideo(user(token), param(p, "user_video_id")).id);
                return "删除成功";
            // --- actors and cases ---
            case "/api/get_home_config": {
                need(method, "GET");
                JsonObject o = new JsonObject();
                o.add("ads", banners("made"));
                JsonArray recent = new JsonArray();
                List<JsonObject> cases = seedList("cases");
                for (int i = cases.size() - 1; i >= 0 && recent.size() < 6; i--) recent.add(caseJson(cases.get(i)));
                o.add("recent_video", recent);
                o.add("actor_cate", seed.get("actor_cates").deepCopy());
                JsonArray prices = new JsonArray();
                for (JsonObject r : seedList("price_ranges")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("id", str(r, "id"));
                    x.addProperty("price", str(r, "price"));
                    prices.add(x);
                }
                o.add("price_range", prices);
                return o;
            }
            case "/api/get_more_video": {
                need(method, "GET");
                String actor = p.get("actor_id");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : seedList("cases")) {
                    if (isEmpty(actor) || actor.equals(str(c, "actor_id"))) list.add(caseJson(c));
                }
                return page(list, p, "now_page");
            }
            case "/api/get_video_detail":
                need(method, "GET");
                return caseJson(find("cases", param(p, "video_id"), "案例"));
            case "/api/get_actor_detail": {
                need(method, "GET");
                JsonObject a = find("actors", param(p, "actor_id"), "演员");
                JsonObject o = new JsonObject();
                o.add("actor_info", actor(a, viewer(token)));
                JsonArray recent = new JsonArray();
                for (JsonObject c : seedList("cases")) {
                    if (str(c, "actor_id").equals(str(a, "id")) && recent.size() < 4) recent.add(caseJson(c));
                }
                o.add("recent_video", recent);
                return o;
            }
            case "/api/get_video_list": {
                need(method, "GET");
                User u = viewer(token);
                String cate = p.get("cate_id"), sex = p.get("sex"), range = p.get("price_range"), keyword = p.get("keyword");
                JsonObject r = isEmpty(range) ? null : find("price_ranges", range, "价格区间");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : seedList("actors")) {
                    double price = Double.parseDouble(str(a, "act_price"));
                    if (!isEmpty(cate) && !"0".equals(cate) && !cate.equals(str(a, "cate_id"))) continue;
                    if (!isEmpty(sex) && !"0".equals(sex) && !sex.equals(str(a, "sex"))) continue;
                    if (!isEmpty(keyword) && !str(a, "stage_name").toLowerCase().contains(keyword.toLowerCase())) continue;
                    if (r != null && r.has("min") && price < r.get("min").getAsDouble()) continue;
                    if (r != null && r.has("max") && price >= r.get("max").getAsDouble()) continue;
                    list.add(actor(a, u));
                }
                return page(list, p, "page");
            }
            case "/api/save_like_actor": {
                need(method, "POST");
                User u = user(token);
                JsonObject a = find("actors", param(p, "actor_id"), "演员");
                boolean like = toggle(param(p, "status"));
                if (like ? u.likedActors.add(str(a, "id")) : u.likedActors.remove(str(a, "id"))) {
                    countLike(a, like);
                }
                return actor(a, u);
            }
            case "/api/like_actor_list": {
                need(method, "GET");
                User u = user(token);
                List<String> ids = new ArrayList<>(u.likedActors);
                Collections.reverse(ids);
                List<JsonObject> list = new ArrayList<>();
                for (String id : ids) list.add(actor(find("actors", id, "演员"), u));
                return page(list, p, "now_page");
            }
            case "/api/submit_custom_message": {
                need(method, "POST");
                JsonObject a = find("actors", param(p, "actor_id"), "演员");
                String phone = param(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                JsonObject m = new JsonObject();
                m.addProperty("actor_id", str(a, "id"));
                m.addProperty("type", p.get("type"));
                m.addProperty("name", param(p, "name"));
                m.addProperty("phone", phone);
                m.addProperty("content", param(p, "content"));
                User u = viewer(token);
                m.addProperty("user_id", u == null ? "" : u.id);
                customMessages.add(m);
                return "提交成功，我们会尽快联系您";
            }
        }
        String[] parts = path.split("/");
        if (parts.length == 5 && path.startsWith("/mini-api/star/video/")) {
            need(method, "GET");
            User u = viewer(token);
            find("stars", parts[4], "明星");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : seedList("videos")) if (parts[4].equals(str(v, "star_id"))) list.add(video(v, u));
            return page(list, p, "page");
        }
        if (parts.length == 5 && path.startsWith("/mini-api/subject/detail/")) {
            need(method, "GET");
            return topic(find("topics", parts[4], "专题"), viewer(token), true);
        }
        if (parts.length == 5 && path.startsWith("/mini-api/video/detail/")) {
            need(method, "GET");
            return video(find("videos", parts[4], "视频"), viewer(token));
        }
        throw new Fail(404, 404, "no such path: " + path);
    }

    // ---- users ----

    private User newUser(String suffix) {
        JsonObject d = seed.getAsJsonObject("new_user");
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.nickname = str(d, "nickname_prefix") + suffix;
        u.avatar = str(d, "avatar");
        u.balance = d.get("balance").getAsLong();
        users.put(u.id, u);
        log("new user " + u.id + " (" + u.nickname + ")");
        return u;
    }

    private String newToken(User u) {
        Session s = new Session();
        s.userId = u.id;
        s.expires = System.currentTimeMillis() + tokenTtlMillis;
        String token = hex(16);
        sessions.put(token, s);
        return token;
    }

    /** The user the token names, or null: for content whose flags depend on who asks. */
    private User viewer(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expires < System.currentTimeMillis()) return null;
        return users.get(s.userId);
    }

    /** The user the token names; resultCode 1 (log in again) when it is unknown or expired. */
    private User user(String token) {
        User u = viewer(token);
        if (u == null) {
            if (token != null) sessions.remove(token);
            throw new Fail(1, "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", token);
        o.addProperty("avatar", u.avatar);
        o.addProperty("nickname", u.nickname);
        o.addProperty("sex", u.sex);
        o.addProperty("account_balance", u.balance);
        o.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        return o;
    }

    // ---- content ----

    private List<JsonObject> filterVideos(Map<String, String> p, User u) {
        String cate = p.get("cate_id"), style = p.get("style_id"), keyword = p.get("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : seedList("videos")) {
            if ("99999".equals(cate) ? !v.has("star_id") : !isEmpty(cate) && !cate.equals(str(v, "scene_id"))) continue;
            if (!isEmpty(style) && !style.equals(str(v, "style_id"))) continue;
            if (!isEmpty(keyword) && !(str(v, "descr") + " " + str(v, "content")).toLowerCase().contains(keyword.toLowerCase())) {
                continue;
            }
            list.add(video(v, u));
        }
        return list;
    }

    /** A template as TempVideoModel reads it: buy_status "1"/"0", zan_status "1" liked / "2" not. */
    private JsonObject video(JsonObject v, User u) {
        JsonObject o = v.deepCopy();
        String id = str(v, "id");
        o.addProperty("temp_id", id);
        o.addProperty("buy_status", u != null && u.bought.contains(id) ? "1" : "0");
        o.addProperty("zan_status", u != null && u.likedVideos.contains(id) ? "1" : "2");
        return o;
    }

    /** TopicModel; the detail (withList) also carries its templates as list. */
    private JsonObject topic(JsonObject t, User u, boolean withList) {
        JsonObject o = t.deepCopy();
        JsonArray ids = (JsonArray) o.remove("videos");
        o.addProperty("video_num", ids.size());
        if (withList) {
            JsonArray list = new JsonArray();
            for (JsonElement id : ids) list.add(video(find("videos", id.getAsString(), "视频"), u));
            o.add("list", list);
        }
        return o;
    }

    private JsonArray banners(String place) {
        JsonArray out = new JsonArray();
        for (JsonObject b : seedList("banners")) {
            if (!place.equals(str(b, "place"))) continue;
            JsonObject o = b.deepCopy();
            o.remove("place");
            out.add(o);
        }
        return out;
    }

    /** ActorModel: act_type ids become {id, name}; is_like "1" liked / "2" not. */
    private JsonObject actor(JsonObject a, User u) {
        JsonObject o = a.deepCopy();
        o.addProperty("actor_id", str(a, "id"));
        JsonArray types = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("act_type")) types.add(find("act_types", id.getAsString(), "类型").deepCopy());
        o.add("act_type", types);
        o.addProperty("is_like", u != null && u.likedActors.contains(str(a, "id")) ? "1" : "2");
        return o;
    }

    private JsonObject caseJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject a = find("actors", str(c, "actor_id"), "演员");
        o.addProperty("stage_name", str(a, "stage_name"));
        o.addProperty("actor_avatar", str(a, "cover_img"));
        return o;
    }

    private UserVideo newUserVideo(User u, String tempId) {
        UserVideo uv = new UserVideo();
        uv.id = String.valueOf(nextId++);
        uv.userId = u.id;
        uv.tempId = tempId;
        uv.created = System.currentTimeMillis();
        uv.addTime = now();
        userVideos.put(uv.id, uv);
        return uv;
    }

    private UserVideo ownVideo(User u, String id) {
        UserVideo uv = userVideos.get(id);
        if (uv == null || !uv.userId.equals(u.id)) throw new Fail(404, "视频不存在");
        return uv;
    }

    /** A composing video is done once composeMillis have passed, or at the read after the first. */
    private JsonObject userVideo(UserVideo uv) {
        JsonObject t = find("videos", uv.tempId, "模板");
        if (uv.status == 1) {
            if (System.currentTimeMillis() - uv.created >= composeMillis || uv.reads > 0) {
                String rel = "user/" + uv.userId + "/" + uv.id + ".mp4";
                try {
                    Path out = files.resolve(rel);
                    Files.createDirectories(out.getParent());
                    Files.write(out, MP4);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                uv.videoAddr = base + "/files/" + rel;
                uv.status = 2;
                log("user video " + uv.id + " composed");
            } else {
                uv.reads++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", uv.id);
        o.addProperty("temp_id", uv.tempId);
        o.addProperty("scene_id", t.get("scene_id").getAsInt());
        o.addProperty("style_id", t.get("style_id").getAsInt());
        o.addProperty("descr", str(t, "descr"));
        o.addProperty("cover_img", str(t, "cover_img"));
        o.addProperty("video_addr", uv.status == 2 ? uv.videoAddr : "");
        o.addProperty("duration", str(t, "duration"));
        o.addProperty("share_title", str(t, "share_title"));
        o.addProperty("nickname", uv.nickname);
        o.addProperty("full_name", uv.fullName == null ? "" : uv.fullName);
        o.addProperty("video_status", uv.status);
        o.addProperty("add_time", uv.addTime);
        return o;
    }

    // ---- paging: paginate.page is the next page, 0 when there is none ----

    private int pageNumber(Map<String, String> p, String key) {
        try {
            return Math.max(1, Integer.parseInt(p.get(key)));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** The request's page_size or pageSize, as each list endpoint of the app names it. */
    private int pageSize(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.containsKey("page_size") ? p.get("page_size") : p.get("pageSize")));
        } catch (RuntimeException e) {
            return PAGE_SIZE;
        }
    }

    private <T> List<T> pageOf(List<T> all, Map<String, String> p, String key) {
        int size = pageSize(p);
        int from = (pageNumber(p, key) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject pageResult(List<JsonObject> items, int total, Map<String, String> p, String key) {
        int page = pageNumber(p, key);
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject i : items) list.add(i);
        o.add("list", list);
        int size = pageSize(p);
        o.add("paginate", paginate(page * size < total ? page + 1 : 0, size));
        return o;
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> p, String key) {
        return pageResult(pageOf(all, p, key), all.size(), p, key);
    }

    private JsonObject paginate(int next, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("page", next);
        o.addProperty("page_ize", size); // PaginateModel's spelling
        return o;
    }

    // ---- upload storage (Qiniu stand-in) ----

    private void upload(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (path.equals("/")) {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!type.startsWith("multipart/form-data") || !b.find()) throw new Fail(400, 400, "multipart form expected");
            Map<String, String> fields = new HashMap<>();
            byte[] file = multipart(body, b.group(1), fields);
            if (file == null) throw new Fail(400, 400, "file is empty");
            // A crc32 form field is taken into fields but never checked here, whereas Qiniu
            // rejects a form upload whose content does not match the crc32 it was sent with.
            JsonObject policy = checkToken(fields.get("token"));
            store(ex, policy, fields.get("key"), file, fields.get("mimeType"), fields.get("fname"));
            return;
        }
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        JsonObject policy = checkToken(auth.startsWith("UpToken ") ? auth.substring(8) : null);
        String[] parts = path.substring(1).split("/");
        synchronized (lock) {
            if (parts[0].equals("mkblk") || parts[0].equals("bput")) {
                boolean first = parts[0].equals("mkblk");
                String ctx = first ? "ctx" + nextId++ : parts.length > 1 ? parts[1] : "";
                if (first) blocks.put(ctx, new ByteArrayOutputStream());
                ByteArrayOutputStream block = blocks.get(ctx);
                if (!first && (block == null || parts.length < 3 || Long.parseLong(parts[2]) != block.size())) {
                    throw new Fail(701, 400, "invalid context or offset");
                }
                block.write(body);
                CRC32 crc = new CRC32();
                crc.update(body);
                JsonObject o = new JsonObject();
                o.addProperty("ctx", ctx);
                // The checksum is always empty here, whereas Qiniu's mkblk and bput replies carry
                // a checksum of the uploaded data.
                o.addProperty("checksum", "");
                o.addProperty("crc32", crc.getValue());
                o.addProperty("offset", block.size());
                o.addProperty("host", base);
                o.addProperty("expired_at", policy.get("deadline").getAsLong());
                send(ex, 200, o);
                return;
            }
        }
        if (!parts[0].equals("mkfile") || parts.length < 2) throw new Fail(404, 404, "no such path: " + path);
        Map<String, String> opts = new HashMap<>();
        for (int i = 2; i + 1 < parts.length; i += 2) {
            opts.put(parts[i], new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        synchronized (lock) {
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx.trim());
                if (block == null) throw new Fail(701, 400, "invalid context " + ctx);
                block.writeTo(all);
            }
        }
        if (all.size() != Long.parseLong(parts[1])) throw new Fail(400, 400, "size mismatch");
        store(ex, policy, opts.get("key"), all.toByteArray(), opts.get("mimeType"), opts.get("fname"));
    }

    private JsonObject checkToken(String token) {
        String[] t = token == null ? new String[0] : token.split(":");
        if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !t[1].equals(sign(t[2]))) throw new Fail(401, 401, "bad token");
        JsonObject policy = GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) throw new Fail(401, 401, "expired token");
        return policy;
    }

    private void store(HttpExchange ex, JsonObject policy, String key, byte[] data, String mime, String fname) throws IOException {
        String hash = etag(data);
        if (isEmpty(key)) key = hash;
        Path target = files.resolve(key).normalize();
        if (!target.startsWith(files) || target.equals(files)) throw new Fail(400, 400, "bad key");
        Files.createDirectories(target.getParent());
        // An existing file under the key is replaced here. Qiniu refuses to overwrite a key that
        // holds different content when the token's scope names only the bucket, as the scope from
        // /mini-api/qiniu_token does.
        Files.write(target, data);
        Map<String, String> vars = new HashMap<>();
        vars.put("bucket", str(policy, "scope"));
        vars.put("key", key);
        vars.put("etag", hash);
        vars.put("fsize", String.valueOf(data.length));
        vars.put("mimeType", isEmpty(mime) ? contentType(key) : mime);
        vars.put("fname", fname == null ? "" : fname);
        Matcher m = Pattern.compile("\\$\\(([^)]+)\\)").matcher(str(policy, "returnBody"));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // Only bucket, key, etag, fsize, mimeType and fname are known here. The other
            // variables in RETURN_BODY, such as $(imageInfo.width) or $(avinfo.format.duration),
            // become empty strings, whereas Qiniu fills them from the stored image's or video's
            // metadata.
            String v = vars.containsKey(m.group(1)) ? vars.get(m.group(1)) : "";
            String quoted = GSON.toJson(v);
            m.appendReplacement(out, Matcher.quoteReplacement(quoted.substring(1, quoted.length() - 1)));
        }
        m.appendTail(out);
        log("[qiniu] stored " + key + " (" + data.length + " bytes)");
        send(ex, 200, GSON.fromJson(out.toString(), JsonObject.class));
    }

    /** Fields of a multipart form into fields; returns the content of the "file" part. */
    private static byte[] multipart(byte[] body, String boundary, Map<String, String> fields) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] file = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fname = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            if (name.find()) {
                if (name.group(1).equals("file")) {
                    file = data;
                    if (fname.find()) fields.put("fname", fname.group(1));
                    if (type.find()) fields.put("mimeType", type.group(1));
                } else {
                    fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
        return file;
    }

    /** Qiniu's etag: SHA-1 of the content, or of the 4 MB blocks' SHA-1s, url-safe base64 with a prefix byte. */
    private static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= block) {
                prefix = 0x16;
                digest = sha1.digest(data);
            } else {
                prefix = (byte) 0x96;
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int i = 0; i < data.length; i += block) {
                    all.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
                }
                digest = sha1.digest(all.toByteArray());
            }
            byte[] out = new byte[21];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, 20);
            return b64(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A stored key or a URL as given: keys of stored files become their /files/ URL. */
    private String fileUrl(String value) {
        if (value.startsWith("http://") || value.startsWith("https://")) return value;
        Path p = files.resolve(value).normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) throw new Fail(400, "文件不存在: " + value);
        return base + "/files/" + value;
    }

    // ---- files ----

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        Path p = files.resolve(rel).normalize();
        if (!"GET".equals(ex.getRequestMethod()) || !p.startsWith(files) || !Files.isRegularFile(p)) {
            throw new Fail(404, 404, "not found");
        }
        byte[] data = Files.readAllBytes(p);
        int from = 0, to = data.length - 1, status = 200;
        Matcher r = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (r.matches() && data.length > 0) {
            if (!r.group(1).isEmpty()) from = Integer.parseInt(r.group(1));
            if (!r.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(r.group(2)));
            if (r.group(1).isEmpty() && !r.group(2).isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(r.group(2)));
                to = data.length - 1;
            }
            if (from > to) throw new Fail(416, 416, "bad range");
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", contentType(rel));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            if (data.length > 0) out.write(data, from, to - from + 1);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    // ---- helpers ----

    private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Reqid", hex(8));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendQuietly(HttpExchange ex, int status, JsonObject body) {
        try {
            send(ex, status, body);
        } catch (IOException ignored) {
        }
    }

    private static void need(String method, String expected) {
        if (!expected.equals(method)) throw new Fail(405, 405, "use " + expected);
    }

    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        if (isEmpty(v) || v.trim().isEmpty()) throw new Fail(400, "缺少参数 " + name);
        return v;
    }

    /** "1" means like; "2" (or "0") means unlike, as SlideVideoListActivity and ActorDetailActivity send. */
    private static boolean toggle(String status) {
        if ("1".equals(status)) return true;
        if ("2".equals(status) || "0".equals(status)) return false;
        throw new Fail(400, "状态不正确");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static long num(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                throw new Fail(400, 400, "bad parameters");
            }
        }
        return out;
    }

    /** Moves a video's or actor's like_num by one, never below 0. */
    private static void countLike(JsonObject o, boolean like) {
        o.addProperty("like_num", String.valueOf(Math.max(0, Long.parseLong(str(o, "like_num")) + (like ? 1 : -1))));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02X", x));
            return out.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void log(String message) {
        System.out.println("[wish-server] " + message);
    }
}
