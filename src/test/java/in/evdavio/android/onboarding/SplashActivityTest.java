/*
 * Robolectric tests check where the splash screen routes once its one-second delay has passed,
 * based on preferences set beforehand. `route()` builds the splash, advances the main looper one
 * second, asserts the splash is finishing, and returns the class name of the activity it started.
 * Without the old-user flag a saved `screen_number` is wiped and the intro opens. With the flag,
 * the number picks a screen, unless the profile-completed flag sends the user to registration or
 * home.
 */
package in.evdavio.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.activities.*;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.registration.RegistrationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Preferences are written through this application context before each call to `route()`.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the splash for its one second and returns the class name of the screen it opened. */
    private String route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the looper by one second lets the splash's delayed routing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newInstallGoesToIntro() {
        PreferenceUtil.setInt(context, "screen_number", 5); // left over from an earlier install: wiped
        assertEquals(IntroScreenActivity.class.getName(), route());
        assertEquals(0, PreferenceUtil.getInt(context, "screen_number"));
    }

    @Test
    public void savedScreenNumberResumesThatScreen() {
        // The array index is the `screen_number` value. Both 0 and 23 route to
        // `IntroScreenActivity`, and 21 and 22 route to registration and home.
        Class<?>[] screens = {IntroScreenActivity.class, GenderActivity.class, BirthDateActivity.class,
                BirthTimeActivity.class, BirthLocationActivity.class, IntroductionActivity.class,
                MaritalStatusActivity.class, OccupationActivity.class, InstituteActivity.class, SchoolActivity.class,
                QualificationActivity.class, InterestActivity.class, MotherInfoActivity.class, FatherInfoActivity.class,
                SiblingInfoActivity.class, ReligionInfoActivity.class, ContactDetailsActivity.class,
                EmailInfoActivity.class, AddressInfoActivity.class, OtherFactsActivity.class, PhotoIntroActivity.class,
                RegistrationActivity.class, HomeActivity.class, IntroScreenActivity.class};
        // The old-user flag is what makes the saved number count. `newInstallGoesToIntro` leaves
        // it unset, and there the number is reset to 0.
        PreferenceUtil.setOldUser(context, true);
        for (int n = 0; n < screens.length; n++) {
            PreferenceUtil.setInt(context, "screen_number", n);
            assertEquals("screen_number " + n, screens[n].getName(), route());
        }
    }

    @Test
    public void completedProfileGoesHomeOrToRegistration() {
        PreferenceUtil.setOldUser(context, true);
        PreferenceUtil.setInt(context, "screen_number", 5);
        // The profile-completed flag overrides the saved screen 5. The route is registration until
        // the registered flag is also set, and home after that.
        PreferenceUtil.setProfileCompleted(context, true);
        assertEquals(RegistrationActivity.class.getName(), route());
        PreferenceUtil.setUserRegistered(context, true);
        assertEquals(HomeActivity.class.getName(), route());
    }
}
