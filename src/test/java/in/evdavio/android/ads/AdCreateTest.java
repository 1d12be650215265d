/*
 * Tests the ad-creation screens for a signed-in male user on a fresh test backend: the path from
 * the home ad page through intro, body, preview and location to billing and the pass code; editing
 * an ad he already has; when the body screen enables its button; and the location spinner's
 * highlight. homeAdPage waits until home has loaded the profile and own ad id before showing the
 * ad page. Results are checked on screen text and on the backend's "ads" list.
 */
package in.evdavio.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.ads.activities.AdCreateBodyActivity;
import in.evdavio.android.ads.activities.AdCreateConfirmationActivity;
import in.evdavio.android.ads.activities.AdCreateIntroActivity;
import in.evdavio.android.ads.activities.AdCreateLocationActivity;
import in.evdavio.android.ads.activities.AdCreatePreviewActivity;
import in.evdavio.android.ads.activities.BillingActivity;
import in.evdavio.android.ads.activities.PassCodeActivity;
import in.evdavio.android.ads.fragments.AdIntroFragment;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.activities.HomeActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCreateTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * The signed-in user's JSON, also used to post his own ad.
     */
    private JSONObject me;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        me = AdsFixture.user(server, "Ravi", "Male", "+91");
        AdsFixture.signIn(context, me);
    }

    /** Home with its ad page (the second) showing, once the profile and own ad were loaded. */
    private Fragment homeAdPage(HomeActivity home, int adId) {
        // Waits for the preferences home writes after loading: is_active true and ad_id equal to
        // adId, which is 0 when he has no ad.
        TestBackend.waitFor(() -> PreferenceUtil.getBoolean(context, "is_active")
                && PreferenceUtil.getInt(context, "ad_id") == adId);
        ((ViewPager2) home.findViewById(R.id.home_pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        // Takes the last fragment the manager holds as the ad page.
        return pages.get(pages.size() - 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeAdPageLeadsThroughTheStepsToBillingOrPassCode() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no ad the page is the intro fragment.
        Fragment page = homeAdPage(home, 0);
        assertTrue(page instanceof AdIntroFragment);
        page.getView().findViewById(R.id.ob_btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AdCreateIntroActivity intro = Screens.next(home, AdCreateIntroActivity.class);
        AdCreateBodyActivity body = AdsFixture.click(intro, R.id.ob_btn_continue, AdCreateBodyActivity.class);
        ((EditText) body.findViewById(R.id.ad_body_input)).setText("  I teach music and love hiking.  ");
        AdCreatePreviewActivity preview = AdsFixture.click(body, R.id.ob_btn_continue, AdCreatePreviewActivity.class);
        // The preview adds a blank line and a religion sentence that was not typed in the body.
        assertEquals("I teach music and love hiking.\n\nReligious belief is Hindu, Marathi.",
                ((TextView) preview.findViewById(R.id.ad_body)).getText().toString());
        AdCreateLocationActivity location = AdsFixture.click(preview, R.id.ob_btn_continue, AdCreateLocationActivity.class);
        BillingActivity billing = AdsFixture.click(location, R.id.ob_btn_continue, BillingActivity.class);
        // The heading begins with the user's first name.
        assertEquals("Ravi, become a\nFirstep VIP member",
                ((TextView) billing.findViewById(R.id.member_text)).getText().toString());
        // Follows the pass-code link rather than buying.
        AdsFixture.click(billing, R.id.passcode_text_member, PassCodeActivity.class);
    }

    @Test
    public void ownAdIsShownAndEditedFromHome() throws Exception {
        // Posted before home is built, so its first load already finds the ad.
        int adId = AdsFixture.ad(server, me, "Old text.");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment page = homeAdPage(home, adId);
        assertEquals("Old text.\n\nReligious belief is Hindu, Marathi.",
                ((TextView) page.getView().findViewById(R.id.ad_body)).getText().toString());
        // The edit button opens the body screen directly, skipping the intro.
        page.getView().findViewById(R.id.floatingActionButtonEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AdCreateBodyActivity body = Screens.next(home, AdCreateBodyActivity.class);
        ((EditText) body.findViewById(R.id.ad_body_input)).setText("New text.");
        // With an ad already stored, continuing from the body goes to location, skipping the
        // preview.
        AdCreateLocationActivity location = AdsFixture.click(body, R.id.ob_btn_continue, AdCreateLocationActivity.class);
        // Continuing here sends the update asynchronously, so the test waits for the next screen.
        location.findViewById(R.id.ob_btn_continue).performClick();
        TestBackend.waitFor(() -> shadowOf(location).peekNextStartedActivity() != null);
        Screens.next(location, AdCreateConfirmationActivity.class);
        // The stored ad now has the new text.
        assertEquals("New text.", ((JSONArray) TestBackend.send(server, "GET", "ads", null))
                .getJSONObject(0).getString("ad_description"));
    }

    @Test
    public void bodyNeedsTextAndAStoredAdGoesToLocation() {
        AdCreateBodyActivity body = Robolectric.buildActivity(AdCreateBodyActivity.class).setup().get();
        EditText input = body.findViewById(R.id.ad_body_input);
        // The button starts disabled, turns on with any text and off again when emptied.
        assertFalse(body.findViewById(R.id.ob_btn_continue).isClickable());
        input.setText("Hi");
        assertTrue(body.findViewById(R.id.ob_btn_continue).isClickable());
        input.setText("");
        assertFalse(body.findViewById(R.id.ob_btn_continue).isClickable());

        // A whitespace-only stored description shows as an empty field and leaves the button
        // disabled.
        PreferenceUtil.setString(context, "ad_description", "   ");
        body = Robolectric.buildActivity(AdCreateBodyActivity.class).setup().get();
        assertEquals("", ((EditText) body.findViewById(R.id.ad_body_input)).getText().toString());
        assertFalse(body.findViewById(R.id.ob_btn_continue).isClickable());

        // A stored description and ad id 7 fill the field and send continue to location.
        PreferenceUtil.setString(context, "ad_description", "My ad");
        PreferenceUtil.setInt(context, "ad_id", 7);
        body = Robolectric.buildActivity(AdCreateBodyActivity.class).setup().get();
        assertEquals("My ad", ((EditText) body.findViewById(R.id.ad_body_input)).getText().toString());
        AdsFixture.click(body, R.id.ob_btn_continue, AdCreateLocationActivity.class);
    }

    @Test
    public void locationChoiceMovesTheHighlight() {
        AdCreateLocationActivity location = Robolectric.buildActivity(AdCreateLocationActivity.class).setup().get();
        Spinner spinner = location.findViewById(R.id.spinner_location_status);
        // The spinner starts on "India".
        assertEquals("India", spinner.getSelectedItem());
        int highlight = context.getColor(R.color.ob_personal);
        // After choosing the second row, its drop-down text uses the highlight colour and the
        // first row's does not.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(highlight, ((TextView) spinner.getAdapter().getDropDownView(1, null, spinner)
                .findViewById(R.id.tv_location_status)).getCurrentTextColor());
        assertFalse(highlight == ((TextView) spinner.getAdapter().getDropDownView(0, null, spinner)
                .findViewById(R.id.tv_location_status)).getCurrentTextColor());
    }
}
