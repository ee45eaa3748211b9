/*
 * Stand-in for the app's two back ends: the central push/app server (RetrofitApiPush, the CGU page,
 * the translations file and the school images) and the school web service (RetrofitApi, see
 * SchoolApi). It is an in-JVM HTTP server on 127.0.0.1 with a free port; its data lives in memory,
 * seeded from stubs/data/backend-seed.json (or the file named by -Dscolarit.backend.seed).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    /** System property read by NetworkManager for the central server's address. */
    public static final String CENTRAL_URL_PROPERTY = "scolarit.central.url";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final String mCentralUrl;
    private final JsonObject mSeed;
    private final Map<String, SchoolApi> mSchools = new LinkedHashMap<>();
    private final Map<String, Long> mPushTokens = new HashMap<>();
    private final Map<String, JsonObject> mRegistrations = new LinkedHashMap<>();

    /**
     * Starts a server seeded from -Dscolarit.backend.seed, else stubs/data/backend-seed.json
     * relative to the working directory (the project root), and points the app's central URL
     * (-Dscolarit.central.url) at it.
     */
    public static BackendServer start() throws IOException {
        return start(System.getProperty("scolarit.backend.seed", "stubs/data/backend-seed.json"));
    }

    public static BackendServer start(String seedPath) throws IOException {
        BackendServer server = new BackendServer(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        System.setProperty(CENTRAL_URL_PROPERTY, server.getCentralUrl());
        return server;
    }

    private BackendServer(String seedText) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mCentralUrl = "http://127.0.0.1:" + getPort() + "/";
        LocalDate today = LocalDate.now();
        String schoolYear = String.valueOf(today.getMonthValue() >= 7 ? today.getYear() : today.getYear() - 1);
        mSeed = GSON.fromJson(resolveSeed(seedText.replace("{central}", mCentralUrl).replace("{year}", schoolYear)), JsonObject.class);
        for (JsonElement school : array(mSeed, "schools")) {
            SchoolApi api = new SchoolApi(school.getAsJsonObject(), mCentralUrl);
            mSchools.put(api.getCode(), api);
        }
        mServer.createContext("/", this::handle);
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** Root of the server, e.g. http://127.0.0.1:PORT/ ; the app's push base is this + "index.php/". */
    public String getCentralUrl() {
        return mCentralUrl;
    }

    /** Base URL of one school's web service, as the central "url" route gives it. */
    public String getSchoolUrl(String code) {
        return mCentralUrl + "school/" + code + "/";
    }

    /** Push registrations by push token: what the central server would send pushes to. */
    public synchronized Map<String, JsonObject> getRegistrations() {
        return new LinkedHashMap<>(mRegistrations);
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        if (mCentralUrl.equals(System.getProperty(CENTRAL_URL_PROPERTY))) {
            System.clearProperty(CENTRAL_URL_PROPERTY);
        }
    }

    /** "@N" becomes the date N days after this week's Monday; "@N HH:mm:ss" the full date-time form. */
    private static String resolveSeed(String text) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        Matcher m = Pattern.compile("\"@([+-]?\\d+)( \\d\\d:\\d\\d:\\d\\d)?\"").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            LocalDate day = monday.plusDays(Long.parseLong(m.group(1)));
            String value = m.group(2) == null ? day.format(DateTimeFormatter.BASIC_ISO_DATE) : day + m.group(2);
            m.appendReplacement(out, "\"" + value + "\"");
        }
        m.appendTail(out);
        return out.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                reply = route(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, error("server_error", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.mType);
        exchange.sendResponseHeaders(reply.mStatus, reply.mBody.length == 0 ? -1 : reply.mBody.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.mBody);
        }
        exchange.close();
    }

    private Reply route(Call call) throws IOException {
        String path = call.mPath;
        if (path.startsWith("/index.php/")) {
            return central(call, path.substring("/index.php/".length()));
        }
        if (path.startsWith("/utils/translations-") && path.endsWith(".json")) {
            JsonObject texts = object(object(mSeed, "translations"), path.substring("/utils/translations-".length(), path.length() - 5));
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : texts.entrySet()) {
                list.add(obj("key", e.getKey(), "value", e.getValue()));
            }
            return texts.size() == 0 ? Reply.json(404, error("not_found", "No translations for " + path)) : Reply.json(200, list);
        }
        if (path.startsWith("/utils/") && path.length() > "/utils/".length()) {
            return Reply.bytes("image/png", image(path));
        }
        if (path.startsWith("/school/")) {
            String rest = path.substring("/school/".length());
            int slash = rest.indexOf('/');
            SchoolApi school = slash < 0 ? null : mSchools.get(rest.substring(0, slash));
            if (school != null) {
                return school.route(call, rest.substring(slash + 1));
            }
        }
        return Reply.json(404, error("not_found", "No route " + path));
    }

    /** Routes of RetrofitApiPush plus the CGU page. Errors use the NetworkPushError keys. */
    private Reply central(Call call, String route) {
        if (route.equals("login")) {
            JsonObject push = object(mSeed, "push");
            if (!call.get("user").equals(string(push, "user")) || !call.get("password").equals(string(push, "password"))) {
                return pushError(401, "Invalid push service credentials");
            }
            String token = UUID.randomUUID().toString();
            long validity = System.currentTimeMillis() / 1000 + push.get("validity").getAsLong();
            mPushTokens.put(token, validity);
            return Reply.json(200, obj("token", token, "token_validity", validity));
        }
        if (route.equals("url")) {
            // The app names its school by app id; the code is the environment (prod or test).
            SchoolApi school = mSchools.get(call.get("app_id"));
            if (school == null) {
                return pushError(404, "Unknown school " + call.get("app_id"));
            }
            return Reply.json(200, obj("url", getSchoolUrl(school.getCode())));
        }
        if (route.equals("cgu")) {
            SchoolApi school = mSchools.get(call.get("app_name"));
            String title = school == null ? call.get("app_name") : string(school.getApp(), "title");
            String text = string(object(mSeed, "cgu"), call.get("lang").isEmpty() ? "fr" : call.get("lang"));
            return Reply.bytes("text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        Long validity = mPushTokens.get(call.get("token"));
        if (validity == null || validity < System.currentTimeMillis() / 1000) {
            return pushError(403, "Invalid or expired token");
        }
        switch (route) {
            case "apps": {
                JsonArray apps = new JsonArray();
                for (SchoolApi school : mSchools.values()) {
                    apps.add(school.getApp().deepCopy());
                }
                return Reply.json(200, apps);
            }
            case "register": {
                JsonObject registration = new JsonObject();
                for (Map.Entry<String, String> e : call.mParams.entrySet()) {
                    registration.addProperty(e.getKey(), e.getValue());
                }
                mRegistrations.put(call.get("push_token"), registration);
                return Reply.json(200, new JsonObject());
            }
            case "unregister":
                return mRegistrations.remove(call.get("push_token")) == null
                        ? pushError(404, "Unknown push token") : Reply.json(200, new JsonObject());
            case "notifications": {
                JsonArray list = new JsonArray();
                for (JsonElement n : array(mSeed, "notifications")) {
                    if (n.getAsJsonObject().get("send_to_all").getAsInt() == 1 || call.get("user_id").equals(string(n.getAsJsonObject(), "_user"))) {
                        list.add(publicCopy(n));
                    }
                }
                return Reply.json(200, list);
            }
            default:
                return pushError(404, "No route " + route);
        }
    }

    private static Reply pushError(int status, String description) {
        return Reply.json(status, obj("error", status, "error_description", description));
    }

    /** A small PNG whose colour is derived from its path, so each image name looks different. */
    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- JSON helpers shared with SchoolApi ----

    static JsonObject error(String error, String description) {
        return obj("error", error, "error_description", description);
    }

    /** An object from key, value pairs; values are JSON elements, booleans, numbers or strings. */
    static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            out.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return out;
    }

    /** Deep copy without the server-side keys (those starting with "_"). */
    static JsonElement publicCopy(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    out.add(e.getKey(), publicCopy(e.getValue()));
                }
            }
            return out;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                out.add(publicCopy(e));
            }
            return out;
        }
        return element;
    }

    static JsonObject publicCopy(JsonObject object) {
        return (JsonObject) publicCopy((JsonElement) object);
    }

    static JsonArray array(JsonObject o, String key) {
        if (o.get(key) == null || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonObject object(JsonObject o, String key) {
        if (o.get(key) == null || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    // ---- HTTP plumbing ----

    /** One request: decoded path, query and form parameters, raw body. */
    static final class Call {
        final String mMethod;
        final String mPath;
        final String mContentType;
        final String mAuthorization;
        final String mLanguage;
        final byte[] mBody;
        final Map<String, String> mParams = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            mMethod = exchange.getRequestMethod();
            mPath = exchange.getRequestURI().getPath();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            mContentType = type == null ? "" : type;
            mAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            mLanguage = exchange.getRequestHeaders().getFirst("X-Coba-Langue-Courante");
            mBody = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            if (mContentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(mBody, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                mParams.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String get(String key) {
            String value = mParams.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean getBool(String key) {
            return get(key).equalsIgnoreCase("true") || get(key).equals("1");
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static final class Reply {
        final int mStatus;
        final String mType;
        final byte[] mBody;

        private Reply(int status, String type, byte[] body) {
            mStatus = status;
            mType = type;
            mBody = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }
    }
}
