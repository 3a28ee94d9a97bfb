// Stand-in for the app's backend (https://api.example/api/) and Google's web APIs (maps.googleapis.com), on loopback.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves the API from data files in stub.data (default stubs/data) and places from stub.places; state lives for the run. */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final File dataDir = new File(System.getProperty("stub.data", "stubs/data"));
    public final JsonObject bootstrap = readJson("bootstrap.json").getAsJsonObject();
    final JsonObject delivery = readJson("delivery.json").getAsJsonObject();
    final JsonArray stores = readJson("stores.json").getAsJsonArray();
    final JsonObject menus = readJson("menus.json").getAsJsonObject();
    final JsonArray places = readPlaces();

    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new LinkedHashMap<>();
    final Map<String, String[]> tokens = new LinkedHashMap<>();      // access token -> {userId, expiry ms}
    final Map<String, String> refreshTokens = new LinkedHashMap<>(); // refresh token -> userId
    public final Map<String, JsonObject> anonymous = new LinkedHashMap<>();
    final Map<String, JsonObject> carts = new LinkedHashMap<>();     // device uuid -> last validated cart
    final Map<String, JsonObject> orders = new LinkedHashMap<>();    // orderId -> cart (placed or not)
    final Map<String, JsonObject> payments = new LinkedHashMap<>();  // orderId -> payment record
    final Map<String, JsonObject> reviews = new LinkedHashMap<>();   // orderId -> review
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final List<JsonElement> logs = new ArrayList<>();
    final Map<String, String> lastOtp = new LinkedHashMap<>();       // mobile -> last OTP printed
    final Map<String, String> lastBody = new LinkedHashMap<>();      // path -> last request body
    /** "METHOD /path" of every request served, in order. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        new IdentityApi(s);
        new StoreApi(s);
        new OrderApi(s);
        new GoogleApi(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** For tests: the last OTP printed for a mobile, the last body received on a path, the stored user with an email. */
    public synchronized String lastOtp(String mobile) {
        return lastOtp.get(mobile);
    }

    public synchronized String lastBody(String path) {
        return lastBody.get(path);
    }

    public synchronized JsonObject user(String email) {
        for (JsonObject u : users.values()) {
            if (email.equalsIgnoreCase(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** For tests: every access token expires now, and with refreshToo every refresh token too. */
    public synchronized void expireTokens(boolean refreshToo) {
        tokens.clear();
        if (refreshToo) {
            refreshTokens.clear();
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start().url());
    }

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    /** Answers 401 unless the request carries a live bearer token; Req.user is then the token's user. */
    void onAuth(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    static class Req {
        String method, path, host, user;
        String[] p;
        Map<String, List<String>> query = new LinkedHashMap<>();
        byte[] body;
        String contentType;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonObject json() {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String base() {
            return "http://" + host + "/";
        }
    }

    static class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Res json(int status, JsonElement e) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static Res json(JsonElement e) {
        return json(200, e);
    }

    static Res ok() {
        return new Res(200, null, new byte[0]);
    }

    static Res error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("data", message);
        e.addProperty("status", status);
        return json(status, e);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        r.body = readAll(ex.getRequestBody());
        synchronized (this) {
            lastBody.put(r.path, new String(r.body, StandardCharsets.UTF_8));
        }
        Res res;
        try {
            res = dispatch(r, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            e.printStackTrace();
            res = error(500, String.valueOf(e));
        }
        requests.add(r.method + " " + r.path);
        System.out.println(r.method + " " + ex.getRequestURI() + " -> " + res.status + " (" + res.body.length + " bytes)");
        if (res.type != null) {
            ex.getResponseHeaders().set("Content-Type", res.type);
        }
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private synchronized Res dispatch(Req r, String authorization) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.p = new String[m.groupCount() + 1];
            for (int i = 0; i <= m.groupCount(); i++) {
                r.p[i] = decode(m.group(i));
            }
            r.user = userOf(authorization);
            if (route.auth && r.user == null) {
                return error(401, "Unauthorized");
            }
            return route.handler.handle(r);
        }
        return error(pathKnown ? 405 : 404, "No route for " + r.method + " " + r.path);
    }

    private String userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] t = tokens.get(authorization.substring(7));
        return t == null || Long.parseLong(t[1]) < System.currentTimeMillis() ? null : t[0];
    }

    // ---- shared helpers ----

    static String newId(String prefix) {
        return prefix + Long.toString(System.currentTimeMillis(), 36) + Integer.toString(RANDOM.nextInt(1 << 20), 36);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (!e.isJsonNull() && e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Distance in metres from lat/lng to a [lng,lat] coord array. */
    static double distanceTo(double lat, double lng, JsonArray coord) {
        return distance(lat, lng, coord.get(1).getAsDouble(), coord.get(0).getAsDouble());
    }

    JsonObject store(String idOrAlias) {
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("_id").getAsString().equals(idOrAlias) || idOrAlias.equals(str(s, "alias"))) {
                return s;
            }
        }
        return null;
    }

    JsonObject product(JsonObject store, String itemId) {
        for (JsonElement e : arr(menus.getAsJsonObject(str(store, "_id")), "items")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(itemId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user behind the request's bearer token, else the userId query parameter. */
    JsonObject userOrDevice(Req r) {
        JsonObject u = r.user == null ? null : users.get(r.user);
        if (u == null && r.q("userId") != null) {
            u = users.get(r.q("userId"));
        }
        return u != null ? u : r.q("uuid") == null ? null : anonymous.get(r.q("uuid"));
    }

    JsonObject city(String id) {
        for (JsonElement c : arr(bootstrap, "cities")) {
            if (c.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static void copyInto(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                to.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private JsonElement readJson(String name) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name + " in " + dataDir.getAbsolutePath(), e);
        }
    }

    private static JsonArray readPlaces() {
        File f = new File(System.getProperty("stub.places", "stubs/data/places.json"));
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            System.out.println("No places file at " + f.getAbsolutePath() + ": geocode and autocomplete find nothing");
            return new JsonArray();
        }
    }

    private static String decode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

}
