/*
 * Stands in for the app's backend API host (NetworkConfig.baseUrl, or api.primary of the remote config)
 * and for the object storage that its signed upload URLs point at. One in-memory server on
 * 127.0.0.1:PORT: the {status, msg, data} envelope, Bearer tokens from login, SSE streams, uploads.
 */
package com.brilavio.echome.stub;

import static com.brilavio.echome.stub.State.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int PORT = Integer.getInteger("stub.port", 18765);
    static final String BASE = "http://127.0.0.1:" + PORT + "/";
    static final int OPEN = 0, GUEST = 1, USER = 2;
    static final Object RAW = new Object();

    private static StubServer running;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private volatile State state = new State();

    interface H { Object on(Req r, State st) throws Exception; }

    record Route(String method, Pattern pattern, List<String> names, int auth, boolean stream, H h) {}

    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    static Fail fail(int status, String msg) { return new Fail(status, msg); }

    static Fail poor() { return new Fail(402, "余额不足，请先充值"); }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        on("PUT", "upload/{key*}", OPEN, StubServer::upload);
        on("POST", "upload/{key*}", OPEN, StubServer::upload);
        on("GET", "files/{key*}", OPEN, StubServer::file);
        AccountApi.register(this);
        ContentApi.register(this);
        ChatApi.register(this);
    }

    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server cannot bind " + BASE, e);
            }
            running.http.start();
        }
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    public String baseUrl() { return BASE; }

    public String lastSmsCode(String phone) {
        State st = state;
        synchronized (st) { return st.sms.get(phone); }
    }

    public boolean payOrder(String orderId) {
        State st = state;
        synchronized (st) { return st.payOrder(orderId); }
    }

    public void reset() { state = new State(); }

    void on(String method, String path, int auth, H h) { add(method, path, auth, false, h); }

    void stream(String path, H h) { add("POST", path, USER, true, h); }

    private void add(String method, String path, int auth, boolean stream, H h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, auth, stream, h));
    }

    private void dispatch(HttpExchange ex) {
        State st = state;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = null;
            Route route = null;
            for (Route rt : routes) {
                if (!rt.method.equals(ex.getRequestMethod())) continue;
                Matcher m = rt.pattern.matcher(path);
                if (!m.matches()) continue;
                route = rt;
                r = new Req(ex, st);
                for (int i = 0; i < rt.names.size(); i++) r.p.put(rt.names.get(i), m.group(i + 1));
                break;
            }
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, "接口不存在", null));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            synchronized (st) {
                r.token = token;
                r.user = st.userByToken(token);
            }
            if ((route.auth == USER && r.user == null) || (route.auth == GUEST && !token.isEmpty() && r.user == null)) {
                send(ex, 401, "application/json; charset=utf-8", envelope(401, "unauthorized", null));
                return;
            }
            Object res;
            if (route.stream) {
                res = route.h.on(r, st);
            } else {
                synchronized (st) { res = route.h.on(r, st); }
            }
            if (res != RAW) send(ex, 200, "application/json; charset=utf-8", envelope(200, "ok", res));
        } catch (Fail f) {
            send(ex, 200, "application/json; charset=utf-8", envelope(f.status, f.getMessage(), null));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    static String envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg == null ? "" : msg);
        o.add("data", data instanceof JsonElement e ? e : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    static void send(HttpExchange ex, int code, String type, String body) {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) {
        try {
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        } catch (IOException ignored) {
        }
    }

    /**
     * The upload is accepted only when the sig query value equals the one stored for this key, and
     * nothing else about the signature is checked. After one successful upload the entry is
     * removed from st.signed, so each signed URL works once. When Content-Type is blank, the type
     * recorded at signing is stored instead.
     */
    static Object upload(Req r, State st) {
        String key = r.p.get("key");
        String[] signed = st.signed.get(key);
        if (signed == null || !signed[0].equals(r.q("sig"))) {
            send(r.ex, 403, "text/plain; charset=utf-8", "upload signature rejected");
            return RAW;
        }
        byte[] data = r.bytes;
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(r.ex.getRequestMethod())) {
            Part part = r.multipart().get("file");
            if (part == null) throw fail(400, "缺少文件");
            data = part.data();
            type = part.type();
        }
        st.signed.remove(key);
        st.files.put(key, new Upload(type == null || type.isBlank() ? signed[1] : type, data));
        send(r.ex, 200, "application/json; charset=utf-8", GSON.toJson(o("key", key, "url", fileUrl(key))));
        return RAW;
    }

    static Object file(Req r, State st) {
        Upload u = st.files.get(r.p.get("key"));
        if (u == null) send(r.ex, 404, "text/plain; charset=utf-8", "not found");
        else send(r.ex, 200, u.type(), u.data());
        return RAW;
    }

    record Part(String filename, String type, byte[] data) {}

    static final class Req {
        final HttpExchange ex;
        final State st;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final byte[] bytes;
        String token;
        JsonObject user;
        private JsonObject json;

        Req(HttpExchange ex, State st) throws IOException {
            this.ex = ex;
            this.st = st;
            this.bytes = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        String q(String k) { return query.get(k); }

        int qi(String k, int def) {
            try { return Integer.parseInt(query.get(k).trim()); } catch (Exception e) { return def; }
        }

        JsonObject body() {
            if (json == null) {
                try {
                    JsonElement e = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonElement.class);
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (Exception e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        String b(String... keys) { return first(body(), keys); }

        String uid() { return str(user, "uid"); }

        boolean mine(JsonObject o, String key) { return o != null && uid().equals(str(o, key)); }

        JsonObject paged(List<JsonObject> l, String sizeKey) {
            return o("content", arr(slice(l, qi("page", 1), qi(sizeKey, 20))), "totalElements", l.size(), "extendData", null);
        }

        Map<String, Part> multipart() {
            Map<String, Part> parts = new HashMap<>();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return parts;
            String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            String s = new String(bytes, StandardCharsets.ISO_8859_1);
            // This is a minimal multipart parser. It splits the body on the boundary text and
            // decodes it as ISO-8859-1, so file bytes come back unchanged. A field name that
            // repeats keeps only its last part, and part headers other than name, filename and
            // content-type are ignored.
            for (String seg : s.split(Pattern.quote(boundary))) {
                if (seg.startsWith("--") || seg.isBlank()) continue;
                if (seg.startsWith("\r\n")) seg = seg.substring(2);
                int he = seg.indexOf("\r\n\r\n");
                if (he < 0) continue;
                String head = seg.substring(0, he);
                String content = seg.substring(he + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                if (!name.find()) continue;
                parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                    type.find() ? type.group(1).trim() : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }

        Sse sse() throws IOException { return new Sse(ex); }
    }

    static final class Sse {
        private final OutputStream out;
        boolean open = true;

        Sse(HttpExchange ex) throws IOException {
            ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            ex.sendResponseHeaders(200, 0);
            out = ex.getResponseBody();
        }

        void send(String event, Object data) {
            if (!open) return;
            String d = data instanceof String s ? s : GSON.toJson(data);
            try {
                out.write(("event:" + event + "\ndata:" + d + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                // Each event is followed by a 15 ms pause so clients receive streams piece by
                // piece. Once a write fails or the thread is interrupted, open stays false and
                // later events are dropped without error.
                Thread.sleep(15);
            } catch (IOException e) {
                open = false;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                open = false;
            }
        }
    }
}
