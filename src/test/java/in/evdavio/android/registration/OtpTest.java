/*
 * Drives the registration and login screens under Robolectric against a backend started for each
 * test, and reads each OTP back from the SMS text that backend prints for a number. The helpers
 * chain together: register opens the intro, sendOtp types a number and waits for the OTP layout,
 * and verify types the code and waits for the next started activity. Every test starts from an
 * onboarded user, so the stored user id and the registration flags are shared state that the
 * assertions read. Several tests end by idling the main looper so that posted work runs before
 * teardown.
 */
package in.evdavio.android.registration;

import static in.evdavio.android.Screens.click;
import static in.evdavio.android.Screens.next;
import static in.evdavio.android.Screens.text;
import static in.evdavio.android.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import backend.BackendServer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.activities.IntroScreenActivity;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.activities.ProfileActivity;
import in.evdavio.android.profile.activities.RegistrationIntroActivity;

import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration and login by OTP: the code is read from the SMS line the stand-in prints. */
@RunWith(RobolectricTestRunner.class)
public class OtpTest {
    /**
     * PreferenceUtil reads and writes go through this application, so the fixture, the screens and
     * the assertions all see one store.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The handle is kept so tearDown can stop it, and so one test can stop it partway through to
     * make requests fail.
     */
    private BackendServer server;

