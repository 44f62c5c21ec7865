// Replacement of the app's own backend server (which can't be had), for the tests and the start command.
// One HTTP server on loopback that answers every path of shared/api.md whatever host the app named
// (the xUtils stand-in sends every request here when the system property "appserver" is set), keeps its
// state in memory per run and computes each reply from the request and that state. Read-only content
// (news, live streams, prizes, trainings...) comes from /appserver/content.json on the class path.
// The endpoints live in Members (accounts, profile, scores, shop), Sport (sport data, ranks, PK, config,
// training) and Social (posts, friends, messages, news, web pages).
package appserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AppServer {
    /** One endpoint: computes the whole reply body from the request (and the state it reaches through it). */
    interface H { String run(Req q) throws Exception; }

    /** Path -> handler; a key ending in "/" matches every path below it (the rest is Req.tail). */
    static final Map<String, H> ROUTES = new LinkedHashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String EXPIRES = "Thu, 31-Dec-2037 23:59:59 GMT";
    private static volatile AppServer current;

    static {
        Members.routes();
        Sport.routes();
        Social.routes();
    }

    final Db db = new Db();
    final JsonObject content;
    private final HttpServer http;
    private final ExecutorService pool;

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/content.json")) {
            if (in == null) throw new FileNotFoundException("/appserver/content.json is not on the class path");
            content = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "appserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            try { handle(ex); } catch (Throwable t) { t.printStackTrace(); } finally { ex.close(); }
        });
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free one), points the app at it and returns it. */
    public static AppServer start(int port) {
        try {
            AppServer s = new AppServer(port);
            current = s;
            System.setProperty("appserver", s.url());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** The state of the server started last, for tests that inspect or seed it. */
    public static Db db() { return current == null ? null : current.db; }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    static void route(String path, H h) { ROUTES.put(path, h); }

    private void handle(HttpExchange ex) throws IOException {
        Req q = new Req(this, ex);
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        H h = ROUTES.get(path);
        for (Iterator<Map.Entry<String, H>> it = ROUTES.entrySet().iterator(); h == null && it.hasNext(); ) {
            Map.Entry<String, H> e = it.next();
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) { h = e.getValue(); q.tail = path.substring(e.getKey().length()); }
        }
        String body;
        int code = 200;
        if (h == null) { code = 404; body = err("-1", "Unknown path " + path); }
        else synchronized (db) {
            try { body = h.run(q); }
            catch (Fail f) { body = err(f.ret, f.getMessage()); }
            catch (Exception e) { e.printStackTrace(); body = err("-1", "Bad request: " + e.getMessage()); }
        }
        if (q.bin == null && body == null) code = 404;
        byte[] bytes = q.bin != null ? q.bin : body == null ? new byte[0] : body.getBytes(UTF_8);
        ex.getResponseHeaders().add("Content-Type", q.type);
        for (String c : q.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---------------------------------------------------------------- replies and JSON helpers

    /** The success envelope: "ret" first as a quoted string, the payload as errDesc last, compact. */
    static String ok(Object payload) { return "{\"ret\":\"0\",\"errDesc\":" + json(payload) + "}"; }

    /** A failure: errDesc is the message the callers toast. */
    static String err(String ret, String msg) { return "{\"ret\":\"" + ret + "\",\"errDesc\":" + GSON.toJson(msg) + "}"; }

    static String json(Object o) { return o instanceof JsonElement e ? GSON.toJson(e) : GSON.toJson(o); }

    /** Thrown by a handler to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        final String ret;
        Fail(String ret, String msg) { super(msg); this.ret = ret; }
    }

    static Fail fail(String msg) { return new Fail("-1", msg); }

    /** A JSON object from key/value pairs; numbers become strings (every scalar of api.md is a string). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement e) o.add(k, e);
        else if (v instanceof Number n) o.addProperty(k, num(n.doubleValue()));
        else if (v instanceof Collection<?> c) o.add(k, GSON.toJsonTree(c));
        else o.addProperty(k, v == null ? "" : v.toString());
    }

    static JsonArray arr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    /** A copy of the given keys of o (missing ones as ""). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k).deepCopy() : new JsonPrimitive(""));
        return r;
    }

    /** A string field, "" when missing or not a scalar. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static double d(String s) {
        try { return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double d(JsonObject o, String k) { return d(s(o, k)); }

    /** A number as the app wants it: "12" when whole, else at most two decimals. */
    static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static <T> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String today() { return LocalDate.now().toString(); }

    /** A day from the forms the app may send: yyyy-MM-dd[...], yyyy/MM/dd, yyyyMMdd, epoch (ms or s); else null. */
    static LocalDate day(String s) {
        if (s == null) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{4}[-/.]\\d{1,2}[-/.]\\d{1,2}.*")) {
                String[] p = s.split("[-/. T]");
                return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            }
            if (s.matches("\\d{8}")) return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
            if (s.matches("\\d{9,13}")) {
                long v = Long.parseLong(s);
                return java.time.Instant.ofEpochMilli(s.length() > 10 ? v : v * 1000).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            }
        } catch (RuntimeException ignored) { }
        return null;
    }

    /** The entry of a read-only content list ("prizes", "news", "live"...) with that ID, or null. */
    static JsonObject item(Req q, String kind, String id) {
        for (JsonElement e : q.content.getAsJsonArray(kind)) if (s(e.getAsJsonObject(), "ID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonElement parse(String json, String what) {
        try { return JsonParser.parseString(json); } catch (JsonParseException e) { throw fail("Bad " + what); }
    }

    // ---------------------------------------------------------------- the store

    /** The state of one run: tables of JSON rows, sessions (uid cookie -> member id) and uploaded files. */
    public static final class Db {
        private final Map<String, List<JsonObject>> rows = new HashMap<>();
        final Map<String, String> sessions = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        private int seq = 10000;

        /** The rows of a table ("members", "daily", "posts", "scores", "orders"...), created when first used. */
        public synchronized List<JsonObject> t(String table) { return rows.computeIfAbsent(table, k -> new ArrayList<>()); }

        public synchronized String next() { return String.valueOf(++seq); }

        /** Adds a row, giving it an "ID" when it has none. */
        public synchronized JsonObject add(String table, JsonObject row) {
            if (!row.has("ID")) row.addProperty("ID", next());
            t(table).add(row);
            return row;
        }

        /** The rows whose fields equal the given key/value pairs. */
        public synchronized List<JsonObject> where(String table, String... kv) {
            return t(table).stream().filter(r -> {
                for (int i = 0; i + 1 < kv.length; i += 2) if (!s(r, kv[i]).equals(kv[i + 1])) return false;
                return true;
            }).collect(Collectors.toList());
        }

        public synchronized JsonObject one(String table, String... kv) {
            List<JsonObject> l = where(table, kv);
            return l.isEmpty() ? null : l.get(0);
        }

        public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> p) {
            return t(table).stream().filter(p).collect(Collectors.toList());
        }

        public synchronized void remove(String table, Predicate<JsonObject> p) { t(table).removeIf(p); }

        public synchronized JsonObject member(String id) { return id == null || id.isEmpty() ? null : one("members", "UserID", id); }
    }

    // ---------------------------------------------------------------- the request

    /** One request: its parameters (query, form, multipart or JSON body), files, cookies, and what the reply sets. */
    static final class Req {
        final Db db;
        final JsonObject content;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final String base;
        String tail = "", type = "application/json;charset=UTF-8";
        byte[] bin;

        Req(AppServer srv, HttpExchange ex) throws IOException {
            db = srv.db;
            content = srv.content;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? srv.url().substring(7) : host);
            form(ex.getRequestURI().getRawQuery());
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : h.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0 && !c.trim().startsWith("$")) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim().replace("\"", ""));
                }
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
            if (ct.startsWith("multipart/")) multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            else if (ct.contains("json") || (body.length > 0 && (body[0] == '{'))) {
                JsonElement e = parse(new String(body, UTF_8), "JSON body");
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
                    params.put(m.getKey(), m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : m.getValue().toString());
            } else form(new String(body, UTF_8));
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
                if (!k.isEmpty()) params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        private void multipart(byte[] body, String contentType) {
            String boundary = null;
            for (String p : contentType.split(";")) if (p.trim().toLowerCase(Locale.ROOT).startsWith("boundary="))
                boundary = p.trim().substring(9).replace("\"", "");
            if (boundary == null) return;
            String all = new String(body, ISO_8859_1), sep = "--" + boundary;
            for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name == null) continue;
                if (file != null) files.put(name, data.getBytes(ISO_8859_1));
                else params.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }

        private static String attr(String head, String a) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + a + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        String p(String k) { return params.getOrDefault(k, ""); }

        boolean has(String k) { return params.containsKey(k); }

        int i(String k, int def) {
            try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; }
        }

        /** The member of this request's session cookie uid, else of its id cookie (kept by the app across server runs), or null. */
        JsonObject me() {
            JsonObject m = db.member(db.sessions.get(cookies.get("uid")));
            return m != null ? m : db.member(cookies.get("id"));
        }

        /** The member of this request, or a failure: "-10003" (the app logs out) only for cookies that name no member. */
        JsonObject need() {
            JsonObject m = me();
            if (m != null) return m;
            throw cookies.containsKey("uid") || cookies.containsKey("id") ? new Fail("-10003", "Login expired, please log in again")
                    : fail("Please log in first");
        }

        /** Opens a session for m: the id and uid cookies that the app keeps and sends back. */
        void login(JsonObject m) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            db.sessions.put(uid, s(m, "UserID"));
            setCookies.add("id=" + s(m, "UserID") + "; Path=/; Expires=" + EXPIRES);
            setCookies.add("uid=" + uid + "; Path=/; Expires=" + EXPIRES);
        }

        /** An absolute URL on this server for a path that starts with "/". */
        String abs(String path) { return path.startsWith("/") ? base + path : path; }

        /** A copy of a piece of content, with its "/..." paths made absolute URLs on this server. */
        JsonElement c(String key) { return absolute(content.get(key)); }

        JsonElement absolute(JsonElement e) {
            if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
            if (e.isJsonPrimitive()) return e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/") ? new JsonPrimitive(abs(e.getAsString())) : e;
            if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(absolute(x))); return a; }
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue())));
            return o;
        }

        /** Keeps an uploaded file and returns the URL this server serves it at. */
        String store(String name, byte[] data) {
            db.files.put(name, data);
            return base + "/upload/" + name;
        }

        /** The first uploaded file (userfile, userfile1...), or null. */
        byte[] file() { return files.isEmpty() ? null : files.values().iterator().next(); }

        /** A reply that is a page or a file rather than JSON. */
        String reply(String contentType, byte[] data) { type = contentType; bin = data; return ""; }
    }
}
