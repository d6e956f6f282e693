package com.pelmebex.voaenglish.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the remote servers the app talks to (the content API behind VoaApi, the lecture
 * API, the invite API and LeanCloud REST). Runs in the test or start-command JVM on a free local
 * port.
 */
public final class LocalServer {

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        /** Without the leading slash, e.g. "voa/posts". */
        public final String path;
        /** Query and form-body parameters. */
        public final Map<String, String> params;
        public final String body;
        /** The body as sent (uploads), and the request headers by lower-case name. */
        public final byte[] bytes;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> params, byte[] bytes, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.headers = headers;
        }
    }

    public static final class Response {
        final int status;
        final String type;
        final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        /** An error answer: {"status": status, "message": message}. */
        public static Response error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            return json(status, o.toString());
        }
    }

    /**
     * The extension point: path → handler. A key also serves its sub-paths ("media" answers
     * "media/x.wav"); the longest matching key wins. create() registers each API's handlers.
     */
    public static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static String baseUrl;

    private LocalServer() {
    }

    /**
     * Starts the server once (later calls return the running one) and points the app's server
     * settings (voa.api.url, lecture.api.url, invite.api.url, leancloud.url) at it.
     */
    public static synchronized String start() {
        if (server == null) create();
        // Set again on every start: a test run in another Robolectric sandbox (its own copy of this
        // class, its own server) may have pointed them at its server.
        for (String key : new String[]{"voa.api.url", "lecture.api.url", "invite.api.url", "leancloud.url"}) {
            System.setProperty(key, baseUrl);
        }
        return baseUrl;
    }

    private static void create() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        VoaApiHandlers.register(ROUTES);
        LeanCloudHandlers users = LeanCloudHandlers.register(ROUTES);
        CheckinHandlers.register(ROUTES, users);
        VipHandlers.register(ROUTES, users);
        server.createContext("/", LocalServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** "http://127.0.0.1:port/" while running. */
    public static String baseUrl() {
        return baseUrl;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(java.util.Locale.ROOT), v.get(0)));
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, params);
            Handler handler = null;
            String matched = "";
            for (Map.Entry<String, Handler> route : ROUTES.entrySet()) {
                String key = route.getKey();
                if ((path.equals(key) || path.startsWith(key + "/")) && key.length() > matched.length()) {
                    matched = key;
                    handler = route.getValue();
                }
            }
            response = handler == null ? Response.error(404, "no such API: " + path)
                    : handler.handle(new Request(exchange.getRequestMethod(), path, params, bytes, headers));
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
