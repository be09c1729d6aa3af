// Stand-in for the club's backend (https://backend.example:7861) and its page server
// (http://club-server.example:7862), neither of which can be had here. It keeps users, tokens,
// profiles, weights and bookings in memory and answers every call of the app's data/network/api
// in the shapes of the app's models; info.json and schedule.json beside it give the club's data.
// Run alone: mvn -q -pl stubs/backend compile exec:java -Dexec.mainClass=com.mivadex.rjd.stub.Backend
package com.mivadex.rjd.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs two loopback servers from one static instance that start() creates: an HTTPS JSON API on
 * BACKEND_PORT using the key in backend.p12, and plain HTTP on PAGES_PORT serving two HTML pages
 * and single-colour PNGs. Users, tokens, weights and bookings live only in this instance's memory.
 * Sign-up, log-in and password reset need no token; other calls look up the Bearer token in
 * usersByToken, and route sends them to handlers that build {message, success, data} replies.
 * Failures usually still get HTTP 200 with success false. A booking is refused when the user
 * already holds two for today or later, or the slot's places are taken.
 */
public final class Backend {
    public static final int BACKEND_PORT = 7861;
    public static final int PAGES_PORT = 7862;
    /** Password of stub/backend.p12, the stand-in's own self-signed key for backend.example. */
    private static final char[] KEYSTORE_PASSWORD = "stubpass".toCharArray();

    private static Backend running;

    private final Gson gson = new Gson();
    private final JsonObject info = read("info.json").getAsJsonObject();
    private final JsonObject schedule = read("schedule.json").getAsJsonObject();
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final AtomicInteger nextRecordId = new AtomicInteger(1);

    private static final class User {
        String name;
        String email;
        String password;
        String pushToken;
        int gender;
        boolean notification = true;
        final List<JsonObject> weights = new ArrayList<>();
    }

    private static final class Booking {
        int id;
        User user;
        int type;
        String date;
        int timeId;
    }

    /**
     * Starts the two servers once; a second class loader of the same JVM (a Robolectric sandbox)
     * finds the ports taken and leaves the running ones be.
     */
    public static synchronized void start() throws IOException {
        if (running != null) return;
        running = new Backend();
        try {
            running.listen(BACKEND_PORT, true, running::handleApi);
            running.listen(PAGES_PORT, false, running::handlePages);
        } catch (BindException e) {
            System.out.println("Backend stand-in: ports taken, using the one already running");
        }
    }

