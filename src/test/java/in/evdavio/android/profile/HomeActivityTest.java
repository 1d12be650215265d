/*
 * Robolectric tests of HomeActivity, which holds a two-page ViewPager2 and a separate container
 * that the bottom bar fills with tab fragments. Page 0 is always the profile, and page 1 is chosen
 * from the saved country_code and ad_id each time the adapter creates it. Tests that talk to the
 * backend start TestBackend and register a user through UserFixture before building the activity,
 * because setup() runs onCreate through onResume, and those steps read the saved user and send
 * requests. Other tests feed replies straight into fragment callbacks, or tear the activity down
 * before any reply arrives.
 */
package in.evdavio.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

import com.google.gson.Gson;

import in.evdavio.android.R;
import in.evdavio.android.ScreenSlidePagerAdapter;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;
import in.evdavio.android.ads.fragments.AdIntroFragment;
import in.evdavio.android.ads.fragments.CollectionAdsViewFragment;
import in.evdavio.android.ads.fragments.EditAdFragment;
import in.evdavio.android.ads.fragments.WaitlistFragment;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.fragments.ProfileInsightsFragment;
import in.evdavio.android.profile.fragments.ProfileViewFragment;
import in.evdavio.android.profile.fragments.SettingFragment;
import in.evdavio.android.profile.profileRequest.ProfileResponse;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The Robolectric application context, so preferences written here through PreferenceUtil are
     * the same ones the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns whatever fragment is attached to the container id right now, so the main looper must
     * be idled after a click for a pending transaction to show up here.
     */
    private Fragment shown(HomeActivity home, int id) {
        return home.getSupportFragmentManager().findFragmentById(id);
    }

    /** Home shows the profile page first, then the ads page for +91 without an ad; the bottom bar swaps the other tabs in. */
    @Test
    public void homeShowsProfileThenAdsPageAndTabs() throws Exception {
        // The backend and the registered user must exist before setup(), since the activity's
        // first requests are sent during that call.
        TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View profile = home.findViewById(R.id.profile_scrollView);
        // The scroll view turns visible only once the profile reply is bound, so it serves as the
        // signal that loading has finished.
        TestBackend.waitFor(() -> profile.getVisibility() == View.VISIBLE);
        // FragmentStateAdapter tags its fragments "f" plus the item id, and by default the item id
        // equals the position, so "f0" is page 0.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("f0") instanceof ProfileViewFragment);
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.profile_name)).getText().toString());

        ((ViewPager2) home.findViewById(R.id.home_pager)).setCurrentItem(1, false);
        // The page change and fragment attach are posted to the main looper, so they only take
        // effect after it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The user was registered with +91 and has no ad yet, so page 1 is the intro rather than
        // the editor.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("f1") instanceof AdIntroFragment);

        // Each tab click replaces home_container's fragment, so the looper is idled before every
        // check.
        home.findViewById(R.id.insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, R.id.home_container) instanceof ProfileInsightsFragment);
        home.findViewById(R.id.connections).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, R.id.home_container) instanceof CollectionAdsViewFragment);
        home.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home, R.id.home_container) instanceof SettingFragment);
        // The home tab undoes the tab swaps: the pager shows again and the container is hidden.
        home.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_pager).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_container).getVisibility());
    }

    /** The second page: +91 with no ad gets the intro, +91 with an ad the editor, any other code the waitlist. */
    @Test
    public void secondPageFollowsCountryCodeAndAdId() {
        // create() alone runs no onResume and no backend is started, so this test only exercises
        // the adapter's choice and not the network.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        // createFragment is called directly, and the preferences are changed between calls, which
        // shows the choice is made from them at call time.
        ScreenSlidePagerAdapter pages = (ScreenSlidePagerAdapter) ((ViewPager2) home.findViewById(R.id.home_pager)).getAdapter();
        PreferenceUtil.setString(context, "country_code", "+91");
        // Case +91 with no ad_id set: intro.
        assertTrue(pages.createFragment(1) instanceof AdIntroFragment);
        PreferenceUtil.setInt(context, "ad_id", 7);
        // Case +91 with ad_id 7: editor.
        assertTrue(pages.createFragment(1) instanceof EditAdFragment);
        PreferenceUtil.setString(context, "country_code", "+1");
        // Case +1: waitlist, even though ad_id is still 7, so the country code is checked before
        // the ad id.
        assertTrue(pages.createFragment(1) instanceof WaitlistFragment);
        assertTrue(pages.createFragment(0) instanceof ProfileViewFragment);
    }

    /** The profile page from thin data: one photo shows; a null description and country code and an empty ad list are taken (no intro card, ad_id 0). */
    @Test
    public void profilePageTakesOnePhotoNoDescriptionNoAds() throws Exception {
        // The server handle is kept so requests can be sent to it directly, without going through
        // the app.
        BackendServer server = TestBackend.start();
        int id = UserFixture.register(context, "+91", "9876543210");
        // The stored profile is read back so its first image URL can be reused below.
        JSONObject profile = (JSONObject) TestBackend.send(server, "GET", "profile?user_id=" + id, null);
        // Posting a list of just that first URL leaves the profile with exactly one photo before
        // the activity loads it.
        TestBackend.send(server, "POST", "profile-picture", new JSONObject().put("user_id", id)
                .put("urls", new JSONArray().put(profile.getJSONArray("profile_images").get(0))).toString());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // country_code shows up in the saved blob once the profile reply has been stored, which is
        // the point where the photo is bound.
        TestBackend.waitFor(() -> PreferenceUtil.getString(context, UserFixture.BLOB).contains("country_code"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile_img_one).getVisibility());

        ProfileViewFragment page = (ProfileViewFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // The nulls are set in the fetched JSON, which is then wrapped as {"data": ...} to match
        // ProfileResponse, so the fragment callback is tested without a request.
        profile.getJSONObject("personal_details").put("short_description", JSONObject.NULL).put("country_code", JSONObject.NULL);
        page.onDataReceived(new Gson().fromJson("{\"data\":" + profile + "}", ProfileResponse.class));
        assertEquals(View.GONE, home.findViewById(R.id.profile_card_his_word).getVisibility());
        // ad_id is preset to 7 so the check below shows that an empty ads list resets it to 0.
        PreferenceUtil.setInt(context, "ad_id", 7);
        page.onGetDataReceived(new Gson().fromJson("{\"data\":[]}", AdsViewResponse.class));
        assertEquals(0, PreferenceUtil.getInt(context, "ad_id"));
    }

    /** Home left before its profile and ads requests fail: the replies find the page gone and show no toast. */
    @Test
    public void leavingHomeBeforeRequestsFail() throws Exception {
        // Requests sent while this socket is open get no answer, so the activity can be destroyed
        // before any reply.
        ServerSocket silent = TestBackend.silent();
        // The full lifecycle runs down to destroy while both requests are still pending.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        silent.close();   // the waiting connections drop, so both requests fail
        // Failure callbacks have run by now, so a missing toast shows that they noticed the
        // activity was gone.
        TestBackend.repliesHandled();
        assertNull(ShadowToast.getLatestToast());
    }
}
