// Stand-in for the app's backend, which can't be had: a small HTTP server that runs on this
// machine and answers the app's requests (the protocol in the project's contracts) from its own
// data file, data.json beside this file. Accounts, sessions and feedback live in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Every API call is a POST with a JSON body and gets the envelope
 * {"code": 200, "msg": "success", "data": ...}; errors get an HTTP 4xx status with
 * {"code": status, "msg": reason}. GET media/&lt;file&gt; and pages/&lt;file&gt; serve the files of
 * those folders of the data dir. "{base}" in data.json stands for this server's address.
 * GET sns/oauth2/access_token and sns/userinfo stand in for WeChat's OAuth web API: they answer
 * as WeChat does, without the envelope, errors as {"errcode", "errmsg"}, from data.json's wechat.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18631;

    /** A feedback entry as it arrived at api/feedback. */
    public static final class Feedback {
        public final String content;
        public final String phone;

        Feedback(String content, String phone) {
            this.content = content;
            this.phone = phone;
        }
    }

    /** An account: a QQ/WeChat login (type + openid) or a tourist (type "tourist", openid = device id). */
    public static final class Account {
        public final String userid;
        public final String type;
        public final String openid;
        public volatile String avatar;
        public volatile String nickname;
        public volatile String unionid;
        public volatile String deviceId;

        Account(String userid, String type, String openid) {
            this.userid = userid;
            this.type = type;
            this.openid = openid;
        }
    }

    /** An HTTP error answered with the status and {"code", "msg"}. */
    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // Nulls are written, so items carry every field of the app's data classes (ext1..3: null).
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final File dataDir;
    private final String base;
    private final JsonObject lists;
    private final JsonObject config;
    private final JsonObject wechat;

    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** session token → userid */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private int nextUserId = 10001;
    /** WeChat codes handed out already (each serves once) and access token → openid. */
    private final Set<String> usedWxCodes = new HashSet<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    private BackendServer(HttpServer http, File dataDir) throws IOException {
        this.http = http;
        this.dataDir = dataDir;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = new String(Files.readAllBytes(new File(dataDir, "data.json").toPath()),
                StandardCharsets.UTF_8).replace("{base}", base);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        this.lists = data.getAsJsonObject("lists");
        this.config = data.getAsJsonObject("config");
        this.wechat = data.getAsJsonObject("wechat");
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1:port (0 picks a free port) that reads dataDir/data.json and
     * serves dataDir/media and dataDir/pages.
     */
    public static BackendServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http, dataDir);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app uses, with a trailing slash: http://127.0.0.1:port/ */
    public String getBaseUrl() {
        return base + "/";
    }

    /** The feedback entries received so far, oldest first. */
    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    /** All accounts that exist now (cancelled ones are gone). */
    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** The account with this userid, or null. */
    public synchronized Account account(String userid) {
        return accounts.get(userid);
    }

    /** The account of this login type ("qq", "wx", "tourist") and openid, or null. */
    public synchronized Account account(String type, String openid) {
        for (Account account : accounts.values()) {
            if (account.type.equals(type) && account.openid.equals(openid)) {
                return account;
            }
        }
        return null;
    }

    /** The userid whose open session this token is, or null. */
    public synchronized String sessionUser(String token) {
        return sessions.get(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/") || path.startsWith("/pages/")) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    throw new ApiError(405, "method not allowed");
                }
                serveFile(exchange, path);
                return;
            }
            // Only these two WeChat paths exist, so a GET to WeChat's sns/oauth2/refresh_token or
            // sns/auth gets this server's 404 with {"code", "msg"} instead of WeChat's errcode
            // form.
            if (path.equals("/sns/oauth2/access_token") || path.equals("/sns/userinfo")) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    throw new ApiError(405, "method not allowed");
                }
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                JsonObject answer = path.equals("/sns/userinfo") ? wxUserInfo(query) : wxAccessToken(query);
                sendJson(exchange, 200, answer);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new ApiError(isApiPath(path) ? 405 : 404,
                        isApiPath(path) ? "method not allowed" : "not found");
            }
            JsonObject body = readBody(exchange);
            JsonElement data = answer(path, body);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
            sendJson(exchange, 200, envelope);
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.status);
            error.addProperty("msg", e.getMessage());
            sendJson(exchange, e.status, error);
        } finally {
            exchange.close();
        }
    }

    private static boolean isApiPath(String path) {
        switch (path) {
            case "/api/content/list":
            case "/api/app/config":
            case "/api/user/login":
            case "/api/user/quit":
            case "/api/user/cancel":
            case "/api/feedback":
            case "/liyao/tourist/login":
            case "/liyao/user/info":
            case "/liyao/user/logout":
            case "/liyao/user/cancel":
                return true;
            default:
                return false;
        }
    }

    private JsonElement answer(String path, JsonObject body) throws ApiError {
        switch (path) {
            case "/api/content/list": {
                String groupKey = required(body, "groupKey");
                JsonArray items = lists.getAsJsonArray(groupKey);
                if (items == null) {
                    throw new ApiError(404, "unknown groupKey: " + groupKey);
                }
                return items;
            }
            case "/api/app/config":
                return config;
            case "/api/user/login":
                return login(body);
            case "/api/user/quit":
            case "/liyao/user/logout":
                endSession(body);
                return new JsonPrimitive(true);
            case "/api/user/cancel":
            case "/liyao/user/cancel":
                cancelAccount(body);
                return new JsonPrimitive(true);
            case "/api/feedback":
                addFeedback(body);
                return new JsonPrimitive(true);
            case "/liyao/tourist/login":
                return touristLogin(body);
            case "/liyao/user/info":
                return userInfo(body);
            default:
                throw new ApiError(404, "not found");
        }
    }

    /** api/user/login: finds or creates the account of type + openid and opens a session. */
    private synchronized JsonObject login(JsonObject body) throws ApiError {
        String type = required(body, "type");
        String openid = required(body, "openid");
        Account account = account(type, openid);
        if (account == null) {
            account = newAccount(type, openid);
        }
        String avatar = optional(body, "avatar");
        String nickname = optional(body, "nickname");
        String unionid = optional(body, "unionid");
        String deviceId = optional(body, "device_id");
        // A login carries the current profile of the sign-in account.
        if (avatar != null) account.avatar = avatar;
        if (nickname != null) account.nickname = nickname;
        if (unionid != null) account.unionid = unionid;
        if (deviceId != null) account.deviceId = deviceId;
        return userData(account, newSession(account));
    }

    /** liyao/tourist/login: one tourist account per device id, a new session each time. */
    private synchronized JsonObject touristLogin(JsonObject body) throws ApiError {
        String deviceId = required(body, "device_id");
        Account account = account("tourist", deviceId);
        if (account == null) {
            account = newAccount("tourist", deviceId);
            account.deviceId = deviceId;
            account.nickname = "游客" + account.userid;
            account.avatar = base + "/media/avatar.png";
        }
        return userData(account, newSession(account));
    }

    /** liyao/user/info: the account of an open session. */
    private synchronized JsonObject userInfo(JsonObject body) throws ApiError {
        String token = required(body, "token");
        return userData(sessionAccount(body, token), token);
    }

    private synchronized void endSession(JsonObject body) throws ApiError {
        String token = required(body, "token");
        sessionAccount(body, token);
        sessions.remove(token);
    }

    /** Deletes the account of an open session, together with all its sessions. */
    private synchronized void cancelAccount(JsonObject body) throws ApiError {
        String token = required(body, "token");
        Account account = sessionAccount(body, token);
        accounts.remove(account.userid);
        sessions.values().removeIf(account.userid::equals);
    }

    private synchronized void addFeedback(JsonObject body) throws ApiError {
        String content = optional(body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "content is empty");
        }
        String phone = optional(body, "phone");
        feedback.add(new Feedback(content, phone == null ? "" : phone));
    }

    /** The account of body's userId when token is an open session of it; else 401. */
    private Account sessionAccount(JsonObject body, String token) throws ApiError {
        String userId = required(body, "userId");
        Account account = accounts.get(userId);
        if (account == null || !userId.equals(sessions.get(token))) {
            throw new ApiError(401, "unknown token or account");
        }
        return account;
    }

    private Account newAccount(String type, String openid) {
        Account account = new Account(String.valueOf(nextUserId++), type, openid);
        accounts.put(account.userid, account);
        return account;
    }

    private String newSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account.userid);
        return token;
    }

    private static JsonObject userData(Account account, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("userid", account.userid);
        data.addProperty("token", token);
        data.addProperty("avatar", account.avatar);
        data.addProperty("nickname", account.nickname);
        return data;
    }

    /** sns/oauth2/access_token: trades a WeChat account's one-time code for an access token. */
    private synchronized JsonObject wxAccessToken(Map<String, String> query) {
        if (!wechat.get("appid").getAsString().equals(query.get("appid"))) {
            return wxError(40013, "invalid appid");
        }
        if (!wechat.get("secret").getAsString().equals(query.get("secret"))) {
            return wxError(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(query.get("grant_type"))) {
            return wxError(40002, "invalid grant_type");
        }
        String code = query.get("code");
        JsonObject account = wxAccount("code", code);
        // A code used before also gets 40029 here, where WeChat answers 40163. An unused code
        // never lapses here, while WeChat's codes lapse after five minutes.
        if (account == null || !usedWxCodes.add(code)) {
            return wxError(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String openid = account.get("openid").getAsString();
        wxTokens.put(token, openid);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        // expires_in always says 7200, but the token stays in wxTokens for the life of the server
        // and never lapses. WeChat's answer also carries a refresh_token, which is not sent here.
        answer.addProperty("expires_in", 7200);
        answer.addProperty("openid", openid);
        answer.addProperty("scope", "snsapi_userinfo");
        answer.addProperty("unionid", account.get("unionid").getAsString());
        return answer;
    }

    /** sns/userinfo: the profile of the account that this access token was issued for. */
    private synchronized JsonObject wxUserInfo(Map<String, String> query) {
        String openid = wxTokens.get(query.get("access_token"));
        if (openid == null || !openid.equals(query.get("openid"))) {
            return wxError(40001, "invalid credential, access_token is invalid");
        }
        JsonObject account = wxAccount("openid", openid).deepCopy();
        account.remove("code");
        return account;
    }

    private JsonObject wxAccount(String field, String value) {
        for (JsonElement element : wechat.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject wxError(int errcode, String errmsg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", errcode);
        error.addProperty("errmsg", errmsg);
        return error;
    }

    /** The parameters of a URL query, decoded. */
    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A field as text (numbers too); missing, null or empty → 400. */
    private static String required(JsonObject body, String name) throws ApiError {
        String value = optional(body, name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "missing field: " + name);
        }
        return value;
    }

    /** A field as text, null when missing or null; an object or array → 400. */
    private static String optional(JsonObject body, String name) throws ApiError {
        JsonElement element = body.get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonPrimitive()) {
            throw new ApiError(400, "bad field: " + name);
        }
        return element.getAsString();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException, ApiError {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new ApiError(400, "body is not a JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, "body is not JSON");
        }
    }

    /** GET media/<file> or pages/<file>: a plain file name inside that folder. */
    private void serveFile(HttpExchange exchange, String path) throws IOException, ApiError {
        int slash = path.indexOf('/', 1);
        String folder = path.substring(1, slash);
        String name = path.substring(slash + 1);
        File file = new File(new File(dataDir, folder), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                || !file.isFile()) {
            throw new ApiError(404, "not found");
        }
        send(exchange, 200, contentType(name), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".wav")) return "audio/wav";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process is stopped. Arguments: [port] [data dir]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        BackendServer server = start(port, dataDir);
        System.out.println("backend stand-in on " + server.getBaseUrl() + " (data: "
                + dataDir.getAbsolutePath() + ")");
    }
}
