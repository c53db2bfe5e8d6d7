// Stand-in for the airline's back-end services (bot-protection token service, OAuth2 token
// gateways, loyalty sign-in, remote config, routes, DX low-fare calendar and orders, destination images, ...): a small
// HTTP server on 127.0.0.1 (also the session-replay SDK's project config and recording upload) that computes every reply from the request and the data set in
// stubs/data/backend.json.
// Start: main([port]) or BackendServer.start(0) (free port).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
    /** Session-replay batches received (part 14): the query parameters and the decoded payload. */
    public final List<Recording> recordings = new CopyOnWriteArrayList<>();
    /** The replay SDK's telemetry reports received (part 14). */
    public final List<JsonObject> telemetryReports = new CopyOnWriteArrayList<>();

    public static final class Recording {
        public final Map<String, String> params;
        public final com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload payload;

        Recording(Map<String, String> params, com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload payload) {
            this.params = params;
            this.payload = payload;
        }
    }

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/protection/token", this::protectionToken);
        route("/oauth2/token", this::oauth2Token);
        route("/loyalty/oauth2/token", this::loyaltyToken);
        route("/remoteconfig", this::remoteConfig);
        route("/routes/", this::routes);
        route("/instant-search/search/air-calendars", this::airCalendars);
        route("/purchase/orders/", this::order);
        route("/purchase/order-previews", this::orderPreviews);
        route("/airports/nearby", this::nearbyAirports);
        route("/images", this::images);
        route("/replay/config/", this::replayConfig);
        rawRoute("/replay/v2/recording-mobile", this::recording);
        route("/telemetry/report", this::telemetryReport);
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

    /** A route whose body is binary (session-replay batches): handled as raw bytes, kept as received. */
    private interface RawHandler {
        void handle(byte[] body, HttpExchange exchange) throws IOException;
    }

    private void rawRoute(String path, RawHandler handler) {
        server.createContext(path, exchange -> {
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                received.add(new Received(exchange, ""));
                handler.handle(body, exchange);
            } catch (RuntimeException e) {
                error(exchange, 400, "invalid_request");
            } finally {
                exchange.close();
            }
        });
    }

    /** GET /replay/config/{package}: the replay project configuration of that app ("{base}" = this server). */
    private void replayConfig(Received request, HttpExchange exchange) throws IOException {
        String pkg = request.path.substring("/replay/config/".length());
        JsonElement project = data.getAsJsonObject("replay").getAsJsonObject("projects").get(pkg);
        if (project == null) {
            error(exchange, 404, "unknown_project");
            return;
        }
        send(exchange, 200, "application/json", project.toString().replace("{base}", url("")));
    }

    /** POST a gzip'd EventPayload: decoded and kept; the reply counts its events by type number. */
    private void recording(byte[] body, HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            error(exchange, 405, "method_not_allowed");
            return;
        }
        byte[] bytes = body;
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            bytes = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
        }
        com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload payload;
        try {
            payload = com.solraren.proto.sessionreplay.v1.SessionRecordingV1.EventPayload.parseFrom(bytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            error(exchange, 400, "bad_payload");
            return;
        }
        recordings.add(new Recording(query(exchange), payload));
        JsonObject counts = new JsonObject();
        payload.getEventsList().forEach(event -> {
            String type = String.valueOf(event.getEventCase().getNumber());
            counts.addProperty(type, counts.has(type) ? counts.get(type).getAsInt() + 1 : 1);
        });
        JsonObject reply = new JsonObject();
        reply.add("events", counts);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** POST a telemetry report (JSON with a known "reason"): kept; replies with the count kept so far. */
    private void telemetryReport(Received request, HttpExchange exchange) throws IOException {
        JsonObject report = JsonParser.parseString(request.body).getAsJsonObject();
        String reason = report.has("reason") ? report.get("reason").getAsString() : "";
        if (!"POST".equals(request.method) || !java.util.Arrays.asList("install", "update", "fortnightly", "forced", "config").contains(reason)) {
            error(exchange, 400, "invalid_report");
            return;
        }
        telemetryReports.add(report);
        JsonObject reply = new JsonObject();
        reply.addProperty("reports", telemetryReports.size());
        send(exchange, 200, "application/json", reply.toString());
    }

    /** GET: the remote config values, as {"entries": {...}}; "{base}" in a value becomes this server's URL. */
    private void remoteConfig(Received request, HttpExchange exchange) throws IOException {
        JsonObject entries = new JsonObject();
        data.getAsJsonObject("config").entrySet().forEach(entry -> entries.addProperty(entry.getKey(), entry.getValue().getAsString().replace("{base}", url(""))));
        JsonObject reply = new JsonObject();
        reply.add("entries", entries);
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * GET /routes/{language} with a valid Bearer token: the fare table's routes as origins with their
     * destination codes ("data"), and the airports they touch ("dictionary"."airports", by code).
     */
    private void routes(Received request, HttpExchange exchange) throws IOException {
        if (!validBearer(request, false)) {
            error(exchange, 401, "invalid_token");
            return;
        }
        Map<String, JsonArray> destinations = new LinkedHashMap<>();
        JsonObject airports = new JsonObject(), dictionary = new JsonObject(), reply = new JsonObject();
        for (String route : data.getAsJsonObject("fares").keySet()) {
            String[] codes = route.split("-");
            destinations.computeIfAbsent(codes[0], origin -> new JsonArray()).add(codes[1]);
            for (String code : codes) airports.add(code, data.getAsJsonObject("airports").get(code));
        }
        JsonArray routes = new JsonArray();
        destinations.forEach((origin, codes) -> {
            JsonObject route = new JsonObject();
            route.addProperty("originLocationCode", origin);
            route.add("destinationLocationCodes", codes);
            routes.add(route);
        });
        dictionary.add("airports", airports);
        reply.add("data", routes);
        reply.add("dictionary", dictionary);
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * POST (DX inspiration): the best price of a route per departure day, or per month in BESTBYMONTH
     * mode, over rangeOfDeparture days from the outbound date. A day's price is the route's fare for
     * its weekday; a round trip adds the return route's fare tripDuration days later.
     */
    private void airCalendars(Received request, HttpExchange exchange) throws IOException {
        if (!validBearer(request, false)) {
            error(exchange, 401, "invalid_token");
            return;
        }
        JsonObject search = JsonParser.parseString(request.body).getAsJsonObject();
        JsonArray itineraries = search.getAsJsonArray("itineraries");
        JsonObject outbound = itineraries.get(0).getAsJsonObject(), details = search.getAsJsonObject("tripDetails"), fares = data.getAsJsonObject("fares");
        JsonObject fare = fares.getAsJsonObject(route(outbound));
        JsonObject back = itineraries.size() > 1 ? fares.getAsJsonObject(route(itineraries.get(1).getAsJsonObject())) : null;
        JsonObject preferences = search.getAsJsonObject("searchPreferences");
        boolean byMonth = "BESTBYMONTH".equals(preferences.get("mode").getAsString());
        boolean miles = preferences.has("showMilesPrice") && preferences.get("showMilesPrice").getAsBoolean();
        Map<String, JsonObject> best = new LinkedHashMap<>();
        if (fare != null && (itineraries.size() == 1 || back != null)) {
            LocalDate start = outbound.has("departureDateTime") ? LocalDate.parse(outbound.get("departureDateTime").getAsString().substring(0, 10)) : LocalDate.now();
            int range = details != null && details.has("rangeOfDeparture") ? details.get("rangeOfDeparture").getAsInt() : 360;
            int stay = details != null && details.has("tripDuration") ? details.get("tripDuration").getAsInt() : 7;
            for (LocalDate day = start; day.isBefore(start.plusDays(range)); day = day.plusDays(1)) {
                LocalDate ret = day.plusDays(stay);
                long total = weekday(fare, "prices", day) + (back == null ? 0 : weekday(back, "prices", ret));
                String key = byMonth ? day.toString().substring(0, 7) : day.toString();
                if (best.containsKey(key) && best.get(key).getAsJsonObject("prices").getAsJsonArray("totalPrices").get(0).getAsJsonObject().get("total").getAsLong() <= total) continue;
                JsonObject price = new JsonObject(), prices = new JsonObject(), item = new JsonObject();
                price.addProperty("total", total);
                price.addProperty("currencyCode", fare.get("currency").getAsString());
                prices.add("totalPrices", new JsonArray());
                prices.getAsJsonArray("totalPrices").add(price);
                if (miles) {
                    JsonObject converted = new JsonObject(), conversion = new JsonObject();
                    converted.addProperty("total", weekday(fare, "miles", day) + (back == null ? 0 : weekday(back, "miles", ret)));
                    conversion.add("convertedMiles", converted);
                    prices.add("milesConversion", conversion);
                }
                item.addProperty("departureDate", day.toString());
                if (back != null) item.addProperty("returnDate", ret.toString());
                item.add("prices", prices);
                best.put(key, item);
            }
        }
        JsonObject reply = new JsonObject(), dictionaries = new JsonObject(), currency = new JsonObject();
        reply.add("data", new JsonArray());
        best.values().forEach(reply.getAsJsonArray("data")::add);
        if (fare != null) currency.add(fare.get("currency").getAsString(), data.getAsJsonObject("currencies").get(fare.get("currency").getAsString()));
        dictionaries.add("currency", currency);
        reply.add("dictionaries", dictionaries);
        send(exchange, 200, "application/json", reply.toString());
    }

    private static String route(JsonObject itinerary) {
        return itinerary.get("originLocationCode").getAsString() + "-" + itinerary.get("destinationLocationCode").getAsString();
    }

    private static long weekday(JsonObject fare, String table, LocalDate day) {
        return fare.getAsJsonArray(table).get(day.getDayOfWeek().getValue() - 1).getAsLong();
    }

    /** GET /purchase/orders/{id}?lastName=: the order whose id and a traveler's last name match, else 404. */
    private void order(Received request, HttpExchange exchange) throws IOException {
        List<JsonElement> orders = orders(request, exchange, query(exchange).get("lastName"));
        if (orders == null) return;
        for (JsonElement order : orders) {
            if (request.path.equals("/purchase/orders/" + order.getAsJsonObject().get("id").getAsString())) {
                JsonObject reply = new JsonObject();
                reply.add("data", order);
                send(exchange, 200, "application/json", reply.toString());
                return;
            }
        }
        error(exchange, 404, "order_not_found");
    }

    /** GET ?frequentFlyerCardNumber=&companyCode=&lastName=: previews (id, travelers) of the orders booked with that card. */
    private void orderPreviews(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        List<JsonElement> orders = orders(request, exchange, query.get("lastName"));
        if (orders == null) return;
        JsonArray previews = new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject(), card = order.getAsJsonObject("frequentFlyerCard");
            if (card != null && card.get("cardNumber").getAsString().equals(query.get("frequentFlyerCardNumber"))
                    && (query.get("companyCode") == null || card.get("companyCode").getAsString().equals(query.get("companyCode")))) {
                JsonObject preview = new JsonObject();
                preview.add("id", order.get("id"));
                preview.add("travelers", order.get("travelers"));
                previews.add(preview);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", previews);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** The orders with a traveler of that last name (any case); answers 401 and gives null without a valid Bearer token. */
    private List<JsonElement> orders(Received request, HttpExchange exchange, String lastName) throws IOException {
        if (!validBearer(request, false)) {
            error(exchange, 401, "invalid_token");
            return null;
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement order : data.getAsJsonArray("orders")) {
            for (JsonElement traveler : order.getAsJsonObject().getAsJsonArray("travelers")) {
                for (JsonElement name : traveler.getAsJsonObject().getAsJsonArray("names")) {
                    if (name.getAsJsonObject().get("lastName").getAsString().equalsIgnoreCase(lastName) && !found.contains(order)) found.add(order);
                }
            }
        }
        return found;
    }

    /**
     * GET ?latitude=&longitude=&countryCode=&maxDistance=: the data set's airports of that country within
     * maxDistance kilometres (great-circle), as {"airports": [{code, name, distance}]}.
     */
    private void nearbyAirports(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double lat = Math.toRadians(Double.parseDouble(query.get("latitude"))), lon = Math.toRadians(Double.parseDouble(query.get("longitude")));
        JsonArray airports = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("airports").entrySet()) {
            JsonObject airport = entry.getValue().getAsJsonObject();
            if (!airport.has("latitude") || !airport.get("countryCode").getAsString().equalsIgnoreCase(query.get("countryCode"))) continue;
            double lat2 = Math.toRadians(airport.get("latitude").getAsDouble()), lon2 = Math.toRadians(airport.get("longitude").getAsDouble());
            double distance = 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat) / 2), 2) + Math.cos(lat) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon) / 2), 2)));
            if (distance > Double.parseDouble(query.get("maxDistance"))) continue;
            JsonObject found = new JsonObject();
            found.addProperty("code", entry.getKey());
            found.add("name", airport.get("airportName"));
            found.addProperty("distance", Math.round(distance * 10) / 10.0);
            airports.add(found);
        }
        JsonObject reply = new JsonObject();
        reply.add("airports", airports);
        send(exchange, 200, "application/json", reply.toString());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return parseForm(Objects.toString(exchange.getRequestURI().getRawQuery(), ""));
    }

    /** GET ?airports=A,B: a billboard image URL for each requested code the data set knows. */
    private void images(Received request, HttpExchange exchange) throws IOException {
        JsonArray billboard = new JsonArray();
        for (String code : query(exchange).getOrDefault("airports", "").split(",")) {
            if (!data.getAsJsonObject("airports").has(code)) continue;
            JsonObject image = new JsonObject();
            image.addProperty("airportCode", code);
            image.add("url", new JsonArray());
            image.getAsJsonArray("url").add(url("/images/" + code + "/900x600.jpg"));
            billboard.add(image);
        }
        JsonObject format = new JsonObject(), files = new JsonObject(), reply = new JsonObject();
        format.add("billboard", billboard);
        files.add("format", format);
        reply.add("files", files);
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

    /**
     * POST with the loyalty API_KEY: a member's user name and password (form, grant_type=password)
     * or the current (possibly expired) Bearer token buy a fresh token.
     */
    private void loyaltyToken(Received request, HttpExchange exchange) throws IOException {
        JsonObject loyalty = data.getAsJsonObject("loyalty");
        Map<String, String> form = parseForm(request.body);
        JsonObject member = loyalty.getAsJsonObject("members").getAsJsonObject(Objects.toString(form.get("username"), ""));
        if (!loyalty.get("apiKey").getAsString().equals(request.header("API_KEY"))) {
            error(exchange, 403, "invalid_api_key");
        } else if ("password".equals(form.get("grant_type"))) {
            if (member != null && member.get("password").getAsString().equals(form.get("password"))) {
                issue(exchange, "loyalty", loyalty.get("expiresIn").getAsLong());
            } else {
                error(exchange, 401, "invalid_grant");
            }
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
