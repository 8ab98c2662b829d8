/*
 * Replacement of the clinic backend, which can't be had: an in-memory store seeded from seed.json
 * and the endpoints the app calls, each computing its answer from the store and the request.
 * Java's built-in HTTP server on a loopback port; the app reaches it through the "api.base"
 * setting. See README.md, "Stand-ins and replacements".
 */
package clinic;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClinicServer {

    /** One endpoint: computes the JSON answer of a request. */
    public interface Action {
        JsonElement handle(Request request) throws Exception;
    }

    /** The form fields (and uploaded files) of one request. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        /** A field's value, "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    /** The seeded tables, changed by the requests; reset() reloads them. */
    public JsonObject store;
    /** Uploaded and seeded images by file name. */
    final Map<String, byte[]> uploads = new HashMap<>();

    public ClinicServer() {
        AccountApi.register(this);
        HomeApi.register(this);
        DoctorApi.register(this);
        HealthApi.register(this);
        MessageApi.register(this);
        CaseApi.register(this);
        OrderApi.register(this);
        ChatApi.register(this);
        reset();
    }

    public ClinicServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        InputStream in = ClinicServer.class.getResourceAsStream("seed.json");
        store = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        uploads.clear();
    }

    /** Registers an endpoint: "api/Module/action" for index.php?g=api&m=Module&a=action, or a path. */
    public void on(String key, Action action) {
        actions.put(key, action);
    }

    public JsonArray table(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a table whose field equals value, newest "created" first. */
    public List<JsonObject> newestFirst(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        return rows;
    }

    /** A new id for a table: one more than the largest there. */
    public String nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return String.valueOf(max + 1);
    }

    /** An absolute URL of this server for a stored path such as "/uploads/a.png". */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** The answer envelope: {"code":..,"message":..,"data":..}. */
    public static JsonObject result(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }

    public static JsonObject ok(JsonElement data) {
        return result(200, "成功", data);
    }

    public static void log(String line) {
        System.out.println("[clinic-server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request();
            parseForm(exchange.getRequestURI().getRawQuery(), request);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, request);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), request);
            }
            String key = path.equals("/index.php")
                    ? request.param("g") + "/" + request.param("m") + "/" + request.param("a") : path;
            Action action = actions.get(key);
            if (action != null) {
                JsonElement answer;
                synchronized (this) {
                    answer = action.handle(request);
                }
                log(exchange.getRequestMethod() + " " + key + " " + request.params + " -> " + answer);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
                send(exchange, 200, "image/jpeg", uploads.get(path.substring(9)));
            } else {
                InputStream file = path.contains("..") ? null : ClinicServer.class.getResourceAsStream(path.substring(1));
                if (file == null) {
                    log(exchange.getRequestMethod() + " " + key + " -> 404");
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", readAll(file));
                }
            }
        } catch (Exception e) {
            log("error: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String form, Request request) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
