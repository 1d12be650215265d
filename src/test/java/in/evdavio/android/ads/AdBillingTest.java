/*
 * Tests BillingActivity for a signed-in user who has an ad description stored: how the two cards
 * toggle the buy button, buying without a store, a paid purchase through a substituted
 * BillingClient, and the pass-code screen. Each test gets its own test backend, started in setUp
 * and stopped in tearDown. Whether an ad was posted is read from the backend's "ads" GET, which
 * the no-purchase tests expect to be null.
 */
package in.evdavio.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import backend.BackendServer;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import in.evdavio.android.R;
import in.evdavio.android.Screens;
import in.evdavio.android.TestBackend;
import in.evdavio.android.ads.activities.AdCreateConfirmationActivity;
import in.evdavio.android.ads.activities.BillingActivity;
import in.evdavio.android.ads.activities.PassCodeActivity;
import in.evdavio.android.core.utils.PreferenceUtil;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The real Play Billing client finds no store here and answers unpaid; only the paid test puts a store in. */
@RunWith(RobolectricTestRunner.class)
public class AdBillingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh backend per test, so ads posted by one test are not seen by the next.
     */
    private BackendServer server;
    private BillingActivity billing;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AdsFixture.signIn(context, AdsFixture.user(server, "Ravi", "Male", "+91"));
        // Stored before the activity is built; the paid test checks that the posted ad carries
        // this text.
        PreferenceUtil.setString(context, "ad_description", "I teach music.");
        // setup drives the activity through create, start and resume.
        billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A card counts as chosen when its ImageView's colour filter equals an accent-colour filter in
     * SRC_ATOP mode.
     */
    private boolean chosen(int image) {
        return new PorterDuffColorFilter(context.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                .equals(((ImageView) billing.findViewById(image)).getColorFilter());
    }

    @Test
    public void cardsToggleTheBuyButton() {
        // No card is chosen at first, so the buy button is not clickable.
        assertFalse(billing.findViewById(R.id.ob_btn_continue).isClickable());
        Screens.click(billing, R.id.imageView2);
        assertTrue(chosen(R.id.imageView2) && !chosen(R.id.imageView1));
        assertTrue(billing.findViewById(R.id.ob_btn_continue).isClickable());
        // Choosing the other card moves the choice instead of adding to it.
        Screens.click(billing, R.id.imageView1);
        assertTrue(chosen(R.id.imageView1) && !chosen(R.id.imageView2));
        // Clicking the chosen card again clears the choice and disables the button.
        Screens.click(billing, R.id.imageView1);
        assertFalse(chosen(R.id.imageView1) || chosen(R.id.imageView2));
        assertFalse(billing.findViewById(R.id.ob_btn_continue).isClickable());
    }

    @Test
    public void buyingAnswersUnpaid() throws Exception {
        Screens.click(billing, R.id.imageView1);
        // With no store the purchase does not go through: no screen opens, no ad is posted, and
        // the activity stays open.
        Screens.click(billing, R.id.ob_btn_continue);
        assertNull(shadowOf(billing).getNextStartedActivity());
        assertNull(TestBackend.send(server, "GET", "ads", null));
        assertFalse(billing.isFinishing());
    }

    /** Test-only store, put in place of the activity's client: it accepts consuming a purchase. */
    static class ConsumingStore extends BillingClient {
        /**
         * Purchase tokens in the order consumeAsync received them.
         */
        final List<String> consumed = new ArrayList<>();

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            consumed.add(params.getPurchaseToken());
            // Answers OK on the caller's thread before returning, so the check right after
            // onPurchasesUpdated already sees the token.
            listener.onConsumeResponse(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK).build(), params.getPurchaseToken());
        }

        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public BillingResult isFeatureSupported(String feature) { return null; }
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return null; }
        @Override public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
        @Override public void startConnection(BillingClientStateListener l) { }
        @Override public boolean isReady() { return true; }
    }

    @Test
    public void aPaidPurchaseIsConsumedAndPostsTheAd() throws Exception {
        ConsumingStore store = new ConsumingStore();
        // Puts the store into the private field by reflection; renaming that field makes this
        // throw NoSuchFieldException.
        Field client = BillingActivity.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(billing, store);
        // A card is chosen before the purchase arrives.
        Screens.click(billing, R.id.imageView2);
        // Calls the purchase listener directly with an OK result and one unacknowledged purchase
        // whose token is "token-1".
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK)
                .build(), Collections.singletonList(new Purchase("{\"productId\":\"vip_lifetime_new\","
                + "\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}", "signature")));
        assertEquals(Collections.singletonList("token-1"), store.consumed);
        // The ad post is asynchronous, so the test waits for the next screen to be started.
        TestBackend.waitFor(() -> shadowOf(billing).peekNextStartedActivity() != null);
        Screens.next(billing, AdCreateConfirmationActivity.class);
        JSONObject ad = ((JSONArray) TestBackend.send(server, "GET", "ads", null)).getJSONObject(0);
        assertEquals("I teach music.", ad.getString("ad_description"));
        // The ad's expiry lies more than 50 years ahead.
        assertTrue(LocalDate.parse(ad.getString("ad_expired_on")).isAfter(LocalDate.now().plusYears(50)));
        // The ad id the backend assigned is also stored in preferences.
        assertEquals(ad.getInt("ad_id"), PreferenceUtil.getInt(context, "ad_id"));
    }

    @Test
    public void thePassCodeRefusesEveryEntry() throws Exception {
        // The link under the cards opens the pass-code screen.
        PassCodeActivity passCode = AdsFixture.click(billing, R.id.passcode_text_member, PassCodeActivity.class);
        // An empty code and a non-empty one are both refused with the same toast.
        for (String code : new String[]{"", "VIP2021"}) {
            ((EditText) passCode.findViewById(R.id.passcode_edittext)).setText(code);
            passCode.findViewById(R.id.btn_continue).performClick();
            // Runs queued main-thread work so the toast has been shown.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Pass Code is Incorrect", ShadowToast.getTextOfLatestToast());
            // Cleared so the next entry's check reads its own toast.
            ShadowToast.reset();
        }
        // Neither entry opens a screen or posts an ad.
        assertNull(shadowOf(passCode).getNextStartedActivity());
        assertNull(TestBackend.send(server, "GET", "ads", null));
    }
}
