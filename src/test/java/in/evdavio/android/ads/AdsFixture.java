package in.evdavio.android.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.core.utils.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Users and ads on the backend stand-in, posted with the JSON the app posts, and the preferences the
 * home screen keeps for the signed-in user (ProfileViewFragment.setUserData).
 */
final class AdsFixture {

    static final String PHOTO = "http://127.0.0.1:1/photo.jpg";

    private AdsFixture() {
    }

    /** The screen that from started last, created. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view (then idles for ButterKnife's debounce) and creates the screen it started. */
    static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return started(from, type);
    }

    /** The reply's "data", or null for 204; fails on an error status. */
    static Object send(BackendServer server, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() == 204) {
            return null;
        }
        if (c.getResponseCode() >= 300) {
            throw new AssertionError(method + " " + path + ": HTTP " + c.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8")).opt("data");
    }

    /**
     * Onboards a user (personal and family sections, a photo, the profile template), verifies the
     * phone under the country code with the OTP the stand-in "texts", and returns personal_details.
     */
    static JSONObject user(BackendServer server, String name, String sex, String countryCode) throws Exception {
        int id = (Integer) send(server, "POST", "user-personal-details", "{\"firstname\":\"" + name
                + "\",\"sex\":\"" + sex + "\",\"birth_date\":\"01/02/1995\",\"height\":\"5' 6\\\"\","
                + "\"current_city\":\"Pune\",\"marital_status\":1}");
        send(server, "POST", "user-family-details", "{\"user_id\":" + id
                + ",\"religion\":\"Hindu\",\"community\":\"Marathi\"}");
        send(server, "POST", "profile-picture", "{\"user_id\":" + id + ",\"urls\":[\"" + PHOTO + "\"]}");
        send(server, "POST", "profile-template", "{\"user_id\":" + id + ",\"template_id\":1,\"is_active\":true}");
        String number = "98765000" + (10 + id);
        String phone = "\"country_code\":\"" + countryCode + "\",\"contact_number\":\"" + number + "\"";
        send(server, "POST", "otp/send", "{" + phone + "}");
        String otp = TestBackend.otp(countryCode + " " + number);
        send(server, "POST", "otp/verify", "{" + phone + ",\"user_id\":" + id + ",\"otp_code\":\"" + otp + "\"}");
        JSONObject profile = (JSONObject) send(server, "GET", "profile?user_id=" + id, null);
        return profile.getJSONObject("personal_details");
    }

    /** A live ad of the user, as a paid purchase posts it. */
    static int ad(BackendServer server, JSONObject user, String text) throws Exception {
        JSONObject o = new JSONObject().put("user_id", user.getString("uuid")).put("ad_description", text)
                .put("is_published", false).put("ad_id", 0).put("is_lifetime", false);
        return ((JSONObject) send(server, "POST", "ads", o.toString())).getInt("ad_id");
    }

    /** Stores the user as the signed-in one. */
    static void signIn(Context context, JSONObject user) throws Exception {
        PreferenceUtil.setUserId(context, user.getInt("id"));
        JSONObject json = new JSONObject();
        for (String key : new String[]{"firstname", "height", "current_city", "age", "sex", "country_code"}) {
            json.put(key, user.get(key));
        }
        json.put("user_id", user.getInt("id")).put("religion", "Hindu").put("community", "Marathi")
                .put("image_urls", new JSONArray().put(PHOTO)).put("uuid", "slug-" + user.getInt("id"));
        PreferenceUtil.setString(context, context.getString(R.string.ob_pref_json_key), json.toString());
        for (String key : new String[]{"uuid", "firstname", "country_code"}) {
            PreferenceUtil.setString(context, key, user.getString(key));
        }
    }
}
