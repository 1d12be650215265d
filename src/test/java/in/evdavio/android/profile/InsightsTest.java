/*
 * Robolectric tests of the insights numbers, shown both in HomeActivity's insights tab and in the
 * standalone ProfileInsightsActivity. The first test records one visit by opening the user's
 * shared link through OthersProfileTest.open, then expects one view, one unique viewer and "0:0"
 * on each screen. The second test swaps the insights tab for settings while its request hangs,
 * then drops the connection so the reply arrives as a failure.
 */
package in.evdavio.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.activities.ProfileInsightsActivity;
import in.evdavio.android.profile.fragments.SettingFragment;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsightsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** After one visit to the shared link, both insights screens show one view by one viewer. */
    @Test
    public void insightsShowViewsOfTheSharedLink() throws Exception {
        TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        // This visit is the single view that both screens are expected to count.
        OthersProfileTest.open(context, "https://profiles.example/" + UserFixture.slug);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The insights tab is clicked only once the profile page has finished loading.
        TestBackend.waitFor(() -> home.findViewById(R.id.profile_scrollView).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card values come from an asynchronous reply, so the test waits for the views value
        // before comparing the rest.
        TestBackend.waitFor(() -> Screens.text(home, R.id.card_profile_views_value).equals("1"));
        assertEquals("1", Screens.text(home, R.id.card_unique_views_value));
        assertEquals("0:0", Screens.text(home, R.id.card_avg_time_value));

        // The standalone screen sends its own request, and it must give the same three values as
        // the tab.
        ProfileInsightsActivity insights = Robolectric.buildActivity(ProfileInsightsActivity.class).setup().get();
        TestBackend.waitFor(() -> Screens.text(insights, R.id.card_profile_views_value).equals("1"));
        assertEquals("1", Screens.text(insights, R.id.card_unique_views_value));
        assertEquals("0:0", Screens.text(insights, R.id.card_avg_time_value));
        // Drains any tasks still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The insights tab left for settings before its request fails: the reply finds the tab gone, and settings stay. */
    @Test
    public void leavingInsightsTabBeforeRequestFails() throws Exception {
        // A user is placed in the saved blob by hand, with uuid and country code, so no
        // registration or working backend is needed.
        PreferenceUtil.setString(context, UserFixture.BLOB, "{\"uuid\":\"u-1\",\"country_code\":\"+91\"}");
        ServerSocket silent = TestBackend.silent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings replaces the insights fragment before its request can finish.
        home.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        silent.close();   // the waiting connections drop, so the requests fail
        TestBackend.repliesHandled();
        // The failure reply must not change the visible tab.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof SettingFragment);
    }
}
