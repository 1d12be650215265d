/*
 * Tests browsing ads for a signed-in man on a fresh test backend that also holds one woman's ad,
 * whose id is kept in herAd. It covers opening her ad from home and sending interest, which ads
 * the list shows and which of the create or edit buttons appears, an empty own-ads reply, a
 * request that fails after its tab was left, and a second interest in the same ad. waitForAd and
 * send block on asynchronous replies before any check.
 */
package in.evdavio.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.Gson;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.ads.activities.AdsFullViewActivity;
import in.evdavio.android.ads.activities.AdsViewActivity;
import in.evdavio.android.ads.activities.SubmitInterestConfirmationActivity;
import in.evdavio.android.ads.activities.SubmitMessageActivity;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;
import in.evdavio.android.profile.activities.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsBrowseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private JSONObject me;
    /**
     * Id of the woman's ad, used by send to open its message screen.
     */
    private int herAd;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        me = AdsFixture.user(server, "Ravi", "Male", "+91");
        herAd = AdsFixture.ad(server, AdsFixture.user(server, "Asha", "Female", "+91"),
                "I like long walks along the river and quiet evenings with books.");
        AdsFixture.signIn(context, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until the adapter exists and holds count items, then idles the main looper so rows are
     * laid out before getChildAt.
     */
    private static void waitForAd(RecyclerView list, int count) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseOpenAndSendInterest() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The connections tab shows the ads list.
        home.findViewById(R.id.connections).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.ads_view_list);
        waitForAd(list, 1);
        // The list is a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        list.getChildAt(0).findViewById(R.id.ad_read_more).performClick();
        AdsFullViewActivity full = Screens.next(home, AdsFullViewActivity.class);
        SubmitMessageActivity message = AdsFixture.click(full, R.id.btn_connect, SubmitMessageActivity.class);
        ((EditText) message.findViewById(R.id.submit_message_edit)).setText("Hello Asha");
        message.findViewById(R.id.ob_btn_continue).performClick();
        // Sending is asynchronous; the wait ends when the confirmation screen is started.
        TestBackend.waitFor(() -> shadowOf(message).peekNextStartedActivity() != null);
        SubmitInterestConfirmationActivity done = Screens.next(message, SubmitInterestConfirmationActivity.class);
        AdsFixture.click(done, R.id.btn_continue, HomeActivity.class);
    }

    @Test
    public void adsFilterComesFromTheStoredSexAndId() throws Exception {
        // Another man's ad and his own ad are added, yet the list still holds one entry, the
        // woman's ad.
        AdsFixture.ad(server, AdsFixture.user(server, "Kiran", "Male", "+91"), "Another man's ad.");
        AdsFixture.ad(server, me, "My own ad.");
        AdsViewActivity ads = Robolectric.buildActivity(AdsViewActivity.class).setup().get();
        RecyclerView list = ads.findViewById(R.id.ads_view_list);
        waitForAd(list, 1);
        // The preview here is the whole ad text followed by "...".
        assertEquals("I like long walks along the river and quiet evenings with books....",
                ((TextView) list.getChildAt(0).findViewById(R.id.ad_body_preview)).getText().toString());
        // Having his own ad shows the edit button and hides the create button.
        TestBackend.waitFor(() -> ads.findViewById(R.id.floatingActionButtonEdit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ads.findViewById(R.id.floatingActionButton).getVisibility());
    }

    @Test
    public void anEmptyListOfOwnAdsKeepsTheCreateButton() {
        AdsViewActivity ads = Robolectric.buildActivity(AdsViewActivity.class).setup().get();
        // Feeds an empty reply straight to the callback, without the backend.
        ads.onGetDataReceived(new Gson().fromJson("{\"data\":[],\"error\":false}", AdsViewResponse.class));
        assertEquals(View.VISIBLE, ads.findViewById(R.id.floatingActionButton).getVisibility());
        assertEquals(View.GONE, ads.findViewById(R.id.floatingActionButtonEdit).getVisibility());
    }

    @Test
    public void anAdsRequestFailingAfterTheTabWasLeftIsDropped() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The backend is stopped first, so the tab's ads request fails.
        server.stop();
        home.findViewById(R.id.connections).performClick();
        // Applies the fragment change at once, so the tab is attached and then replaced by
        // settings before the failure arrives.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.settings).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        TestBackend.repliesHandled();   // the failure reaches the detached tab
    }

    /** Sends the note from a message screen for the ad, which comes prefilled with the last note. */
    private SubmitMessageActivity send(String prefilled, String note) {
        // The ad id comes in through the intent extra "ad_id".
        Intent intent = new Intent(context, SubmitMessageActivity.class).putExtra("ad_id", herAd);
        SubmitMessageActivity message = Robolectric.buildActivity(SubmitMessageActivity.class, intent).setup().get();
        EditText field = message.findViewById(R.id.submit_message_edit);
        // The field must hold the note sent last for this ad.
        assertEquals(prefilled, field.getText().toString());
        field.setText(note);
        message.findViewById(R.id.ob_btn_continue).performClick();
        // Ends on either a refusal toast or a started confirmation screen.
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null
                || shadowOf(message).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void aSecondInterestInTheSameAdIsRefused() {
        // The first interest, sent from an empty field, succeeds.
        Screens.next(send("", "Hi"), SubmitInterestConfirmationActivity.class);
        // The second screen comes prefilled with "Hi" and is refused with a toast, opening no
        // screen.
        SubmitMessageActivity again = send("Hi", "Hi again");
        assertEquals("You have already submitted interest on this Ad!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
