// Stand-in replacement for the app's backend server, written from the app's calls (see
// /work/shared/api.md). This file: the HTTP server (JDK HttpServer on 127.0.0.1), routing and
// authorisation, the status path GET /en/NS/Index, and static images (/images/*) and pages (/pages/*).
// A second listener serves the same paths over TLS (any free port, the key of the JVM's
// javax.net.ssl.keyStore); image URLs point at it, as the app loads images over https only.
package rentt.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public final class StubServer {
    enum Auth { NONE, APP, MEMBER }

    interface Handler {
        Http.Reply handle(Http.Req r);
    }

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private final String base;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(base, "https://127.0.0.1:" + https.getAddress().getPort());
        new AccountApi(store).register(this);
        new ProductApi(store).register(this);
        new OrderApi(store).register(this);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        https.createContext("/", this::exchange);
        https.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        s.https.start();
        return s;
    }

    /** e.g. "http://127.0.0.1:8080/" */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.baseUrl());
    }

    void open(String path, Handler h) {
        routes.put(path.toLowerCase(), new Route(Auth.NONE, h));
    }

    void app(String path, Handler h) {
        routes.put(path.toLowerCase(), new Route(Auth.APP, h));
    }

    void member(String path, Handler h) {
        routes.put(path.toLowerCase(), new Route(Auth.MEMBER, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase();
            if (lower.startsWith("/images/")) {
                Store.Image img;
                synchronized (store) {
                    img = store.images.get(lower.substring(8));
                }
                if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, img.type, img.data);
            } else if (lower.startsWith("/pages/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(7)).getBytes(StandardCharsets.UTF_8));
            } else if (lower.equals("/en/ns/index")) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", true);
                data.put("Data", true);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", true);
                m.put("message", "OK");
                m.put("data", data);
                sendJson(ex, Http.GSON.toJson(m));
            } else {
                Http.Req r = new Http.Req(ex.getRequestMethod(), path);
                ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k, v.isEmpty() ? "" : v.get(0)));
                Http.parseForm(r.form, ex.getRequestURI().getRawQuery());
                byte[] body = ex.getRequestBody().readAllBytes();
                Http.parseBody(r, r.header("Content-Type"), body);
                Http.Reply reply;
                synchronized (store) {
                    reply = dispatch(routes.get(lower), r);
                }
                sendJson(ex, reply.json());
            }
        } catch (Exception e) {
            sendJson(ex, Http.Reply.fail(-1, "Server error: " + e).json());
        } finally {
            ex.close();
        }
    }

    private Http.Reply dispatch(Route route, Http.Req r) {
        if (route == null) return Http.Reply.fail(-1, "Unknown path " + r.path);
        try {
            if (route.auth != Auth.NONE) {
                r.app = store.app(r.header("AuthIdApp"), r.header("AuthTokenApp"));
                if (r.app == null) return Http.Reply.fail(-15, "This application is not authorised, please restart it");
                // A wrong member token on a public endpoint counts as logged out.
                r.member = store.member(r.header("AuthIdMember"), r.header("AuthTokenMember"));
                if (route.auth == Auth.MEMBER && r.member == null) {
                    return Http.Reply.fail(-20, r.header("AuthIdMember").isEmpty()
                            ? "Please log in first" : "Your session has expired, please log in again");
                }
            }
            return route.handler.handle(r);
        } catch (Http.Fail f) {
            return Http.Reply.fail(f.code, f.getMessage());
        }
    }

    /** A tiny HTML page for any /pages/<key>: a seed content page when the key matches one. */
    private String page(String key) {
        String title = key, body = "";
        synchronized (store) {
            for (JsonElement e : store.list("pages")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.str(p, "Key").equalsIgnoreCase(key)) {
                    title = Store.str(p, "Title");
                    body = Store.str(p, "Body");
                }
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