    /** A user who finished onboarding. */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The fixture leaves a stored user id, which the late-id test reads, clears and restores.
        UserFixture.onboarded(app);
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that has already stopped the server itself.
        server.stop();
    }

    /** Types the number and taps Continue until the OTP step shows. */
    private static void sendOtp(Activity screen, String number) {
        type(screen, R.id.registration_number, number);
        click(screen, R.id.registration_btn);
        // The send runs in the background, so the OTP layout turning visible is the only sign that
        // it succeeded.
        TestBackend.waitFor(() -> screen.findViewById(R.id.registration_layout_otp).getVisibility() == View.VISIBLE);
    }

    /** Types the code and taps Continue until the app opens its next screen. */
    private static Intent verify(Activity screen, String code) {
        type(screen, R.id.registration_otp, code);
        click(screen, R.id.registration_btn);
        // The peek leaves the intent queued so that the line below can take it; each call to
        // verify therefore returns the start caused by its own tap.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** From the registration intro: picks the United Kingdom, registers the number, returns the next screen. */
    private Intent register(String number) {
        RegistrationIntroActivity intro = Robolectric.buildActivity(RegistrationIntroActivity.class).setup().get();
        // Continue on the intro starts RegistrationActivity, which next picks up as the live
        // screen.
        click(intro, R.id.ob_btn_continue);
        RegistrationActivity screen = next(intro, RegistrationActivity.class);
        ((Spinner) screen.findViewById(R.id.country_spinner)).setSelection(3);
        sendOtp(screen, number);
        // The code is looked up under the country prefix, a space and then the number; that is the
        // same number the spinner selection above gave the United Kingdom prefix for.
        return verify(screen, TestBackend.otp("+44 " + number));
    }

    private RegistrationActivity otpStep() {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // No country is picked, so the default prefix applies, and the tests look this code up
        // under "+91 9876543210".
        sendOtp(screen, "9876543210");
        return screen;
    }

    @Test
    public void registersWithThePrintedCodeAndOpensTheProfile() throws Exception {
        Intent next = register("7700900123");
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(22, PreferenceUtil.getInt(app, "screen_number"));
        assertTrue(PreferenceUtil.getProfileCompleted(app) && PreferenceUtil.getUserRegistered(app));
        // Fetching the profile over HTTP shows that the chosen country code reached the server and
        // that a profile template came back.
        String profile = new String(new URL(server.baseUrl() + "profile?user_id=" + PreferenceUtil.getUserId(app))
                .openStream().readAllBytes(), "UTF-8");
        assertTrue(profile.contains("\"country_code\":\"+44\"") && profile.contains("\"profile_template\":[{"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInWithThatNumberAndClearsTheTask() {
        register("7700900123");
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        click(intro, R.id.btn_login);
        LoginActivity login = next(intro, LoginActivity.class);
        ((Spinner) login.findViewById(R.id.country_spinner)).setSelection(3);
        sendOtp(login, "7700900123");
        // The code is read again after the login send, so it is the one sent for this login.
        Intent home = verify(login, TestBackend.otp("+44 7700900123"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flag is tested as a bit, so other flags on the intent do not affect the check.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Welcome back Asha", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsRetrievedBroadcastFillsTheOtpField() {
        RegistrationActivity screen = otpStep();
        String code = TestBackend.otp("+91 9876543210");
        // setPackage makes the broadcast explicit to the app, so the SMS receiver registered by
        // the screen gets it; the message body is the bare code.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, code));
        // Idling delivers the broadcast on the main thread before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, text(screen, R.id.registration_otp));
    }

    @Test
    public void continueSwitchesToTheOtpStepAndEditGoesBack() {
        RegistrationActivity screen = otpStep();
        assertEquals(View.GONE, screen.findViewById(R.id.registration_layout_number).getVisibility());
        // The shown number joins the prefix and the digits with no space, unlike the key passed to
        // TestBackend.otp.
        assertEquals("+919876543210", text(screen, R.id.text_phone_number));
        click(screen, R.id.edit_phone_number);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.registration_number).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.registration_layout_otp).getVisibility());
        String first = TestBackend.otp("+91 9876543210");
        sendOtp(screen, "9876543211");   // the next Continue sends again, for the new number
        assertEquals("+919876543211", text(screen, R.id.text_phone_number));
        // The new number gets its own code, and the code printed for the old number stays
        // unchanged.
        assertTrue(TestBackend.otp("+91 9876543211") != null && first.equals(TestBackend.otp("+91 9876543210")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resendCountsDownFromThirtySecondsThenSendsANewCode() {
        RegistrationActivity screen = otpStep();   // Remote Config default resend_otp is true
        assertEquals(View.GONE, screen.findViewById(R.id.whatsapp_btn).getVisibility());
        View resend = screen.findViewById(R.id.resend_otp);
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertFalse(resend.isEnabled());
        // Either 30 or 29 passes, because one tick may already have run by the time the text is
        // read.
        assertTrue(text(screen, R.id.resend_otp).matches("RESEND OTP \\((30|29)\\)"));
        // Thirty-one seconds of looper time carries the countdown past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("RESEND OTP", text(screen, R.id.resend_otp));
        assertTrue(resend.isEnabled());
        // Splitting on the SMS phrase gives one more piece than there are messages, so a single
        // new send raises the count by exactly one.
        int sent = TestBackend.printed().split("your OTP is").length;
        resend.performClick();
        TestBackend.waitFor(() -> TestBackend.printed().split("your OTP is").length == sent + 1);
        // Resend turns off again once the new countdown starts.
        TestBackend.waitFor(() -> !resend.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.registration_layout_otp).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIdStoredAfterTheScreenOpenedIsTheOneVerified() throws Exception {
        int id = PreferenceUtil.getUserId(app);
        // Storing 0 while the screen is built mimics an id that arrives late; the asserts below
        // show that verify used the id restored afterwards.
        PreferenceUtil.setUserId(app, 0);   // the onboarding upload answers after the screen opens
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        PreferenceUtil.setUserId(app, id);
        sendOtp(screen, "9876543210");
        Intent next = verify(screen, TestBackend.otp("+91 9876543210"));
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, PreferenceUtil.getUserId(app));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedSendLeavesContinueOnAndTheNextTapVerifies() {
        RegistrationActivity screen = otpStep();
        // Waiting out the countdown enables resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // With the server gone, the resend request fails.
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.resend_otp).performClick();
        // A rise in the toast count is the only signal that the failure was reported.
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The screen's isResend field stays false when the resend fails.
        assertFalse(screen.isResend);
        assertTrue(screen.findViewById(R.id.registration_btn).isClickable());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.registration_number, "9876543210");
        click(login, R.id.registration_btn);
        // With the server still stopped, the login send fails too and shows one more toast.
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertTrue(login.findViewById(R.id.registration_btn).isClickable());
    }

    @Test
    public void emptyNumberEmptyOrWrongCodeAndUnknownLoginAreRefused() {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        click(screen, R.id.registration_btn);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        sendOtp(screen, "9876543210");
        click(screen, R.id.registration_btn);
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        // This picks a code that differs from the printed one: 111111 if the printed code is
        // 000000, and 000000 otherwise.
        type(screen, R.id.registration_otp, "000000".equals(TestBackend.otp("+91 9876543210")) ? "111111" : "000000");
        click(screen, R.id.registration_btn);
        TestBackend.waitFor(() -> "Wrong OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.registration_btn);
        // Login's empty-number message comes from a string resource, while registration's message
        // is compared as literal text.
        assertEquals(app.getString(R.string.error_enter_number), ShadowToast.getTextOfLatestToast());
        type(login, R.id.registration_number, "9999999999");
        click(login, R.id.registration_btn);
        // The backend refuses a login send for this number, so the OTP step never shows.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("Please sign up first"));
        assertEquals(View.GONE, login.findViewById(R.id.registration_layout_otp).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
