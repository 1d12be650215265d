/*
 * Robolectric tests drive single onboarding screens through the `Flow` helpers and check what each
 * step leaves behind: the toast shown, the next activity started, the `screen_number` preference
 * read by `screenNumber()`, the JSON blob read by `blob()`, and, for the upload cases, the server
 * profile from `flow.profile()`. Tests seed state before opening a screen by writing the blob with
 * `Flow.blob(String)` and preferences with `PreferenceUtil`. The upload cases wait for
 * `OnBoardingService` to stop itself before reading the profile or the `apiSuccessId` preference.
 */
package in.evdavio.android.onboarding;

import static in.evdavio.android.Screens.click;
import static in.evdavio.android.Screens.type;
import static in.evdavio.android.onboarding.Flow.app;
import static in.evdavio.android.onboarding.Flow.blob;
import static in.evdavio.android.onboarding.Flow.edit;
import static in.evdavio.android.onboarding.Flow.open;
import static in.evdavio.android.onboarding.Flow.proceed;
import static in.evdavio.android.onboarding.Flow.screenNumber;
import static in.evdavio.android.onboarding.Flow.started;
import static in.evdavio.android.onboarding.Flow.tap;
import static in.evdavio.android.onboarding.Flow.toast;
import static in.evdavio.android.onboarding.Flow.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.activities.*;
import in.evdavio.android.profile.OnBoardingService;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the onboarding steps rest on: validation, skips, the blob merge, edit mode, back arrows, uploads. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {

    /**
     * The `Flow` field is a JUnit rule, so it wraps every test in this class. Only `user(...)` and
     * `profile()` are called on the instance; the other helpers are static imports.
     */
    @Rule
    public final Flow flow = new Flow();

    @Test
    @SuppressWarnings("unchecked")
    public void incompleteStepsToastAndStay() {
        // Three different toasts are expected across the steps: the `error_complete_fields`
        // resource, the literal "Complete all fields" for some screens, and "Invalid input" for
        // the email screen.
        String fields = app().getString(R.string.error_complete_fields);
        String all = "Complete all fields";
        // Each row pairs a step screen with the exact toast it must show when continued without
        // complete input. The rows are `Object[]`, so the class needs the unchecked cast below.
        Object[][] steps = {{NameActivity.class, fields}, {GenderActivity.class, fields},
                {BirthLocationActivity.class, all}, {IntroductionActivity.class, all}, {OccupationActivity.class, fields},
                {SchoolActivity.class, fields}, {QualificationActivity.class, fields}, {InterestActivity.class, fields},
                {MotherInfoActivity.class, fields}, {FatherInfoActivity.class, all}, {SiblingInfoActivity.class, fields},
                {ReligionInfoActivity.class, fields}, {ContactDetailsActivity.class, fields},
                {EmailInfoActivity.class, "Invalid input"}, {AddressInfoActivity.class, all},
                {OtherFactsActivity.class, fields}};
        for (Object[] step : steps) {
            Activity screen = open((Class<? extends Activity>) step[0]);
            // The name screen gets a first name only, and the email screen gets a malformed
            // address. Every other screen is continued with nothing entered.
            if (screen instanceof NameActivity) {
                type(screen, R.id.et_first_name, "Asha");
            } else if (screen instanceof EmailInfoActivity) {
                type(screen, R.id.et_email, "asha@");
            }
            proceed(screen);
            assertEquals(step[0].toString(), step[1], toast());
            // No next started activity means the screen stayed put after the toast.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void skipsStoreTheirDefaultAndMoveOn() throws Exception {
        flow.user(1);
        // `screenNumber()` uses the same numbering the splash routes by. For example 4 is
        // `BirthLocationActivity`, 11 `InterestActivity`, 12 `MotherInfoActivity`, 19
        // `OtherFactsActivity` and 20 `PhotoIntroActivity`. The saved number can name a different
        // screen than the one started: skipping qualification starts `InterestIntroActivity` but
        // saves 11.
        skip(BirthTimeActivity.class, "I don't know my birth time", BirthLocationActivity.class);
        assertEquals(4, screenNumber());
        skip(IntroductionActivity.class, "Skip for now", MaritalStatusActivity.class);
        // Skipping the introduction stores a filled-in default that uses the first name, not an
        // empty string.
        assertEquals("Hey Asha! Remember to add some information here.", blob().getString("short_description"));
        skip(QualificationActivity.class, "Skip for now", InterestIntroActivity.class);
        assertEquals(11, screenNumber());
        // `uploaded(n)` is checked right after the skip that should complete upload step n. Steps
        // 1 and 2 follow the qualification and interest skips.
        uploaded(1);
        skip(InterestActivity.class, "Skip for now", FamilyIntroActivity.class);
        assertEquals(12, screenNumber());
        uploaded(2);
        skip(SiblingInfoActivity.class, "Skip for now", ReligionInfoActivity.class);
        skip(EmailInfoActivity.class, "Skip for now", AddressInfoActivity.class);
        Activity address = skip(AddressInfoActivity.class, "Skip for now", OtherFactsActivity.class);
        assertEquals(19, screenNumber());
        OnBoardingService service = Flow.service(address);
        uploaded(3); // the family step (3) was still due: it goes before the contact step
        // Waiting for the service to stop itself ensures its uploads have run before the last skip
        // and the blob and profile reads below.
        TestBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        skip(OtherFactsActivity.class, "Skip for now", PhotoIntroActivity.class);
        assertEquals(20, screenNumber());
        JSONObject b = blob();
        // The four values are concatenated, so this equals "" only if every one of them was stored
        // as an empty string.
        assertEquals("", b.getString("qualification") + b.getString("interests") + b.getString("siblings")
                + b.getString("address"));
        // These three skips leave their key out of the blob entirely rather than storing "".
        assertFalse(b.has("birth_time") || b.has("email_id") || b.has("facts"));
        // The empty qualification must also have reached the server's `education_details` section.
        assertEquals("", flow.profile().getJSONObject("education_details").getString("qualification"));
    }

    /**
     * Opens the step, taps the link by its text, and asserts which activity starts. It returns the
     * screen so a caller can reach the service it started.
     */
    private static Activity skip(Class<? extends Activity> step, String link, Class<? extends Activity> next) {
        Activity screen = open(step);
        tap(screen, link);
        assertEquals(next.getName(), started(screen));
        return screen;
    }

    @Test
    public void savingKeepsTheKeysOfOtherSteps() throws Exception {
        NameActivity name = open(NameActivity.class);
        type(name, R.id.et_first_name, "Asha");
        type(name, R.id.et_last_name, "Rao");
        proceed(name);
        // The exact string also pins key order: nothing but the two name keys is stored after the
        // first save.
        assertEquals("{\"firstname\":\"Asha\",\"lastname\":\"Rao\"}", blob().toString());
        // A `school` key is written straight into the blob, as though another step had saved it.
        Flow.blob(blob().put("school", "Model School").toString());
        // Only the last name is typed this time. The final blob still holds `firstname` "Asha" and
        // `school`, so a save updates the stored object instead of replacing it.
        name = open(NameActivity.class);
        type(name, R.id.et_last_name, "Kulkarni");
        proceed(name);
        assertEquals(GenderActivity.class.getName(), started(name));
        // 1 is the saved number for `GenderActivity`, the screen just started.
        assertEquals(1, screenNumber());
        MotherInfoActivity mother = open(MotherInfoActivity.class);
        type(mother, R.id.et_mother, "Meera");
        type(mother, R.id.et_occupation, "Teacher");
        proceed(mother);
        // New keys from the mother step come after the existing ones, and `lastname` keeps its
        // position while its value changes.
        assertEquals("{\"firstname\":\"Asha\",\"lastname\":\"Kulkarni\",\"school\":\"Model School\","
                + "\"mothers_name\":\"Meera\",\"mothers_occupation\":\"Teacher\"}", blob().toString());
    }

    @Test
    public void editCallsSaveAndClose() throws Exception {
        // The seeded `degree` array starts with one entry. The institute add and delete below turn
        // [BSc/FC] into [BSc/FC, MSc/IISc] and then into [MSc/IISc].
        Flow.blob("{\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"birth_time\":\"07:05 PM\","
                + "\"occupation\":\"Engineer at City Hospital\",\"degree\":[{\"degree\":\"BSc\",\"institute\":\"FC\"}]}");
        // 22 is the saved number for `HomeActivity`. Edit-mode saves must leave it unchanged,
        // which is checked near the end.
        PreferenceUtil.setInt(app(), "screen_number", 22);
        NameActivity name = edit(NameActivity.class);
        type(name, R.id.et_first_name, "asha");
        proceed(name);
        assertTrue(name.isFinishing());
        assertFalse(PreferenceUtil.getPersonalDataUpdated(app())); // a change of case only
        BirthTimeActivity time = edit(BirthTimeActivity.class);
        tap(time, "I don't know my birth time");
        // In edit mode the birth-time skip finishes the screen, sets the personal flag, and
        // removes `birth_time` from the blob.
        assertTrue(time.isFinishing() && PreferenceUtil.getPersonalDataUpdated(app()));
        InterestActivity interest = edit(InterestActivity.class);
        // Continuing the interest screen with nothing entered saves an empty `interests` value;
        // that accounts for the double space in the expected string below.
        proceed(interest);
        assertTrue(interest.isFinishing() && PreferenceUtil.getInterestDataUpdated(app()));
        // With `isAddMore` and `institutePos` 1, the institute screen appends a second entry. The
        // same Intent is then changed to `isAddMore` false and position 0, so the delete button
        // removes the first entry.
        Intent more = new Intent(app(), InstituteActivity.class).putExtra("isEditCall", true)
                .putExtra("isAddMore", true).putExtra("institutePos", 1);
        InstituteActivity add = open(InstituteActivity.class, more);
        type(add, R.id.et_degree, "MSc");
        type(add, R.id.et_institute, "IISc");
        proceed(add);
        InstituteActivity delete = open(InstituteActivity.class, more.putExtra("isAddMore", false).putExtra("institutePos", 0));
        click(delete, R.id.delete_institute);
        assertTrue(add.isFinishing() && delete.isFinishing() && PreferenceUtil.getEducationDataUpdated(app()));
        GenderActivity gender = edit(GenderActivity.class);
        // In edit mode, Back finishes the screen instead of starting the previous step, unlike the
        // back-arrow test further down.
        tap(gender, "Back");
        assertTrue(gender.isFinishing());
        // None of the edit-mode screens may start another activity; each one only finishes.
        for (Activity screen : new Activity[] {name, time, interest, add, delete, gender}) {
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        JSONObject b = blob();
        // The expected string is built as "asha" + " " + "" + " " + array, which gives "asha
        // [...]".
        assertEquals("asha  [{\"degree\":\"MSc\",\"institute\":\"IISc\"}]",
                b.getString("firstname") + " " + b.getString("interests") + " " + b.getJSONArray("degree"));
        assertFalse(b.has("birth_time"));
        assertEquals(22, screenNumber());
        OccupationActivity job = edit(OccupationActivity.class);   // the stored occupation shows, and saves as it is
        proceed(job);
        assertTrue(job.isFinishing());
        assertEquals("Engineer at City Hospital", blob().getString("occupation"));
    }

    @Test
    public void theHeightListColoursOnlyTheChosenRowAfterScrolling() {
        RecyclerView list = open(GenderActivity.class).findViewById(R.id.ob_rview_height);
        list.scrollBy(0, 3000);   // the chosen row's holder is reused further down
        // Idling the main looper lets the `RecyclerView` lay out and bind the rows brought into
        // view by the scroll.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // Each visible row must carry the `ob_personal` colour exactly when it sits at adapter
            // position 16. A recycled holder that kept the highlight colour at another position
            // fails this check.
            assertEquals(list.getChildAdapterPosition(row) == 16,
                    row.getCurrentTextColor() == app().getColor(R.color.ob_personal));
        }
    }

    @Test
    public void backArrowsOpenTheStepBefore() {
        // Each pair is a screen and the activity its Back link must start. Some steps go back to a
        // screen that is not a form step, such as `InterestIntroActivity`, `InstituteActivity` or
        // `ContactDetailsActivity`.
        Class<?>[][] steps = {{IntroScreenTwoNew.class, IntroScreenActivity.class}, {GenderActivity.class, NameActivity.class},
                {BirthDateActivity.class, GenderActivity.class}, {BirthTimeActivity.class, BirthDateActivity.class},
                {BirthLocationActivity.class, BirthTimeActivity.class}, {IntroductionActivity.class, BirthLocationActivity.class},
                {MaritalStatusActivity.class, IntroductionActivity.class}, {OccupationActivity.class, MaritalStatusActivity.class},
                {SchoolActivity.class, InstituteActivity.class}, {QualificationActivity.class, SchoolActivity.class},
                {InterestActivity.class, InterestIntroActivity.class}, {FatherInfoActivity.class, MotherInfoActivity.class},
                {SiblingInfoActivity.class, FatherInfoActivity.class}, {ReligionInfoActivity.class, SiblingInfoActivity.class},
                {EmailInfoActivity.class, ContactDetailsActivity.class}, {AddressInfoActivity.class, EmailInfoActivity.class},
                {OtherFactsActivity.class, AddressInfoActivity.class}};
        for (Class<?>[] step : steps) {
            Activity screen = open(step[0].asSubclass(Activity.class));
            tap(screen, "Back");
            assertEquals(step[1].getName(), started(screen));
        }
    }

    @Test
    public void serviceUploadsFromItsLastSuccessUpToTheScreenReached() throws Exception {
        flow.user(1);
        // One value is added for each of three sections (education, interests, family) so each can
        // be found on the server afterwards.
        Flow.blob(blob().put("school", "Model School").put("interests", "Chess").put("religion", "Hindu").toString());
        // The saved screen is 16 (`ContactDetailsActivity`) and the last successful upload is
        // recorded as 1. Starting from there, the service is expected to end with `apiSuccessId`
        // at 4.
        PreferenceUtil.setInt(app(), "screen_number", 16);
        PreferenceUtil.setInt(app(), "apiSuccessId", 1);
        // The service is built and created directly, without any screen starting it, and the test
        // waits for it to stop itself.
        OnBoardingService service = Robolectric.buildService(OnBoardingService.class).create().get();
        TestBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(4, PreferenceUtil.getInt(app(), "apiSuccessId"));
        JSONObject p = flow.profile();
        // The three seeded values must appear in the server profile's education, interests and
        // family sections.
        assertEquals("Model School Chess Hindu", p.getJSONObject("education_details").getString("school") + " "
                + p.getJSONObject("interests").getString("interests") + " "
                + p.getJSONObject("family_details").getString("religion"));
    }
}
