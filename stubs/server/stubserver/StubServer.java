// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the merchant back-end, which can't be had here. One process on a localhost port,
 * state in memory (Store), reference data from stubs/server/seed/*.json. The app posts JSON or
 * multipart bodies to /api/Controller/Action; each area's endpoints are registered by its *Api
 * class and do the real work on what the app sends. Uploaded files are served back under /files/,
 * and under /api/ after one to three slashes, where the app's picture URLs put them; each picture
 * path the seed names is served as seed/placeholder.png.
 * Run: java -cp ... stubserver.StubServer [port] (README).
 */
public final class StubServer {

    /** One call: its path, JSON body (or multipart parts), headers and the caller's merchant. */
    public static final class Call {
        public final String path;
        public final JsonObject body;
        public final Map<String, Multipart.Part> parts;
        public final Map<String, String> headers;
        public final Store.Merchant merchant;
        public final Store store;

        Call(Store store, String path, JsonObject body, Map<String, Multipart.Part> parts, Map<String, String> headers, Store.Merchant merchant) {
            this.store = store;
            this.path = path;
            this.body = body;
            this.parts = parts;
            this.headers = headers;
            this.merchant = merchant;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e instanceof JsonNull ? "" : e.getAsString();
        }

        public int integer(String key, int fallback) {
            try {
                String s = str(key);
                return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A multipart field's text, parsed as JSON when it holds an object. */
        public JsonObject partJson(String name) {
            Multipart.Part p = parts.get(name);
            return p == null ? new JsonObject() : JsonParser.parseString(p.text()).getAsJsonObject();
        }
    }

    /** An endpoint: what it answers to a call. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply with a status other than 200 (the body is its text). */
    public static final class Status {
        final int code;
        final String text;

        public Status(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    private final HttpServer http;
    private volatile Store store;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> authed = new HashMap<>();
    private final Set<String> seedPictures = new HashSet<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/api/", this::serve);
        http.createContext("/files/", ex -> serveFile(ex, ex.getRequestURI().getPath().substring(1)));
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/server/seed"));
        try (DirectoryStream<Path> names = Files.newDirectoryStream(seed, "*.json")) {
            for (Path name : names) {
                Matcher m = Pattern.compile("\"([^\"]+\\.(?:png|jpg))\"").matcher(Files.readString(name));
                while (m.find()) seedPictures.add(picturePath(m.group(1).replace("~", "").replace("\\\\", "/")));
            }
        }
        AccountApi.register(this);
        MicrositeApi.register(this);
        PromotionApi.register(this);
        PaymentApi.register(this);
        InstoreApi.register(this);
        ServicesApi.register(this);
        DashboardApi.register(this);
    }

    /** Starts the stand-in on port (0 picks a free one). */
    public static synchronized StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, new Store());
        server.http.start();
        running = server;
        return server;
    }

    public static StubServer running() {
        return running;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app takes as its "ralsarix.base_url". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/api/";
    }

    public Store store() {
        return store;
    }

    /** Forgets everything the app did: a fresh store (endpoints read it on every call). */
    public void reset() {
        store = new Store();
    }

    /** An endpoint anyone may call (before login). */
    public void open(String path, Handler handler) {
        open.put(path, handler);
    }

    /** An endpoint that needs the token of a login; returns the handler it replaces. */
    public Handler authed(String path, Handler handler) {
        return authed.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String picture = picturePath(path);
        if (picture.startsWith("files/") || seedPictures.contains(picture)) {
            serveFile(ex, picture);
            return;
        }
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            byte[] raw = readAll(ex.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            JsonObject body = new JsonObject();
            Map<String, Multipart.Part> parts = new HashMap<>();
            if (type.startsWith("multipart/")) {
                parts = Multipart.parse(type, raw);
            } else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
                else body.add("value", e);
            }
            Store current = store;
            Handler handler = open.get(path);
            Store.Merchant merchant = null;
            if (handler == null) {
                handler = authed.get(path);
                if (handler == null) {
                    send(ex, 404, "No such endpoint: " + path);
                    return;
                }
                merchant = current.merchantForToken(headers.getOrDefault("authorization", ""));
                if (merchant == null) {
                    send(ex, 401, "Authorization has been denied for this request.");
                    return;
                }
            }
            Object reply;
            synchronized (current) {
                reply = handler.handle(new Call(current, path, body, parts, headers, merchant));
            }
            if (reply instanceof Status) {
                send(ex, ((Status) reply).code, ((Status) reply).text);
            } else {
                send(ex, 200, GSON.toJson(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        }
    }

    /** A picture's path as kept: backslashes as slashes, no leading slash ("files/…", "images/…"). */
    private static String picturePath(String path) {
        return path.replace('\\', '/').replaceFirst("^/+", "");
    }

    /** An uploaded file ("files/<id>"), else a placeholder for a picture the seed names. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = path.startsWith("files/") ? store.file(path.substring("files/".length())) : null;
        if (data == null && seedPictures.contains(path)) {
            data = Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed"), "placeholder.png"));
        }
        if (data == null) {
            send(ex, 404, "");
            return;
        }
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The usual reply: responseCode and responseMessage, plus fields. */
    public static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", message);
        return o;
    }

    public static JsonObject ok(String message) {
        return reply("1", message);
    }

    public static JsonObject fail(String message) {
        return reply("0", message);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stand-in server on " + server.baseUrl());
    }
}
