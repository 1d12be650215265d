package in.evdavio.android.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.activities.ProfileInsightsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsightsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Job 5: after one visit to the shared link, both insights screens show one view by one viewer. */
    @Test
    public void insightsShowViewsOfTheSharedLink() throws Exception {
        TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        OthersProfileTest.open(context, "https://profiles.example/" + UserFixture.slug);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> home.findViewById(R.id.profile_scrollView).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.waitFor(() -> Screens.text(home, R.id.card_profile_views_value).equals("1"));
        assertEquals("1", Screens.text(home, R.id.card_unique_views_value));
        assertEquals("0:0", Screens.text(home, R.id.card_avg_time_value));

        ProfileInsightsActivity insights = Robolectric.buildActivity(ProfileInsightsActivity.class).setup().get();
        TestBackend.waitFor(() -> Screens.text(insights, R.id.card_profile_views_value).equals("1"));
        assertEquals("1", Screens.text(insights, R.id.card_unique_views_value));
        assertEquals("0:0", Screens.text(insights, R.id.card_avg_time_value));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
