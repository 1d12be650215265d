/*
 * Walks each part of onboarding through its screens, using the Flow rule, which starts a
 * BackendServer per test and turns on real spinner selection. Each test opens the first screen of
 * a section, fills in fields, taps continue and takes the next screen with Screens.next, until it
 * reaches the next section's intro screen. Sections after the personal one first seed a user with
 * flow.user(n); each test then waits with Flow.uploaded until the stored upload progress passes
 * its step, before reading the profile back with flow.profile(). The family and contact tests also
 * run OnBoardingService by hand through Flow.service and wait until it stops itself.
 */
package in.evdavio.android.onboarding;

import static in.evdavio.android.Screens.click;
import static in.evdavio.android.Screens.next;
import static in.evdavio.android.Screens.type;
import static in.evdavio.android.onboarding.Flow.blob;
import static in.evdavio.android.onboarding.Flow.open;
import static in.evdavio.android.onboarding.Flow.pick;
import static in.evdavio.android.onboarding.Flow.proceed;
import static in.evdavio.android.onboarding.Flow.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.activities.*;
import in.evdavio.android.profile.OnBoardingService;
import in.evdavio.android.profile.activities.AboutActivity;
import in.evdavio.android.registration.LoginActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One test per part of onboarding, through the screens as the app joins them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    /**
     * Flow's before and after wrap every test, so each one gets a fresh server and has the spinner
     * property cleared afterwards.
     */
    @Rule
    public final Flow flow = new Flow();

    @Test
    public void personal() throws Exception {
        NameActivity name = open(NameActivity.class);
        type(name, R.id.et_first_name, "Asha");
        type(name, R.id.et_last_name, "Rao");
        proceed(name);
        GenderActivity gender = next(name, GenderActivity.class);
        click(gender, R.id.ob_gender_female);
        RecyclerView heights = gender.findViewById(R.id.ob_rview_height);
        // Height is picked by adapter position; position 17 comes back as 5' 5" in the profile
        // asserted below.
        heights.findViewHolderForAdapterPosition(17).itemView.performClick();
        proceed(gender);
        BirthDateActivity date = next(gender, BirthDateActivity.class);
        // The date screen uses picker ids named for time; the values 5, 2 and 1990 come back as
        // 05/03/1990.
        pick(date, R.id.number_picker_hours, 5);
        pick(date, R.id.number_picker_minutes, 2);
        pick(date, R.id.number_picker_am_pm, 1990);
        proceed(date);
        BirthTimeActivity time = next(date, BirthTimeActivity.class);
        // The values 7, 5 and 1 come back as 07:05 PM.
        pick(time, R.id.number_picker_hours, 7);
        pick(time, R.id.number_picker_minutes, 5);
        pick(time, R.id.number_picker_am_pm, 1);
        proceed(time);
        BirthLocationActivity place = next(time, BirthLocationActivity.class);
        // On this screen et_intro holds the birth city, so "Pune" is saved as birth_city and
        // "Delhi" as current_city.
        type(place, R.id.et_intro, "Pune");
        type(place, R.id.et_current_city, "Delhi");
        proceed(place);
        IntroductionActivity intro = next(place, IntroductionActivity.class);
        type(intro, R.id.et_intro, "I like maps.");
        proceed(intro);
        MaritalStatusActivity marital = next(intro, MaritalStatusActivity.class);
        // Spinner index 1 comes back as marital_status "2"; pick idles so the listener hears of
        // the change before proceed.
        pick(marital, R.id.spinner_marital_status, 1);
        proceed(marital);
        OccupationActivity occupation = next(marital, OccupationActivity.class);
        pick(occupation, R.id.spinner_occupation, 1);
        type(occupation, R.id.et_job_title, "Engineer");
        // Job title and company are saved together as one occupation string, "Engineer at City
        // Hospital".
        type(occupation, R.id.et_company, "City Hospital");
        proceed(occupation);
        next(occupation, EducationIntroActivity.class);
        // Waits until the stored upload progress is above 0, meaning the personal step reached the
        // server.
        uploaded(0);
        assertEquals(8, PreferenceUtil.getInt(Flow.app(), "screen_number"));

        JSONObject p = flow.profile().getJSONObject("personal_details");
        assertEquals("Asha Rao Female 5' 5\" 05/03/1990 07:05 PM Pune Delhi I like maps. 2 Engineer at City Hospital",
                String.join(" ", p.getString("firstname"), p.getString("lastname"), p.getString("sex"),
                        p.getString("height"), p.getString("birth_date"), p.getString("birth_time"),
                        p.getString("birth_city"), p.getString("current_city"), p.getString("short_description"),
                        p.getString("marital_status"), p.getString("occupation")));
        // Age is never typed in; the copy in the blob must match the server's value.
        assertEquals(p.getInt("age"), blob().getInt("age"));
    }

    @Test
    public void intro() {
        IntroScreenActivity first = open(IntroScreenActivity.class);
        click(first, R.id.btn_login);
        // The login button starts LoginActivity; the test then goes on from the same intro screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        click(first, R.id.btn_started);
        IntroScreenTwoNew terms = next(first, IntroScreenTwoNew.class);
        View go = terms.findViewById(R.id.ob_btn_continue);
        click(terms, R.id.checkBox1);
        click(terms, R.id.checkBox2);
        // With boxes 1 and 2 ticked continue is still off; it turns on only once all three are
        // ticked, and unticking box 2 turns it off again.
        assertFalse(go.isClickable());
        click(terms, R.id.checkBox3);
        assertTrue(go.isClickable());
        click(terms, R.id.checkBox2);
        assertFalse(go.isClickable());
        // Ticks box 2 again, so the proceed call below can go through.
        click(terms, R.id.checkBox2);
        TextView link = terms.findViewById(R.id.terms_title_3);
        Spanned text = (Spanned) link.getText();
        // The first clickable span in the third title covers exactly "Terms of Service".
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Terms of Service", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        span.onClick(link);
        // The link opens AboutActivity with intro_link set to true.
        assertTrue(next(terms, AboutActivity.class).getIntent().getBooleanExtra("intro_link", false));
        proceed(terms);
        next(terms, NameActivity.class);
    }

    @Test
    public void education() throws Exception {
        // Seeds a user with upload progress 1, so the education step is the one awaited below.
        flow.user(1);
        EducationIntroActivity intro = open(EducationIntroActivity.class);
        proceed(intro);
        InstituteActivity institute = next(intro, InstituteActivity.class);
        click(institute, R.id.add_more);
        // add_more opens a dialog; the test then types into the screen's own fields, not the
        // dialog's.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(institute, R.id.et_degree, "BSc");
        type(institute, R.id.et_institute, "Fergusson College");
        proceed(institute);
        SchoolActivity school = next(institute, SchoolActivity.class);
        type(school, R.id.et_school, "Model School");
        proceed(school);
        QualificationActivity qualification = next(school, QualificationActivity.class);
        type(qualification, R.id.et_qualification, "Graduate");
        proceed(qualification);
        next(qualification, InterestIntroActivity.class);
        uploaded(1);
        assertEquals(11, PreferenceUtil.getInt(Flow.app(), "screen_number"));
        JSONObject e = flow.profile().getJSONObject("education_details");
        // The degree is stored as an array of one object, followed by the school and qualification
        // strings.
        assertEquals("[{\"degree\":\"BSc\",\"institute\":\"Fergusson College\"}] Model School Graduate",
                e.getJSONArray("degree") + " " + e.getString("school") + " " + e.getString("qualification"));
    }

    @Test
    public void interests() throws Exception {
        flow.user(2);
        InterestIntroActivity intro = open(InterestIntroActivity.class);
        proceed(intro);
        InterestActivity interest = next(intro, InterestActivity.class);
        type(interest, R.id.et_interest, "Chess, hiking");
        proceed(interest);
        next(interest, FamilyIntroActivity.class);
        // Progress must pass 2 before the interests are read back.
        uploaded(2);
        assertEquals("Chess, hiking", flow.profile().getJSONObject("interests").getString("interests"));
    }

    @Test
    public void family() throws Exception {
        flow.user(3);
        FamilyIntroActivity intro = open(FamilyIntroActivity.class);
        proceed(intro);
        MotherInfoActivity mother = next(intro, MotherInfoActivity.class);
        type(mother, R.id.et_mother, "Meera");
        type(mother, R.id.et_occupation, "Teacher");
        proceed(mother);
        FatherInfoActivity father = next(mother, FatherInfoActivity.class);
        type(father, R.id.et_father, "Vijay");
        type(father, R.id.et_occupation, "Doctor");
        proceed(father);
        SiblingInfoActivity sibling = next(father, SiblingInfoActivity.class);
        type(sibling, R.id.et_sibling, "One brother");
        proceed(sibling);
        ReligionInfoActivity religion = next(sibling, ReligionInfoActivity.class);
        type(religion, R.id.et_religion, "Hindu");
        type(religion, R.id.et_community, "Maratha");
        proceed(religion);
        // getServiceInfo throws when the service is not declared, so a missing declaration fails
        // here before the service is looked for.
        Flow.app().getPackageManager().getServiceInfo(new ComponentName(Flow.app(), OnBoardingService.class), 0);
        // The religion screen's proceed started the service, and running it here plays the
        // device's part.
        OnBoardingService service = Flow.service(religion);
        next(religion, ContactIntroActivity.class);
        uploaded(3);
        // The service stops itself once it is done, and only then is apiSuccessId checked.
        TestBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(1, PreferenceUtil.getInt(Flow.app(), "apiSuccessId")); // its first run sends the personal step
        JSONObject f = flow.profile().getJSONObject("family_details");
        assertEquals("Meera Teacher Vijay Doctor One brother Hindu Maratha", String.join(" ", f.getString("mothers_name"),
                f.getString("mothers_occupation"), f.getString("fathers_name"), f.getString("fathers_occupation"),
                f.getString("siblings"), f.getString("religion"), f.getString("community")));
    }

    @Test
    public void contactAndOther() throws Exception {
        // Progress 4 with apiSuccessId 1 matches what the family step left behind.
        flow.user(4);
        PreferenceUtil.setInt(Flow.app(), "apiSuccessId", 1); // as the family step's service run left it
        ContactIntroActivity intro = open(ContactIntroActivity.class);
        proceed(intro);
        ContactDetailsActivity contact = next(intro, ContactDetailsActivity.class);
        type(contact, R.id.et_name, "Meera Rao");
        type(contact, R.id.et_phone, "9876543210");
        type(contact, R.id.et_relationship, "Mother");
        proceed(contact);
        EmailInfoActivity email = next(contact, EmailInfoActivity.class);
        type(email, R.id.et_email, "asha@example.com");
        proceed(email);
        AddressInfoActivity address = next(email, AddressInfoActivity.class);
        type(address, R.id.et_address, "12 Hill Road, Pune");
        proceed(address);
        // The address screen's proceed starts the service, which must be taken before the next
        // screen.
        OnBoardingService service = Flow.service(address);
        OtherFactsActivity other = next(address, OtherFactsActivity.class);
        // Waits for progress to pass 4 before the other facts screen is filled in.
        uploaded(4);
        type(other, R.id.et_random_facts, "I bake bread.");
        proceed(other);
        next(other, PhotoIntroActivity.class);
        uploaded(5);
        TestBackend.waitFor(() -> shadowOf(service).isStoppedBySelf());
        JSONObject p = flow.profile();
        JSONObject c = p.getJSONObject("contact_details");
        JSONObject person = c.getJSONObject("contact_person");
        assertEquals("Meera Rao 9876543210 Mother asha@example.com 12 Hill Road, Pune I bake bread.",
                String.join(" ", person.getString("name"), person.getString("phone"), person.getString("relationship"),
                        c.getString("email_id"), c.getString("address"), p.getJSONObject("others_details").getString("facts")));
        // The screen counter reads 20 once the contact section is done.
        assertEquals(20, PreferenceUtil.getInt(Flow.app(), "screen_number"));
        assertEquals(5, PreferenceUtil.getInt(Flow.app(), "apiSuccessId")); // the service chained up to contact
    }
}
