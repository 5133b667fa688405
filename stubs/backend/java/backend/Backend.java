// Stand-in for the app's backend server, which starts and stops charging on stations and cannot be
// had here. It serves the calls of the app's DataService and LoginService and the pictures the app
// loads through Picasso on 127.0.0.1, reads its stations, accounts, cars, feedback categories and
// support contacts from /data.json and keeps what the app changes in memory for the life of the
// instance. Pictures are PNGs of one colour that follows the requested code.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()}, point the app at {@link #url()}, end with {@link #stop()}. Every
 * answer is the envelope {status, message, title, error_code, data}. All requests are handled under
 * the instance's lock, and so are the test hooks.
 */
public class Backend {
    /** The code of the app's own "no car" entry; selecting it clears the selection. */
    static final String APP_DEFAULT_CAR = "4f136f3d-cfd7-4b50-b577-a3279ecabc89";
    static final long ACCESS_SECONDS = 3600, REFRESH_MILLIS = 30L * 24 * 3600 * 1000;

    /** The answer of api/v1/config; tests may change it, e.g. set lock_is_enabled or android_version. */
    public final JsonObject config;
    /** What the app posted: push token registrations, availability requests, feedback and logs. */
    public final List<JsonObject> pushTokens = Collections.synchronizedList(new ArrayList<>()),
            notifyRequests = Collections.synchronizedList(new ArrayList<>()), feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonElement> logs = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>(), plugs = new HashMap<>(), poiOfEvse = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, String> selectedCar = new HashMap<>();
    private final List<Tx> transactions = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private long clockOffset;
    private int txCounter;

    private static class Token { String card; long expiresAt; Token(String c, long e) { card = c; expiresAt = e; } }

    private static class Tx { String id, card, evse, status; long start, end; double priceFinal; }

