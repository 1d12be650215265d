/*
 * Exercises the star-rating dialog in two ways: through ProfileActivity after a visit count is
 * preset, and through NewFiveStarsDialog directly on a bare AppCompatActivity. Each case sets
 * stars on the dialog's RatingBar, presses a button or relies on the rating change alone, then
 * checks the started intent, the latest toast, and the "disabled" and "numOfAccess" preferences.
 */
package in.evdavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.profile.activities.ProfileActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A plain resumed activity that hosts the dialogs in the direct cases.
     */
    private AppCompatActivity host;

    @Before
    public void device() {
        UserFixture.asOnDevice(context);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private AlertDialog rate(float stars, int button) {
        // Always the newest dialog, so each call acts on the one the last showAfter opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private boolean disabled() {
        // Read back after each rating to see whether the dialog was switched off.
        return PreferenceUtil.getBoolean(context, "disabled");
    }

    /** The own profile asks for stars on the third visit; four or more stars open the store page at once. */
    @Test
    public void profileAsksForStarsAndSendsGoodRatingsToTheStore() throws Exception {
        // The server must run before ProfileActivity is built.
        TestBackend.start();
        // Preset to 2, so this visit counts as the third.
        PreferenceUtil.setInt(context, "numOfAccess", 2);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Advances the looper clock by 3.5 s so the dialog's delayed show has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(profile.getString(R.string.rating_dialog_text), ((TextView) dialog.findViewById(R.id.rate_text_content)).getText().toString());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=in.evdavio.android", shadowOf(profile).getNextStartedActivity().getDataString());
        assertTrue(disabled());
    }

    /** Below the bound the user is asked for feedback by mail; no stars only toasts; "Later" asks again on the next visit. */
    @Test
    public void thresholdPicksStoreOrFeedback() {
        NewFiveStarsDialog stars = new NewFiveStarsDialog(host, "support@app.example").setUpperBound(4);
        // The first call shows nothing; the second one opens the dialog.
        stars.showAfter(2);
        assertNull(ShadowDialog.getLatestDialog());
        stars.showAfter(2);
        // Zero stars with the positive button only toasts and leaves the dialog enabled.
        rate(0, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Oops! No rating found", ShadowToast.getTextOfLatestToast());
        assertFalse(disabled());

        stars.showAfter(2);
        // Three stars is below the bound of 4, so a mail intent is started wrapped in
        // EXTRA_INTENT; the scheme-specific part of its mailto data is the address.
        rate(3, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("3.0 star - some suggestions", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(disabled());

        // Cleared so the dialog can be shown again after a rating switched it off.
        PreferenceUtil.setBoolean(context, "disabled", false);
        stars.showAfter(2);
        rate(4, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=in.evdavio.android", shadowOf(host).getNextStartedActivity().getDataString());

        PreferenceUtil.setBoolean(context, "disabled", false);
        stars.showAfter(2);
        // "Later" is the neutral button; afterwards the visit count is expected to read 2.
        rate(0, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, PreferenceUtil.getInt(context, "numOfAccess"));
    }
}
