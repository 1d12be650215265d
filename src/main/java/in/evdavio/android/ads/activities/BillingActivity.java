/*
 * Lets the user pick one of two in-app membership products, buys it through the Play Billing
 * client, and after a consumed purchase uploads the stored ad data to the server. onCreate
 * connects the billing client and wires the two card images as toggles. The toggles fill skulist
 * and a shared SkuDetailsParams builder, and the buy button queries details from that builder and
 * launches the purchase flow. Billing results return through onPurchasesUpdated, which passes each
 * purchase to handlepurchase; a successful consume starts an AdCreateData upload, whose result
 * comes back to onDataReceived or onFailure. onDataReceived merges the server's ad details into
 * preferences and opens the confirmation screen.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.adsRequest.createadrequest.AdCreateData;
import in.evdavio.android.ads.adsRequest.createadrequest.AdCreateInjector;
import in.evdavio.android.ads.adsRequest.createadrequest.AdCreateResponse;
import in.evdavio.android.ads.model.AdsCreateDetails;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity acts as both the billing purchase listener and the ad upload callback, so purchase
 * results and server results both land on this one instance.
 */
public class BillingActivity extends BaseActivity implements PurchasesUpdatedListener, AdCreateInjector {

    @BindView(R.id.ob_btn_continue)
    ButtonPlus buyButton;
    @BindView(R.id.passcode_text_member)
    TextViewPlus passcodeTextView;
    @BindView(R.id.member_text)
    TextViewPlus memberTextView;
    @BindView(R.id.toolbar_title)
    TextViewPlus toolbarTitle;
    @BindView(R.id.one_month_card)
    RelativeLayout oneMonthCard;
    @BindView(R.id.lifetime_card)
    RelativeLayout lifetimeCard;
    @BindView(R.id.imageView2)
    ImageView lifetimeCardImageView;
    @BindView(R.id.imageView1)
    ImageView oneMonthCardImageView;
    /**
     * Holds at most one product id: each selecting click clears it before adding, and each
     * deselecting click leaves it empty.
     */
    List<String> skulist = new ArrayList<>();
    /**
     * The id of the card last selected; deselecting a card does not reset it.
     */
    String product;
    private BillingClient billingClient;
    /**
     * Sent as is_lifetime in the upload body; selecting lifetime sets it true, selecting one-month
     * sets it false, and deselecting lifetime leaves it unchanged.
     */
    private boolean isLifetimeParameter = false;
    /**
     * After any card click at most one of isLifetime and isOneMonth is true, because selecting one
     * card sets the other flag to false.
     */
    private boolean isLifetime = false;
    private boolean isOneMonth = false;
    /**
     * Replaced with a new listener for each purchase that handlepurchase consumes.
     */
    private ConsumeResponseListener consumeResponseListener;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The greeting is the stored first name followed directly by the membership string
        // resource.
        String textString = PreferenceUtil.getString(this, "firstname") + getString(R.string.become_a_firstep_n_vip_member);
        memberTextView.setText(textString);
        toolbarTitle.setText("Select Membership");

