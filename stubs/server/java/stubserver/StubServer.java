// Stand-in for the app's booking server: a small HTTP server on the loopback that answers the
// app's REST calls (api/v3, api/v2, domain data, images, the Places and geocode stand-ins) from
// the made-up data in the class path resource /stubserver/data.json. This file holds the core:
// start and stop, routing, the data and its indexes, JSON helpers, auth tokens and the images.
// firebase() has it answer Firebase's hosts too (Firebase.java), which the tests and the start command
// map to this machine: on 127.0.0.1:443 over TLS, with the JVM's key store (javax.net.ssl.keyStore).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the Catalog, Accounts, Booking and Firebase routes and solid-colour PNGs from data.json,
 * which the constructor loads and indexes by id into maps that the handlers share. start() builds
 * the server and starts the loopback HTTP listener; firebase() then adds an HTTPS listener on port
 * 443 with the same dispatch and four-thread pool, and stop() closes both. dispatch takes the
 * first route whose pattern matches the whole path and whose method matches, parses the query and
 * JSON object body, and runs the handler under the server's lock. HttpError keeps its status,
 * parse and state errors give 400, others 500.
 */
public final class StubServer {
    static final ZoneId ZONE = ZoneId.of("Europe/Rome");
    static final Locale IT = Locale.ITALIAN;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final SecureRandom RANDOM = new SecureRandom();

    final String host;
    final JsonObject data;
    final Map<Integer, JsonObject> areas = new LinkedHashMap<>();
    final Map<Integer, JsonObject> zones = new LinkedHashMap<>();
    final Map<Integer, JsonObject> treatments = new LinkedHashMap<>();
    final Map<String, JsonObject> typologies = new LinkedHashMap<>();
    final Map<Integer, JsonObject> venues = new LinkedHashMap<>();
    /** The bodies of the venue searches received (POST venues.json), in order. */
    public final List<JsonObject> searches = new CopyOnWriteArrayList<>();
    final Map<Integer, JsonObject> venueTreatments = new HashMap<>();
    final Map<Integer, JsonObject> venueOfTreatment = new HashMap<>();
    final Map<Integer, JsonObject> staff = new HashMap<>();
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> bookings = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<JsonObject> checkouts = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService executor;
    private int lastId = 100000;

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** One request: method, decoded path with the route's groups, query values, JSON body, headers. */
    static final class Req {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> q;
        final JsonObject body;

        Req(HttpExchange ex, Matcher m, Map<String, String> q, JsonObject body) {
            this.ex = ex;
            this.m = m;
            this.q = q;
            this.body = body;
        }

        String p(int group) {
            return m.group(group);
        }

        String q(String key) {
            String v = q.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        Integer qi(String key) {
            String v = q(key);
            return v == null ? null : Integer.valueOf(v);
        }

        Double qd(String key) {
            String v = q(key);
            return v == null ? null : Double.valueOf(v);
        }

        boolean qb(String key) {
            String v = q(key);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        String header(String key) {
            return ex.getRequestHeaders().getFirst(key);
        }
    }

    static final class Reply {
        final int status;
        final JsonElement json;
        final byte[] raw;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement json, byte[] raw) {
            this.status = status;
            this.json = json;
            this.raw = raw;
        }

        Reply header(String key, Object value) {
            headers.put(key, String.valueOf(value));
            return this;
        }
    }

