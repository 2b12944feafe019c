package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game-centre server the SDK talks to: one HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) that answers every path of ApiEndpoints and of the hosts the code names,
 * in the shapes the SDK's parsers read, from what it is sent. Everything is kept in memory:
 * accounts and tokens (made by guest login), key-values, scores, ranks and PK groups, mails,
 * user messages and cd-keys; mails, user messages, ads, activities and cd-keys an operator puts
 * in (addOperatorRoutes). Content it has no source for (recommended apps) is answered as an
 * empty list. Start it alone with main().
 */
public final class GameCenterServer {

    /** The parameters every SDK request carries (BaseRequest.buildParams); not stored as data. */
    private static final Set<String> COMMON = new HashSet<String>(Arrays.asList("android_version",
            "screen_width", "screen_height", "has_google_market", "operator", "language", "country", "imsi",
            "imei", "sdkVer", "regTime", "package_name", "net_type", "app_id", "uuid", "version", "mobile",
            "versionCode", "singing", "gameid", "opName", "channel_id", "token"));

    /** The key the SDK's DesUtil encodes scores with. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    private interface Route {
        Object answer(Map<String, String> p) throws Exception;
    }

    private static final class Account {
        int uid;
        String username, password, nickname, email = "", phone = "", avatar = "", token;
        int gender = 2, userType, systemAvatar, coin, city, level, vip, pkCount;
        long regTime, lastLogin, expiredTime;
        Integer score;
        final Map<String, String> values = new HashMap<String, String>();
        final List<JSONObject> messages = new ArrayList<JSONObject>();
        final Set<Integer> readMails = new HashSet<Integer>();
    }

    private static final class Group {
        String gid, time;
        int type;
        final Map<Integer, Integer> scores = new LinkedHashMap<Integer, Integer>();
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    private final Set<Integer> fighters = new HashSet<Integer>();
    private final Map<String, JSONArray> records = new HashMap<String, JSONArray>();
    private final List<JSONObject> mails = new ArrayList<JSONObject>();
    private final Map<String, List<String>> cdKeys = new HashMap<String, List<String>>();
    private final Set<String> usedCdKeys = new HashSet<String>();
    private final List<JSONObject> ads = new ArrayList<JSONObject>();
    private final List<JSONObject> activities = new ArrayList<JSONObject>();
    private final SecureRandom random = new SecureRandom();
    private final String machId = new SimpleDateFormat("yyyyMMdd").format(new Date());
    private int nextUid = 10001;
    private int nextMessageId = 1;

    /** Listens on 127.0.0.1 at the port (0 picks a free one); call start() to serve. */
    public GameCenterServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        addRoutes();
        addOperatorRoutes();
        addLogRoute();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Adds a cd-key that gives the rewards ("kind_id_count") once to each account. */
    public synchronized void addCdKey(String key, String... rewards) {
        cdKeys.put(key, Arrays.asList(rewards));
    }

