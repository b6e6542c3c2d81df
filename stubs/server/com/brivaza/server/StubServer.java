// Stand-in for the app's backend (the config/update/feedback host of puzzle/net/Urls.kt, the template,
// upload and font hosts named in the screens that call them): a small HTTP server on this machine
// (127.0.0.1) on the JDK's com.sun.net.httpserver. It answers by path, whatever the host.
//
// The one setting: the system property `puzzle.server` holds this server's base URL, as url() returns it
// (for example http://127.0.0.1:8123). Where the app builds its HTTP clients it reads that property and, when
// it is set, sends every backend request there (keeping the path and query); without it the code's own
// hosts stay. Two more properties steer the server itself: `puzzle.server.data` (its shipped data, default
// stubs/server/data) and `puzzle.server.store` (default target/server-store). On start the data files are
// copied into the store where the store lacks them; from then on every answer is read from the store and
// everything posted is written there. Data and store hold "{base}" where a URL points back at the server;
// answers carry url() in its place.
//
// API (JSON answers are envelopes {"ret":"0","code":0,"msg":"ok","data":...}; a refusal has ret "1", code 1):
//   GET  .../app/getExact?ckey=K      data {"ckey":K,"val":V}: V is config.json's K, a JSON string when it is an object
//   GET  .../app/info                 data = app-info.json (versionCode, sincevsCode, versionName, updateContent, downloadUrl)
//   POST .../feedback/save            form or query content, contactUs: appended to feedback.json
//   GET  .../puzzle/listV2            page (from 1), limit: data = templates.json ordered by sort, then id
//   GET  .../puzzle/{id}              data = that template
//   ANY  .../puzzle/remove?id=        removes it from templates.json
//   POST .../puzzle/add               JSON body {title, sort, width, height, previewPath, imagePath, locationInfo,
//                                     other} (strings): stored with the next id; data = the stored template
//   POST .../dynamic/file/oss         multipart timestamp, sign, dir, file: sign must be the lowercase
//                                     md5(last 5 chars of timestamp + dir + the rest of timestamp); the file goes
//                                     to files/DIR/ and data is its URL
//   GET  .../font/list                data = fonts.json ([{name, path, image}])
//   GET  .../NAME.html                static/NAME.html (privacy, useragree, teenager)
//   GET  /files/PATH                  the file files/PATH of the store
package com.brivaza.server;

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

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class StubServer {
    public static final String PROPERTY = "puzzle.server";

    private static final Pattern TEMPLATE_ID = Pattern.compile(".*/puzzle/(\\d+)");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_-]+");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path store;
    private final AtomicInteger uploads = new AtomicInteger();

    private StubServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("puzzle.server.data", "stubs/server/data")).toAbsolutePath();
        store = Paths.get(System.getProperty("puzzle.server.store", "target/server-store")).toAbsolutePath();
        if (!Files.isDirectory(data)) throw new IOException("no server data folder: " + data);
        try (Stream<Path> files = Files.walk(data)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = store.resolve(data.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else if (!Files.exists(target)) Files.copy(p, target);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The base URL, http://127.0.0.1:PORT: the value for the puzzle.server property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Matcher id = TEMPLATE_ID.matcher(path);
            if (path.endsWith("/app/getExact")) sendJson(ex, config(query.get("ckey")));
            else if (path.endsWith("/app/info")) sendJson(ex, ok(read("app-info.json")));
            else if (path.endsWith("/feedback/save")) sendJson(ex, feedback(ex, query));
            else if (path.endsWith("/puzzle/listV2")) sendJson(ex, list(query));
            else if (path.endsWith("/puzzle/remove")) sendJson(ex, remove(query.get("id")));
            else if (path.endsWith("/puzzle/add")) sendJson(ex, add(ex));
            else if (id.matches()) sendJson(ex, detail(Integer.parseInt(id.group(1))));
            else if (path.endsWith("/dynamic/file/oss")) sendJson(ex, upload(ex));
            else if (path.endsWith("/font/list")) sendJson(ex, ok(read("fonts.json")));
            else if (path.endsWith(".html")) sendFile(ex, store.resolve("static"), path.substring(path.lastIndexOf('/') + 1));
            else if (path.startsWith("/files/")) sendFile(ex, store.resolve("files"), path.substring("/files/".length()));
            else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            sendJson(ex, fail(e.toString()));
        } finally {
            ex.close();
        }
    }

    // ---- calls

    private JsonObject config(String ckey) {
        JsonElement value = ckey == null ? null : read("config.json").getAsJsonObject().get(ckey);
        if (value == null) return fail("unknown ckey: " + ckey);
        JsonObject data = new JsonObject();
        data.addProperty("ckey", ckey);
        data.addProperty("val", value.isJsonPrimitive() ? value.getAsString() : GSON.toJson(value));
        return ok(data);
    }

    private synchronized JsonObject feedback(HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> params = new HashMap<>(query);
        params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String content = params.get("content");
        if (content == null || content.trim().isEmpty()) return fail("content is empty");
        JsonObject entry = new JsonObject();
        entry.addProperty("content", content);
        entry.addProperty("contactUs", params.get("contactUs"));
        entry.addProperty("time", System.currentTimeMillis());
        JsonArray all = Files.exists(store.resolve("feedback.json")) ? read("feedback.json").getAsJsonArray() : new JsonArray();
        all.add(entry);
        write("feedback.json", all);
        return ok(JsonNull.INSTANCE);
    }

    private synchronized JsonObject list(Map<String, String> query) {
        List<JsonObject> all = templates();
        all.sort(Comparator.<JsonObject>comparingInt(t -> t.has("sort") ? t.get("sort").getAsInt() : 0)
                .thenComparingInt(t -> t.get("id").getAsInt()));
        int page = Math.max(1, number(query.get("page"), 1));
        int limit = Math.max(1, number(query.get("limit"), 1000));
        JsonArray data = new JsonArray();
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(all.size(), from + limit); i++) data.add(all.get((int) i));
        return ok(data);
    }

    private synchronized JsonObject detail(int id) {
        for (JsonObject t : templates()) {
            if (t.get("id").getAsInt() == id) return ok(t);
        }
        return fail("no template " + id);
    }

    private synchronized JsonObject remove(String id) {
        List<JsonObject> all = templates();
        int n = number(id, -1);
        if (!all.removeIf(t -> t.get("id").getAsInt() == n)) return fail("no template " + id);
        write("templates.json", GSON.toJsonTree(all));
        return ok(JsonNull.INSTANCE);
    }

    private synchronized JsonObject add(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> all = templates();
        JsonObject t = new JsonObject();
        t.addProperty("id", all.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1);
        t.addProperty("title", string(body, "title"));
        try {
            t.addProperty("sort", number(string(body, "sort"), 0));
            t.addProperty("width", Integer.parseInt(string(body, "width").trim()));
            t.addProperty("height", Integer.parseInt(string(body, "height").trim()));
        } catch (NumberFormatException e) {
            return fail("sort, width and height must be numbers");
        }
        for (String key : new String[]{"previewPath", "imagePath", "locationInfo", "other"}) {
            t.addProperty(key, string(body, key).replace(url(), "{base}"));
        }
        all.add(t);
        write("templates.json", GSON.toJsonTree(all));
        return ok(t);
    }

    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (b == null || !b.find()) return fail("not multipart");
        Map<String, Part> parts = multipart(ex.getRequestBody().readAllBytes(), b.group(1));
        String ts = parts.containsKey("timestamp") ? parts.get("timestamp").text() : "";
        String dir = parts.containsKey("dir") ? parts.get("dir").text() : "";
        String sign = parts.containsKey("sign") ? parts.get("sign").text() : "";
        if (ts.length() <= 5 || !SAFE_NAME.matcher(dir).matches()) return fail("timestamp and dir are needed");
        String source = ts.substring(ts.length() - 5) + dir + ts.substring(0, ts.length() - 5);
        if (!md5(source).equals(sign)) return fail("wrong sign");
        Part file = parts.get("file");
        if (file == null || file.filename == null) return fail("no file");
        String name = ts + "-" + uploads.incrementAndGet() + extension(file);
        Path target = store.resolve("files").resolve(dir).resolve(name);
        Files.createDirectories(target.getParent());
        Files.write(target, file.data);
        return ok(new JsonPrimitive(url() + "/files/" + dir + "/" + name));
    }

    // ---- store

    private JsonElement read(String name) {
        try {
            return JsonParser.parseString(Files.readString(store.resolve(name)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(String name, JsonElement json) {
        try {
            Files.writeString(store.resolve(name), PRETTY.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<JsonObject> templates() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : read("templates.json").getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    // ---- HTTP helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", "0");
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", "1");
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private void sendJson(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, Path root, String relative) throws IOException {
        Path file = root.resolve(URLDecoder.decode(relative, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".ttf") ? "font/ttf"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Decodes a query string or an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int number(String s, int otherwise) {
        if (s == null || s.trim().isEmpty()) return otherwise;
        return Integer.parseInt(s.trim());
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    /** The extension of the uploaded file's name, else one read from its first bytes (PNG or JPEG). */
    private static String extension(Part file) {
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,8})$").matcher(file.filename);
        if (m.find()) return "." + m.group(1).toLowerCase();
        byte[] d = file.data;
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return ".png";
        if (d.length > 2 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return ".jpg";
        return ".bin";
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> multipart(byte[] body, String boundary) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            int next = indexOf(body, delimiter, from);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, from, headersEnd - from, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("(?i)content-disposition:.*?\\bname=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    Part part = new Part();
                    Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                    part.filename = filename.find() ? filename.group(1) : null;
                    int dataEnd = next - 2; // the CRLF before the next delimiter
                    part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
                    parts.put(name.group(1), part);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