    /** Thrown by a handler to answer with an error status and body. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        HttpError(int status, JsonElement body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private StubServer(int port) throws IOException {
        host = "http://127.0.0.1:" + port;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) {
                throw new IOException("class path resource /stubserver/data.json not found");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        index();
        on("GET", "/img/([^/]+)\\.png", this::image);
        Catalog.register(this);
        Accounts.register(this);
        Booking.register(this);
        Firebase.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
    }

    /** Answers Firebase's hosts too (their installations and Remote Config's fetch). */
    public StubServer firebase() throws IOException {
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(System.getProperty("javax.net.ssl.keyStore"),
                System.getProperty("javax.net.ssl.keyStorePassword"))));
        https.setExecutor(executor);
        https.createContext("/", this::dispatch);
        https.start();
        return this;
    }

    private static SSLContext tls(String path, String password) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password.toCharArray());
            // Conscrypt, as on the device (Robolectric puts it first, and the JDK's own TLS then fails)
            SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server with fresh data on 127.0.0.1:port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Stub booking server listening on " + server.host);
        Thread.currentThread().join();
    }

    private void index() {
        for (JsonElement e : data.getAsJsonArray("typologies")) {
            typologies.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            areas.put(i(area, "id"), area);
            for (JsonElement z : area.getAsJsonArray("zones")) {
                z.getAsJsonObject().addProperty("area_id", i(area, "id"));
                zones.put(i(z.getAsJsonObject(), "id"), z.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("treatments")) {
            treatments.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("venues")) {
            JsonObject venue = e.getAsJsonObject();
            venues.put(i(venue, "id"), venue);
            for (JsonElement m : venue.getAsJsonArray("staff")) {
                staff.put(i(m.getAsJsonObject(), "id"), m.getAsJsonObject());
            }
            for (JsonElement t : venue.getAsJsonArray("treatments")) {
                venueTreatments.put(i(t.getAsJsonObject(), "id"), t.getAsJsonObject());
                venueOfTreatment.put(i(t.getAsJsonObject(), "id"), venue);
            }
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            bookings.add(Booking.seed(this, e.getAsJsonObject()));
        }
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (HttpError e) {
            reply = new Reply(e.status, e.body, null);
        } catch (Exception e) {
            boolean badRequest = e instanceof NumberFormatException || e instanceof com.google.gson.JsonParseException
                    || e instanceof java.time.format.DateTimeParseException || e instanceof IllegalStateException;
            if (!badRequest) {
                e.printStackTrace();
            }
            reply = new Reply(badRequest ? 400 : 500, error(String.valueOf(e)), null);
        }
        byte[] bytes = reply.raw != null ? reply.raw
                : reply.json == null ? new byte[0] : GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.raw != null ? "image/png" : "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Content-Language", "it");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean empty = bytes.length == 0 || reply.status == 204;
        ex.sendResponseHeaders(reply.status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) {
                continue;
            }
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JsonObject body = new JsonObject();
            boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
            try (InputStream in = gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (!parsed.isJsonObject()) {
                        throw new HttpError(400, error("The body must be a JSON object"));
                    }
                    body = parsed.getAsJsonObject();
                }
            }
            synchronized (this) {
                return route.handler.handle(new Req(ex, m, query, body));
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, error(pathKnown ? "Method not allowed" : "Not found"));
    }

    // region replies and JSON helpers
    static Reply ok(JsonElement json) {
        return new Reply(200, json, null);
    }

    static Reply created(JsonElement json) {
        return new Reply(201, json, null);
    }

    static Reply noContent() {
        return new Reply(204, null, null);
    }

    static JsonObject error(String message) {
        return obj("error", message);
    }

    static HttpError fail(int status, String message) {
        return new HttpError(status, error(message));
    }

    /** A JSON object from key, value pairs; values are converted with json(). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], json(kv[k + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object item : (Iterable<?>) v) {
                a.add(json(item));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String s(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    static Integer i(JsonObject o, String key) {
        return has(o, key) ? Integer.valueOf(o.get(key).getAsString()) : null;
    }

    static Double d(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsDouble() : null;
    }

    static boolean b(JsonObject o, String key) {
        return has(o, key) && o.get(key).getAsBoolean();
    }

    static JsonArray a(JsonObject o, String key) {
        return has(o, key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject o(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static List<Integer> ints(JsonArray array) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsInt());
        }
        return list;
    }

    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Lower case without accents, for matching searches. */
    static String norm(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    static String iso(LocalDateTime time) {
        return time.atZone(ZONE).format(ISO);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static int randomCode() {
        return 10000 + RANDOM.nextInt(90000);
    }

    int nextId() {
        return ++lastId;
    }

    String img(String name) {
        return host + "/img/" + name + ".png";
    }
    // endregion

    // region auth
    /** The user whose issued token is the request's Authorization value; 401 otherwise. */
    JsonObject user(Req r) {
        Integer id = tokens.get(r.header("Authorization"));
        JsonObject user = id == null ? null : userById(id);
        if (user == null) {
            throw fail(401, "Devi effettuare l'accesso");
        }
        return user;
    }

    /** The push player ids registered for the account with this email. */
    public synchronized List<String> pushPlayers(String email) {
        List<String> players = new ArrayList<>();
        for (JsonElement e : a(Accounts.userByEmail(this, email), "one_signal_players")) {
            players.add(e.getAsString());
        }
        return players;
    }

    JsonObject userById(int id) {
        for (JsonObject u : users) {
            if (i(u, "id") == id) {
                return u;
            }
        }
        return null;
    }

    /** Issues a new token; the whole string is the Authorization value the app sends back. */
    String issueToken(JsonObject user) {
        String token = "Token " + randomHex(20);
        tokens.put(token, i(user, "id"));
        return token;
    }
    // endregion

    /** A small solid-colour PNG; the colour comes from the name's hash. */
    private Reply image(Req r) throws IOException {
        String name = r.p(1);
        byte[] png = images.get(name);
        if (png == null) {
            int hash = name.hashCode();
            Color color = Color.getHSBColor((hash & 0xffff) / 65535f, 0.35f + ((hash >>> 16) & 0xff) / 1000f, 0.85f);
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return new Reply(200, null, png);
    }
}