        //Setting up the billing client
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // The connection outcome is only logged to analytics; nothing else in this activity waits
        // for it.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mFirebaseAnalytics.logEvent("billing_client_connection_made", null);
                } else {
                    mFirebaseAnalytics.logEvent("billing_client_fails_to_connect", null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mFirebaseAnalytics.logEvent("billing_client_connection_disconnected", null);

            }
        });
        // One builder is shared by both card listeners and the buy button: card clicks set its sku
        // list and type, and the buy click builds whatever was set last.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // First click selects lifetime and deselects one-month; a second click clears the
        // selection and disables the buy button.
        lifetimeCardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLifetime) {
                    isOneMonth = false;
                    //product id for google playstore
                    skulist.clear();
                    product = "vip_lifetime_new";
                    skulist.add(product);
                    // For this card the list is ["vip_lifetime_new"], queried as a one-time in-app
                    // product.
                    params.setSkusList(skulist).setType(BillingClient.SkuType.INAPP);
                    enableButton();
                    enableLifetimeCard();
                    disableOneMonthCard();
                    isLifetime = true;
                    isLifetimeParameter = true;
                } else {

                    skulist.clear();
                    isLifetime = false;
                    disableButton();
                    disableLifetimeCard();
                }
            }
        });

        // Mirrors the lifetime listener for the one-month product, including the select and
        // deselect toggle.
        oneMonthCardImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOneMonth) {
                    isLifetime = false;
                    // Selecting the one-month product makes the upload send is_lifetime false.
                    isLifetimeParameter = false;
                    //product id for google playstore
                    skulist.clear();
                    product = "vip_1month_new";
                    skulist.add(product);
                    params.setSkusList(skulist).setType(BillingClient.SkuType.INAPP);
                    enableButton();
                    enableOneMonthCard();
                    disableLifetimeCard();
                    isOneMonth = true;
                } else {
                    skulist.clear();
                    isOneMonth = false;
                    disableButton();
                    disableOneMonthCard();
                }
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details query is asynchronous; the purchase flow is launched from its
                // callback, not from this click.
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // A null list or a non-OK response ends the click with no visible
                        // feedback.
                        if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Each SkuDetails returned for the queried ids gets its own billing
                            // flow launch on this activity.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                mFirebaseAnalytics.logEvent("purchase_flow_starts", null);
                                BillingFlowParams prices = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                billingClient.launchBillingFlow(BillingActivity.this, prices);
                            }
                        }

                    }
                });
            }
        });
        // After setOnClickListener, which marks the button clickable: no card is chosen yet.
        disableButton();
        // The passcode link opens the screen that creates the ad without a purchase.
        passcodeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityWithAnimation(new Intent(BillingActivity.this, PassCodeActivity.class));
            }
        });
    }


    /**
     * Greys the one-month image and makes the lifetime card clickable; the lifetime image colour
     * is left as it is.
     */
    private void disableOneMonthCard() {
        oneMonthCard.setClickable(false);
        lifetimeCard.setClickable(true);
        oneMonthCardImageView.setColorFilter(getResources().getColor(R.color.edit_proflie));
    }

    /**
     * Highlights the one-month image in the accent colour, greys the lifetime image, and blocks
     * clicks on the lifetime card.
     */
    private void enableOneMonthCard() {
        oneMonthCard.setClickable(true);
        oneMonthCardImageView.setColorFilter(getResources().getColor(R.color.colorAccent));
        lifetimeCard.setClickable(false);
        lifetimeCardImageView.setColorFilter(getResources().getColor(R.color.edit_proflie));
    }

    /**
     * Greys the lifetime image and makes the one-month card clickable; the one-month image colour
     * is left as it is.
     */
    private void disableLifetimeCard() {
        oneMonthCard.setClickable(true);
        lifetimeCard.setClickable(false);
        lifetimeCardImageView.setColorFilter(getResources().getColor(R.color.edit_proflie));
    }

    /**
     * Highlights the lifetime image in the accent colour, greys the one-month image, and blocks
     * clicks on the one-month card.
     */
    private void enableLifetimeCard() {
        lifetimeCard.setClickable(true);
        lifetimeCardImageView.setColorFilter(getResources().getColor(R.color.colorAccent));
        oneMonthCard.setClickable(false);
        oneMonthCardImageView.setColorFilter(getResources().getColor(R.color.edit_proflie));
    }

    /**
     * Blocks clicks and shows the disabled colour; used when no card is selected.
     */
    private void disableButton() {
        buyButton.setClickable(false);
        buyButton.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Allows clicks and restores the active colour once a card is selected.
     */
    private void enableButton() {
        buyButton.setClickable(true);
        buyButton.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }


    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are consumed; pending or
     * already acknowledged purchases pass through with no action. Consuming an in-app product lets
     * it be bought again.
     */
    private void handlepurchase(Purchase purchase) {
        try {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                // Consume the purchase, then upload the ad once consumption succeeds.
                if (!purchase.isAcknowledged()) {
                    final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    // On an OK consume result the upload body is built from stored preferences
                    // plus isLifetimeParameter; any other consume result does nothing.
                    consumeResponseListener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                mFirebaseAnalytics.logEvent("purchase_acknowledged", null);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("ad_description", PreferenceUtil.getString(getApplicationContext(), "ad_description"));
                                    jsonObject.put("is_published", PreferenceUtil.getBoolean(getApplicationContext(), "is_published"));
                                    jsonObject.put("ad_id", PreferenceUtil.getInt(getApplicationContext(), "ad_id"));
                                    // The user id is read from the "uuid" preference key.
                                    jsonObject.put("user_id", PreferenceUtil.getString(getApplicationContext(), "uuid"));
                                    jsonObject.put("is_lifetime", isLifetimeParameter);
                                    // The activity is passed in as the injector, so the upload
                                    // result returns to onDataReceived or onFailure below.
                                    AdCreateData editProfileData = new AdCreateData(BillingActivity.this);
                                    editProfileData.uploadAdCreateData(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    billingClient.consumeAsync(consumeParams, consumeResponseListener);
                    // Logged as soon as the asynchronous consume starts, before its result is
                    // known.
                    mFirebaseAnalytics.logEvent("purchase_successfull", null);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while handling the purchase is shown to the user as a toast
            // with its message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the results of launched billing flows. An OK result with a list handles every
     * purchase; user cancel and already-owned are only logged; other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (purchases != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                handlepurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            mFirebaseAnalytics.logEvent("purchase_cancelled_by_user", null);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            mFirebaseAnalytics.logEvent("purchase_already_made", null);

        }
    }

    /**
     * Parses the profile JSON stored under ob_pref_json_key, overwrites its four ad fields, writes
     * it back, and also stores those fields as separate preferences that later uploads read. If
     * the stored JSON cannot be parsed, nothing is saved and the confirmation screen is not
     * opened.
     */
    @Override
    public void onDataReceived(AdCreateResponse responseData) {
        AdsCreateDetails adsCreateDetails = responseData.getData();
        String jsonObjectData = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(jsonObjectData);
            jsonObject.put("is_published", adsCreateDetails.getIsAdPublished());
            jsonObject.put("ad_id", adsCreateDetails.getAdId());
            jsonObject.put("ad_description", adsCreateDetails.getAdDescription());
            jsonObject.put("is_approved", adsCreateDetails.getIsAdApproved());
            PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());
            PreferenceUtil.setString(getApplicationContext(), "ad_expired_on", adsCreateDetails.getAdExpiredOn());
            PreferenceUtil.setBoolean(getApplicationContext(), "is_published", adsCreateDetails.getIsAdPublished());
            PreferenceUtil.setInt(getApplicationContext(), "ad_id", adsCreateDetails.getAdId());
            PreferenceUtil.setBoolean(getApplicationContext(), "is_approved", adsCreateDetails.getIsAdApproved());
            PreferenceUtil.setString(getApplicationContext(), "ad_description", adsCreateDetails.getAdDescription());
            startActivityWithAnimation(new Intent(this, AdCreateConfirmationActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server error message is shown and the user stays on this screen.
     */
    @Override
    public void onFailure(ApiError apiError) {
        Toast.makeText(this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
