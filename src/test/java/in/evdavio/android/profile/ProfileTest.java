/*
 * Robolectric tests of the user's own profile on ProfileActivity and on HomeActivity's profile
 * page. They cover binding of the onboarded fields and photos, and bottom-bar tabs that start
 * other activities, with the connections tab chosen from the country code in the saved blob. They
 * also cover the delayed rating prompt being dropped on leave, a reply missing its contact person
 * leaving the cache as it was, the share sheet's four actions, and the toast shown when there is
 * no network. photosLoaded is shared with OthersProfileTest.
 */
package in.evdavio.android.profile;

import static in.evdavio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.ads.activities.AdsViewActivity;
import in.evdavio.android.ads.activities.AdsWaitlistActivity;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.activities.ProfileActivity;
import in.evdavio.android.profile.activities.ProfileInsightsActivity;
import in.evdavio.android.profile.activities.SettingActivity;
import in.evdavio.android.profile.model.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Waits until each of the two image views holds a BitmapDrawable, meaning its picture has
     * loaded, and then requires it to be visible.
     */
    static void photosLoaded(Activity activity) {
        for (int id : new int[] {R.id.profile_img_one, R.id.profile_img_two}) {
            ImageView photo = activity.findViewById(id);
            TestBackend.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
            assertEquals(View.VISIBLE, photo.getVisibility());
        }
    }

    /** The own profile shows what onboarding sent, with its photos, and the bottom bar leaves for the other tabs (connections by country code). */
    @Test
    public void ownProfileShowsOnboardedDataAndPhotos() throws Exception {
        TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = screen.get();
        // The saved blob gains country_code once the profile reply has been stored, and the 200 ms
        // idle lets delayed UI posts finish binding.
        TestBackend.waitFor(() -> PreferenceUtil.getString(context, UserFixture.BLOB).contains("country_code"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_scrollView).getVisibility());
        assertEquals("Asha Rao", text(profile, R.id.profile_name));
        assertEquals("Mumbai", text(profile, R.id.profile_tv_city));
        assertEquals("5' 4\"", text(profile, R.id.profile_tv_height));
        assertEquals("5 March 1995", text(profile, R.id.profile_text_birth_date));
        assertEquals("07:05 PM", text(profile, R.id.profile_text_birth_time));
        assertEquals("Pune", text(profile, R.id.profile_text_birth_city));
        assertEquals("Divorced", text(profile, R.id.profile_text_marital_status));
        assertEquals("Engineer at City Hospital", text(profile, R.id.text_work));
        assertEquals("Meena", text(profile, R.id.profile_text_mother));
        assertEquals("Doctor", text(profile, R.id.profile_text_father_occupation));
        assertEquals("9123456780", text(profile, R.id.profile_text_contact_number));
        assertEquals("asha@example.com", text(profile, R.id.profile_text_contact_email));
        assertEquals("St. Mary's", text(profile, R.id.item_schooling));
        assertEquals("Trekking", text(profile, R.id.profile_text_interests));
        assertEquals("Plays chess", text(profile, R.id.profile_text_others));
        // The age is read from the screen instead of being fixed, because it is derived from the
        // birth date and changes over time.
        assertTrue(text(profile, R.id.profile_text_about_me).startsWith("Asha is " + text(profile, R.id.profile_tv_age) + " years old"));
        // The onboarded profile holds one education entry, so the list adapter has exactly one
        // item.
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.profile_rv_education)).getAdapter().getItemCount());
        photosLoaded(profile);

        // Parallel arrays: the tab at index i must start the activity class at index i.
        int[] tabs = {R.id.insights, R.id.connections, R.id.settings};
        Class<?>[] screens = {ProfileInsightsActivity.class, AdsViewActivity.class, SettingActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            profile.findViewById(tabs[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
        // Replacing +91 with +44 in the saved blob changes the country code, and the pause and
        // resume come before the next click so onResume runs with the new blob.
        PreferenceUtil.setString(context, UserFixture.BLOB, PreferenceUtil.getString(context, UserFixture.BLOB).replace("+91", "+44"));
        screen.pause().resume();
        profile.findViewById(R.id.connections).performClick();
        // With a country code other than +91, connections leads to the waitlist instead of the ads
        // list.
        assertEquals(AdsWaitlistActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving by a tab before the rating prompt's 3.5 s drops it: the visit is not counted and no dialog comes. */
    @Test
    public void leavingByTabDropsThePendingRatingPrompt() throws Exception {
        TestBackend.start();
        UserFixture.asOnDevice(context);
        // The access counter is preset to 2, so an unchanged 2 at the end shows this visit was not
        // counted.
        PreferenceUtil.setInt(context, "numOfAccess", 2);
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        screen.get().findViewById(R.id.settings).performClick();
        // The screen is destroyed before the prompt's delay, then the clock is advanced a full 3.5
        // s so any callback still posted would run.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(2, PreferenceUtil.getInt(context, "numOfAccess"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An answer without a contact person leaves the cached profile as it was. */
    @Test
    public void incompleteAnswerKeepsTheCachedProfile() throws Exception {
        TestBackend.start();
        int id = UserFixture.register(context, "+91", "9876543210");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestBackend.waitFor(() -> PreferenceUtil.getString(context, UserFixture.BLOB).contains("country_code"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Snapshot of the cache after the complete reply was saved.
        String cached = PreferenceUtil.getString(context, UserFixture.BLOB);
        // Round-tripping through a JsonObject lets one field be removed, so the rebuilt
        // UserDetails has no contact person.
        JsonObject answer = new Gson().toJsonTree(UserFixture.profile(id)).getAsJsonObject();
        answer.getAsJsonObject("contact_details").remove("contact_person");
        profile.setUserData(new Gson().fromJson(answer, UserDetails.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(cached, PreferenceUtil.getString(context, UserFixture.BLOB));
    }

    /** The home page's share sheet shares the link, offers WhatsApp, copies the link and mails it for review. */
    @Test
    public void shareSheetOffersShareWhatsappCopyAndEmail() throws Exception {
        TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> home.findViewById(R.id.profile_scrollView).getVisibility() == View.VISIBLE);
        String link = "https://profiles.example/" + UserFixture.slug;

        // The floating button opens the sheet that holds the share, WhatsApp, link and review
        // actions.
        home.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.sheet).getVisibility());
        home.findViewById(R.id.menu_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("See Asha's biodata:\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.menu_whatsapp).performClick();
        // Robolectric's package manager has no WhatsApp installed, so this action shows a toast
        // instead of starting anything.
        assertEquals("WhatsApp Not Available", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.link).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        home.findViewById(R.id.menu_review).performClick();
        // The review action starts a chooser, and the mailto intent is carried in its
        // EXTRA_INTENT.
        Intent email = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    /** Without a network the home page asks nothing and says so. */
    @Test
    public void noNetworkGivesToast() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not Connected to Internet", ShadowToast.getTextOfLatestToast());
        // No profile is requested, so the scroll view stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.profile_scrollView).getVisibility());
    }
}
