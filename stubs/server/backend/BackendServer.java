// Stands in for the app's REST backend (which cannot be had here): an in-memory HTTP server for
// every endpoint the app calls, using only the JDK and Gson.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Run: {@code java -cp <classes>:gson-2.8.5.jar backend.BackendServer [--port N]} (else system
 * property evdavio.port, else 8087); uploaded images go to system property evdavio.images.
 * Tests call {@link #start(int, File)} and {@link #stop()}.
 */
public class BackendServer {

    private static final int OTP_DIGITS = 6;
    private static final long OTP_LIFETIME = 10L * 60 * 1000;
    private static final int OTP_TRIES = 5;
    private static final int MAX_UPLOAD = 15 * 1024 * 1024;

    private static final class Otp {
        String code;
        long expires;
        int tries;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final File imageDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> byUuid = new HashMap<>();
    private final Map<String, User> bySlug = new HashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<Integer, Ad> ads = new LinkedHashMap<>();
    private final Set<String> interestKeys = new HashSet<>();
    private final List<JsonObject> interests = new ArrayList<>();
    private final Map<String, JsonObject> waitList = new LinkedHashMap<>();
    private int nextUserId = 1;
    private int nextAdId = 1;

    private BackendServer(HttpServer server, File imageDir) {
        this.server = server;
        this.imageDir = imageDir;
        this.pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), storing uploads in imageDir. */
    public static BackendServer start(int port, File imageDir) throws IOException {
        if (!imageDir.isDirectory() && !imageDir.mkdirs()) {
            throw new IOException("Cannot create image folder " + imageDir);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer backend = new BackendServer(http, imageDir);
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("evdavio.port", 8087);
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            }
        }
        File images = new File(System.getProperty("evdavio.images",
                new File(System.getProperty("java.io.tmpdir"), "evdavio-images").getPath()));
        System.out.println(start(port, images).baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (method.equals("GET") && path.startsWith("uploads/")) {
                File f = uploadedFile(path.substring("uploads/".length()));
                out = Files.readAllBytes(f.toPath());
                type = contentType(out, f.getName());
            } else {
                JsonObject reply;
                synchronized (this) {
                    reply = route(method, path, ex, body);
                }
                if (reply == null) {
                    status = 204;
                }
                out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Http.Failure f) {
            status = f.status;
            out = gson.toJson(Http.error(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | IOException e) {
            status = 500;
            out = gson.toJson(Http.error("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        if (status != 204) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** Returns the reply envelope, or null for 204 No Content. */
    private JsonObject route(String method, String path, HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> q = Http.query(ex.getRequestURI().getRawQuery());
        switch (method + " " + path) {
            case "POST otp/send":
                return sendOtp(Http.jsonBody(body), false);
            case "POST otp/login/send":
                return sendOtp(Http.jsonBody(body), true);
            case "POST otp/verify":
                return verifyOtp(Http.jsonBody(body), false);
            case "POST otp/login/verify":
                return verifyOtp(Http.jsonBody(body), true);
            case "POST user-personal-details":
                return personalDetails(Http.jsonBody(body));
            case "POST user-education-details":
                return section(Http.jsonBody(body), 2);
            case "POST user-interests":
                return section(Http.jsonBody(body), 3);
            case "POST user-family-details":
                return section(Http.jsonBody(body), 4);
            case "POST user-contact-details":
                return section(Http.jsonBody(body), 5);
            case "POST user-other-details":
                return section(Http.jsonBody(body), 6);
            case "POST profile-template":
                return template(Http.jsonBody(body));
            case "POST image-upload":
                return imageUpload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            case "POST profile-picture":
                return profilePicture(Http.jsonBody(body));
            case "GET profile":
                return Http.ok(null, user(idParam(q.get("user_id"))).profileJson());
            case "GET user-profile":
                return publicProfile(q.get("url"), q.get("device"), ex);
            case "GET ads":
                return listAds(q.get("query"));
            case "POST ads":
                return createAd(Http.jsonBody(body));
            case "PUT ads":
                return editAd(Http.jsonBody(body));
            case "POST ads/submit-interest":
                return submitInterest(Http.jsonBody(body));
            case "POST wait-list":
                return joinWaitList(Http.jsonBody(body));
            default:
                if (path.startsWith("analytics/") && path.length() > "analytics/".length()) {
                    if (!method.equals("GET")) {
                        throw new Http.Failure(405, method + " is not allowed on " + path);
                    }
                    return Http.ok(null, bySlugOr404(path.substring("analytics/".length()))
                            .analyticsJson(System.currentTimeMillis()));
                }
                boolean known = path.matches("otp/(login/)?(send|verify)|profile(-template|-picture)?"
                        + "|user-(personal|education|family|contact|other)-details|user-(interests|profile)"
                        + "|image-upload|ads(/submit-interest)?|wait-list|uploads/.*");
                throw new Http.Failure(known ? 405 : 404, "No endpoint " + method + " /" + path);
        }
    }

    // ---------------------------------------------------------------- OTP

    private JsonObject sendOtp(JsonObject b, boolean login) {
        String phone = phoneKey(b);
        if (login && !byPhone.containsKey(phone)) {
            throw new Http.Failure(404, "No account uses " + phone + ". Please sign up first.");
        }
        Otp otp = new Otp();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < OTP_DIGITS; i++) {
            code.append(random.nextInt(10));
        }
        otp.code = code.toString();
        otp.expires = System.currentTimeMillis() + OTP_LIFETIME;
        otps.put(phone, otp);
        System.out.println("SMS to " + phone + ": your OTP is " + otp.code);
        System.out.flush();
        return Http.ok("OTP sent to " + phone, null);
    }

    private JsonObject verifyOtp(JsonObject b, boolean login) {
        String phone = phoneKey(b);
        User u = login ? byPhone.get(phone) : users.get(Http.id(b, "user_id"));
        if (u == null) {
            throw login ? new Http.Failure(404, "No account uses " + phone + ". Please sign up first.")
                    : new Http.Failure(404, "Unknown user_id " + Http.id(b, "user_id") + "; finish your profile first");
        }
        checkOtp(phone, Http.str(b, "otp_code"));
        if (!login) {
            User holder = byPhone.get(phone);
            if (holder != null && holder != u) {
                throw new Http.Failure(409, phone + " is already registered to another account. Please log in.");
            }
            byPhone.remove(u.countryCode + " " + u.contactNumber);
            u.countryCode = phone.substring(0, phone.indexOf(' '));
            u.contactNumber = phone.substring(phone.indexOf(' ') + 1);
            byPhone.put(phone, u);
        }
        otps.remove(phone);
        String message = login ? "Welcome back " + u.firstname() : "Phone number " + phone + " verified";
        return Http.ok(message, gson.toJsonTree(u.id));
    }

    private void checkOtp(String phone, String code) {
        Otp otp = otps.get(phone);
        if (code.isEmpty()) {
            throw new Http.Failure(400, "Please enter the OTP");
        }
        if (otp == null || otp.expires < System.currentTimeMillis()) {
            otps.remove(phone);
            throw new Http.Failure(400, "No valid OTP for " + phone + ". Please request a new one.");
        }
        if (!otp.code.equals(code)) {
            if (++otp.tries >= OTP_TRIES) {
                otps.remove(phone);
                throw new Http.Failure(400, "Wrong OTP entered too often. Please request a new one.");
            }
            throw new Http.Failure(400, "Wrong OTP. Please try again.");
        }
    }

    /** "+91 9876543210": country code with a plus, then the number's digits. */
    private static String phoneKey(JsonObject b) {
        String cc = Http.str(b, "country_code").replaceAll("[\\s]", "");
        String number = Http.str(b, "contact_number").replaceAll("[\\s()-]", "");
        if (!cc.matches("\\+?\\d{1,4}")) {
            throw new Http.Failure(400, "Please choose a country code");
        }
        if (!number.matches("\\d{6,15}")) {
            throw new Http.Failure(400, "Please enter a valid phone number");
        }
        return (cc.startsWith("+") ? cc : "+" + cc) + " " + number;
    }

    // ---------------------------------------------------------------- profile sections

    private JsonObject personalDetails(JsonObject b) {
        int id = Http.id(b, "user_id");
        User u;
        if (id == 0) {
            u = new User(nextUserId, UUID.randomUUID().toString());
            u.setPersonal(b); // validates before the user exists
            users.put(nextUserId++, u);
            byUuid.put(u.uuid, u);
        } else {
            u = user(id);
            u.setPersonal(b);
        }
        return Http.ok(1, gson.toJsonTree(u.id));
    }

    /** Codes 2-6 (education, interests, family, contact, other) as OnBoardingService chains them. */
    private JsonObject section(JsonObject b, int code) {
        User u = user(Http.id(b, "user_id"));
        switch (code) {
            case 2:
                u.setEducation(b);
                break;
            case 3:
                u.setInterests(b);
                break;
            case 4:
                u.setFamily(b);
                break;
            case 5:
                u.setContact(b);
                break;
            default:
                u.setOthers(b);
                break;
        }
        return Http.ok(code, gson.toJsonTree(u.id));
    }

    private JsonObject template(JsonObject b) {
        User u = user(Http.id(b, "user_id"));
        String slug = u.slug;
        if (slug == null) {
            String base = u.firstname().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
            base = base.isEmpty() ? "profile" : base.substring(0, Math.min(base.length(), 20));
            do {
                slug = base + "-" + Long.toString(random.nextInt(Integer.MAX_VALUE), 36);
            } while (bySlug.containsKey(slug));
        }
        u.setTemplate(b, slug);
        bySlug.put(u.slug, u);
        return Http.ok("Profile template saved", u.templateJson());
    }

    // ---------------------------------------------------------------- images

    private JsonObject imageUpload(String contentType, byte[] body) throws IOException {
        if (body.length > MAX_UPLOAD) {
            throw new Http.Failure(413, "The image is larger than " + MAX_UPLOAD / (1024 * 1024) + " MB");
        }
        Http.Part part = Http.multipart(contentType, body).get("file");
        if (part == null || part.content.length == 0) {
            throw new Http.Failure(400, "Send the image as a non-empty multipart part named \"file\"");
        }
        String ext = part.filename.contains(".")
                ? part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String sniffed = Http.sniffImageType(part.content);
        if (sniffed != null) {
            ext = sniffed.substring("image/".length()).replace("jpeg", "jpg");
        } else if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = "bin";
        }
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        Files.write(new File(imageDir, name).toPath(), part.content);
        return Http.ok("Image uploaded", gson.toJsonTree(baseUrl() + "uploads/" + name));
    }

    private File uploadedFile(String name) {
        File f = new File(imageDir, name);
        if (!name.matches("[A-Za-z0-9_-]+\\.[A-Za-z0-9]+") || !f.isFile()) {
            throw new Http.Failure(404, "No such image: " + name);
        }
        return f;
    }

    private static String contentType(byte[] bytes, String name) {
        String type = Http.sniffImageType(bytes);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type == null ? "application/octet-stream" : type;
    }

    private JsonObject profilePicture(JsonObject b) {
        User u = user(Http.id(b, "user_id"));
        JsonElement urls = b.get("urls");
        if (urls == null || !urls.isJsonArray()) {
            throw new Http.Failure(400, "urls must be a list of image URLs, featured image first");
        }
        List<String> list = new ArrayList<>();
        for (JsonElement e : urls.getAsJsonArray()) {
            String url = e.isJsonPrimitive() ? e.getAsString().trim() : "";
            if (!url.matches("(?i)https?://\\S+")) {
                throw new Http.Failure(400, "Not an image URL: " + e);
            }
            list.add(url);
        }
        if (list.isEmpty()) {
            throw new Http.Failure(400, "urls must hold at least one image URL");
        }
        u.images = list;
        JsonObject o = Http.ok("Profile pictures saved", null);
        o.addProperty("success", true);
        return o;
    }

    // ---------------------------------------------------------------- profile reads

    private JsonObject publicProfile(String slug, String device, HttpExchange ex) {
        User u = bySlugOr404(slug == null ? "" : slug);
        if (!u.active) {
            throw new Http.Failure(404, "This profile is unpublished and no longer visible");
        }
        if (u.images.isEmpty()) {
            throw new Http.Failure(404, "This profile has no photos yet");
        }
        String viewer = ex.getRemoteAddress().getAddress().getHostAddress() + "|"
                + ex.getRequestHeaders().getFirst("User-Agent") + "|" + device;
        u.views.add(new User.View(System.currentTimeMillis(), viewer));
        return Http.ok(null, u.profileJson());
    }

    private User bySlugOr404(String slug) {
        User u = bySlug.get(slug);
        if (u == null) {
            throw new Http.Failure(404, "No profile at \"" + slug + "\"");
        }
        return u;
    }

    // ---------------------------------------------------------------- ads and wait-list

    /** A user_id filter sees the owner's ad in any state; other lists show only live ads. Empty -> 204. */
    private JsonObject listAds(String query) {
        List<JsonObject> clauses = new ArrayList<>();
        boolean byOwner = false;
        if (query != null && !query.trim().isEmpty()) {
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(query);
            } catch (RuntimeException e) {
                throw new Http.Failure(400, "query is not JSON: " + query);
            }
            JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) {
                list.add(parsed);
            }
            for (JsonElement c : list) {
                if (!c.isJsonObject()) {
                    throw new Http.Failure(400, "Each filter must be {\"field\",\"operator\",\"value\"}");
                }
                clauses.add(c.getAsJsonObject());
                byOwner |= Http.str(c.getAsJsonObject(), "field").equals("user_id");
            }
        }
        JsonArray found = new JsonArray();
        List<Ad> newestFirst = new ArrayList<>(ads.values());
        Collections.reverse(newestFirst);
        for (Ad ad : newestFirst) {
            boolean ok = byOwner || ad.live();
            for (JsonObject c : clauses) {
                ok &= ad.matches(c);
            }
            if (ok) {
                found.add(ad.viewJson());
            }
        }
        return found.size() == 0 ? null : Http.ok(null, found);
    }

    /** One ad per user: a repeat purchase renews and rewrites it. */
    private JsonObject createAd(JsonObject b) {
        User u = byUuidOrId(Http.str(b, "user_id"));
        String text = Http.str(b, "ad_description");
        if (text.isEmpty()) {
            throw new Http.Failure(400, "Please write something about yourself for the ad");
        }
        Ad ad = null;
        for (Ad a : ads.values()) {
            if (a.owner == u) {
                ad = a;
            }
        }
        if (ad == null) {
            ad = new Ad(nextAdId, u);
            ads.put(nextAdId++, ad);
        }
        ad.description = text;
        ad.published = true;
        ad.approved = true;
        boolean lifetime = Boolean.TRUE.equals(Http.bool(b, "is_lifetime"));
        ad.expiresOn = lifetime ? LocalDate.now().plusYears(100) : LocalDate.now().plusMonths(1);
        return Http.ok("Ad created", ad.createdJson());
    }

    private JsonObject editAd(JsonObject b) {
        User u = byUuidOrId(Http.str(b, "user_id"));
        Ad ad = ads.get(Http.id(b, "ad_id"));
        if (ad == null) {
            throw new Http.Failure(404, "No ad " + Http.str(b, "ad_id"));
        }
        if (ad.owner != u) {
            throw new Http.Failure(403, "Ad " + ad.id + " belongs to another user");
        }
        String text = Http.str(b, "ad_description");
        if (text.isEmpty()) {
            throw new Http.Failure(400, "The ad text cannot be empty");
        }
        ad.description = text;
        return Http.ok("Ad updated", ad.createdJson());
    }

    private JsonObject submitInterest(JsonObject b) {
        User u = byUuidOrId(Http.str(b, "interested_user_id"));
        Ad ad = ads.get(Http.id(b, "ad_id"));
        if (ad == null || !ad.live()) {
            throw new Http.Failure(404, "This ad is no longer available");
        }
        if (ad.owner == u) {
            throw new Http.Failure(400, "This is your own ad");
        }
        if (!interestKeys.add(u.id + "/" + ad.id)) {
            throw new Http.Failure(409, "You have already submitted interest on this Ad!");
        }
        JsonObject interest = new JsonObject();
        interest.addProperty("id", interests.size() + 1);
        interest.addProperty("ad_id", ad.id);
        interest.addProperty("interested_user_id", u.uuid);
        interest.addProperty("note", Http.str(b, "note"));
        interests.add(interest);
        return Http.ok("Interest submitted", interest);
    }

    /** Upserts a sign-up by user id (the whole blob is kept); anonymous blobs each get a new entry. */
    private JsonObject joinWaitList(JsonObject b) {
        int id = Http.id(b, "user_id");
        if (id != 0) {
            user(id);
        }
        String key = id != 0 ? "user-" + id : "anon-" + (waitList.size() + 1);
        JsonObject entry = waitList.containsKey(key) ? waitList.get(key) : new JsonObject();
        if (!entry.has("id")) {
            entry.addProperty("id", waitList.size() + 1);
        }
        if (id != 0) {
            entry.addProperty("user_id", id);
        }
        entry.addProperty("country_code", id != 0 ? users.get(id).countryCode : Http.str(b, "country_code"));
        entry.addProperty("joined_at", System.currentTimeMillis());
        entry.add("profile", b);
        waitList.put(key, entry);
        JsonObject data = new JsonObject();
        data.add("id", entry.get("id"));
        if (id != 0) {
            data.addProperty("user_id", id);
        }
        return Http.ok("You are on the waitlist", data);
    }

    // ---------------------------------------------------------------- lookups

    private User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw id == 0 ? new Http.Failure(400, "user_id is required")
                    : new Http.Failure(404, "Unknown user_id " + id);
        }
        return u;
    }

    private static int idParam(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Http.Failure(400, "user_id must be a number, got \"" + s + "\"");
        }
    }

    /** Ads carry the personal uuid as user_id; an integer id is accepted as well. */
    private User byUuidOrId(String id) {
        User u = byUuid.get(id);
        if (u == null && id.matches("\\d+")) {
            u = users.get(Integer.parseInt(id));
        }
        if (u == null) {
            throw id.isEmpty() ? new Http.Failure(400, "user_id is required")
                    : new Http.Failure(404, "Unknown user " + id);
        }
        return u;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            if (out.size() > MAX_UPLOAD + 1) {
                break;
            }
        }
        return out.toByteArray();
    }
}
