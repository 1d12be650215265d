/*
 * Robolectric tests cover the profile-editing screens against the test backend and stored
 * preferences. The first test walks from home to the edit tiles, opens each detail screen, edits
 * the name in the onboarding name screen in edit mode, and checks that the change is uploaded,
 * stored and shown on home. The second test sets all six section flags and checks that each detail
 * screen uploads its own section on resume and clears only its own flag. The third test changes
 * the blob while a detail screen is paused and checks that the new value shows after resume.
 */
package in.evdavio.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.imageSelection.activities.ImageUploadActivity;
import in.evdavio.android.onboarding.activities.NameActivity;
import in.evdavio.android.profile.activities.ContactProfileDetail;
import in.evdavio.android.profile.activities.EditProfileActivity;
import in.evdavio.android.profile.activities.EducationProfileDetail;
import in.evdavio.android.profile.activities.FamilyProfileDetail;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.activities.InterestProfileDetail;
import in.evdavio.android.profile.activities.OtherProfileDetail;
import in.evdavio.android.profile.activities.PersonalProfileDetail;
import in.evdavio.android.profile.model.UserDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Blob contents, flags and the backend setup all go through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The "Edit" link beside a detail value. */
    static View editOf(Activity screen, int valueId) {
        // This climbs two parents up from the value view and takes the last child of that row. It
        // relies on the detail layouts nesting the value two levels inside a row whose final child
        // is the link.
        ViewGroup row = (ViewGroup) screen.findViewById(valueId).getParent().getParent();
        return row.getChildAt(row.getChildCount() - 1);
    }

    /** Tiles open the six detail screens; a changed name goes up once from the personal screen and shows on home's profile page; the picture opens the photo screens. */
    @Test
    public void editNameFromPersonalDetailReachesStandIn() throws Exception {
        TestBackend.start();
        // The returned id is used later to read the server-side profile through
        // `UserFixture.profile`.
        int id = UserFixture.register(context, "+91", "9876543210");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The profile scroll view becoming visible is the sign that home has finished loading the
        // profile.
        TestBackend.waitFor(() -> home.get().findViewById(R.id.profile_scrollView).getVisibility() == View.VISIBLE);
        // Home is paused and stopped here so that restarting it later brings it back to the
        // foreground and it can show the new name.
        home.pause().stop();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        RecyclerView tiles = edit.findViewById(R.id.edit_profile_rview);
        Class<?>[] screens = {PersonalProfileDetail.class, EducationProfileDetail.class, InterestProfileDetail.class,
                FamilyProfileDetail.class, ContactProfileDetail.class, OtherProfileDetail.class};
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // `findViewHolderForAdapterPosition` returns null for a position with no bound holder.
            // Each tile is therefore scrolled into view and the looper idled before its card is
            // clicked.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_category_card).performClick();
            opened[i] = shadowOf(edit).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }

        // The personal screen is built from the Intent the first tile started, so it gets exactly
        // the extras the edit screen sent.
        ActivityController<PersonalProfileDetail> personal = Robolectric.buildActivity(PersonalProfileDetail.class, opened[0]).setup();
        assertEquals("Asha Rao", ((TextView) personal.get().findViewById(R.id.personal_detail_name_text)).getText().toString());
        assertEquals("Divorced", ((TextView) personal.get().findViewById(R.id.personal_detail_marital_text)).getText().toString());
        editOf(personal.get(), R.id.personal_detail_name_text).performClick();
        Intent nameIntent = shadowOf(personal.get()).getNextStartedActivity();
        // The Edit link must open the name screen with the `isEditCall` flag set to true.
        assertTrue(nameIntent.getBooleanExtra("isEditCall", false));
        NameActivity name = Robolectric.buildActivity(NameActivity.class, nameIntent).setup().get();
        ((TextView) name.findViewById(R.id.et_first_name)).setText("Anita");
        // In edit mode, continuing on the name screen finishes it and sets the personal flag, both
        // of which are asserted next.
        name.findViewById(R.id.ob_btn_continue).performClick();
        assertTrue(name.isFinishing());
        assertTrue(PreferenceUtil.getPersonalDataUpdated(context));
        // The pause and resume makes the personal screen upload the flagged section. The flag goes
        // back to false once the upload is done, which is what the wait polls for.
        personal.pause().resume();
        TestBackend.waitFor(() -> !PreferenceUtil.getPersonalDataUpdated(context));
        assertEquals("Anita Rao", ((TextView) personal.get().findViewById(R.id.personal_detail_name_text)).getText().toString());
        assertEquals("Anita", UserFixture.profile(id).getPersonalDetails().getFirstname());
        // Home comes back through restart, start and resume, and must then show the changed name.
        home.restart().start().resume();
        assertEquals("Anita Rao", ((TextView) home.get().findViewById(R.id.profile_name)).getText().toString());

        edit.findViewById(R.id.edit_profile_image).performClick();
        Intent photos = shadowOf(edit).getNextStartedActivity();
        assertEquals(ImageUploadActivity.class.getName(), photos.getComponent().getClassName());
        assertTrue(photos.getBooleanExtra("isEditCall", false));
        // The edit screen passes the photo list in a Bundle under "BUNDLE" and "ARRAYLIST", and it
        // has two entries for this fixture user.
        assertEquals(2, ((ArrayList<?>) photos.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST")).size());
        // The final idle runs any tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each detail screen uploads its flagged section on resume and clears only that section's flag. */
    @Test
    public void flaggedSectionsAreUploadedAndCleared() throws Exception {
        TestBackend.start();
        int id = UserFixture.register(context, "+91", "9876543210");
        // The fixture's stored blob is extended with one value for each of the six sections, each
        // of which a detail screen displays.
        JSONObject blob = new JSONObject(PreferenceUtil.getString(context, UserFixture.BLOB));
        blob.put("height", "6' 0\"").put("school", "DPS").put("interests", "Chess").put("religion", "Jain")
                .put("address", "9 Lake View").put("facts", "Sings");
        PreferenceUtil.setString(context, UserFixture.BLOB, blob.toString());
        List<Class<? extends Activity>> screens = Arrays.asList(PersonalProfileDetail.class, EducationProfileDetail.class,
                InterestProfileDetail.class, FamilyProfileDetail.class, ContactProfileDetail.class, OtherProfileDetail.class);
        int[] shown = {R.id.personal_detail_height_text, R.id.education_detail_schooling_text, R.id.interest_detail_text,
                R.id.religion_detail_name_text, R.id.contact_detail_address_text, R.id.other_detail_facts_text};
        String[] values = {"6' 0\"", "DPS", "Chess", "Jain", "9 Lake View", "Sings"};
        // All six section flags start out set, so each detail screen has its own section to
        // upload.
        PreferenceUtil.setPersonalDataUpdated(context, true);
        PreferenceUtil.setEducationDataUpdated(context, true);
        PreferenceUtil.setInterestDataUpdated(context, true);
        PreferenceUtil.setFamilyDataUpdated(context, true);
        PreferenceUtil.setContactDataUpdated(context, true);
        PreferenceUtil.setOtherDataUpdated(context, true);
        BooleanSupplier[] flags = {() -> PreferenceUtil.getPersonalDataUpdated(context),
                () -> PreferenceUtil.getEducationDataUpdated(context), () -> PreferenceUtil.getInterestDataUpdated(context),
                () -> PreferenceUtil.getFamilyDataUpdated(context), () -> PreferenceUtil.getContactDataUpdated(context),
                () -> PreferenceUtil.getOtherDataUpdated(context)};
        // Screens are opened in the same order as the flags. After screen i clears its flag, every
        // later flag must still be set, which shows a screen clears only its own section's flag.
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i)).setup().get();
            assertEquals(values[i], ((TextView) screen.findViewById(shown[i])).getText().toString());
            // The flag is copied into a local variable so the lambda passed to `waitFor` can
            // capture it.
            BooleanSupplier flag = flags[i];
            TestBackend.waitFor(() -> !flag.getAsBoolean());
            for (int j = i + 1; j < flags.length; j++) {
                assertTrue(flags[j].getAsBoolean());
            }
        }
        // The server profile must now hold every seeded value, one from each section upload.
        UserDetails stored = UserFixture.profile(id);
        assertEquals("6' 0\"", stored.getPersonalDetails().getHeight());
        assertEquals("DPS", stored.getEducationDetails().getSchool());
        assertEquals("Chess", stored.getInterests().getInterests());
        assertEquals("Jain", stored.getFamilyDetails().getReligion());
        assertEquals("9 Lake View", stored.getContactDetails().getAddress());
        assertEquals("Sings", stored.getOthersDetails().getFacts());
    }

    /** A value missing when a detail screen opened, then saved by its edit screen, shows on return. */
    @Test
    public void valueAddedWhileAwayShowsOnReturn() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(EducationProfileDetail.class, FamilyProfileDetail.class,
                ContactProfileDetail.class);
        int[] shown = {R.id.education_detail_occupation_text, R.id.religion_detail_name_text, R.id.contact_detail_email_text};
        String[] keys = {"occupation", "religion", "email_id"};
        for (int i = 0; i < screens.size(); i++) {
            // The blob is reset on each pass so the key is absent when the screen is created.
            PreferenceUtil.setString(context, UserFixture.BLOB, "{\"firstname\":\"Asha\"}");
            // The screen is set up and then paused before its value is written, so the value can
            // only show if resume reads the blob again.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens.get(i)).setup().pause();
            PreferenceUtil.setString(context, UserFixture.BLOB, new JSONObject().put("firstname", "Asha").put(keys[i], "Added").toString());
            // The value view must be visible after resume as well as show the new text.
            TextView value = screen.resume().get().findViewById(shown[i]);
            assertEquals(View.VISIBLE, value.getVisibility());
            assertEquals("Added", value.getText().toString());
        }
    }
}
