package in.evdavio.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import backend.BackendServer;


import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.NumberPicker;
import in.evdavio.android.profile.OnBoardingService;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The onboarding tests' rule: a fresh backend stand-in per test, opening screens, pickers, links and the blob. */
final class Flow extends ExternalResource {

    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        // A device's Spinner tells its listener of a changed selection at layout; Robolectric's
        // default calls it on every setSelection, which OccupationActivity's listener repeats.
        System.setProperty(REAL_SPINNER, "true");
        server = TestBackend.start();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(REAL_SPINNER);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    static <T extends Activity> T edit(Class<T> screen) {
        return open(screen, new Intent(app(), screen).putExtra("isEditCall", true));
    }

    /** The class name of the screen the given one started. */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static int screenNumber() {
        return PreferenceUtil.getInt(app(), "screen_number");
    }

    /** Runs the OnBoardingService the screen started, as a device would. */
    static OnBoardingService service(Activity from) {
        Intent intent;
        do {  // SDKs start services of their own
            intent = shadowOf(from).getNextStartedService();
        } while (intent.getComponent() == null);
        assertEquals(OnBoardingService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(OnBoardingService.class, intent).create().get();
    }

    /** Sets a picker wheel, or a spinner (its listener hears of it at the next layout, as on a device). */
    static void pick(Activity screen, int view, int value) {
        View v = screen.findViewById(view);
        if (v instanceof NumberPicker) {
            ((NumberPicker) v).setValue(value);
        } else {
            ((Spinner) v).setSelection(value);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text, e.g. a back arrow ("Back") or a skip link. */
    static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void proceed(Activity screen) {
        Screens.click(screen, R.id.ob_btn_continue);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static JSONObject blob() throws Exception {
        return new JSONObject(PreferenceUtil.getString(app(), app().getString(R.string.ob_pref_json_key)));
    }

    static void blob(String json) {
        PreferenceUtil.setString(app(), app().getString(R.string.ob_pref_json_key), json);
    }

    /** Waits until the upload step went through, i.e. UploadUserData moved past it. */
    static void uploaded(int step) {
        TestBackend.waitFor(() -> PreferenceUtil.getUploadedTill(app()) > step);
    }

    /** A user the stand-in knows, with its personal answers in the blob and the upload steps before the given one done. */
    void user(int uploadedTill) throws Exception {
        JSONObject personal = new JSONObject("{\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"sex\":\"Female\","
                + "\"birth_date\":\"01/02/1990\"}");
        int id = (Integer) TestBackend.send(server, "POST", "user-personal-details", personal.toString());
        PreferenceUtil.setUserId(app(), id);
        PreferenceUtil.setUploadedTill(app(), uploadedTill);
        blob(personal.put("user_id", id).toString());
    }

    /** The stand-in's profile of the stored user: profile?user_id=. */
    JSONObject profile() throws Exception {
        return (JSONObject) TestBackend.send(server, "GET", "profile?user_id=" + PreferenceUtil.getUserId(app()), null);
    }
}
