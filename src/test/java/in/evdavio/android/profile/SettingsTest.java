/*
 * Robolectric tests of the settings actions, reached either through SettingActivity started from
 * ProfileActivity's tab or through the settings tab on HomeActivity. The switches must reach the
 * server's profile template, and About, Share and Support must start the right screens. Logout and
 * delete must clear the saved user and start the intro as a new task. Because the settings rows
 * carry no ids, row() finds them by their visible text, and the confirmLogout and confirmDelete
 * helpers drive the dialogs that both screens open.
 */
package in.evdavio.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import backend.BackendServer;

import in.evdavio.android.R;
import in.evdavio.android.TestBackend;
import in.evdavio.android.UserFixture;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.onboarding.activities.IntroScreenActivity;
import in.evdavio.android.profile.activities.AboutActivity;
import in.evdavio.android.profile.activities.HomeActivity;
import in.evdavio.android.profile.activities.ProfileActivity;
import in.evdavio.android.profile.activities.SettingActivity;
import in.evdavio.android.profile.model.TemplateDetails;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The view showing this text (the settings rows carry no ids). */
    static View row(View root, String text) {
        // Depth-first, in child order: for a root holding the texts "About" and then "Support",
        // row(root, "Support") checks the root, skips the first child and returns the second; with
        // no match anywhere it returns null.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The registered user's profile screen after its profile arrived, then its settings tab. */
    private SettingActivity settings() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A uuid in the saved blob shows the profile reply was stored, so the settings screen has
        // a user to act on.
        TestBackend.waitFor(() -> PreferenceUtil.getString(context, UserFixture.BLOB).contains("\"uuid\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        profile.findViewById(R.id.settings).performClick();
        // SettingActivity is built from the very intent the profile screen started, so it gets the
        // same extras that screen put in.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    private TemplateDetails template(int id) {
        // The first template of the profile as the server currently holds it, so the checks see
        // server-side changes.
        return UserFixture.profile(id).getProfileTemplate().get(0);
    }

    /** The switches reach the stand-in, about shows the privacy page, share and support leave, logout lands on the intro. */
    @Test
    public void settingsSwitchesPagesAndLogout() throws Exception {
        TestBackend.start();
        int id = UserFixture.register(context, "+91", "9876543210");
        SettingActivity settings = settings();
        View root = settings.findViewById(android.R.id.content);
        // Disabling the profile must reach the server, after which the shared link shows the error
        // layout instead of the profile.
        settings.findViewById(R.id.disable_profile).performClick();
        TestBackend.waitFor(() -> !template(id).isIsActive());
        assertEquals(View.VISIBLE, OthersProfileTest.open(context, "https://profiles.example/" + UserFixture.slug)
                .findViewById(R.id.error_layout).getVisibility());
        settings.findViewById(R.id.print_view).performClick();
        TestBackend.waitFor(() -> template(id).isPrintEnable());

        row(root, "About").performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        // The intent About started is used to build AboutActivity, whose web view must then load
        // the privacy page.
        WebView page = Robolectric.buildActivity(AboutActivity.class, about).setup().get().findViewById(R.id.webview);
        assertEquals("https://app.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
        row(root, "Share the app").performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=in.evdavio.android"));
        row(root, "Support").performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI the scheme-specific part is the address itself.
        assertEquals(settings.getString(R.string.support_email), mail.getData().getSchemeSpecificPart());

        row(root, "Log out").performClick();
        confirmLogout(settings);
        // Logout leaves an empty saved blob.
        assertEquals("", PreferenceUtil.getString(context, UserFixture.BLOB));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the open logout dialog: the user is forgotten and the intro starts as a new task. */
    private void confirmLogout(Activity screen) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler run before its results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntroScreenActivity.class.getName(), intro.getComponent().getClassName());
        // The clear-task flag is set, so going back cannot return to the screens of the logged-out
        // user.
        assertTrue((intro.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, PreferenceUtil.getUserId(context));
    }

    /** Ticks the box of the open delete dialog (its button stays off until then) and confirms; returns the next screen. */
    private Intent confirmDelete(Activity screen) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm button starts disabled and only turns on after the checkbox is ticked.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) dialog.findViewById(R.id.checkbox)).performClick();
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PreferenceUtil.getUserId(context));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Delete, from the settings screen and from the home settings tab: renamed profile and hidden template go up, the app lands on the intro with the saved profile left empty. */
    @Test
    public void deleteAccountAfterConfirmation() throws Exception {
        TestBackend.start();
        int asha = UserFixture.register(context, "+91", "9876543210");
        SettingActivity settings = settings();
        row(settings.findViewById(android.R.id.content), "Delete account").performClick();
        assertEquals(IntroScreenActivity.class.getName(), confirmDelete(settings).getComponent().getClassName());
        TestBackend.waitFor(() -> !template(asha).isIsActive());
        // Deleting renames the profile by adding "_delete" to its first name, and also turns its
        // template inactive.
        assertEquals("Asha_delete", UserFixture.profile(asha).getPersonalDetails().getFirstname());
        // Replies still pending are handled before the check, so a late reply cannot refill the
        // blob unnoticed.
        TestBackend.repliesHandled();
        assertEquals("", PreferenceUtil.getString(context, UserFixture.BLOB));

        // A second user is registered after the first was deleted, so the same flow can be checked
        // from the home settings tab.
        int priya = UserFixture.register(context, "Priya", "+91", "9000000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> home.findViewById(R.id.profile_scrollView).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.delete).performClick();
        assertEquals(IntroScreenActivity.class.getName(), confirmDelete(home).getComponent().getClassName());
        TestBackend.waitFor(() -> !template(priya).isIsActive());
        assertEquals("Priya_delete", UserFixture.profile(priya).getPersonalDetails().getFirstname());
        TestBackend.repliesHandled();
        assertEquals("", PreferenceUtil.getString(context, UserFixture.BLOB));
    }

    /** Logout from the home settings tab forgets the user and starts the intro as a new task. */
    @Test
    public void logoutFromSettingsTab() throws Exception {
        TestBackend.start();
        UserFixture.asOnDevice(context);
        // A non-zero user id is set first, so confirmLogout's check for 0 shows that logout
        // cleared it.
        PreferenceUtil.setUserId(context, 5);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.logout).performClick();
        confirmLogout(home);
    }

    /** Print switch on the home settings tab: a reply after the tab was left is still saved; a failed upload turns the switch and its flag back. */
    @Test
    public void switchRepliesAfterLeavingTabAndOnFailure() throws Exception {
        BackendServer server = TestBackend.start();
        UserFixture.register(context, "+91", "9876543210");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> PreferenceUtil.getString(context, UserFixture.BLOB).contains("\"uuid\""));
        home.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.print_view).performClick();
        home.findViewById(R.id.insights).performClick();
        // Running pending transactions right away removes the settings tab before the reply to the
        // print switch is handled.
        home.getSupportFragmentManager().executePendingTransactions();   // the tab is gone before the reply
        TestBackend.repliesHandled();
        // The reply is still written to the saved blob even though the tab that sent it is gone.
        assertTrue(new JSONObject(PreferenceUtil.getString(context, UserFixture.BLOB)).getBoolean("is_print_pdf_enable"));

        home.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat print = home.findViewById(R.id.print_view);
        // With the server stopped, the next switch upload fails.
        server.stop();
        // The click switches print off, the failed upload switches it back on, and the stored flag
        // ends up true again.
        print.performClick();
        TestBackend.waitFor(print::isChecked);
        assertTrue(PreferenceUtil.getBoolean(context, "is_print_pdf_enable"));
    }
}
