// Stand-in for the airline's back-end services (bot-protection token service, OAuth2 token
// gateways, ...): a small HTTP server on 127.0.0.1 that computes every reply from the request and
// the data set in stubs/data/backend.json. Start: main([port]) or BackendServer.start(0) (free port).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    /** One request as the server received it. */
    public static final class Received {
        public final String method, path, body;
        public final Map<String, String> headers = new HashMap<>();

        Received(HttpExchange exchange, String body) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            this.body = body;
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private interface Handler {
        void handle(Received request, HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Set<String> protectionTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    public final List<Received> received = new CopyOnWriteArrayList<>();

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/protection/token", this::protectionToken);
        route("/oauth2/token", this::oauth2Token);
        route("/loyalty/oauth2/token", this::loyaltyToken);
        route("/remoteconfig", this::remoteConfig);
        server.start();
    }

    /** Starts on the given port (0: a free one) with the shipped data set. */
    public static BackendServer start(int port) throws IOException {
        String path = System.getProperty("backend.data", "stubs/data/backend.json");
        return new BackendServer(port, JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in back end on " + backend.url(""));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                Received request = new Received(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                received.add(request);
                String botToken = request.header("X-D-Token");
                // A bot-protection token the service did not issue is refused, as the real edge does.
                if (botToken != null && !protectionTokens.contains(botToken)) {
                    error(exchange, 403, "bot_check_failed");
                } else {
                    handler.handle(request, exchange);
                }
            } catch (RuntimeException e) {
                error(exchange, 400, "invalid_request");
            } finally {
                exchange.close();
            }
        });
    }

    /** GET: the remote config values, as {"entries": {...}}; "{base}" in a value becomes this server's URL. */
    private void remoteConfig(Received request, HttpExchange exchange) throws IOException {
        JsonObject entries = new JsonObject();
        data.getAsJsonObject("config").entrySet().forEach(entry -> entries.addProperty(entry.getKey(), entry.getValue().getAsString().replace("{base}", url(""))));
        JsonObject reply = new JsonObject();
        reply.add("entries", entries);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** POST: issues a bot-protection token (text), later accepted in X-D-Token. */
    private void protectionToken(Received request, HttpExchange exchange) throws IOException {
        if (!request.method.equals("POST")) {
            error(exchange, 405, "method_not_allowed");
            return;
        }
        String token = UUID.randomUUID().toString();
        protectionTokens.add(token);
        send(exchange, 200, "text/plain", token);
    }

    /**
     * POST form, grant_type=client_credentials: with client_id/client_secret of a known client it
     * issues that client's token; without them, a valid Bearer token buys a token for the form's
     * scope (capability token).
     */
    private void oauth2Token(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(request.body);
        if (!request.method.equals("POST") || !"client_credentials".equals(form.get("grant_type"))) {
            error(exchange, 400, "unsupported_grant_type");
            return;
        }
        String clientId = form.get("client_id");
        if (clientId != null) {
            JsonObject client = data.getAsJsonObject("clients").getAsJsonObject(clientId);
            if (client == null || !client.get("secret").getAsString().equals(form.get("client_secret"))) {
                error(exchange, 401, "invalid_client");
                return;
            }
            issue(exchange, client.get("scope").getAsString(), client.get("expiresIn").getAsLong());
        } else if (validBearer(request, false)) {
            issue(exchange, form.getOrDefault("scope", ""), 3600);
        } else {
            error(exchange, 401, "invalid_token");
        }
    }

    /** POST with the loyalty API_KEY and the current (possibly expired) Bearer token: a fresh one. */
    private void loyaltyToken(Received request, HttpExchange exchange) throws IOException {
        JsonObject loyalty = data.getAsJsonObject("loyalty");
        if (!loyalty.get("apiKey").getAsString().equals(request.header("API_KEY"))) {
            error(exchange, 403, "invalid_api_key");
        } else if (!validBearer(request, true)) {
            error(exchange, 401, "invalid_token");
        } else {
            issue(exchange, "loyalty", loyalty.get("expiresIn").getAsLong());
        }
    }

    private boolean validBearer(Received request, boolean allowExpired) {
        String authorization = request.header("Authorization");
        Long expiry = authorization == null || !authorization.startsWith("Bearer ") ? null : accessTokens.get(authorization.substring(7));
        return expiry != null && (allowExpired || expiry > System.currentTimeMillis());
    }

    private void issue(HttpExchange exchange, String scope, long expiresIn) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, System.currentTimeMillis() + expiresIn * 1000);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", expiresIn);
        reply.addProperty("scope", scope);
        send(exchange, 200, "application/json", reply.toString());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void error(HttpExchange exchange, int code, String error) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        send(exchange, code, "application/json", reply.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
