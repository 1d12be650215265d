package in.evdavio.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.activities.IntroScreenActivity;
import in.evdavio.android.onboarding.activities.IntroductionActivity;
import in.evdavio.android.onboarding.activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the splash for its one second and returns the class name of the screen it opened. */
    private String route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newInstallGoesToIntro() {
        assertEquals(IntroScreenActivity.class.getName(), route());
    }

    @Test
    public void savedScreenNumberResumesThatScreen() {
        PreferenceUtil.setOldUser(context, true);
        PreferenceUtil.setInt(context, "screen_number", 5);
        assertEquals(IntroductionActivity.class.getName(), route());
    }
}
