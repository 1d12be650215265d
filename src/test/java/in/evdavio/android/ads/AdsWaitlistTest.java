/*
 * Tests the waitlist a signed-in user sees on the home tab and on AdsWaitlistActivity. AdsFixture
 * registers the user on the BackendServer, verifies the phone under code +44 and writes the
 * sign-in preferences; only then is HomeActivity built, so it reads that user at setup. A
 * successful sign-up is checked on three sides: the button text, the server's private waitList map
 * read by reflection, and a freshly built waitlist screen. The failure test stops the server
 * before any screen is built, so every request those screens send fails.
 */
package in.evdavio.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.ads.activities.AdsWaitlistActivity;
import in.evdavio.android.profile.activities.HomeActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsWaitlistTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server and tearDown stops it, so users and waitlist entries
        // never carry over between tests.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anotherCountrySignsUpToTheWaitlist() throws Exception {
        // The user must be created and verified while the server is up, because the fixture posts
        // every onboarding step and reads the profile back.
        JSONObject tom = AdsFixture.user(server, "Tom", "Male", "+44");
        AdsFixture.signIn(context, tom);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab switch is posted to the main looper, and idling runs it, so home_container holds
        // the waitlist page before any view is looked up.
        home.findViewById(R.id.connections).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = home.findViewById(R.id.home_container);
        // The caption is the first name, then " - ", then the waitlist_caption string; the
        // passcode text stays hidden for this user.
        assertEquals("Tom - " + context.getString(R.string.waitlist_caption), Screens.text(page, R.id.waitlist_caption));
        assertEquals(View.GONE, page.findViewById(R.id.passcode_text).getVisibility());

        page.findViewById(R.id.btn_signup).performClick();
        // The sign-up reply arrives off the main thread, so the test polls until the button text
        // changes rather than asserting at once.
        TestBackend.waitFor(() -> "On the waitlist".equals(Screens.text(page, R.id.btn_signup)));
        Field stored = BackendServer.class.getDeclaredField("waitList");
        stored.setAccessible(true);
        // This reads the server's live map, so the later polls see entries added after this point.
        Map<?, ?> waitList = (Map<?, ?>) stored.get(server);
        // Entries are keyed by "user-" and the numeric id, so id 3 gives "user-3".
        String key = "user-" + tom.getInt("id");
        TestBackend.waitFor(() -> {
            // The map is read under the server object's lock, so the check is ordered with any
            // code that changes it under that same lock.
            synchronized (server) {
                return waitList.containsKey(key);
            }
        });

        // The screen is built only after the entry is stored, so its caption and non-clickable
        // button must come from the stored sign-up.
        AdsWaitlistActivity status = Robolectric.buildActivity(AdsWaitlistActivity.class).setup().get();
        View screen = status.getWindow().getDecorView();
        assertEquals("Thank you Tom, you are on the waitlist. We will let you know.", Screens.text(screen, R.id.waitlist_caption));
        assertFalse(screen.findViewById(R.id.btn_signup).isClickable());
    }

    /** A sign-up whose request fails, on the home tab and on the waitlist screen, is not stored and can be tried again. */
    @Test
    public void aFailedSignUpIsNotStored() throws Exception {
        AdsFixture.signIn(context, AdsFixture.user(server, "Tom", "Male", "+44"));
        // From here on every request fails, including the ones the screens send during setup.
        server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.connections).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdsWaitlistActivity status = Robolectric.buildActivity(AdsWaitlistActivity.class).setup().get();
        // The same checks run once for the home tab's container and once for the waitlist screen's
        // decor view.
        for (View screen : new View[]{home.findViewById(R.id.home_container), status.getWindow().getDecorView()}) {
            screen.findViewById(R.id.btn_signup).performClick();
            // Lets the failed reply be handled before the button and the preference are checked.
            TestBackend.repliesHandled();
            assertTrue(screen.findViewById(R.id.btn_signup).isClickable());
            // The flag is read from the preferences file named after the package; a failed sign-up
            // must leave it false.
            assertFalse(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                    .getBoolean("is_waitlisted", false));
        }
    }
}
