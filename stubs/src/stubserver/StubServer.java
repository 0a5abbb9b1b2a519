/*
 * Stand-in for the app's backend, which cannot be had here. A small HTTP server on 127.0.0.1 that
 * speaks the app's contract: POST <base>/api/<path> with a JSON body and the X-Ticket header,
 * answered with {"error_code", "reason", "result"}. Its state lives in memory, seeded from
 * /stubserver/seed.json. It also stands in for the object storage the app uploads to: PUT stores
 * an object, GET serves it back, and the seeded media are served under /files/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String BASE_PROPERTY = "stubserver.base";
    /** Comma-separated API paths that answer HTTP 500 while this system property holds them. */
    public static final String FAIL_PROPERTY = "stubserver.fail";
    /** Paths that take the session instead of a user token; user/session needs neither. */
    private static final List<String> SESSION_PATHS = Arrays.asList("sms/send", "user/login");
    private static final long SESSION_MILLIS = 2 * 3600 * 1000L;
    static final long TOKEN_SECONDS = 30 * 24 * 3600L;

    final String base;
    final JsonObject seed;
    final String bucket;
    /** Seeded users and those created by SMS login, by user_id. */
    final Map<Integer, JsonObject> users = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    /** token -> {user_id, expire_at (seconds)} */
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** verify_ticket -> {telephone, code, expire_at (millis)} */
    final Map<String, JsonObject> smsTickets = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private int nextId = 100000; // above every id the seed data uses
    final UserApi user;
    final OrderApi orders;
    final SchoolApi school;

    private StubServer(String base) throws IOException {
        this.base = base;
        String text = new String(read(StubServer.class.getResourceAsStream("/stubserver/seed.json")), StandardCharsets.UTF_8);
        seed = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        bucket = seed.get("bucket").getAsString();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("user_id").getAsInt(), u.getAsJsonObject());
        }
        for (JsonElement f : seed.getAsJsonArray("files")) {
            String name = f.getAsString();
            objects.put("files/" + name, read(StubServer.class.getResourceAsStream("/stubserver/files/" + name)));
            objectTypes.put("files/" + name, URLConnection.guessContentTypeFromName(name));
        }
        user = new UserApi(this);
        orders = new OrderApi(this);
        school = new SchoolApi(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = start(port, false);
        System.out.println("Backend stand-in at " + base + " (app host: " + base + "/api/)");
    }

    /**
     * Starts the server once per JVM on a free loopback port and points the app at it through
     * the chaoqijiaoyu.host and chaoqijiaoyu.oss.endpoint properties. A second class loader finds
     * the running one through a system property. Returns the base URL.
     */
    public static synchronized String startInProcess() {
        synchronized (System.getProperties()) {
            String running = System.getProperty(BASE_PROPERTY);
            if (running != null) {
                return running;
            }
            try {
                String base = start(0, true);
                System.setProperty(BASE_PROPERTY, base);
                System.setProperty("chaoqijiaoyu.host", base + "/api/");
                System.setProperty("chaoqijiaoyu.oss.endpoint", base);
                return base;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** daemon: the server's threads do not keep the JVM alive (for tests). */
    private static String start(int port, boolean daemon) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer stub = new StubServer("http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/", ex -> {
            try {
                stub.serve(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(daemon);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(server::start);
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return stub.base;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (method.equals("POST") && path.startsWith("/api/")) {
            JsonObject body;
            try {
                JsonElement parsed = new JsonParser().parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            String ticket = ex.getRequestHeaders().getFirst("X-Ticket");
            int status = 200;
            JsonObject out;
            synchronized (this) {
                String api = path.substring("/api/".length());
                JsonObject user = null;
                boolean allowed;
                if (api.equals("user/session")) {
                    allowed = true;
                } else if (SESSION_PATHS.contains(api)) {
                    allowed = sessionValid(ticket);
                } else {
                    user = userFor(ticket);
                    allowed = user != null;
                }
                if (Arrays.asList(System.getProperty(FAIL_PROPERTY, "").split(",")).contains(api)) {
                    // Tests list paths in this property to see how the app takes a failed request.
                    status = 500;
                    out = fail("SERVER_ERROR", "服务器错误");
                } else if (!allowed) {
                    status = 401;
                    out = fail("TOKEN_INVALID", "登录已失效，请重新登录");
                } else {
                    out = this.user.handle(api, ticket, user, body);
                    if (out == null) {
                        out = orders.handle(api, user, body);
                    }
                    if (out == null) {
                        out = school.handle(api, user, body);
                    }
                    if (out == null) {
                        status = 404;
                        out = fail("NOT_FOUND", "接口不存在");
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (ex.getRequestURI().getAuthority() != null) {
            // The OSS SDK sends an IP endpoint's objects to //<key>, which reads as authority + path.
            path = "/" + ex.getRequestURI().getAuthority() + path;
        }
        String key = path.startsWith("/" + bucket + "/") ? path.substring(bucket.length() + 2) : path.substring(1);
        // Every PUT is stored under its key without reading the Authorization header, unlike OSS,
        // which refuses a write to a private bucket when the request's signature does not match
        // valid credentials.
        if (method.equals("PUT")) {
            byte[] data = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (objects) {
                objects.put(key, data);
                objectTypes.put(key, type != null ? type : URLConnection.guessContentTypeFromName(key));
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", newKey());
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] data;
        String type;
        synchronized (objects) {
            data = objects.get(key);
            type = objectTypes.get(key);
        }
        // A missing key gets a plain-text 404 here, whereas OSS answers a missing object with a
        // 404 whose XML error body carries the code NoSuchKey.
        if (data == null || !(method.equals("GET") || method.equals("HEAD"))) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, 200, type != null ? type : "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- tickets -------------------------------------------------------------------------

    String newSession() {
        String session = newKey();
        sessions.put(session, System.currentTimeMillis() + SESSION_MILLIS);
        return session;
    }

    boolean sessionValid(String session) {
        Long until = session == null ? null : sessions.get(session);
        return until != null && until > System.currentTimeMillis();
    }

    private JsonObject userFor(String token) {
        JsonObject entry = token == null ? null : tokens.get(token);
        if (entry == null || entry.get("expire_at").getAsLong() <= nowSeconds()) {
            return null;
        }
        return users.get(entry.get("user_id").getAsInt());
    }

    // ---- shared helpers ------------------------------------------------------------------

    int nextId() {
        return nextId++;
    }

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonObject ok(String reason, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", "SUCCESS");
        o.addProperty("reason", reason);
        o.add("result", result != null ? result : new JsonObject());
        return o;
    }

    static JsonObject fail(String word, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", word);
        o.addProperty("reason", reason);
        return o;
    }

    /** {key: items}, the shape of every list reply. */
    static JsonObject lists(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        return o;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsString();
    }

    static int num(JsonObject o, String key, int def) {
        return toInt(str(o, key, ""), def);
    }

    static int toInt(String text, int def) {
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** A list value, or a single value as a one-element list; absent or empty gives none. */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }

    static boolean containsInt(JsonArray a, int value) {
        return a.contains(new JsonPrimitive(value));
    }

    /** Adds value to the array, or removes it when present; returns true when added. */
    static boolean toggle(JsonArray a, int value) {
        if (a.remove(new JsonPrimitive(value))) {
            return false;
        }
        a.add(value);
        return true;
    }

    /** One page of items; page is 1-based, page_size absent means all. */
    static JsonArray page(List<JsonElement> items, JsonObject body) {
        int size = num(body, "page_size", 0);
        int page = Math.max(1, num(body, "page", 1));
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(items.size(), from + size) : items.size();
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** Arrays are kept oldest first; lists are shown newest first. */
    static List<JsonElement> newestFirst(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        Collections.reverse(out);
        return out;
    }

    static JsonElement byId(JsonArray a, String idKey, int id) {
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get(idKey).getAsInt() == id) {
                return e;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** An amount of money as text, or null when it is not a number. */
    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
