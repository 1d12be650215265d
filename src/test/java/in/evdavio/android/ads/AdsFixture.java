package in.evdavio.android.ads;

import android.app.Activity;
import android.content.Context;

import backend.BackendServer;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.core.utils.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Users and ads on the backend stand-in, posted with the JSON the app posts, and the preferences the
 * home screen keeps for the signed-in user (ProfileViewFragment.setUserData).
 */
final class AdsFixture {

    static final String PHOTO = "http://127.0.0.1:1/photo.jpg";

    private AdsFixture() {
    }

    /** Clicks the view (then idles for ButterKnife's debounce) and creates the screen it started. */
    static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        Screens.click(from, id);
        return Screens.next(from, type);
    }

    /**
     * Onboards a user (personal and family sections, a photo, the profile template), verifies the
     * phone under the country code with the OTP the stand-in "texts", and returns personal_details.
     */
    static JSONObject user(BackendServer server, String name, String sex, String countryCode) throws Exception {
        int id = (Integer) TestBackend.send(server, "POST", "user-personal-details", "{\"firstname\":\"" + name
                + "\",\"sex\":\"" + sex + "\",\"birth_date\":\"01/02/1995\",\"height\":\"5' 6\\\"\","
                + "\"current_city\":\"Pune\",\"marital_status\":1}");
        TestBackend.send(server, "POST", "user-family-details", "{\"user_id\":" + id
                + ",\"religion\":\"Hindu\",\"community\":\"Marathi\"}");
        TestBackend.send(server, "POST", "profile-picture", "{\"user_id\":" + id + ",\"urls\":[\"" + PHOTO + "\"]}");
        TestBackend.send(server, "POST", "profile-template", "{\"user_id\":" + id + ",\"template_id\":1,\"is_active\":true}");
        String number = "98765000" + (10 + id);
        String phone = "\"country_code\":\"" + countryCode + "\",\"contact_number\":\"" + number + "\"";
        TestBackend.send(server, "POST", "otp/send", "{" + phone + "}");
        String otp = TestBackend.otp(countryCode + " " + number);
        TestBackend.send(server, "POST", "otp/verify", "{" + phone + ",\"user_id\":" + id + ",\"otp_code\":\"" + otp + "\"}");
        JSONObject profile = (JSONObject) TestBackend.send(server, "GET", "profile?user_id=" + id, null);
        return profile.getJSONObject("personal_details");
    }

    /** A live ad of the user, as a paid purchase posts it. */
    static int ad(BackendServer server, JSONObject user, String text) throws Exception {
        JSONObject o = new JSONObject().put("user_id", user.getString("uuid")).put("ad_description", text)
                .put("is_published", false).put("ad_id", 0).put("is_lifetime", false);
        return ((JSONObject) TestBackend.send(server, "POST", "ads", o.toString())).getInt("ad_id");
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
