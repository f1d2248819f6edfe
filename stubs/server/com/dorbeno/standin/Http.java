package com.dorbeno.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in helper (not part of the app): a small router over the JDK's HttpServer on loopback,
 * JSON in and out with Gson, time stamps, and the seed files under stubs/server/data.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** A refused request: its HTTP status and the error keys sent as {"errors": [...]}. */
    static final class Fail extends RuntimeException {
        final int status;
        final String[] errors;

        Fail(int status, String... errors) {
            super(status + " " + String.join(",", errors));
            this.status = status;
            this.errors = errors;
        }
    }

    /** One incoming request. */
    static final class Req {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        List<String> params = new ArrayList<>();

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            // Paths are matched decoded and trimmed, so "user/referral_link " reaches its route.
            String target = exchange.getRequestURI().toString();
            int q = target.indexOf('?');
            String p = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8);
            p = p.trim().replaceAll("/{2,}", "/");
            while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
            this.path = p;
            this.query = parseQuery(q < 0 ? null : target.substring(q + 1));
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(int i) {
            return params.get(i);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement jsonElement() {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new Fail(400, "INVALID_JSON");
            }
        }

        JsonObject json() {
            JsonElement e = jsonElement();
            if (!e.isJsonObject()) throw new Fail(400, "INVALID_JSON");
            return e.getAsJsonObject();
        }
    }

    /** One outgoing response. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Res ok(JsonElement body) {
        return json(200, body);
    }

    static Res bytes(String type, byte[] body) {
        return new Res(200, type, body);
    }

    static Res html(int status, String html) {
        return new Res(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Res noContent() {
        return new Res(204, null, new byte[0]);
    }

    interface Handler {
        Res handle(Req req) throws Exception;
    }

    /** Routes by method and path pattern; "{x}" matches one path segment, "*" the rest of the path. */
    static final class Router implements HttpHandler {
        private final List<Object[]> routes = new ArrayList<>();
        private Handler before = null;

        Router on(String method, String pattern, Handler handler) {
            routes.add(new Object[]{method, pattern.split("/"), handler});
            return this;
        }

        /** Runs before every matched route; a Fail thrown there answers the request. */
        Router before(Handler check) {
            this.before = check;
            return this;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Res res;
            try {
                Req req = new Req(exchange);
                res = route(req);
            } catch (Fail f) {
                JsonArray errors = new JsonArray();
                for (String e : f.errors) errors.add(e);
                JsonObject body = new JsonObject();
                body.add("errors", errors);
                res = json(f.status, body);
            } catch (Exception e) {
                res = json(500, obj("errors", arr(String.valueOf(e))));
            }
            send(exchange, res);
        }

        private Res route(Req req) throws Exception {
            String[] segments = req.path.split("/");
            boolean pathKnown = false;
            for (Object[] route : routes) {
                List<String> params = match((String[]) route[1], segments);
                if (params == null) continue;
                pathKnown = true;
                if (!route[0].equals(req.method)) continue;
                req.params = params;
                if (before != null) {
                    Res early = before.handle(req);
                    if (early != null) return early;
                }
                return ((Handler) route[2]).handle(req);
            }
            throw new Fail(pathKnown ? 405 : 404, pathKnown ? "METHOD_NOT_ALLOWED" : "NOT_FOUND");
        }

        private static List<String> match(String[] pattern, String[] segments) {
            List<String> params = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("*")) {
                    params.add(String.join("/", java.util.Arrays.copyOfRange(segments, Math.min(i, segments.length), segments.length)));
                    return params;
                }
                if (i >= segments.length) return null;
                if (pattern[i].startsWith("{")) params.add(segments[i]);
                else if (!pattern[i].equals(segments[i])) return null;
            }
            return pattern.length == segments.length ? params : null;
        }

        /** Sends the response; a byte range asked for by a player is answered with 206. */
        private static void send(HttpExchange exchange, Res res) throws IOException {
            byte[] body = res.body;
            int status = res.status;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (status == 200 && range != null && range.startsWith("bytes=") && res.type != null && !res.type.startsWith("application/json")) {
                String[] r = range.substring(6).split("-", -1);
                // A suffix range such as bytes=-500 is read here as bytes 0 to 500, whereas HTTP
                // defines it as the last 500 bytes; a range that starts past the end gets the
                // whole body with 200 here rather than 416, and only the first of several ranges
                // is used.
                int from = r[0].isEmpty() ? 0 : Integer.parseInt(r[0].trim());
                int to = r.length > 1 && !r[1].isEmpty() ? Math.min(Integer.parseInt(r[1].trim()), body.length - 1) : body.length - 1;
                if (from < body.length && from <= to) {
                    res.header("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    body = java.util.Arrays.copyOfRange(body, from, to + 1);
                    status = 206;
                }
            }
            res.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            if (res.type != null) exchange.getResponseHeaders().set("Content-Type", res.type);
            if (status == 206 || status == 200) exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            boolean noBody = status == 204 || status == 304 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(status, noBody ? -1 : body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        }
    }

    /**
     * Binds a server on loopback at a free port and starts it from a daemon thread, so neither its
     * dispatcher nor its workers keep the JVM alive.
     */
    static HttpServer start(HttpHandler handler, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler);
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-" + server.getAddress().getPort());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(workers);
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // --- JSON ---

    /** Builds an object from key, value pairs; values are turned into JSON by {@link #el}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(el(v));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Instant) return new JsonPrimitive(time((Instant) v));
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<?, ?>) v).forEach((k, val) -> o.add(String.valueOf(k), el(val)));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw new Fail(422, "INVALID_" + key.toUpperCase(Locale.ROOT));
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    // --- time ---

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** The time stamp form the app reads both as a Date and as a LocalDateTime, in UTC. */
    static String time(Instant t) {
        return t == null ? null : TIME.format(t);
    }

    /** Reads a time stamp as the app writes it (its Gson date pattern) or as ISO 8601. */
    static Instant parseTime(String s) {
        if (s == null || s.isEmpty()) return null;
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            ParsePosition pos = new ParsePosition(0);
            java.util.Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) return d.toInstant();
        }
        try {
            return Instant.parse(s);
        } catch (RuntimeException e) {
            try {
                return java.time.LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    // --- seed files ---

    private static Path dataDir;

    /**
     * The seed files: the system property standin.data, else stubs/server/data found upwards from the
     * working directory or from where these classes were loaded.
     */
    static synchronized Path dataDir() {
        if (dataDir != null) return dataDir;
        String prop = System.getProperty("standin.data");
        if (prop != null) return dataDir = Paths.get(prop);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(Http.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory must do
        }
        for (Path start : starts) {
            for (Path p = start; p != null; p = p.getParent()) {
                Path candidate = p.resolve("stubs/server/data");
                if (Files.isDirectory(candidate)) return dataDir = candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data not found from " + starts);
    }

    static JsonElement seed(String name) {
        try {
            return JsonParser.parseString(Files.readString(dataDir().resolve(name), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + name, e);
        }
    }

    /** Replaces each "{key}" in every string of a JSON tree with its value from vars. */
    static JsonElement fill(JsonElement e, Map<String, String> vars) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            for (Map.Entry<String, String> v : vars.entrySet()) s = s.replace("{" + v.getKey() + "}", v.getValue());
            return new JsonPrimitive(s);
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fill(x, vars));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), fill(x.getValue(), vars));
            return o;
        }
        return e;
    }
}
