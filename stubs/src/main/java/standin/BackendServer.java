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
import com.google.gson.JsonPrimitive;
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
import java.util.Locale;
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
    /** The member (user name) each loyalty token was issued to. */
    private final Map<String, String> tokenMembers = new ConcurrentHashMap<>();
    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** Session-replay batches received: the query parameters and the decoded payload. */
    public final List<Recording> recordings = new CopyOnWriteArrayList<>();
    /** The replay SDK's telemetry reports received. */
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
        route("/flights/status", this::flightStatus);
        route("/merciClientWS/api/mobile/alms/forgotPassword", this::forgotPassword);
        route("/merciClientWS/api/mobile/alms/changePassword", this::changePassword);
        route("/loyalty/register", this::register);
        route("/loyalty/", this::loyaltyMember);
        route("/loyalty/claim-miles", this::claimMiles);
        route("/loyalty/profile", this::loyaltyProfile);
        route("/merciClientWS/api/mobile/alms/voucherListByMember", this::voucherList);
        route("/ebt/", this::ebt);
        route("/consent/", this::consent);
        route("/replay/config/", this::replayConfig);
        rawRoute("/replay/v2/recording-mobile", this::recording);
        route("/replay/v2/snapshot-mobile", this::snapshot);
        route("/feedback", this::feedback);
        route("/plnext/", this::siteAction);
        route("/routes", this::routesMap);
        route("/telemetry/report", this::telemetryReport);
        route("/web/", this::webPage);
        route("/home/cards", this::homeCards);
        route("/merciClientWS/api/mobile/registerCemUser", this::cemProfile);
        route("/merciClientWS/api/mobile/alms/config", this::enrolmentConfig);
        route("/merciClientWS/api/mobile/alms/stateByCountry", this::enrolmentStates);
        route("/merciClientWS/api/mobile/alms/cityByCountryState", this::enrolmentCities);
        route("/merciClientWS/api/mobile/alms/enrollMember", this::enrollMember);
        route("/merciClientWS/api/mobile/updateTracking", this::cemProfile);
        route("/trips", this::tripsPage);
        route("/baggage/", this::baggagePage);
        server.start();
    }

    /** Push-tracking profiles registered: profile id to the PNRs it tracks. */
    public final Map<String, Set<String>> cemProfiles = new ConcurrentHashMap<>();
    /** The hash of each reset link mailed by forgotPassword, with the member it resets (the link the member opens). */
    public final Map<String, String> resetLinks = new ConcurrentHashMap<>();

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
                System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getResponseCode());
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
                System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getResponseCode());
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

    /** Client-mode snapshots received: the screen's nodes, its preview and slices. */
    public final List<JsonObject> snapshots = new CopyOnWriteArrayList<>();

    /** POST a client-mode snapshot (JSON): kept; the reply counts its nodes, all levels. */
    private void snapshot(Received request, HttpExchange exchange) throws IOException {
        if (!"POST".equals(request.method)) {
            error(exchange, 405, "method_not_allowed");
            return;
        }
        JsonObject snapshot = JsonParser.parseString(request.body).getAsJsonObject();
        if (!snapshot.has("nodes") || !snapshot.has("screenName")) {
            error(exchange, 400, "invalid_request");
            return;
        }
        snapshots.add(snapshot);
        JsonObject reply = new JsonObject();
        reply.addProperty("nodes", countNodes(snapshot.getAsJsonArray("nodes")));
        send(exchange, 200, "application/json", reply.toString());
    }

    private static int countNodes(com.google.gson.JsonArray nodes) {
        int count = 0;
        for (JsonElement node : nodes) {
            count += 1 + countNodes(node.getAsJsonObject().getAsJsonArray("children"));
        }
        return count;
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

    /**
     * POST /home/cards (dynamic home page) {appCountry, appComponents: [...]}: the home content of each
     * requested component, as {"version", "content": {component: [...]}}; a card that lists
     * "countries" goes only to those appCountry values.
     */
    private void homeCards(Received request, HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (!"POST".equals(request.method) || !body.has("appComponents")) {
            error(exchange, 400, "invalid_request");
            return;
        }
        JsonObject home = data.getAsJsonObject("home");
        JsonPrimitive country = new JsonPrimitive(body.has("appCountry") ? body.get("appCountry").getAsString() : "");
        JsonObject content = new JsonObject();
        for (JsonElement component : body.getAsJsonArray("appComponents")) {
            JsonArray cards = new JsonArray();
            JsonArray all = home.getAsJsonObject("content").getAsJsonArray(component.getAsString());
            for (JsonElement card : all != null ? all : new JsonArray()) {
                JsonArray countries = card.getAsJsonObject().getAsJsonArray("countries");
                if (countries == null || countries.contains(country)) {
                    cards.add(card);
                }
            }
            content.add(component.getAsString(), cards);
        }
        JsonObject reply = new JsonObject();
        reply.add("version", home.get("version"));
        reply.add("content", content);
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * POST registerCemUser / updateTracking (push tracking of trips): registration needs a deviceID and
     * gives a new profileID; an update needs a known profileID and adds the trackPNR booking references
     * (operation ADD) or, on DELETE, keeps only those (the bookings still tracked). Replies {"profileID", "trackedPNR": n}.
     */
    private void cemProfile(Received request, HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        boolean registration = request.path.endsWith("registerCemUser");
        String profileId = registration ? "CEM-" + (cemProfiles.size() + 1) : body.has("profileID") ? body.get("profileID").getAsString() : "";
        if (!"POST".equals(request.method) || (registration && (!body.has("deviceID") || body.get("deviceID").getAsString().isEmpty()))) {
            error(exchange, 400, "invalid_request");
            return;
        }
        if (!registration && !cemProfiles.containsKey(profileId)) {
            error(exchange, 404, "unknown_profile");
            return;
        }
        Set<String> pnrs = cemProfiles.computeIfAbsent(profileId, id -> ConcurrentHashMap.newKeySet());
        boolean delete = body.has("operation") && "DELETE".equals(body.get("operation").getAsString());
        Set<String> listed = new java.util.HashSet<>();
        for (JsonElement pnr : body.has("trackPNR") ? body.getAsJsonArray("trackPNR") : new JsonArray()) {
            listed.add(pnr.isJsonObject() && pnr.getAsJsonObject().has("id") ? pnr.getAsJsonObject().get("id").getAsString() : pnr.toString());
        }
        // A delete lists the bookings still tracked (the app drops the deleted one from its list).
        if (delete) {
            pnrs.retainAll(listed);
        } else {
            pnrs.addAll(listed);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("profileID", profileId);
        reply.addProperty("trackedPNR", pnrs.size());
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

    /** GET /routes: the fare table's routes as origins with their destination codes, as {"airportRoutesMap": [...]}. */
    private void routesMap(Received request, HttpExchange exchange) throws IOException {
        Map<String, JsonArray> destinations = new LinkedHashMap<>();
        for (String route : data.getAsJsonObject("fares").keySet()) {
            String[] codes = route.split("-");
            destinations.computeIfAbsent(codes[0], origin -> new JsonArray()).add(codes[1]);
        }
        JsonArray routes = new JsonArray();
        destinations.forEach((origin, codes) -> {
            JsonObject route = new JsonObject();
            route.addProperty("originLocationCode", origin);
            route.add("destinationLocationCodes", codes);
            routes.add(route);
        });
        JsonObject reply = new JsonObject();
        reply.add("airportRoutesMap", routes);
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * POST (DX inspiration): the best price of a route per departure day, or per month in BESTBYMONTH
     * mode, over rangeOfDeparture days from the outbound date (the outbound day alone when not given).
     * A day's price is the route's fare for its weekday; a round trip adds the return route's fare
     * tripDuration days later, one entry for each return day within durationFlexibility of that.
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
            int range = details != null && details.has("rangeOfDeparture") ? details.get("rangeOfDeparture").getAsInt() : 1;
            int stay = details != null && details.has("tripDuration") ? details.get("tripDuration").getAsInt() : 7;
            int flexibility = back != null && details != null && details.has("durationFlexibility") ? details.get("durationFlexibility").getAsInt() : 0;
            for (LocalDate day = start; day.isBefore(start.plusDays(range)); day = day.plusDays(1))
            for (LocalDate ret = day.plusDays(Math.max(0, stay - flexibility)); !ret.isAfter(day.plusDays(stay + flexibility)); ret = ret.plusDays(1)) {
                long total = weekday(fare, "prices", day) + (back == null ? 0 : weekday(back, "prices", ret));
                String key = byMonth ? day.toString().substring(0, 7) : day + (back == null ? "" : "/" + ret);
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

    /**
     * The electronic bag-tag back end: GET preflight (protocol data), GET account (the e-mail of the
     * Bearer token's holder), POST update (the tag's write commands for a request, from the tag's
     * memory as read), POST verify (checks the memory read after the update), GET checkin/eligible
     * (passengers and their bags), GET checkin/dangerous-goods (the declaration page), POST checkin/token (a signed label token for a bag).
     */
    private void ebt(Received request, HttpExchange exchange) throws IOException {
        JsonObject ebt = data.getAsJsonObject("ebt");
        String step = request.path.substring("/ebt/".length());
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject reply = new JsonObject();
        if (step.equals("preflight")) {
            reply.add("protocol", ebt.get("protocol"));
        } else if (step.equals("account")) {
            String authorization = Objects.toString(request.header("Authorization"), "");
            JsonObject account = ebt.getAsJsonObject("accounts").getAsJsonObject(authorization.replaceFirst("^Bearer ", ""));
            if (account == null) {
                error(exchange, 404, "unknown_account");
                return;
            }
            reply.add("email", account.get("email"));
        } else if (step.equals("update") || step.equals("verify")) {
            JsonArray memory = body.getAsJsonObject(step.equals("update") ? "verifyData" : "data").getAsJsonArray("data");
            JsonObject tag = ebt.getAsJsonObject("tags").getAsJsonObject(memory.get(0).getAsString());
            if (tag == null) {
                error(exchange, 404, "unknown_device");
                return;
            }
            Map<Integer, String> writes = new LinkedHashMap<>();
            String refusal = ebtWrites(ebt, body, memory, writes);
            if (refusal != null) {
                error(exchange, 403, refusal);
                return;
            }
            if (step.equals("verify")) {
                for (Map.Entry<Integer, String> write : writes.entrySet()) {
                    if (!memory.get(2 + write.getKey()).getAsString().equals(write.getValue())) {
                        error(exchange, 409, "verification_failed");
                        return;
                    }
                }
                reply.addProperty("verified", true);
            } else {
                JsonObject deviceInfo = tag.deepCopy();
                deviceInfo.add("uid", memory.get(0));
                JsonArray commands = new JsonArray();
                writes.forEach((block, value) -> commands.add("WRITE " + block + " " + value));
                reply.add("deviceInfo", deviceInfo);
                reply.add("commands", commands);
                if (body.has("signedLabel")) reply.addProperty("labelId", writes.get(4));
            }
        } else if (step.equals("checkin/eligible")) {
            reply.add("eligibleResponses", ebt.getAsJsonObject("checkin").get("passengers"));
        } else if (step.equals("checkin/dangerous-goods")) {
            StringBuilder page = new StringBuilder("<html><body><h1>Dangerous goods</h1><p>Your checked bags must not contain:</p><ul>");
            ebt.getAsJsonObject("checkin").getAsJsonArray("dangerousGoods").forEach(item -> page.append("<li>").append(item.getAsString()).append("</li>"));
            send(exchange, 200, "text/html", page.append("</ul></body></html>").toString());
            return;
        } else if (step.equals("checkin/token")) {
            JsonObject label = ebt.getAsJsonObject("checkin").getAsJsonObject("labels").getAsJsonObject(body.get("labelData").getAsString());
            if (label == null) {
                error(exchange, 404, "unknown_bag");
                return;
            }
            java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
            String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + base64.encodeToString(label.toString().getBytes(StandardCharsets.UTF_8));
            // The third part is the Base64url of the hex SHA-256 text of the unsigned token
            // followed by the signing key, not the raw HMAC-SHA256 bytes that the HS256 header
            // calls for under JWS, so a standard JWT library would not verify this signature.
            reply.addProperty("token", unsigned + "." + base64.encodeToString(sha256(unsigned + ebt.get("signingKey").getAsString()).getBytes(StandardCharsets.UTF_8)));
        } else {
            error(exchange, 404, "not_found");
            return;
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * The blocks an EBT request writes (block 0 owner, 1 firmware, 2-3 image, 4-5 label), or why it
     * is refused. The owner is the hash of the account's token; only the owner may change the tag (checked
     * on update: after a deregistration the tag has no owner left to check on verify).
     */
    private static String ebtWrites(JsonObject ebt, JsonObject body, JsonArray memory, Map<Integer, String> writes) {
        if (body.has("signedLabel") || body.has("labelId")) {
            if (body.has("email")) {
                boolean known = false;
                for (Map.Entry<String, JsonElement> account : ebt.getAsJsonObject("accounts").entrySet()) {
                    known |= account.getValue().getAsJsonObject().get("email").getAsString().equals(body.get("email").getAsString());
                }
                if (!known) return "unknown_email";
            }
            String labelId = body.has("labelId") ? body.get("labelId").getAsString() : sha256(body.get("signedLabel").getAsString()).substring(0, 16);
            writes.put(4, labelId);
            return null;
        }
        JsonObject request = body.getAsJsonObject("request");
        String type = request.get("type").getAsString();
        JsonElement token = request.has("token") ? request.get("token") : request.get("accessToken");
        if (token == null || !ebt.getAsJsonObject("accounts").has(token.getAsString())) return "invalid_token";
        String owner = ebtOwner(token.getAsString());
        if (type.equals("register")) {
            writes.put(0, owner);
            return null;
        }
        if (!body.has("data") && !memory.get(2).getAsString().equals(owner)) {
            return "not_owner";
        }
        if (type.equals("token")) {
            writes.put(0, "00");
        } else if (type.equals("image")) {
            String hash = sha256(request.get("image").getAsString());
            writes.put(2, hash.substring(0, 32));
            writes.put(3, hash.substring(32));
        } else if (type.equals("verify")) {
            writes.put(1, ebt.get("firmware").getAsString());
        } else {
            return "unknown_request";
        }
        return null;
    }

    /** The owner mark a registration writes into block 0 of a tag: the hash of the account's token. */
    public static String ebtOwner(String token) {
        return sha256(token).substring(0, 16);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The booking site's search entry, /plnext/{site}/Override.action with the booking
     * request (query or POST form): the page shows the bounds and travellers it was sent and each
     * bound's fare on that weekday from the data set.
     */
    private void bookingSearchPage(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>availability</title></head><body>");
        Map<String, String> form = new HashMap<>(query);
        form.putAll(parseForm(request.body));
        html.append("<h1>").append(form.getOrDefault("TRIP_TYPE", "")).append("</h1><ul>");
        if ("TimeTable".equals(form.get("EMBEDDED_TRANSACTION"))) {
            // The timetable: the data set's scheduled flights from B_LOCATION to E_LOCATION (and back for "R").
            String from = form.getOrDefault("B_LOCATION", ""), to = form.getOrDefault("E_LOCATION", "");
            for (JsonElement element : data.getAsJsonArray("flightSchedule")) {
                JsonObject f = element.getAsJsonObject();
                String origin = f.get("origin").getAsString(), destination = f.get("destination").getAsString();
                if ((origin.equals(from) && destination.equals(to)) || ("R".equals(form.get("TRIP_TYPE")) && origin.equals(to) && destination.equals(from))) {
                    html.append("<li>").append(origin).append(" - ").append(destination).append(' ').append(f.get("carrierCode").getAsString())
                        .append(f.get("flightNumber").getAsString()).append(' ').append(f.get("departure").getAsString()).append('-').append(f.get("arrival").getAsString()).append("</li>");
                }
            }
            send(exchange, 200, "text/html", html.append("</ul></body></html>").toString());
            return;
        }
        for (int i = 1; form.containsKey("B_LOCATION_" + i); i++) {
            String from = form.get("B_LOCATION_" + i), to = form.getOrDefault("E_LOCATION_" + i, form.get("B_LOCATION_" + (i == 1 ? 2 : 1)));
            String date = form.getOrDefault("B_DATE_" + i, "");
            JsonObject fare = data.getAsJsonObject("fares").getAsJsonObject(from + "-" + to);
            html.append("<li>").append(from).append(" - ").append(to).append(' ').append(date.length() >= 8 ? date.substring(0, 8) : date);
            if (fare != null && date.length() >= 8) {
                long price = weekday(fare, "prices", LocalDate.parse(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8)));
                html.append(" from ").append(fare.get("currency").getAsString()).append(' ').append(price / 100).append('.').append(String.format("%02d", price % 100));
            }
            html.append("</li>");
        }
        int travellers = 0;
        while (form.containsKey("TRAVELLER_TYPE_" + (travellers + 1))) travellers++;
        html.append("</ul><p>").append(travellers).append(" traveller(s)</p>");
        send(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    /**
     * GET /plnext/{site}/Override.action?UI_EMBEDDED_TRANSACTION=MGetMobileAppResourceAction&resType=labels|parameters
     * &LANGUAGE=xx: the data set's labels or site parameters of that language, as
     * {"data":{"booking":{"mindexa":{"labels"|"siteParam":{...}}}}}. Other transactions: 404.
     */
    private void siteAction(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if ("RetrievePNRServices".equals(query.get("EMBEDDED_TRANSACTION"))) {
            retrievePnr(request, exchange);
            return;
        }
        if (request.path.endsWith("/Override.action") && !query.containsKey("UI_EMBEDDED_TRANSACTION")) {
            bookingSearchPage(request, exchange);
            return;
        }
        JsonObject resources = data.getAsJsonObject("resources").getAsJsonObject(query.getOrDefault("LANGUAGE", ""));
        String section = "labels".equals(query.get("resType")) ? "labels" : "parameters".equals(query.get("resType")) ? "siteParam" : null;
        if (!"MGetMobileAppResourceAction".equals(query.get("UI_EMBEDDED_TRANSACTION")) || resources == null || section == null || !resources.has(section)) {
            error(exchange, 404, "not_found");
            return;
        }
        JsonObject mindexa = new JsonObject();
        mindexa.add(section, resources.get(section));
        JsonObject booking = new JsonObject();
        booking.add("mindexa", mindexa);
        JsonObject reply = new JsonObject();
        reply.add("data", new JsonObject());
        reply.getAsJsonObject("data").add("booking", booking);
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * POST /plnext/{site}/Override.action?EMBEDDED_TRANSACTION=RetrievePNRServices (the trip refresh),
     * form REC_LOC (the booking reference, or an e-ticket id of the order's travelDocuments) and
     * DIRECT_RETRIEVE_LASTNAME: the order's trip as the app stores it, {pnr: [bound, ...]} of webTrips, each
     * bound with the reference, the named traveller and the order's e-ticket. No such booking: 404.
     */
    private void retrievePnr(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(request.body);
        String ref = form.getOrDefault("REC_LOC", ""), lastName = form.getOrDefault("DIRECT_RETRIEVE_LASTNAME", "");
        for (JsonElement candidate : data.getAsJsonArray("orders")) {
            JsonObject order = candidate.getAsJsonObject();
            String pnr = order.get("id").getAsString(), ticket = eTicket(order);
            JsonObject name = null;
            for (JsonElement traveler : order.getAsJsonArray("travelers")) {
                JsonObject n = traveler.getAsJsonObject().getAsJsonArray("names").get(0).getAsJsonObject();
                if (name == null && n.get("lastName").getAsString().equalsIgnoreCase(lastName)) name = n;
            }
            if (name == null || !(pnr.equalsIgnoreCase(ref) || ref.equals(ticket)) || !data.getAsJsonObject("webTrips").has(pnr)) continue;
            JsonArray bounds = data.getAsJsonObject("webTrips").getAsJsonArray(pnr), trips = new JsonArray();
            for (JsonElement bound : bounds) {
                JsonObject entry = webTripBound(bound.getAsJsonObject(), bounds.size() == 2 ? "R" : bounds.size() == 1 ? "O" : "M");
                entry.addProperty("recLoc", pnr);
                entry.add("lastName", name.get("lastName"));
                entry.add("firstName", name.get("firstName"));
                entry.addProperty("numberOfTravellers", String.valueOf(order.getAsJsonArray("travelers").size()));
                if (ticket != null) entry.addProperty("eTicketNumber", ticket);
                trips.add(entry);
            }
            JsonObject reply = new JsonObject();
            reply.add(pnr, trips);
            send(exchange, 200, "application/json", reply.toString());
            return;
        }
        error(exchange, 404, "no_such_booking");
    }

    /** The order's first e-ticket number (a travelDocuments entry of documentType eticket), or null. */
    private static String eTicket(JsonObject order) {
        for (JsonElement doc : order.has("travelDocuments") ? order.getAsJsonArray("travelDocuments") : new JsonArray()) {
            if ("eticket".equalsIgnoreCase(doc.getAsJsonObject().get("documentType").getAsString())) return doc.getAsJsonObject().get("id").getAsString();
        }
        return null;
    }

    /**
     * The airline's web pages the hybrid web view shows, talking to the app through its bridge (the
     * injected nativeApp, or NativeBridge called plainly). GET /web/login: the sign-in form; it gets a loyalty token (password grant)
     * and hands the reply to nativeApp.loadAccessToken. GET /web/{booking,manage-booking,checkin}
     * ?pnr=&lastName=: the data set's order with that reference and traveller; the page shows its
     * travellers, sets its header (postJsonData) and saves the trip ({pnr: [bound, ...]} of webTrips, saveTripData).
     */
    private void webPage(Received request, HttpExchange exchange) throws IOException {
        webPage(request.path.substring("/web/".length()), query(exchange), exchange);
    }

    /**
     * {host}/trips (langRefxGetTripUrl, the add-trip retrieve): the manage-booking page of the form's
     * (or query's) REC_LOC and DIRECT_RETRIEVE_LASTNAME, or 404.
     */
    private void tripsPage(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(request.body), query = new HashMap<>();
        form.putAll(query(exchange));
        query.put("pnr", form.getOrDefault("REC_LOC", ""));
        query.put("lastName", form.getOrDefault("DIRECT_RETRIEVE_LASTNAME", ""));
        webPage("manage-booking", query, exchange);
    }

    private void webPage(String page, Map<String, String> query, HttpExchange exchange) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(page).append("</title></head><body>");
        if (page.equals("login")) {
            html.append("<form id=\"f\"><input id=\"u\" placeholder=\"E-mail or member number\"><input id=\"p\" type=\"password\">")
                .append("<button>Sign in</button></form><script>document.getElementById('f').onsubmit=function(e){e.preventDefault();")
                .append("fetch('/loyalty/oauth2/token',{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded','API_KEY':'")
                .append(data.getAsJsonObject("loyalty").get("apiKey").getAsString())
                .append("'},body:'grant_type=password&username='+encodeURIComponent(u.value)+'&password='+encodeURIComponent(p.value)})")
                .append(".then(function(r){return r.text();}).then(function(t){nativeApp.loadAccessToken(t);});};</script>");
        } else if (page.equals("booking") || page.equals("manage-booking") || page.equals("checkin")) {
            JsonObject order = order(query);
            if (order == null) {
                error(exchange, 404, "no_such_booking");
                return;
            }
            String pnr = order.get("id").getAsString();
            html.append("<h1>").append(pnr).append("</h1><ul>");
            for (JsonElement traveler : order.getAsJsonArray("travelers")) {
                JsonObject name = traveler.getAsJsonObject().getAsJsonArray("names").get(0).getAsJsonObject();
                html.append("<li>").append(name.get("firstName").getAsString()).append(' ').append(name.get("lastName").getAsString()).append("</li>");
            }
            JsonObject trip = new JsonObject();
            JsonArray trips = new JsonArray();
            // A bound a web trip of the app's form (recLoc, the names of the first traveller, the order's
            // e-ticket, the flights as watchData) from the data set's webTrips: its flights on the day daysAhead.
            JsonObject first = order.getAsJsonArray("travelers").get(0).getAsJsonObject().getAsJsonArray("names").get(0).getAsJsonObject();
            JsonArray bounds = data.getAsJsonObject("webTrips").getAsJsonArray(pnr);
            for (JsonElement bound : bounds) {
                JsonObject entry = webTripBound(bound.getAsJsonObject(), bounds.size() == 2 ? "R" : bounds.size() == 1 ? "O" : "M");
                entry.addProperty("recLoc", pnr);
                entry.add("lastName", first.get("lastName"));
                entry.add("firstName", first.get("firstName"));
                entry.addProperty("numberOfTravellers", String.valueOf(order.getAsJsonArray("travelers").size()));
                if (eTicket(order) != null) entry.addProperty("eTicketNumber", eTicket(order));
                trips.add(entry);
            }
            trip.add(pnr, trips);
            html.append("</ul><script>NativeBridge.postJsonData('{\"pageData\":{\"header\":{\"id\":\"CONF\",\"title\":\"").append(pnr)
                .append("\"}}}',false);NativeBridge.saveTripData('").append(trip).append("');</script>");
            // Check-in hands over the travellers' boarding passes (saveBoardingPass, the REFX groups).
            if (page.equals("checkin")) html.append("<script>NativeBridge.saveBoardingPass('").append(boardingPasses(order, trips)).append("','REFX');</script>");
        } else {
            error(exchange, 404, "not_found");
            return;
        }
        send(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    /** The data set's order of the query's pnr with a traveller of its lastName, or null. */
    private JsonObject order(Map<String, String> query) {
        JsonObject order = null;
        for (JsonElement candidate : data.getAsJsonArray("orders")) {
            JsonObject o = candidate.getAsJsonObject();
            if (o.get("id").getAsString().equalsIgnoreCase(query.getOrDefault("pnr", "")) && o.toString().toLowerCase(Locale.ROOT)
                    .contains("\"lastname\":\"" + query.getOrDefault("lastName", "").toLowerCase(Locale.ROOT) + "\"")) order = o;
        }
        return order;
    }

    /**
     * GET /baggage/{site}?pnr=&lastName=&segments= (baggageStatusUrl): a page listing the bags the data set's
     * "baggage" holds for the order of that pnr with a traveller of that last name; no such booking: 404.
     */
    private void baggagePage(Received request, HttpExchange exchange) throws IOException {
        JsonObject order = order(query(exchange));
        if (order == null) {
            error(exchange, 404, "no_such_booking");
            return;
        }
        String pnr = order.get("id").getAsString();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>baggage</title></head><body><h1>")
                .append(pnr).append("</h1><ul>");
        JsonElement bags = data.getAsJsonObject("baggage").get(pnr);
        for (JsonElement element : bags == null ? new JsonArray() : bags.getAsJsonArray()) {
            JsonObject bag = element.getAsJsonObject();
            html.append("<li>").append(bag.get("tag").getAsString()).append(' ').append(bag.get("route").getAsString()).append(' ')
                .append(bag.get("weightKg").getAsString()).append(" kg: ").append(bag.get("status").getAsString()).append("</li>");
        }
        send(exchange, 200, "text/html", html.append("</ul></body></html>").toString());
    }

    /**
     * One bound of a web trip: the scheduled flight on today (UTC) + daysAhead. Local times are sent
     * as epoch milliseconds of the wall clock read as UTC (beginDateTime ...), the instants as *GMT.
     */
    private JsonObject webTripBound(JsonObject bound, String tripType) {
        JsonObject flight = null;
        for (JsonElement element : data.getAsJsonArray("flightSchedule")) {
            JsonObject entry = element.getAsJsonObject();
            if ((entry.get("carrierCode").getAsString() + entry.get("flightNumber").getAsString()).equals(bound.get("flight").getAsString())) flight = entry;
        }
        LocalDate day = LocalDate.now(java.time.ZoneOffset.UTC).plusDays(bound.get("daysAhead").getAsLong());
        java.time.LocalDateTime departure = day.atTime(java.time.LocalTime.parse(flight.get("departure").getAsString()));
        java.time.LocalDateTime arrival = day.plusDays(flight.get("arrivalDayOffset").getAsInt()).atTime(java.time.LocalTime.parse(flight.get("arrival").getAsString()));
        long departureLocal = departure.toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        long arrivalLocal = arrival.toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        long departureGmt = departure.toInstant(java.time.ZoneOffset.ofHours(flight.get("departureUtcOffset").getAsInt())).toEpochMilli();
        long arrivalGmt = arrival.toInstant(java.time.ZoneOffset.ofHours(flight.get("arrivalUtcOffset").getAsInt())).toEpochMilli();
        JsonObject origin = data.getAsJsonObject("airports").getAsJsonObject(flight.get("origin").getAsString());
        JsonObject destination = data.getAsJsonObject("airports").getAsJsonObject(flight.get("destination").getAsString());
        JsonObject segment = new JsonObject();
        segment.add("airlineCode", flight.get("carrierCode"));
        segment.add("flightNumber", flight.get("flightNumber"));
        segment.add("departureAirportCode", flight.get("origin"));
        segment.add("departureCityName", origin.get("cityName"));
        segment.addProperty("departureDateTime", departureLocal);
        segment.addProperty("departureDateTimeGMT", departureGmt);
        segment.add("arrivalAirportCode", flight.get("destination"));
        segment.add("arrivalCityName", destination.get("cityName"));
        segment.addProperty("arrivalDateTime", arrivalLocal);
        segment.addProperty("arrivalDateTimeGMT", arrivalGmt);
        JsonArray watchData = new JsonArray();
        watchData.add(segment);
        JsonObject entry = new JsonObject();
        entry.addProperty("tripType", tripType);
        entry.addProperty("bloc", origin.get("cityName").getAsString() + " (" + flight.get("origin").getAsString() + ")");
        entry.addProperty("eloc", destination.get("cityName").getAsString() + " (" + flight.get("destination").getAsString() + ")");
        entry.add("blocCode", flight.get("origin"));
        entry.add("elocCode", flight.get("destination"));
        entry.add("blocCountryCode", origin.get("countryCode"));
        entry.add("elocCountryCode", destination.get("countryCode"));
        entry.addProperty("beginDateTime", departureLocal);
        entry.addProperty("endDateTime", arrivalLocal);
        entry.addProperty("beginDateTimeGMT", departureGmt);
        entry.addProperty("endDateTimeGMT", arrivalGmt);
        entry.addProperty("edatetimeGMT", String.valueOf(arrivalGmt));
        entry.add("watchData", watchData);
        return entry;
    }

    /** The check-in's boarding passes of an order's bounds: {groups: [{originCode, destinationCode, boardingPasses: [one per traveller, with its leg's airports]}]}. */
    private JsonObject boardingPasses(JsonObject order, JsonArray trips) {
        String pnr = order.get("id").getAsString();
        JsonObject passes = new JsonObject();
        passes.add("groups", new JsonArray());
        for (JsonElement bound : trips) {
            JsonObject segment = bound.getAsJsonObject().getAsJsonArray("watchData").get(0).getAsJsonObject(), group = new JsonObject();
            String flightNumber = segment.get("airlineCode").getAsString() + segment.get("flightNumber").getAsString();
            group.add("originCode", segment.get("departureAirportCode"));
            group.add("destinationCode", segment.get("arrivalAirportCode"));
            group.add("boardingPasses", new JsonArray());
            for (JsonElement traveler : order.getAsJsonArray("travelers")) {
                JsonObject name = traveler.getAsJsonObject().getAsJsonArray("names").get(0).getAsJsonObject(), pass = new JsonObject();
                pass.addProperty("id", traveler.getAsJsonObject().get("id").getAsString() + "-" + flightNumber);
                pass.add("header", JsonParser.parseString("{}"));
                pass.getAsJsonObject("header").add("departureAirportCode", segment.get("departureAirportCode"));
                pass.getAsJsonObject("header").add("arrivalAirportCode", segment.get("arrivalAirportCode"));
                pass.getAsJsonObject("header").addProperty("flightNumber", flightNumber);
                pass.add("body", JsonParser.parseString("{}"));
                pass.getAsJsonObject("body").addProperty("departureDateTime", java.time.LocalDateTime.ofEpochSecond(segment.get("departureDateTime").getAsLong() / 1000, 0,
                        java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")));
                pass.add("bodyAdditional", JsonParser.parseString("{}"));
                pass.getAsJsonObject("bodyAdditional").addProperty("recloc", pnr);
                JsonObject leg = new JsonObject();
                for (String end : new String[] {"departure", "arrival"}) {
                    JsonObject point = new JsonObject();
                    point.add("locationCode", segment.get(end + "AirportCode"));
                    point.add("location", data.getAsJsonObject("airports").get(segment.get(end + "AirportCode").getAsString()));
                    leg.add(end, point);
                }
                pass.getAsJsonObject("bodyAdditional").add("legs", new JsonArray());
                pass.getAsJsonObject("bodyAdditional").getAsJsonArray("legs").add(leg);
                JsonObject passenger = new JsonObject();
                passenger.addProperty("gender", traveler.getAsJsonObject().has("gender") ? traveler.getAsJsonObject().get("gender").getAsString() : "");
                passenger.add("names", new JsonArray());
                passenger.getAsJsonArray("names").add(name);
                passenger.add("passengerTypeCode", traveler.getAsJsonObject().get("passengerTypeCode"));
                pass.add("footer", JsonParser.parseString("{}"));
                pass.getAsJsonObject("footer").add("passenger", passenger);
                pass.getAsJsonObject("footer").addProperty("qrCodeDataURI", "M1" + name.get("lastName").getAsString().toUpperCase(Locale.ROOT) + "/"
                        + name.get("firstName").getAsString().toUpperCase(Locale.ROOT) + " E" + pnr + " " + segment.get("departureAirportCode").getAsString()
                        + segment.get("arrivalAirportCode").getAsString() + flightNumber);
                group.getAsJsonArray("boardingPasses").add(pass);
            }
            passes.getAsJsonArray("groups").add(group);
        }
        return passes;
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
        // A member signs in with the e-mail or the member number.
        String name = memberName(Objects.toString(form.get("username"), ""));
        JsonObject member = name == null ? null : loyalty.getAsJsonObject("members").getAsJsonObject(name);
        if (!loyalty.get("apiKey").getAsString().equals(request.header("API_KEY"))) {
            error(exchange, 403, "invalid_api_key");
        } else if ("password".equals(form.get("grant_type"))) {
            if (member != null && member.get("password").getAsString().equals(form.get("password"))) {
                tokenMembers.put(issue(exchange, "loyalty", loyalty.get("expiresIn").getAsLong()), name);
            } else {
                error(exchange, 401, "invalid_grant");
            }
        } else if (!validBearer(request, true)) {
            error(exchange, 401, "invalid_token");
        } else {
            String holder = tokenMembers.get(request.header("Authorization").substring(7));
            String token = issue(exchange, "loyalty", loyalty.get("expiresIn").getAsLong());
            if (holder != null) tokenMembers.put(token, holder);
        }
    }

    /**
     * POST {"flight": {date, flightNumber, carrierCode, origin, destination}} (flight status): the
     * data set's scheduled flights of that day, by carrier and number when a number is given, else by
     * route. Times come from the schedule (local, with each end's UTC offset) plus the flight's delay;
     * the state follows from them and the clock: cancelled on its cancelled weekdays, else arrived,
     * departed, delayed or scheduled.
     */
    private void flightStatus(Received request, HttpExchange exchange) throws IOException {
        JsonObject query = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("flight");
        LocalDate day = LocalDate.parse(query.get("date").getAsString());
        String number = query.has("flightNumber") ? query.get("flightNumber").getAsString() : "";
        String carrier = query.has("carrierCode") ? query.get("carrierCode").getAsString() : "";
        JsonArray flights = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("flightSchedule")) {
            JsonObject entry = element.getAsJsonObject();
            boolean match = number.isEmpty()
                    ? entry.get("origin").getAsString().equals(query.get("origin").getAsString())
                      && entry.get("destination").getAsString().equals(query.get("destination").getAsString())
                      && (carrier.isEmpty() || entry.get("carrierCode").getAsString().equals(carrier))
                    : entry.get("carrierCode").getAsString().equalsIgnoreCase(carrier) && entry.get("flightNumber").getAsString().equals(number);
            if (!match) continue;
            java.time.OffsetDateTime departure = day.atTime(java.time.LocalTime.parse(entry.get("departure").getAsString()))
                    .atOffset(java.time.ZoneOffset.ofHours(entry.get("departureUtcOffset").getAsInt()));
            java.time.OffsetDateTime arrival = day.plusDays(entry.get("arrivalDayOffset").getAsInt())
                    .atTime(java.time.LocalTime.parse(entry.get("arrival").getAsString()))
                    .atOffset(java.time.ZoneOffset.ofHours(entry.get("arrivalUtcOffset").getAsInt()));
            long delay = entry.has("delayMinutes") ? entry.get("delayMinutes").getAsLong() : 0;
            java.time.OffsetDateTime now = java.time.OffsetDateTime.now();
            String status;
            if (entry.has("cancelledWeekdays") && entry.getAsJsonArray("cancelledWeekdays").contains(new com.google.gson.JsonPrimitive(day.getDayOfWeek().getValue()))) {
                status = "CANCELLED";
            } else if (now.isAfter(arrival.plusMinutes(delay))) {
                status = "ARRIVED";
            } else if (now.isAfter(departure.plusMinutes(delay))) {
                status = "DEPARTED";
            } else {
                status = delay > 0 ? "DELAYED" : "SCHEDULED";
            }
            JsonObject sector = new JsonObject();
            sector.add("departure", flightEnd(entry.get("origin").getAsString(), departure, delay, !status.equals("SCHEDULED") && !status.equals("DELAYED") && !status.equals("CANCELLED")));
            sector.add("arrival", flightEnd(entry.get("destination").getAsString(), arrival, delay, status.equals("ARRIVED")));
            sector.addProperty("status", status);
            sector.addProperty("sourceStatus", status);
            JsonObject flight = new JsonObject();
            flight.addProperty("carrierCode", entry.get("carrierCode").getAsString());
            flight.addProperty("flightNumber", entry.get("flightNumber").getAsString());
            flight.addProperty("source", "schedule");
            JsonArray sectors = new JsonArray();
            sectors.add(sector);
            flight.add("sectors", sectors);
            flights.add(flight);
        }
        JsonObject reply = new JsonObject();
        reply.add("flights", flights);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** One end of a flight: scheduled time, estimated (scheduled + delay) and, once it happened, actual. */
    private static JsonObject flightEnd(String airport, java.time.OffsetDateTime scheduled, long delay, boolean happened) {
        JsonObject end = new JsonObject();
        end.addProperty("airportCode", airport);
        end.add("scheduled", flightTime(scheduled));
        end.add("estimated", flightTime(scheduled.plusMinutes(delay)));
        if (happened) end.add("actual", flightTime(scheduled.plusMinutes(delay)));
        return end;
    }

    private static JsonObject flightTime(java.time.OffsetDateTime time) {
        JsonObject value = new JsonObject();
        value.addProperty("local", time.toLocalDateTime().toString());
        value.addProperty("utc", time.withOffsetSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime().toString());
        value.addProperty("source", "schedule");
        return value;
    }

    private boolean validBearer(Received request, boolean allowExpired) {
        String authorization = request.header("Authorization");
        Long expiry = authorization == null || !authorization.startsWith("Bearer ") ? null : accessTokens.get(authorization.substring(7));
        return expiry != null && (allowExpired || expiry > System.currentTimeMillis());
    }

    private String issue(HttpExchange exchange, String scope, long expiresIn) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, System.currentTimeMillis() + expiresIn * 1000);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", expiresIn);
        reply.addProperty("scope", scope);
        send(exchange, 200, "application/json", reply.toString());
        return token;
    }

    /**
     * GET /consent/{domainId}/{language}: the consent SDK's data for a domain (banner and preference
     * center texts in the language, English when it has none; groups; vendors by type), "{base}" in
     * URLs made this server's URL; GET /consent/disclosures/{vendorId}: a vendor's device-storage
     * disclosures. Unknown domains or vendors: 404.
     */
    private void consent(Received request, HttpExchange exchange) throws IOException {
        String[] parts = request.path.substring("/consent/".length()).split("/");
        JsonObject consent = data.getAsJsonObject("consent");
        if (parts.length == 2 && parts[0].equals("disclosures")) {
            JsonElement disclosures = consent.getAsJsonObject("disclosures").get(parts[1]);
            if (disclosures == null) error(exchange, 404, "unknown_vendor");
            else send(exchange, 200, "application/json", disclosures.toString());
            return;
        }
        JsonObject domain = parts.length == 2 ? consent.getAsJsonObject("domains").getAsJsonObject(parts[0]) : null;
        if (domain == null) {
            error(exchange, 404, "unknown_domain");
            return;
        }
        String language = domain.getAsJsonObject("banner").has(parts[1]) ? parts[1] : "en";
        JsonObject reply = new JsonObject();
        reply.addProperty("domainId", parts[0]);
        reply.addProperty("language", language);
        reply.add("version", domain.get("version"));
        reply.add("banner", domain.getAsJsonObject("banner").get(language));
        reply.add("preferenceCenter", domain.getAsJsonObject("preferenceCenter").get(language));
        JsonArray groups = new JsonArray();
        for (JsonElement element : domain.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            group.add("name", group.getAsJsonObject("name").get(language));
            group.add("description", group.getAsJsonObject("description").get(language));
            groups.add(group);
        }
        reply.add("groups", groups);
        reply.add("vendors", JsonParser.parseString(domain.get("vendors").toString().replace("{base}", url(""))));
        if (domain.has("ucPurposes")) reply.add("ucPurposes", domain.get("ucPurposes"));
        if (domain.has("iabNames")) reply.add("iabNames", domain.get("iabNames"));
        if (domain.has("sdks")) reply.add("sdks", domain.get("sdks"));
        // Migrated user data (URL-safe Base64 JSON from the SDK's older flow): its group consents come back.
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && query.startsWith("userData=")) {
            JsonObject userData = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(query.substring(9)), StandardCharsets.UTF_8)).getAsJsonObject();
            if (userData.has("groupConsents")) reply.add("userConsent", userData.get("groupConsents"));
        }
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

    /**
     * POST /feedback (rate-us) with a Bearer key: the rating form's {"values": {...}} is accepted when it
     * holds a rate and a comment; the reply echoes the rate with a new feedback id.
     */
    private void feedback(Received request, HttpExchange exchange) throws IOException {
        String auth = request.header("Authorization");
        if (!"POST".equals(request.method) || auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            error(exchange, 401, "invalid_client");
            return;
        }
        JsonObject values = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("values");
        if (values == null || !values.has("rate") || !values.has("comment")) {
            error(exchange, 400, "invalid_request");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", UUID.randomUUID().toString());
        reply.add("rate", values.get("rate"));
        send(exchange, 201, "application/json", reply.toString());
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

    /** The data set's member whose user name (e-mail) or member number is the given id, or null. */
    private String memberName(String id) {
        for (Map.Entry<String, JsonElement> member : data.getAsJsonObject("loyalty").getAsJsonObject("members").entrySet()) {
            JsonElement number = member.getValue().getAsJsonObject().get("memberNumber");
            if (member.getKey().equalsIgnoreCase(id) || (number != null && number.getAsString().equals(id))) return member.getKey();
        }
        return null;
    }

    /** POST {"id": member number or e-mail}: a known member is sent the reset link (status OK); otherwise status KO and a processMessage. */
    private void forgotPassword(Received request, HttpExchange exchange) throws IOException {
        String id = JsonParser.parseString(request.body).getAsJsonObject().get("id").getAsString();
        JsonObject reply = new JsonObject();
        boolean known = memberName(id) != null;
        if (known) resetLinks.put(UUID.randomUUID().toString().replace("-", ""), memberName(id));
        reply.addProperty("status", known ? "OK" : "KO");
        if (!known) reply.addProperty("processMessage", "No member is known under " + id);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** POST {"hash": the reset link's hash, "pin": the new password}: the link's member gets the new password (status OK, the link is used up); an unknown link gives status KO and a processMessage. */
    private void changePassword(Received request, HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String name = body.has("hash") ? resetLinks.remove(body.get("hash").getAsString()) : null;
        JsonObject reply = new JsonObject();
        if (name != null && body.has("pin")) {
            data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name).addProperty("password", body.get("pin").getAsString());
            reply.addProperty("status", "OK");
        } else {
            reply.addProperty("status", "KO");
            reply.addProperty("processMessage", "The reset link is not valid");
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /**
     * POST {"customersEnrollData": [{firstName, surname, personalEmailAddress, pin, ...}]} with a valid
     * Bearer token: enrols a new member (who can then sign in with the e-mail or the new member number and
     * the pin) and answers data[0].frequentFlyerCardProfile.frequentFlyerCard.cardNumber. A missing name,
     * e-mail or pin gives error MISSING_FIELD, a known e-mail ALREADY_ENROLLED (400, {"errors": [{code}]}).
     */
    private void register(Received request, HttpExchange exchange) throws IOException {
        if (!validBearer(request, false)) {
            error(exchange, 401, "invalid_token");
            return;
        }
        JsonObject customer = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("customersEnrollData").get(0).getAsJsonObject();
        String email = text(customer, "personalEmailAddress");
        String code = null;
        if (text(customer, "firstName").isEmpty() || text(customer, "surname").isEmpty() || email.isEmpty() || text(customer, "pin").isEmpty()) {
            code = "MISSING_FIELD";
        } else if (memberName(email) != null) {
            code = "ALREADY_ENROLLED";
        }
        if (code != null) {
            errorCode(exchange, 400, code);
            return;
        }
        JsonObject members = data.getAsJsonObject("loyalty").getAsJsonObject("members");
        String number;
        synchronized (members) {
            number = String.valueOf(100200300 + 17L * (members.size() + 1));
            JsonObject member = new JsonObject();
            member.addProperty("password", text(customer, "pin"));
            member.addProperty("memberNumber", number);
            member.addProperty("firstName", text(customer, "firstName"));
            member.addProperty("lastName", text(customer, "surname"));
            member.addProperty("tierMiles", 0);
            members.add(email, member);
        }
        JsonObject card = new JsonObject();
        card.addProperty("cardNumber", number);
        JsonObject cardProfile = new JsonObject();
        cardProfile.add("frequentFlyerCard", card);
        JsonObject enrolled = new JsonObject();
        enrolled.add("frequentFlyerCardProfile", cardProfile);
        JsonArray dataArray = new JsonArray();
        dataArray.add(enrolled);
        JsonObject reply = new JsonObject();
        reply.add("data", dataArray);
        send(exchange, 201, "application/json", reply.toString());
    }

    private static void errorCode(HttpExchange exchange, int status, String code) throws IOException {
        JsonObject failure = new JsonObject();
        failure.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(failure);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        send(exchange, status, "application/json", reply.toString());
    }

    /**
     * /loyalty/{member id}/... with a valid Bearer token. POST .../changePassword {"oldPin", "newPin"}: the
     * member's pin becomes newPin when oldPin is the current one (else WRONG_PIN; no newPin: MISSING_FIELD).
     */
    private void loyaltyMember(Received request, HttpExchange exchange) throws IOException {
        String[] parts = request.path.split("/");
        String name = parts.length > 3 ? memberName(URLDecoder.decode(parts[2], StandardCharsets.UTF_8)) : null;
        if (!validBearer(request, false)) {
            error(exchange, 401, "invalid_token");
        } else if (name == null) {
            errorCode(exchange, 404, "UNKNOWN_MEMBER");
        } else if (parts[3].equals("changePassword") && request.method.equals("POST")) {
            JsonObject member = data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name);
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            if (!member.get("password").getAsString().equals(text(body, "oldPin"))) {
                errorCode(exchange, 400, "WRONG_PIN");
            } else if (text(body, "newPin").isEmpty()) {
                errorCode(exchange, 400, "MISSING_FIELD");
            } else {
                member.addProperty("password", text(body, "newPin"));
                send(exchange, 200, "application/json", "{\"data\": {\"status\": \"OK\"}}");
            }
        } else if (parts[3].equals("next-tier")) {
            send(exchange, 200, "application/json", "{\"data\": " + nextTier(name) + "}");
        } else if (parts[3].equals("miles-activity")) {
            // POST {"startDate", "endDate"} (yyyy-MM-dd): the member's activities dated within the range.
            JsonObject range = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
            JsonArray found = new JsonArray();
            JsonElement activities = data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name).get("activities");
            for (JsonElement activity : activities == null ? new JsonArray() : activities.getAsJsonArray()) {
                String day = text(activity.getAsJsonObject(), "activityDate").substring(0, 10);
                if (day.compareTo(text(range, "startDate")) >= 0 && (text(range, "endDate").isEmpty() || day.compareTo(text(range, "endDate")) <= 0)) {
                    found.add(activity);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("data", found);
            send(exchange, 200, "application/json", reply.toString());
        } else if (parts[3].equals("expiring-miles")) {
            // The member's next expiring miles and their date; none: an empty data object.
            JsonElement expiring = data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name).get("expiringMiles");
            JsonObject reply = new JsonObject();
            if (expiring != null) {
                reply.addProperty("expirePoints", expiring.getAsJsonObject().get("points").getAsString());
                reply.addProperty("expireDate", expiring.getAsJsonObject().get("date").getAsString());
            }
            send(exchange, 200, "application/json", "{\"data\": " + reply + "}");
        } else {
            error(exchange, 404, "not_found");
        }
    }

    /** The member's tier by tier miles (data set's "tiers": name and threshold, ascending), the next tier and the miles still needed. */
    private JsonObject nextTier(String name) {
        long miles = data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name).get("tierMiles").getAsLong();
        JsonObject progression = new JsonObject();
        for (JsonElement tier : data.getAsJsonObject("loyalty").getAsJsonArray("tiers")) {
            String tierName = tier.getAsJsonArray().get(0).getAsString();
            long threshold = tier.getAsJsonArray().get(1).getAsLong();
            if (threshold <= miles) {
                progression.addProperty("tierLevel", tierName);
            } else if (!progression.has("nextTierLevel")) {
                progression.addProperty("nextTierLevel", tierName);
                progression.addProperty("pointsRequiredForUpgrade", threshold - miles);
            }
        }
        return progression;
    }

    /** The member whose sign-in gave the request's Bearer token, or null. */
    private String signedInMember(Received request) {
        return validBearer(request, false) ? tokenMembers.get(request.header("Authorization").substring(7)) : null;
    }

    /**
     * POST with the Bearer token of a member's sign-in (the profile URL): the member's profile in the
     * profile keys the app reads (name, e-mail, member number, tier by tier miles, miles balance).
     */
    private void loyaltyProfile(Received request, HttpExchange exchange) throws IOException {
        String name = signedInMember(request);
        if (name == null) {
            error(exchange, 401, "invalid_token");
            return;
        }
        JsonObject member = data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name);
        JsonObject tier = nextTier(name);
        JsonObject reply = new JsonObject();
        reply.addProperty("FIRST_NAME_1", text(member, "firstName"));
        reply.addProperty("LAST_NAME_1", text(member, "lastName"));
        reply.addProperty("CONTACT_POINT_EMAIL_1", name);
        reply.addProperty("PREF_AIR_FREQ_NUMBER_1_1", text(member, "memberNumber"));
        reply.addProperty("PREF_AIR_FREQ_LEVEL_1_1", text(tier, "tierLevel"));
        reply.addProperty("PREF_AIR_FREQ_NEXT_LEVEL_1_1", text(tier, "nextTierLevel"));
        reply.addProperty("PREF_AIR_FREQ_TIER_MILES_1_1", member.get("tierMiles").getAsString());
        reply.addProperty("PREF_AIR_FREQ_MILES_1_1", member.has("miles") ? member.get("miles").getAsString() : "0");
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * POST a retro claim {frequentFlyerID, airlineCode, flightNumber, ticketNumber, departureDate (yyyy-mm-dd), ...}
     * with a valid Bearer token: kept under the member's "claims" (status OK). Errors: UNKNOWN_MEMBER, MISSING_FIELD,
     * FUTURE_FLIGHT (departure after today), DUPLICATE_CLAIM (ticket already claimed).
     */
    private void claimMiles(Received request, HttpExchange exchange) throws IOException {
        if (!validBearer(request, false)) {
            error(exchange, 401, "invalid_token");
            return;
        }
        JsonObject claim = JsonParser.parseString(request.body).getAsJsonObject();
        String name = memberName(text(claim, "frequentFlyerID"));
        if (name == null) {
            errorCode(exchange, 404, "UNKNOWN_MEMBER");
            return;
        }
        for (String field : new String[] {"airlineCode", "flightNumber", "ticketNumber", "departureDate"}) {
            if (text(claim, field).isEmpty()) {
                errorCode(exchange, 400, "MISSING_FIELD");
                return;
            }
        }
        if (LocalDate.parse(text(claim, "departureDate")).isAfter(LocalDate.now())) {
            errorCode(exchange, 400, "FUTURE_FLIGHT");
            return;
        }
        JsonObject member = data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name);
        synchronized (member) {
            if (!member.has("claims")) member.add("claims", new JsonArray());
            for (JsonElement earlier : member.getAsJsonArray("claims")) {
                if (text(earlier.getAsJsonObject(), "ticketNumber").equals(text(claim, "ticketNumber"))) {
                    errorCode(exchange, 400, "DUPLICATE_CLAIM");
                    return;
                }
            }
            member.getAsJsonArray("claims").add(claim);
        }
        send(exchange, 200, "application/json", "{\"status\": \"OK\"}");
    }

    /**
     * POST {"id": member number or e-mail, "pin"}, or GET with the Bearer token of a member's sign-in (OAUTH2 profiles):
     * the member's vouchers ({"status": "OK", "vouchers"}); a wrong pin gives status NOK, a GET without a valid token 401.
     */
    private void voucherList(Received request, HttpExchange exchange) throws IOException {
        boolean signedIn = "GET".equals(request.method);
        JsonObject body = signedIn ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        String name = !signedIn ? memberName(text(body, "id"))
                : signedInMember(request);
        if (signedIn && name == null) {
            error(exchange, 401, "invalid_token");
            return;
        }
        JsonObject member = name == null ? null : data.getAsJsonObject("loyalty").getAsJsonObject("members").getAsJsonObject(name);
        JsonObject reply = new JsonObject();
        if (member == null || !signedIn && !member.get("password").getAsString().equals(text(body, "pin"))) {
            reply.addProperty("status", "NOK");
            reply.addProperty("processMessage", "Member number or PIN not recognised");
        } else {
            reply.addProperty("status", "OK");
            reply.add("vouchers", member.has("vouchers") ? member.getAsJsonArray("vouchers") : new JsonArray());
        }
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * GET (enrolment form): the option lists of the form (TITLES, MEMBER_GENDER, SUFFIX,
     * NATIONALITY, COUNTRY, COUNTRYCODE) and the password rule (PASSWORD_REGEX), status P.
     */
    private void enrolmentConfig(Received request, HttpExchange exchange) throws IOException {
        JsonObject enrolment = data.getAsJsonObject("enrolment");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "P");
        for (String list : new String[] {"TITLES", "MEMBER_GENDER", "SUFFIX", "NATIONALITY", "COUNTRY", "COUNTRYCODE"}) {
            reply.add(list, enrolment.get(list));
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("code", enrolment.get("passwordRegex").getAsString());
        JsonArray rules = new JsonArray();
        rules.add(rule);
        reply.add("PASSWORD_REGEX", rules);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** GET ?COUNTRY=: the country's states (stateList, empty for a country without states), status P. */
    private void enrolmentStates(Received request, HttpExchange exchange) throws IOException {
        String country = query(exchange).getOrDefault("COUNTRY", "");
        JsonElement states = data.getAsJsonObject("enrolment").getAsJsonObject("states").get(country);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "P");
        reply.add("stateList", states == null ? new JsonArray() : states);
        send(exchange, 200, "application/json", reply.toString());
    }

    /** GET ?COUNTRY=[&STATE=]: the cities of the country, or of its state when one is given (cityList), status P. */
    private void enrolmentCities(Received request, HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String state = query.getOrDefault("STATE", "");
        String key = query.getOrDefault("COUNTRY", "") + (state.isEmpty() ? "" : "-" + state);
        JsonElement cities = data.getAsJsonObject("enrolment").getAsJsonObject("cities").get(key);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "P");
        reply.add("cityList", cities == null ? new JsonArray() : cities);
        send(exchange, 200, "application/json", reply.toString());
    }

    /**
     * POST the enrolment request {title, firstName, lastName, gender, dateOfBirth, emails: [{address}],
     * profileItems: [{password}], ...}: enrols a new member, who can then sign in with the e-mail or
     * the new member number and the password; answers status P and the member number as id. A missing
     * name, e-mail or password, or an e-mail already enrolled, gives status NOK and a processMessage.
     */
    private void enrollMember(Received request, HttpExchange exchange) throws IOException {
        JsonObject customer = JsonParser.parseString(request.body).getAsJsonObject();
        JsonArray emails = customer.has("emails") && customer.get("emails").isJsonArray() ? customer.getAsJsonArray("emails") : new JsonArray();
        JsonArray items = customer.has("profileItems") && customer.get("profileItems").isJsonArray() ? customer.getAsJsonArray("profileItems") : new JsonArray();
        String email = emails.size() > 0 ? text(emails.get(0).getAsJsonObject(), "address") : "";
        String password = items.size() > 0 ? text(items.get(0).getAsJsonObject(), "password") : "";
        JsonObject reply = new JsonObject();
        if (text(customer, "firstName").isEmpty() || text(customer, "lastName").isEmpty() || email.isEmpty() || password.isEmpty()) {
            reply.addProperty("status", "NOK");
            reply.addProperty("processMessage", "Name, e-mail and password are required");
        } else if (memberName(email) != null) {
            reply.addProperty("status", "NOK");
            reply.addProperty("processMessage", "A member is already enrolled with " + email);
        } else {
            JsonObject members = data.getAsJsonObject("loyalty").getAsJsonObject("members");
            String number;
            synchronized (members) {
                number = String.valueOf(100200300 + 17L * (members.size() + 1));
                JsonObject member = new JsonObject();
                member.addProperty("password", password);
                member.addProperty("memberNumber", number);
                member.addProperty("firstName", text(customer, "firstName"));
                member.addProperty("lastName", text(customer, "lastName"));
                member.addProperty("tierMiles", 0);
                members.add(email, member);
            }
            reply.addProperty("status", "P");
            reply.addProperty("id", number);
        }
        send(exchange, 200, "application/json", reply.toString());
    }
}