    /** Adds a mail every account receives. */
    public synchronized void addMail(String title, String content, int type, String value) {
        JSONObject mail = new JSONObject();
        try {
            mail.put("id", mails.size() + 1).put("title", title).put("content", content).put("type", type)
                    .put("value", value).put("icon", "");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        mails.add(mail);
    }

    /** Serves on the port given as the argument, else the one of gamecenter.server (8100 by default). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : java.net.URI.create(ApiEndpoints.SERVER).getPort();
        GameCenterServer server = new GameCenterServer(port);
        server.start();
        System.out.println("game-centre server on http://127.0.0.1:" + server.getPort());
    }

    private static String path(String url) {
        return url.substring(ApiEndpoints.SERVER.length());
    }

    private void addRoutes() {
        // accounts
        routes.put(path(ApiEndpoints.GUEST_LOGIN_URL), p -> {
            Account a = newAccount(null, hex(4));
            a.userType = 1;
            return ok().put("id", a.uid).put("username", a.username).put("password", a.password)
                    .put("nickname", a.nickname);
        });
        routes.put(path(ApiEndpoints.PASSWORD_LOGIN_URL), p -> {
            Account a = byName(p.get("username"));
            if (a == null) {
                return status(-1, "user not exist");
            }
            if (!md5(a.password).equals(p.get("password"))) {
                return status(-2, "wrong password");
            }
            tokens.remove(a.token);
            a.token = hex(16);
            a.expiredTime = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
            a.lastLogin = System.currentTimeMillis();
            tokens.put(a.token, a);
            return user(a, ok());
        });
        routes.put(path(ApiEndpoints.REGISTER_URL), p -> {
            if (byName(p.get("username")) != null) {
                return status(-3, "username taken");
            }
            Account a = newAccount(p.get("username"), p.get("password"));
            a.nickname = orDefault(p.get("nickname"), a.username);
            a.email = orDefault(p.get("email"), "");
            a.gender = parse(p.get("gender"), 2);
            return ok();
        });
        routes.put(path(ApiEndpoints.TOKEN_CHECK_URL), p -> status(account(p) != null ? 1 : 0, ""));
        routes.put(path(ApiEndpoints.USERNAME_CHECK_URL), p -> status(byName(p.get("username")) != null ? 1 : 0, ""));
        routes.put(path(ApiEndpoints.EMAIL_CHECK_URL), p -> {
            for (Account a : accounts.values()) {
                if (a.email.length() > 0 && a.email.equals(p.get("email"))) {
                    return status(1, "");
                }
            }
            return status(0, "");
        });
        routes.put(path(ApiEndpoints.USER_INFO_URL), withAccount((a, p) -> ok().put("user", user(a, new JSONObject()))));
        routes.put(path(ApiEndpoints.USER_DETAIL_URL), withAccount((a, p) -> ok().put("data", user(a, new JSONObject()))));
        routes.put(path(ApiEndpoints.REFRESH_COIN_URL), withAccount((a, p) -> ok().put("coin", a.coin)));
        routes.put(path(ApiEndpoints.REFRESH_TOKEN_URL), withAccount((a, p) -> {
            a.expiredTime = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
            return ok().put("expired_time", a.expiredTime);
        }));
        routes.put(path(ApiEndpoints.CHANGE_PASSWORD_URL), withAccount((a, p) -> changePassword(a, p.get("old_pass"), p.get("new_user"))));
        routes.put(path(ApiEndpoints.RESET_PASSWORD_URL), withAccount((a, p) -> changePassword(a, p.get("old_pass"), p.get("new_pass"))));
        routes.put(path(ApiEndpoints.PROFILE_UPDATE_URL), withAccount((a, p) -> {
            a.nickname = orDefault(p.get("nickname"), a.nickname);
            a.email = orDefault(p.get("email"), a.email);
            a.gender = parse(p.get("gender"), a.gender);
            a.systemAvatar = parse(p.get("system_avatar"), a.systemAvatar);
            a.city = parse(p.get("city"), a.city);
            return ok();
        }));
        routes.put(path(ApiEndpoints.AVATAR_UPLOAD_URL), withAccount((a, p) -> {
            if (p.containsKey("system_avatar")) {
                a.systemAvatar = parse(p.get("system_avatar"), a.systemAvatar);
                a.avatar = "";
                return ok();
            }
            a.avatar = ApiEndpoints.avatarBaseUrl + "u" + a.uid + "_" + orDefault(p.get("file"), "avatar.png");
            return ok().put("avatar", a.avatar);
        }));
        routes.put(path(ApiEndpoints.FILE_UPLOAD_URL), withAccount((a, p) -> {
            a.avatar = ApiEndpoints.avatarBaseUrl + "u" + a.uid + "_" + orDefault(p.get("file"), "avatar.png");
            return new JSONObject().put("status", 1).put("msg", new JSONObject().put("avatar", a.avatar).toString());
        }));
        routes.put(path(ApiEndpoints.BIND_PHONE_URL), withAccount((a, p) -> {
            a.phone = orDefault(p.get("phone"), a.phone);
            return ok();
        }));
        routes.put(path(ApiEndpoints.NICKNAME_URL), withAccount((a, p) -> {
            if (orDefault(p.get("nickname"), "").trim().isEmpty()) {
                return status(0, "nickname empty");
            }
            a.nickname = orDefault(p.get("nickname"), a.nickname);
            return ok();
        }));

        // key-values and the player's game profile
        Route saveValue = withAccount((a, p) -> {
            a.values.put(p.get("key"), p.get("value"));
            return ok();
        });
        routes.put(path(ApiEndpoints.SAVE_KEY_VALUE_URL), saveValue);
        routes.put(path(ApiEndpoints.SAVE_PREFERENCE_URL), saveValue);
        Route readValue = withAccount((a, p) -> ok().put("data", orDefault(a.values.get(p.get("type")), "")));
        routes.put(path(ApiEndpoints.USER_DATA_URL), readValue);
        routes.put(path(ApiEndpoints.TYPED_DATA_URL), readValue);
        routes.put(path(ApiEndpoints.SETTINGS_URL), readValue);
        routes.put(path(ApiEndpoints.LEVEL_REWARD_URL), withAccount((a, p) -> {
            a.level = parse(p.get("level"), a.level);
            return ok();
        }));
        routes.put(path(ApiEndpoints.VIP_URL), withAccount((a, p) -> {
            a.vip = parse(p.get("vip"), a.vip);
            return ok();
        }));
        routes.put(path(ApiEndpoints.USER_PROFILE_URL), withAccount((me, p) -> {
            Account a = p.containsKey("uid") ? accounts.get(parse(p.get("uid"), -1)) : me;
            if (a == null) {
                return status(0, "no such user");
            }
            JSONObject data = player(a, a.score == null ? 0 : a.score).put("rank", rankOf(a)).put("pk_c", a.pkCount);
            return ok().put("data", data);
        }));
        routes.put(path(ApiEndpoints.recordsUrl), withAccount((me, p) -> {
            List<Account> others = new ArrayList<Account>();
            for (Account a : accounts.values()) {
                if (a != me && a.lastLogin > 0) {
                    others.add(a);
                }
            }
            others.sort((x, y) -> Long.compare(y.lastLogin, x.lastLogin));
            JSONArray data = new JSONArray();
            int offset = parse(p.get("offset"), 0);
            int limit = parse(p.get("limit"), 10);
            for (int i = offset; i < others.size() && data.length() < limit; i++) {
                Account a = others.get(i);
                data.put(new JSONObject().put("uid", a.uid).put("nickname", a.nickname).put("time", a.lastLogin)
                        .put("appname", "").put("position", ""));
            }
            return ok().put("data", data);
        }));

        // scores: every score sent goes to the player's best score, which the rank lists read
        for (String url : new String[] { ApiEndpoints.UPLOAD_RANK_SCORE_URL, ApiEndpoints.ADD_RANK_SCORE_URL,
                ApiEndpoints.UPDATE_RANK_URL, ApiEndpoints.UPDATE_SCORE_URL, ApiEndpoints.UPLOAD_SCORE_URL,
                ApiEndpoints.REPORT_SCORE_URL, ApiEndpoints.submitScoreUrl }) {
            routes.put(path(url), withAccount((a, p) -> {
                Integer score = score(p.containsKey("score") ? p.get("score") : p.get("data"));
                if (score == null) {
                    return status(0, "no score");
                }
                a.score = a.score == null ? score : Math.max(a.score, score);
                return ok().put("rank", rankOf(a));
            }));
        }
        for (String url : new String[] { ApiEndpoints.RANK_LIST_URL, ApiEndpoints.RANKING_TOP_URL,
                ApiEndpoints.LIMITED_LIST_URL, ApiEndpoints.gameDataUrl }) {
            routes.put(path(url), p -> ok().put("data", rankList(parse(p.get("limit"), 50))));
        }
        routes.put(path(ApiEndpoints.ADD_RANK_URL), withAccount((a, p) -> {
            int count = 0;
            for (Account other : accounts.values()) {
                count += other.score != null ? 1 : 0;
            }
            JSONObject data = new JSONObject().put("time", today()).put("count", count).put("myrank", rankOf(a))
                    .put("rank", rankList(50));
            return ok().put("data", data);
        }));

        // PK groups: sign-up per type ("1" rank, "2" classic), scores, the group's rank
        routes.put(path(ApiEndpoints.PK_SIGNUP_URL), withAccount((a, p) -> {
            String type = p.get("type");
            if ("11".equals(type)) {
                return rival(a);
            }
            Group g = group(parse(type, 1));
            if (!g.scores.containsKey(a.uid)) {
                g.scores.put(a.uid, 0);
            }
            return ok().put("gid", g.gid);
        }));
        routes.put(path(ApiEndpoints.PK_SCORE_URL), withAccount((a, p) -> {
            JSONObject data = new JSONObject(p.get("data"));
            Group g = groups.get(data.optString("groupId"));
            if (g == null && data.has("type")) {
                g = group(data.getInt("type"));
            }
            if (g == null) {
                return status(0, "no such group");
            }
            int score = data.getInt("score");
            Integer old = g.scores.get(a.uid);
            g.scores.put(a.uid, old == null ? score : Math.max(old, score));
            a.pkCount++;
            fought(a, g);
            return ok().put("rank", sorted(g).indexOf(a.uid) + 1);
        }));
        routes.put(path(ApiEndpoints.SCORE_LIST_URL), withAccount((a, p) -> {
            String key = p.get("gid");
            if ("1".equals(key) || "2".equals(key)) {
                Group g = group(Integer.parseInt(key));
                JSONObject data = new JSONObject().put("gid", g.gid).put("time", secondsLeft()).put("rank", members(g, 50));
                // The classic list (2) has a place for everyone: rank 0, score 0 before a first score.
                if (g.scores.containsKey(a.uid) || "2".equals(key)) {
                    data.put("myrank", new JSONObject().put("rank", sorted(g).indexOf(a.uid) + 1)
                            .put("score", g.scores.getOrDefault(a.uid, 0)));
                }
                return ok().put("data", data);
            }
            Group g = groups.get(key);
            return ok().put("data", g == null ? new JSONArray() : members(g, 50));
        }));
        routes.put(path(ApiEndpoints.PK_USER_COUNT_URL), withAccount((a, p) -> {
            Group rank = group(1);
            int rivals = rank.scores.size() - (rank.scores.containsKey(a.uid) ? 1 : 0);
            JSONObject data = new JSONObject().put("machId", machId).put("1", rank.scores.size())
                    .put("2", group(2).scores.size()).put("11", rivals);
            return ok().put("data", data);
        }));
        routes.put(path(ApiEndpoints.RATE_URL), withAccount((a, p) -> {
            String key = p.get("gid");
            Group g = groups.containsKey(key) ? groups.get(key) : group(parse(key, 1));
            Integer mine = g.scores.get(a.uid);
            if (mine == null || g.scores.size() < 2) {
                return mine == null ? "0%" : "100%";
            }
            int below = 0;
            for (int s : g.scores.values()) {
                below += s < mine ? 1 : 0;
            }
            return (below * 100 / (g.scores.size() - 1)) + "%";
        }));

        // mails, user messages, events
        routes.put(path(ApiEndpoints.TASK_LIST_URL), withAccount((a, p) -> {
            JSONArray data = new JSONArray();
            for (JSONObject mail : mails) {
                boolean read = a.readMails.contains(mail.getInt("id"));
                data.put(new JSONObject(mail.toString()).put("isRead", read ? 1 : 0).put("isReward", 0));
            }
            return ok().put("data", data);
        }));
        routes.put(path(ApiEndpoints.REPORT_EVENT_URL), withAccount((a, p) -> {
            if (parse(p.get("type"), 0) == 101) {
                a.readMails.add(parse(p.get("id"), 0));
            }
            return store(path(ApiEndpoints.REPORT_EVENT_URL), a, p);
        }));
        routes.put(path(ApiEndpoints.USER_MESSAGES_URL), withAccount((a, p) -> ok().put("data", new JSONArray(a.messages))));
        routes.put("/message/addUserMsg", p -> {
            Account a = accounts.get(parse(p.get("uid"), -1));
            if (a == null) {
                return status(0, "no such user");
            }
            int id = nextMessageId++;
            a.messages.add(new JSONObject().put("id", id).put("type", 1).put("content", "用户消息 " + id)
                    .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("uuid", a.uid)
                    .put("reward", "").put("baomin", "").put("isRead", 0));
            return ok().put("id", id);
        });
        routes.put("/game/pushMsgOpen", p -> {
            for (Account a : accounts.values()) {
                for (JSONObject message : a.messages) {
                    if (String.valueOf(message.getInt("id")).equals(p.get("msgId"))) {
                        message.put("isRead", 1);
                    }
                }
            }
            return ok();
        });

        // cd-keys
        routes.put(path(ApiEndpoints.REDEEM_CDKEY_URL), withAccount((a, p) -> {
            List<String> rewards = cdKeys.get(p.get("cdkey"));
            if (rewards == null || !usedCdKeys.add(a.uid + ":" + p.get("cdkey"))) {
                return status(0, rewards == null ? "no such cd-key" : "cd-key already used");
            }
            return ok().put("data", new JSONArray(rewards));
        }));
        routes.put(path(ApiEndpoints.VERIFY_CDKEY_URL), withAccount((a, p) -> status(
                cdKeys.containsKey(p.get("cdkey")) && !usedCdKeys.contains(a.uid + ":" + p.get("cdkey")) ? 1 : 0, "")));

        // the game's settings, and content this server has none of
        routes.put(path(ApiEndpoints.CONFIG_URL), p -> ok().put("param", new JSONObject().put("isCp", "1")
                .put("isPk", "1").put("isAllPk", "1").put("charge", "1").put("free_charge", "0")
                .put("chargeVip", "0").put("datetime", today()).put("showform", "0")));
        routes.put(path(ApiEndpoints.RECENT_PLAYS_URL), p -> ok().put("data", new JSONArray(ads)));
        routes.put(path(ApiEndpoints.SESSION_URL), p -> ok().put("data", new JSONArray()));
        routes.put(path(ApiEndpoints.USER_BY_ID_URL), p -> ok().put("data", new JSONArray(activities)).put("icon", ""));
        routes.put(path(ApiEndpoints.DAILY_REWARD_URL), p -> ok().put("switch", 0).put("date", new JSONArray()));
        routes.put(path(ApiEndpoints.HISTORY_URL), p -> ok().put("data", new JSONArray())
                .put("switch", new JSONObject().put("clearM", 0).put("clearT", 0)));
        routes.put(path(ApiEndpoints.APP_INFO_URL), p -> status(0, "no such app"));
        // no recharge limits are kept here: the payment SDK falls back to the limits it ships
        routes.put("/Apporder/initRecharge", p -> status(0, "no recharge limits for this game"));

        // every other endpoint of ApiEndpoints keeps what it is sent and returns the list it keeps
        for (java.lang.reflect.Field field : ApiEndpoints.class.getFields()) {
            try {
                String url = String.valueOf(field.get(null));
                final String path = url.startsWith(ApiEndpoints.BASE_URL) ? path(url) : "";
                if (path.length() > 1 && !path.startsWith("/page/") && !path.startsWith("/avatar/")
                        && !routes.containsKey(path)) {
                    routes.put(path, p -> {
                        Account a = account(p);
                        return p.containsKey("token") && a == null ? status(0, "token invalid") : store(path, a, p);
                    });
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What an operator puts in (POST or GET, form parameters), answered with the id it got:
     * /operator/mail (title, content[, type, value]): a mail every account receives;
     * /operator/message (content[, uid, type, reward]): a user message to that account, else to all;
     * /operator/ad (image = the heading of a type 1 text notice or an image address, value[, type,
     * days, payable, site]): an ad the SDK shows after login; /operator/activity ([image, type,
     * value]): an activity of the activity centre (its picture is served here when none is given);
     * /operator/cdkey (key, rewards: "kind_id_count" joined by commas): a gift code.
     */
    private void addOperatorRoutes() {
        routes.put("/operator/mail", p -> {
            addMail(orDefault(p.get("title"), ""), orDefault(p.get("content"), ""), parse(p.get("type"), 0),
                    orDefault(p.get("value"), ""));
            return ok().put("id", mails.size());
        });
        routes.put("/operator/message", p -> {
            List<Account> to = new ArrayList<Account>(accounts.values());
            if (p.containsKey("uid")) {
                to.retainAll(Arrays.asList(accounts.get(parse(p.get("uid"), -1))));
            }
            if (to.isEmpty()) {
                return status(0, "no such user");
            }
            int id = nextMessageId++;
            for (Account a : to) {
                a.messages.add(new JSONObject().put("id", id).put("type", parse(p.get("type"), 1))
                        .put("content", orDefault(p.get("content"), ""))
                        .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("uuid", a.uid)
                        .put("reward", orDefault(p.get("reward"), "")).put("baomin", "").put("isRead", 0));
            }
            return ok().put("id", id);
        });
        routes.put("/operator/ad", p -> {
            JSONObject ad = new JSONObject().put("id", ads.size() + 1).put("type", parse(p.get("type"), 1))
                    .put("image", orDefault(p.get("image"), "")).put("value", orDefault(p.get("value"), ""))
                    .put("days", parse(p.get("days"), 0)).put("payable", parse(p.get("payable"), 0))
                    .put("site", parse(p.get("site"), 0)).put("pkname", "").put("validate", "");
            ads.add(ad);
            return ok().put("id", ad.getInt("id"));
        });
        routes.put("/operator/activity", p -> {
            int id = activities.size() + 1;
            activities.add(new JSONObject().put("id", String.valueOf(id)).put("type", parse(p.get("type"), 0))
                    .put("image", orDefault(p.get("image"), ApiEndpoints.avatarBaseUrl + "activity" + id + ".png"))
                    .put("value", orDefault(p.get("value"), "")));
            return ok().put("id", id);
        });
        routes.put("/operator/cdkey", p -> {
            if (orDefault(p.get("key"), "").isEmpty()) {
                return status(0, "no key");
            }
            addCdKey(p.get("key"), orDefault(p.get("rewards"), "").split(","));
            return ok();
        });
    }

    /** An activity page's text: the value an operator gave the activity of that id. */
    private String activity(String path, Map<String, String> p) throws Exception {
        for (JSONObject a : path.startsWith("/activity/") ? activities : new ArrayList<JSONObject>()) {
            if (a.getString("id").equals(p.get("id"))) {
                return "<p>" + a.getString("value") + "</p>";
            }
        }
        return "";
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Map<String, String> p = params(exchange);
            String path = exchange.getRequestURI().getPath();
            Object answer;
            synchronized (this) {
                Route route = routes.get(path);
                if (route != null) {
                    answer = route.answer(p);
                } else if (path.startsWith(path(ApiEndpoints.avatarBaseUrl))) {
                    answer = avatar(path);
                    type = "image/png";
                } else if (path.startsWith("/page/") || path.startsWith("/activity/") || path.startsWith("/bearrun/")) {
                    answer = "<html><head><meta charset=\"utf-8\"></head><body><h1>" + path + "</h1>" + activity(path, p)
                            + "</body></html>";
                    type = "text/html; charset=utf-8";
                } else {
                    answer = null;
                }
            }
            if (answer == null) {
                code = 404;
                body = status(0, "no such endpoint").toString().getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                body = (byte[]) answer;
            } else {
                if (answer instanceof String && !type.startsWith("text/html")) {
                    type = "text/plain; charset=utf-8";
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query's and the form's (or multipart's) parameters; a file part gives its file name. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, p);
        }
        InputStream in = exchange.getRequestBody();
        byte[] bytes = in.readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                int file = part.indexOf("filename=\"");
                String value = file >= 0 && file < split ? part.substring(file + 10, part.indexOf('"', file + 10))
                        : new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1),
                                StandardCharsets.UTF_8);
                p.put(key, value);
            }
        } else if (bytes.length > 0) {
            form(new String(bytes, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private interface AccountRoute {
        Object answer(Account a, Map<String, String> p) throws Exception;
    }

    /** The route for a request that must carry a valid token; any other token is refused with status 0. */
    private Route withAccount(AccountRoute route) {
        return p -> {
            Account a = account(p);
            return a == null ? status(0, "token invalid") : route.answer(a, p);
        };
    }

    private Account account(Map<String, String> p) {
        String token = p.get("token");
        return token == null ? null : tokens.get(token);
    }

    private Account byName(String username) {
        for (Account a : accounts.values()) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    private Account newAccount(String username, String password) {
        Account a = new Account();
        a.uid = nextUid++;
        a.username = username != null ? username : "guest" + a.uid;
        a.password = password;
        a.nickname = a.username;
        a.regTime = System.currentTimeMillis() / 1000;
        accounts.put(a.uid, a);
        return a;
    }

    private Object changePassword(Account a, String oldPass, String newPass) throws Exception {
        if (newPass == null || !md5(a.password).equals(oldPass)) {
            return status(0, "wrong password");
        }
        a.password = newPass;
        return ok();
    }

    private static JSONObject user(Account a, JSONObject json) throws Exception {
        json.put("id", a.uid).put("username", a.username).put("nickname", a.nickname).put("user_type", a.userType)
                .put("avatar", a.avatar).put("system_avatar", a.systemAvatar).put("gender", a.gender)
                .put("coin", a.coin).put("email", a.email).put("city", a.city).put("regTime", a.regTime);
        if (a.token != null) {
            json.put("token", a.token).put("expired_time", a.expiredTime);
        }
        if (a.score != null) {
            json.put("score", a.score);
        }
        return json;
    }

    /** A player as the game's rank and rival parsers read one. */
    private static JSONObject player(Account a, int score) throws Exception {
        return new JSONObject().put("uid", a.uid).put("nickname", a.nickname).put("score", score).put("lv", a.level)
                .put("vip", a.vip);
    }

    /** The best scores, highest first, each with its place. */
    private JSONArray rankList(int limit) throws Exception {
        List<Account> ranked = ranked();
        JSONArray list = new JSONArray();
        for (int i = 0; i < ranked.size() && i < limit; i++) {
            list.put(player(ranked.get(i), ranked.get(i).score).put("rank", i + 1));
        }
        return list;
    }

    private List<Account> ranked() {
        List<Account> ranked = new ArrayList<Account>();
        for (Account a : accounts.values()) {
            if (a.score != null) {
                ranked.add(a);
            }
        }
        ranked.sort((x, y) -> Integer.compare(y.score, x.score));
        return ranked;
    }

    private int rankOf(Account a) {
        return ranked().indexOf(a) + 1;
    }

    /** The current group of the type, opened on first use; it runs to the end of the day. */
    private Group group(int type) {
        String gid = machId + type;
        Group g = groups.get(gid);
        if (g == null) {
            g = new Group();
            g.gid = gid;
            g.type = type;
            g.time = today() + " 23:59:59";
            groups.put(gid, g);
        }
        return g;
    }

    private static List<Integer> sorted(Group g) {
        List<Integer> uids = new ArrayList<Integer>(g.scores.keySet());
        uids.sort((x, y) -> Integer.compare(g.scores.get(y), g.scores.get(x)));
        return uids;
    }

    private JSONArray members(Group g, int limit) throws Exception {
        JSONArray list = new JSONArray();
        List<Integer> uids = sorted(g);
        for (int i = 0; i < uids.size() && i < limit; i++) {
            list.put(player(accounts.get(uids.get(i)), g.scores.get(uids.get(i))).put("rank", i + 1));
        }
        return list;
    }

    /**
     * The rival for a PK fight: of the other accounts that have fought (sent a PK or rank score),
     * the one whose best fight score is nearest the player's, with that score.
     */
    private Object rival(Account a) throws Exception {
        Account best = null;
        for (Account other : accounts.values()) {
            if (other != a && fighters.contains(other.uid) && (best == null
                    || Math.abs(fightScore(other) - fightScore(a)) < Math.abs(fightScore(best) - fightScore(a)))) {
                best = other;
            }
        }
        if (best == null) {
            return status(0, "no rival");
        }
        JSONObject rival = player(best, fightScore(best));
        rival.put("uuid", rival.remove("uid"));
        return ok().put("baomin", rival);
    }

    /** Keeps who has sent a PK (11) or rank (1) fight's score: the accounts a rival is paired from. */
    private void fought(Account a, Group g) {
        if (g.type == 11 || g.type == 1) {
            fighters.add(a.uid);
        }
    }

    /** The account's best score in the PK (11) and rank (1) groups, 0 if none. */
    private int fightScore(Account a) {
        int best = 0;
        for (Group g : new Group[] { group(11), group(1) }) {
            Integer score = g.scores.get(a.uid);
            best = Math.max(best, score == null ? 0 : score);
        }
        return best;
    }

    /** Seconds from now to the end of the day, when the groups are settled. */
    private static int secondsLeft() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        return (int) java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
    }

    /** A score sent in plain digits, or DES-encoded by the SDK (a number or a run's JSON). */
    private static Integer score(String sent) {
        if (sent == null) {
            return null;
        }
        String text = sent.trim();
        if (!text.matches("-?\\d+")) {
            try {
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE,
                        SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes())));
                text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    text = String.valueOf(new JSONObject(text).getInt("score"));
                }
            } catch (Exception e) {
                return null;
            }
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Keeps what the request sent under its path (per account when it has one) and returns the list. */
    private JSONObject store(String path, Account a, Map<String, String> p) throws Exception {
        String key = (a == null ? "" : a.uid + ":") + path;
        JSONArray list = records.get(key);
        if (list == null) {
            list = new JSONArray();
            records.put(key, list);
        }
        JSONObject sent = new JSONObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!COMMON.contains(e.getKey())) {
                sent.put(e.getKey(), e.getValue());
            }
        }
        if (sent.length() > 0) {
            list.put(sent);
        }
        return ok().put("data", list);
    }

    private final List<JSONObject> logs = new ArrayList<JSONObject>();

    /** The logs the SDK has sent (its log JSON and the sender's uid), oldest first. */
    public synchronized List<JSONObject> logs() {
        return new ArrayList<JSONObject>(logs);
    }

    /** The SDK's logs (LogApi: death, consume, charge, output, snap, click, page) are kept and printed. */
    private void addLogRoute() {
        routes.put(path(ApiEndpoints.POST_DATA_URL), withAccount((a, p) -> {
            JSONObject log = new JSONObject(p.get("data"));
            logs.add(log.put("uid", a.uid));
            System.out.println("[server] log " + log);
            return ok();
        }));
    }

    /** A numbered placeholder avatar. */
    private static byte[] avatar(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject ok() throws Exception {
        return status(1, "ok");
    }

    private static JSONObject status(int status, String msg) throws Exception {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** The SDK sends passwords as the lower-case hex MD5 of their characters (AppUtils.md5). */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder s = new StringBuilder();
        for (byte x : digest) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static String orDefault(String value, String otherwise) {
        return value != null ? value : otherwise;
    }
}
