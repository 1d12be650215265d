/*
 * Robolectric tests of OthersProfileActivity, the screen a shared profile link opens. The static
 * open helper, which other test classes reuse, resolves the link through the manifest's intent
 * filters and builds the activity with that intent. It then advances the main looper until either
 * the profile or the error layout is visible. The tests check that another user's link shows her
 * profile and records a view, that direct setUserData calls cope with one photo or none, and how
 * the slug is taken from the link.
 */
package in.evdavio.android.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import in.evdavio.android.ApiError;
import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.profile.activities.OthersProfileActivity;
import in.evdavio.android.profile.model.UserDetails;
import in.evdavio.android.profile.profileRequest.ProfileInsightsData;
import in.evdavio.android.profile.profileRequest.ProfileInsightsInjector;
import in.evdavio.android.profile.profileRequest.ProfileInsightsResponse;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OthersProfileTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens a link the way the system does (the manifest's filter picks the screen) and waits for the answer. */
    static OthersProfileActivity open(Context context, String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // With no component the intent stays implicit, so resolveActivity has to match it against
        // the manifest filters.
        view.setComponent(null);
        String screen = context.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(OthersProfileActivity.class.getName(), screen);
        OthersProfileActivity others = Robolectric.buildActivity(OthersProfileActivity.class, view).setup().get();
        TestBackend.waitFor(() -> {
            // Each check moves the looper clock on by 200 ms, so callbacks posted with a delay get
            // to run during the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Either layout ends the wait; callers assert which one they expected.
            return others.findViewById(R.id.profile_scrollView).getVisibility() == View.VISIBLE
                    || others.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE;
        });
        return others;
    }

    /** Another user's shared link shows her public profile with photos, and the view is counted. */
    @Test
    public void sharedLinkShowsThatProfileAndCountsTheView() throws Exception {
        TestBackend.start();
        // The profile to be viewed is registered first, and its slug is saved before the second
        // registration, which may replace UserFixture.slug.
        UserFixture.register(context, "Priya", "+91", "9000000001");
        String priya = UserFixture.slug;
        // The second registration is the viewer, so the link opens someone else's profile.
        UserFixture.register(context, "+91", "9876543210");
        OthersProfileActivity others = open(context, "https://profiles.example/" + priya);
        assertEquals(View.VISIBLE, others.findViewById(R.id.profile_scrollView).getVisibility());
        assertEquals("Priya's Biodata", Screens.text(others, R.id.toolbar_title));
        assertEquals("Priya Rao", Screens.text(others, R.id.profile_name));
        ProfileTest.photosLoaded(others);

        // A one-element array lets the anonymous callback hand back the reply, because it can only
        // capture effectively final locals.
        ProfileInsightsResponse[] insights = new ProfileInsightsResponse[1];
        new ProfileInsightsData(new ProfileInsightsInjector() {
            public void onDataReceived(ProfileInsightsResponse response) {
                insights[0] = response;
            }

            public void onFailure(ApiError apiError) {
            }
        }).getProfileData(priya);
        TestBackend.waitFor(() -> insights[0] != null);
        // The single visit made by open() is the one view counted over seven days.
        assertEquals("1", insights[0].getData().getViews_7d());
    }

    /** An answer with one photo shows it; one with no photos still shows the profile. */
    @Test
    public void onePhotoShowsAndNoPhotoKeepsTheProfile() throws Exception {
        TestBackend.start();
        int id = UserFixture.register(context, "+91", "9876543210");
        OthersProfileActivity others = open(context, "https://profiles.example/" + UserFixture.slug);
        // A fresh copy of the stored profile; removing index 1 leaves only the first of its two
        // photos.
        UserDetails answer = UserFixture.profile(id);
        answer.getProfileImages().remove(1);
        // setUserData is called directly, and the 200 ms idle lets the image views be updated
        // before the check.
        others.setUserData(answer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, others.findViewById(R.id.profile_img_one).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.profile_img_two).getVisibility());
        // With the list empty the profile must still be shown, not replaced by the error layout.
        answer.getProfileImages().clear();
        others.setUserData(answer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, others.findViewById(R.id.profile_scrollView).getVisibility());
    }

    /** The slug is the link's last path segment without its query; an empty or unreadable one asks for "0". */
    @Test
    public void slugIsLastSegmentWithoutQuery() throws Exception {
        TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        String slug = UserFixture.slug;
        // A query after the slug is ignored, so this link loads the same profile as the plain one
        // below.
        assertEquals(View.VISIBLE, open(context, "https://biodata.example/" + slug + "?ref=whatsapp")
                .findViewById(R.id.profile_scrollView).getVisibility());
        assertEquals(View.VISIBLE, open(context, "https://profiles.example/" + slug).findViewById(R.id.profile_scrollView).getVisibility());
        // An empty last segment finds no profile, so the error layout shows.
        assertEquals(View.VISIBLE, open(context, "https://profiles.example/").findViewById(R.id.error_layout).getVisibility());
        // The last path segment here is "x", and the slug sits only in the query, so no profile
        // matches.
        assertEquals(View.VISIBLE, open(context, "https://profiles.example/x?to=/" + slug).findViewById(R.id.error_layout).getVisibility());
    }
}