    /** A "failed" answer with this message. */
    private static class Fail extends RuntimeException { Fail(String message) { super(message); } }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        config = data.getAsJsonObject("config");
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject();
            accounts.put(str(account, "card_number"), account);
            if (account.has("selected_car")) selectedCar.put(str(account, "card_number"), str(account, "selected_car"));
        }
        for (JsonElement p : data.getAsJsonArray("stations")) {
            for (JsonElement plug : column(p.getAsJsonObject()).getAsJsonArray("charging_plugs")) {
                plugs.put(str(plug.getAsJsonObject(), "evse_code"), plug.getAsJsonObject());
                poiOfEvse.put(str(plug.getAsJsonObject(), "evse_code"), p.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- test hooks

    /** Makes every access token issued so far unknown (answers 401); refresh tokens stay valid. */
    public synchronized void expireTokens() {
        accessTokens.clear();
    }

    /** Issues an access token for an account, as a password login would. */
    public synchronized String issueToken(String cardNumber) {
        if (!accounts.containsKey(cardNumber)) throw new IllegalArgumentException("unknown card " + cardNumber);
        String token = "at-" + UUID.randomUUID();
        accessTokens.put(token, new Token(cardNumber, now() + ACCESS_SECONDS * 1000));
        return token;
    }

    /** The charging column codes this account has marked as favourites. */
    public synchronized Set<String> favourites(String cardNumber) {
        return new HashSet<>(favs(cardNumber));
    }

    /** Moves this server's clock on, so running sessions grow without waiting. */
    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds * 1000;
    }

    /** Requests received so far whose path (e.g. "api/v1/chargingColumns") starts with the prefix. */
    public synchronized int requestCount(String pathPrefix) {
        int n = 0;
        for (String path : requests) if (path.startsWith(pathPrefix)) n++;
        return n;
    }

    // ---- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        requests.add(path);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, List<String>> q = params(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(body));
        String route = ex.getRequestMethod() + " " + path;
        try {
            if (route.equals("GET api/v1/config")) {
                send(ex, 200, ok(config));
                return;
            }
            if (route.equals("POST api/v1/token")) {
                token(ex, q);
                return;
            }
            String card = user(ex);
            if (card == null) {
                send(ex, 401, failed("Your session has expired. Please log in again."));
            } else if (route.equals("GET api/v1/photo") || route.equals("GET api/v1/photo/provider") || route.equals("GET api/v1/photo/vehicle")) {
                if (pictureCodes(path).contains(first(q, "photo_code"))) {
                    picture(ex, q);
                } else {
                    send(ex, 404, failed("Unknown photo."));
                }
            } else {
                JsonElement result = route(route, path, q, card, body);
                if (result == null) send(ex, 404, failed("Unknown call " + route));
                else send(ex, 200, ok(result));
            }
        } catch (Fail f) {
            send(ex, 200, failed(f.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 400, failed("Bad request: " + e));
        }
    }

    /** The answer's data, or null for an unknown call. */
    private JsonElement route(String route, String path, Map<String, List<String>> q, String card, String body) {
        switch (route) {
            case "GET api/v1/chargingColumns": return search(q, card);
            case "GET api/v1/chargingColumn": return poi(findPoi(first(q, "charging_column_code")), card, 0);
            case "POST api/v1/chargingsession/start": return session(startCharging(card, first(q, "evse_code")));
            case "GET api/v1/chargingsession/status": return session(findTx(card, first(q, "transaction_id")));
            case "POST api/v1/chargingsession/stop": return session(stopCharging(findTx(card, first(q, "transaction_id"))));
            case "GET api/v1/chargingsessions": return sessions(card, null);
            case "DELETE api/v1/chargingsessions": {
                int before = transactions.size();
                transactions.removeIf(t -> t.card.equals(card) && !"running".equals(t.status));
                JsonObject o = new JsonObject();
                o.addProperty("deleted", before - transactions.size());
                return o;
            }
            case "GET api/v1/vehicle": return cars(card);
            case "POST api/v1/vehicle": return selectCar(card, first(q, "vehicle_code"));
            case "PUT api/v1/push/notify": {
                JsonObject poi = findPoi(first(q, "charging_column_code"));
                String evse = first(q, "evse_code");
                if (evse != null && poiOfEvse.get(evse) != poi) throw new Fail("Unknown charging point " + evse + ".");
                return record(notifyRequests, card, q, "charging_column_code", "evse_code");
            }
            case "GET api/v1/favorites": {
                JsonArray list = new JsonArray();
                for (JsonElement p : data.getAsJsonArray("stations"))
                    if (favs(card).contains(code(p.getAsJsonObject()))) list.add(poi(p.getAsJsonObject(), card, 0));
                return list;
            }
            case "POST api/v1/register/pushtoken": {
                if (first(q, "push_token") == null) throw new Fail("No push token given.");
                pushTokens.removeIf(p -> str(p, "installation_code") != null && str(p, "installation_code").equals(first(q, "installation_code")));
                return record(pushTokens, card, q, "push_token", "installation_code", "os_code");
            }
            case "GET api/v1/feedback/categories": return data.get("feedback_categories");
            case "POST api/v1/feedback": return postFeedback(card, q);
            case "GET api/v1/support": return support(first(q, "brandName"), first(q, "countryCode"));
            case "POST api/v1/log": {
                JsonElement entry;
                try {
                    entry = new JsonParser().parse(body);
                } catch (RuntimeException e) {
                    entry = new JsonPrimitive(body);
                }
                logs.add(entry);
                return entry;
            }
        }
        if (route.startsWith("GET api/v1/chargingsessions/")) return sessions(card, path.substring(path.lastIndexOf('/') + 1));
        if (route.startsWith("PUT api/v1/favorites/") || route.startsWith("DELETE api/v1/favorites/")) {
            String code = code(findPoi(path.substring(path.lastIndexOf('/') + 1)));
            if (route.startsWith("PUT")) favs(card).add(code);
            else favs(card).remove(code);
            JsonArray codes = new JsonArray();
            for (String c : favs(card)) codes.add(c);
            return codes;
        }
        return null;
    }

    // ---- login

    private void token(HttpExchange ex, Map<String, List<String>> q) throws IOException {
        String card;
        if ("refresh_token".equals(first(q, "grant_type"))) {
            Token refresh = refreshTokens.remove(String.valueOf(first(q, "refresh_token")));
            if (refresh == null || refresh.expiresAt < now()) {
                send(ex, 401, failed("The session has ended. Please log in again."));
                return;
            }
            card = refresh.card;
        } else {
            card = first(q, "card_number");
            JsonObject account = card == null ? null : accounts.get(card);
            if (account == null || !str(account, "password").equals(first(q, "password"))) {
                JsonObject answer = failed("Card number or password is wrong.");
                answer.addProperty("title", "Login failed");
                send(ex, 200, answer);
                return;
            }
        }
        String refresh = "rt-" + UUID.randomUUID();
        refreshTokens.put(refresh, new Token(card, now() + REFRESH_MILLIS));
        JsonObject login = new JsonObject();
        login.addProperty("access_token", issueToken(card));
        login.addProperty("refresh_token", refresh);
        login.addProperty("expires_in", ACCESS_SECONDS);
        login.addProperty("refresh_expires_in", REFRESH_MILLIS);
        send(ex, 200, ok(login));
    }

    /** The card number of the bearer token's account, or null when missing, unknown or expired. */
    private String user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Token token = auth == null || !auth.startsWith("Bearer ") ? null : accessTokens.get(auth.substring(7).trim());
        return token == null || token.expiresAt < now() ? null : token.card;
    }

    // ---- stations

    /** The values each filter parameter knows; others are refused, as the server does. */
    private static final Map<String, List<String>> FILTER_VALUES = new HashMap<>();

    static {
        FILTER_VALUES.put("charging_plug", Arrays.asList("schuko", "type_2", "ccs", "chademo"));
        FILTER_VALUES.put("charging_current", Arrays.asList("ac", "dc"));
        FILTER_VALUES.put("charging_status", Arrays.asList("free", "occupied", "unknown"));
        FILTER_VALUES.put("parking_type", Arrays.asList("public", "garage", "premises", "private", "supermarket", "gas_station", "unknown"));
        FILTER_VALUES.put("additional_filters", Arrays.asList("show_favorites", "third_party_direct_pay",
                "third_party_no_direct_pay", "always_open", "is_in_free_mode", "temp_out_of_order"));
    }

    private JsonArray search(Map<String, List<String>> q, String card) {
        for (Map.Entry<String, List<String>> known : FILTER_VALUES.entrySet())
            for (String value : q.getOrDefault(known.getKey(), Collections.emptyList()))
                if (!known.getValue().contains(value)) throw new Fail("Unknown " + known.getKey() + " \"" + value + "\".");
        double lat = Double.parseDouble(first(q, "center_latitude")), lon = Double.parseDouble(first(q, "center_longitude"));
        double radius = Double.parseDouble(first(q, "radius"));
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject p = e.getAsJsonObject();
            if (matches(p, q, card)) {
                found.add(p);
                distance.put(p, metres(lat, lon, p.get("poi_lat").getAsDouble(), p.get("poi_lon").getAsDouble()));
            }
        }
        found.sort(Comparator.comparing(distance::get));
        JsonArray list = new JsonArray();
        for (JsonObject p : found) if (distance.get(p) <= radius) list.add(poi(p, card, 0));
        // Nothing within the radius: the nearest match, with the radius it took to find it.
        if (list.size() == 0 && !found.isEmpty()) list.add(poi(found.get(0), card, (int) Math.ceil(distance.get(found.get(0)))));
        return list;
    }

    /** Each filter absent from the request does not filter. */
    private boolean matches(JsonObject p, Map<String, List<String>> q, String card) {
        JsonObject c = column(p);
        List<String> plugTypes = q.get("charging_plug"), currents = q.get("charging_current"), other = q.get("additional_filters");
        boolean plugOk = plugTypes == null, currentOk = currents == null;
        for (JsonElement e : c.getAsJsonArray("charging_plugs")) {
            JsonObject plug = e.getAsJsonObject();
            plugOk |= plugTypes != null && (plugTypes.contains(str(plug, "plug_type_code")) || plugTypes.contains(str(plug, "plug_type2_code")));
            currentOk |= currents != null && currents.contains(str(plug, "current_type_code"));
        }
        if (!plugOk || !currentOk) return false;
        if (q.containsKey("charging_status") && !q.get("charging_status").contains(status(c))) return false;
        if (q.containsKey("parking_type") && !q.get("parking_type").contains(str(c, "parking_type_code"))) return false;
        if (other == null) return true;
        if (flag(c, "is_third_party") && !other.contains(flag(c, "is_direct_pay") ? "third_party_direct_pay" : "third_party_no_direct_pay")) return false;
        if (other.contains("show_favorites") && !favs(card).contains(code(p))) return false;
        if (other.contains("always_open") && !"24/7".equals(str(c, "working_hours"))) return false;
        if (other.contains("is_in_free_mode") && !flag(c, "is_in_free_mode")) return false;
        return other.contains("temp_out_of_order") || !flag(c, "is_temp_out_of_order");
    }

    /** A copy of the station with the values that follow from the state filled in. */
    private JsonObject poi(JsonObject station, String card, int increasedRadius) {
        JsonObject p = station.deepCopy();
        JsonObject c = column(p);
        int[][] counts = new int[2][3];
        boolean ac = false, dc = false;
        for (JsonElement e : c.getAsJsonArray("charging_plugs")) {
            JsonObject plug = e.getAsJsonObject();
            boolean isDc = "dc".equals(str(plug, "current_type_code"));
            ac |= !isDc;
            dc |= isDc;
            String s = str(plug, "evse_status");
            counts[isDc ? 1 : 0]["free".equals(s) ? 0 : "occupied".equals(s) ? 1 : 2]++;
        }
        c.addProperty("current_type_code", ac && dc ? "acdc" : dc ? "dc" : "ac");
        c.addProperty("charging_column_status", status(c));
        c.addProperty("is_favorite", favs(card).contains(code(p)));
        for (Tx t : transactions)
            if (t.card.equals(card) && "running".equals(t.status) && code(poiOfEvse.get(t.evse)).equals(code(p))) c.addProperty("transaction_id", t.id);
        String[] keys = {"evse_free", "evse_occupied", "evse_unknown"};
        for (int i = 0; i < 2; i++) {
            JsonObject byStatus = new JsonObject();
            for (int k = 0; k < 3; k++) byStatus.addProperty(keys[k], counts[i][k]);
            c.add(i == 0 ? "number_of_plugs_in_status_ac" : "number_of_plugs_in_status_dc", byStatus);
        }
        p.addProperty("increased_radius_of_searchbase", increasedRadius);
        return p;
    }

    /** Free when a plug is free, else occupied when one is occupied, else unknown. */
    private static String status(JsonObject column) {
        String status = "unknown";
        for (JsonElement e : column.getAsJsonArray("charging_plugs")) {
            String s = str(e.getAsJsonObject(), "evse_status");
            if ("free".equals(s)) return s;
            if ("occupied".equals(s)) status = s;
        }
        return status;
    }

    /** A station by its column code (or poi code). */
    private JsonObject findPoi(String code) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject p = e.getAsJsonObject();
            if (code(p).equals(code) || str(p, "poi_code").equals(code)) return p;
        }
        throw new Fail("Unknown charging station " + code + ".");
    }

    /** The codes a picture path knows: station photos, the stations' operators (provider) or the cars (vehicle). */
    private Set<String> pictureCodes(String path) {
        Set<String> codes = new HashSet<>();
        if (path.endsWith("/vehicle")) {
            for (JsonElement e : data.getAsJsonArray("cars")) codes.add(str(e.getAsJsonObject(), "code"));
            return codes;
        }
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject c = column(e.getAsJsonObject());
            JsonArray photos = c.getAsJsonArray("photos");
            if (path.endsWith("/provider")) codes.add(str(c, "operator_code"));
            else if (photos != null) for (JsonElement ph : photos) codes.add(str(ph.getAsJsonObject(), "photo_code"));
        }
        return codes;
    }

    /** A PNG of the requested width and height (square without a height), all in one colour that follows the code. */
    private static void picture(HttpExchange ex, Map<String, List<String>> q) throws IOException {
        String code = first(q, "photo_code");
        int width = Integer.parseInt(first(q, "width")), height = first(q, "height") == null ? width : Integer.parseInt(first(q, "height"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.HSBtoRGB((code.hashCode() * 0x9E3779B97F4A7C15L >>> 56) / 256f, 0.5f, 0.85f));
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        png.writeTo(ex.getResponseBody());
    }

    // ---- charging

    private Tx startCharging(String card, String evse) {
        JsonObject plug = evse == null ? null : plugs.get(evse);
        if (plug == null) throw new Fail("Unknown charging point " + evse + ".");
        if (!flag(plug, "auth_remote_enabled")) throw new Fail("This charging point cannot be started from the app.");
        if (flag(column(poiOfEvse.get(evse)), "is_temp_out_of_order")) throw new Fail("This charging station is temporarily out of order.");
        if (!"free".equals(str(plug, "evse_status"))) throw new Fail("This charging point is occupied.");
        for (Tx t : transactions)
            if (t.card.equals(card) && "running".equals(t.status)) throw new Fail("You already have a charging session running.");
        Tx t = new Tx();
        t.id = "tx-" + (++txCounter);
        t.card = card;
        t.evse = evse;
        t.status = "running";
        t.start = now();
        transactions.add(t);
        plug.addProperty("evse_status", "occupied");
        return t;
    }

    private Tx stopCharging(Tx t) {
        if ("running".equals(t.status)) {
            t.end = now();
            t.priceFinal = price(t);
            t.status = "finished";
            plugs.get(t.evse).addProperty("evse_status", "free");
        }
        return t;
    }

    private Tx findTx(String card, String id) {
        for (Tx t : transactions) if (t.card.equals(card) && t.id.equals(id)) return t;
        throw new Fail("Unknown charging session " + id + ".");
    }

    private long seconds(Tx t) {
        return ((t.end != 0 ? t.end : now()) - t.start) / 1000;
    }

    /** The session fee plus the per-minute price of the plug's current type; nothing in free mode. */
    private double price(Tx t) {
        if (!"running".equals(t.status)) return t.priceFinal;
        if (flag(column(poiOfEvse.get(t.evse)), "is_in_free_mode")) return 0;
        String type = "dc".equals(str(plugs.get(t.evse), "current_type_code")) ? "dc" : "ac";
        double price = config.get("price_" + type + "_per_session").getAsDouble()
                + config.get("price_" + type + "_per_minute").getAsDouble() * seconds(t) / 60.0;
        return Math.round(price * 100) / 100.0;
    }

    private JsonObject session(Tx t) {
        JsonObject o = new JsonObject();
        o.addProperty("transaction_id", t.id);
        o.addProperty("transaction_status", t.status);
        o.addProperty("transaction_start_time", iso(t.start));
        o.addProperty("charging_start_time", iso(t.start));
        if (t.end != 0) {
            o.addProperty("transaction_end_time", iso(t.end));
            o.addProperty("charging_end_time", iso(t.end));
            o.addProperty("price_final", t.priceFinal);
        }
        o.addProperty("price_preliminary", price(t));
        o.addProperty("duration_in_seconds", seconds(t));
        o.addProperty("currency_code", "EUR");
        return o;
    }

    /** This account's sessions, newest first, optionally only those with the given status. */
    private JsonArray sessions(String card, String status) {
        JsonArray list = new JsonArray();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Tx t = transactions.get(i);
            if (!t.card.equals(card) || (status != null && !status.equals(t.status))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("transaction_id", t.id);
            o.addProperty("transaction_status", t.status);
            o.addProperty("transaction_start_time", iso(t.start));
            if (t.end != 0) o.addProperty("transaction_end_time", iso(t.end));
            o.addProperty("duration_in_seconds", seconds(t));
            o.addProperty("price", price(t));
            o.addProperty("currency_code", "EUR");
            o.add("poi", poi(poiOfEvse.get(t.evse), card, 0));
            o.add("charging_plug", plugs.get(t.evse).deepCopy());
            list.add(o);
        }
        return list;
    }

    // ---- cars, feedback, support

    private JsonArray cars(String card) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            car.addProperty("isSelected", str(car, "code").equals(selectedCar.get(card)));
            list.add(car);
        }
        return list;
    }

    private JsonElement selectCar(String card, String code) {
        if (APP_DEFAULT_CAR.equals(code)) {
            selectedCar.remove(card);
            return new JsonPrimitive(code);
        }
        for (JsonElement e : data.getAsJsonArray("cars")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                selectedCar.put(card, code);
                return new JsonPrimitive(code);
            }
        }
        throw new Fail("Unknown vehicle " + code + ".");
    }

    private JsonObject postFeedback(String card, Map<String, List<String>> q) {
        String message = first(q, "message");
        if (message == null || message.trim().isEmpty()) throw new Fail("Please describe the problem.");
        JsonObject category = null, sub = null;
        for (JsonElement e : data.getAsJsonArray("feedback_categories"))
            if (e.getAsJsonObject().get("id").getAsString().equals(first(q, "category_id"))) category = e.getAsJsonObject();
        if (category == null) throw new Fail("Please choose a category.");
        if (first(q, "subcategory_id") != null) {
            for (JsonElement e : category.getAsJsonArray("subs"))
                if (e.getAsJsonObject().get("id").getAsString().equals(first(q, "subcategory_id"))) sub = e.getAsJsonObject();
            if (sub == null) throw new Fail("Unknown subcategory.");
        }
        if (first(q, "charging_column_code") != null) findPoi(first(q, "charging_column_code"));
        JsonObject o = record(feedback, card, q, "category_id", "subcategory_id", "message", "latitude", "longitude",
                "charging_column_code", "device_model", "os_version", "attachment");
        o.addProperty("id", feedback.size());
        return o;
    }

    private JsonArray support(String brand, String country) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("support")) {
            JsonObject b = e.getAsJsonObject();
            if (brand != null && !brand.equalsIgnoreCase(str(b, "name"))) continue;
            JsonObject copy = b.deepCopy();
            JsonArray countries = new JsonArray();
            for (JsonElement c : b.getAsJsonArray("countries"))
                if (country == null || country.equalsIgnoreCase(str(c.getAsJsonObject(), "code"))) countries.add(c);
            copy.add("countries", countries);
            list.add(copy);
        }
        return list;
    }

    // ---- helpers

    /** Stores the given request fields and the account in the list and returns the record. */
    private static JsonObject record(List<JsonObject> list, String card, Map<String, List<String>> q, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("card_number", card);
        for (String key : keys) if (first(q, key) != null) o.addProperty(key, first(q, key));
        list.add(o);
        return o;
    }

    private Set<String> favs(String card) {
        return favourites.computeIfAbsent(card, c -> new HashSet<>());
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static String iso(long millis) {
        return Instant.ofEpochSecond(millis / 1000).toString();
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject column(JsonObject poi) {
        return poi.getAsJsonObject("charging_column");
    }

    private static String code(JsonObject poi) {
        return str(column(poi), "charging_column_code");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String first(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> params(String raw) throws IOException {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject failed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failed");
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