    /** The push token that the user's app sent last, where a push sender would read it. */
    public static synchronized String pushToken(String email) {
        User user = running == null ? null : running.usersByEmail.get(email);
        return user == null ? null : user.pushToken;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on 127.0.0.1:" + BACKEND_PORT + " and :" + PAGES_PORT);
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void listen(int port, boolean secure, Handler handler) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (secure) {
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** TLS with the key in stub/backend.p12; clients trust it by taking that file as trust store. */
    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/stub/backend.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEYSTORE_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEYSTORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static JsonElement read(String name) {
        InputStream in = Backend.class.getResourceAsStream("/stub/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- pages and images

    private void handlePages(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/view/about") || path.equals("/view/rule")) {
            try (InputStream in = Backend.class.getResourceAsStream("/stub/" + path.substring(6) + ".html")) {
                send(exchange, 200, "text/html; charset=utf-8", in.readAllBytes());
            }
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", placeholder(path.substring(8)));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain square whose colour follows the image's name, so the pictures tell apart. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- the API

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JsonObject body = new JsonObject();
        if (exchange.getRequestMethod().equals("POST")) {
            JsonElement parsed = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        }
        switch (path) {
            case "user/signup":
                answer(exchange, signUp(body));
                return;
            case "user/login":
                answer(exchange, logIn(body));
                return;
            case "sms/send":
                answer(exchange, restorePassword(body));
                return;
            default:
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        User user = header == null ? null : usersByToken.get(header.replaceFirst("^Bearer ", ""));
        if (path.equals("data")) {
            if (user == null) answer(exchange, 401, reply(false, "Unauthorized", JsonNull.INSTANCE));
            else answer(exchange, info);
            return;
        }
        if (user == null) {
            answer(exchange, reply(false, "Unauthorized", JsonNull.INSTANCE));
            return;
        }
        answer(exchange, route(path, user, body));
    }

    private JsonObject route(String path, User user, JsonObject body) {
        switch (path) {
            case "profile":
                return ok(profile(user));
            case "profile/name":
                user.name = string(body, "name");
                return ok(JsonNull.INSTANCE);
            case "profile/email":
                return changeEmail(user, string(body, "email"));
            case "profile/gender":
                user.gender = body.get("gender").getAsInt();
                return ok(JsonNull.INSTANCE);
            case "profile/notification":
                user.notification = body.get("notification").getAsBoolean();
                user.pushToken = string(body, "token");
                return ok(JsonNull.INSTANCE);
            case "profile/weight":
                return ok(weights(user));
            case "profile/weight-set-start":
                return setWeight(user, body.get("weight").getAsFloat(), true);
            case "profile/weight-set-current":
                return setWeight(user, body.get("weight").getAsFloat(), false);
            case "profile/my-training":
                return ok(myTrainings(user));
            case "profile/cancel":
                return cancel(user, body.get("id").getAsInt());
            case "training/group":
                return ok(groupSchedule(user, body.get("day").getAsInt(), string(body, "date")));
            case "training/recording":
                return record(user, body);
            default:
                if (path.startsWith("training/") && schedule.getAsJsonObject("other").has(path.substring(9))) {
                    return ok(otherSchedule(user, path.substring(9), string(body, "date")));
                }
                return reply(false, "Unknown call", JsonNull.INSTANCE);
        }
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject signUp(JsonObject body) {
        String email = string(body, "email");
        if (usersByEmail.containsKey(email)) {
            return reply(false, "User with the same email address already exists", JsonNull.INSTANCE);
        }
        User user = new User();
        user.name = (string(body, "name") + " " + string(body, "surname")).trim();
        user.email = email;
        user.password = string(body, "password");
        user.pushToken = string(body, "token");
        usersByEmail.put(email, user);
        return tokenFor(user);
    }

    private JsonObject logIn(JsonObject body) {
        User user = usersByEmail.get(string(body, "email"));
        if (user == null) return reply(false, "No user with this email", JsonNull.INSTANCE);
        if (!user.password.equals(string(body, "password"))) return reply(false, "Wrong password", JsonNull.INSTANCE);
        user.pushToken = string(body, "token");
        return tokenFor(user);
    }

    private JsonObject tokenFor(User user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok(data);
    }

    /** Sets a new password; a real server would send it to the user, this one logs it. */
    private JsonObject restorePassword(JsonObject body) {
        User user = usersByEmail.get(string(body, "email"));
        if (user == null) return reply(false, "No user with this email", JsonNull.INSTANCE);
        user.password = UUID.randomUUID().toString().substring(0, 8);
        System.out.println("Backend stand-in: new password for " + user.email + ": " + user.password);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject profile(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("full_name", user.name);
        profile.addProperty("email", user.email);
        profile.addProperty("gender", user.gender);
        profile.addProperty("notification", user.notification ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("profile", profile);
        return data;
    }

    private JsonObject changeEmail(User user, String email) {
        User owner = usersByEmail.get(email);
        if (owner != null && owner != user) return reply(false, "Email user false", JsonNull.INSTANCE);
        usersByEmail.remove(user.email);
        user.email = email;
        usersByEmail.put(email, user);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject weights(User user) {
        JsonArray list = new JsonArray();
        user.weights.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("weight", list);
        return data;
    }

    /** The start weight is the first entry; the current one is today's, added after the others. */
    private JsonObject setWeight(User user, float weight, boolean start) {
        String today = LocalDate.now().toString();
        JsonObject entry = new JsonObject();
        entry.addProperty("weight", weight);
        entry.addProperty("date", today);
        if (start) {
            if (user.weights.isEmpty()) user.weights.add(entry);
            else user.weights.get(0).addProperty("weight", weight);
        } else {
            if (user.weights.isEmpty()) return reply(false, "No start weight", JsonNull.INSTANCE);
            JsonObject last = user.weights.get(user.weights.size() - 1);
            if (user.weights.size() > 1 && string(last, "date").equals(today)) last.addProperty("weight", weight);
            else user.weights.add(entry);
        }
        return ok(JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- schedules and bookings

    private long taken(int type, String date, int timeId) {
        return bookings.stream().filter(b -> b.type == type && b.date.equals(date) && b.timeId == timeId).count();
    }

    private Booking bookingOf(User user, int type, String date, int timeId) {
        return bookings.stream().filter(b -> b.user == user && b.type == type && b.date.equals(date) && b.timeId == timeId)
                .findFirst().orElse(null);
    }

    private JsonObject groupSchedule(User user, int day, String date) {
        JsonArray list = new JsonArray();
        for (JsonElement element : schedule.getAsJsonArray("group")) {
            JsonObject training = element.getAsJsonObject();
            if (!training.getAsJsonArray("days").contains(new JsonPrimitive(day))) continue;
            int timeId = training.get("time_id").getAsInt();
            long free = Math.max(0, training.get("places").getAsInt() - taken(0, date, timeId));
            Booking own = bookingOf(user, 0, date, timeId);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "group_id", "time_id", "name_training", "name_coach", "time", "photo", "levl", "description"}) {
                item.add(key, training.get(key));
            }
            item.addProperty("place", free > 0);
            item.addProperty("record", own != null);
            item.addProperty("place_col", free);
            item.addProperty("record_id", own == null ? 0 : own.id);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("training_group", list);
        return data;
    }

    private JsonObject otherSchedule(User user, String kind, String date) {
        JsonObject other = schedule.getAsJsonObject("other").getAsJsonObject(kind);
        int type = other.get("type").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement element : other.getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject();
            int timeId = slot.get("time_id").getAsInt();
            long free = Math.max(0, slot.get("places").getAsInt() - taken(type, date, timeId));
            JsonObject item = new JsonObject();
            item.addProperty("time_id", timeId);
            item.add("time", slot.get("time"));
            item.addProperty("place", free > 0);
            item.addProperty("record", bookingOf(user, type, date, timeId) != null);
            item.addProperty("place_col", free);
            item.addProperty("description", slot.has("description") ? slot.get("description").getAsString() : "");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("training_" + kind, list);
        return data;
    }

    /** The schedule entry that a booking of this type and time id stands for, or null. */
    private JsonObject entry(int type, int timeId) {
        if (type == 0) {
            for (JsonElement training : schedule.getAsJsonArray("group")) {
                if (training.getAsJsonObject().get("time_id").getAsInt() == timeId) return training.getAsJsonObject();
            }
            return null;
        }
        for (Map.Entry<String, JsonElement> kind : schedule.getAsJsonObject("other").entrySet()) {
            JsonObject other = kind.getValue().getAsJsonObject();
            if (other.get("type").getAsInt() != type) continue;
            for (JsonElement slot : other.getAsJsonArray("slots")) {
                if (slot.getAsJsonObject().get("time_id").getAsInt() != timeId) continue;
                JsonObject merged = other.deepCopy();
                merged.addProperty("name_coach", "");
                merged.add("time", slot.getAsJsonObject().get("time"));
                merged.add("places", slot.getAsJsonObject().get("places"));
                return merged;
            }
        }
        return null;
    }

    private JsonObject record(User user, JsonObject body) {
        int type = body.get("type").getAsInt();
        String date = string(body, "date");
        int timeId = body.get("training_time_id").getAsInt();
        JsonObject entry = entry(type, timeId);
        if (entry == null) return reply(false, "No training", JsonNull.INSTANCE);
        if (bookingOf(user, type, date, timeId) != null) return reply(false, "Already Recording", JsonNull.INSTANCE);
        String today = LocalDate.now().toString();
        long active = bookings.stream().filter(b -> b.user == user && b.date.compareTo(today) >= 0).count();
        if (active >= 2) return reply(false, "More than two", JsonNull.INSTANCE);
        if (taken(type, date, timeId) >= entry.get("places").getAsInt()) return reply(false, "No place", JsonNull.INSTANCE);
        Booking booking = new Booking();
        booking.id = nextRecordId.getAndIncrement();
        booking.user = user;
        booking.type = type;
        booking.date = date;
        booking.timeId = timeId;
        bookings.add(booking);
        JsonObject data = new JsonObject();
        data.addProperty("record_id", booking.id);
        return ok(data);
    }

    private JsonObject myTrainings(User user) {
        JsonArray list = new JsonArray();
        bookings.stream().filter(b -> b.user == user)
                .sorted((a, b) -> a.date.equals(b.date) ? a.id - b.id : a.date.compareTo(b.date))
                .forEach(b -> {
                    JsonObject entry = entry(b.type, b.timeId);
                    JsonObject item = new JsonObject();
                    item.addProperty("id", b.id);
                    item.add("photo", entry.get("photo"));
                    item.add("name_training", entry.get("name_training"));
                    item.add("name_coach", entry.get("name_coach"));
                    item.add("time", entry.get("time"));
                    item.addProperty("date", b.date);
                    item.add("levl", entry.get("levl"));
                    list.add(item);
                });
        JsonObject data = new JsonObject();
        data.add("all_training", list);
        return data;
    }

    private JsonObject cancel(User user, int id) {
        boolean removed = bookings.removeIf(b -> b.user == user && b.id == id);
        return removed ? ok(JsonNull.INSTANCE) : reply(false, "No record", JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject ok(JsonElement data) {
        return reply(true, "ok", data);
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.addProperty("success", success);
        reply.add("data", data);
        return reply;
    }

    private void answer(HttpExchange exchange, JsonObject json) throws IOException {
        answer(exchange, 200, json);
    }

    private void answer(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
