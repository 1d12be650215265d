/*
 * Gives a passcode route to ad creation without payment. On start it fetches and activates remote
 * config. Continue compares the typed text, ignoring case, with the remote "passcode" value. On a
 * match with internet available, it uploads the stored ad data with is_lifetime false. The upload
 * result returns to onDataReceived, which merges the server's ad details into preferences and
 * opens the confirmation screen, or to onFailure, which shows the error.
 */
package in.evdavio.android.ads.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.adsRequest.createadrequest.AdCreateData;
import in.evdavio.android.ads.adsRequest.createadrequest.AdCreateInjector;
import in.evdavio.android.ads.adsRequest.createadrequest.AdCreateResponse;
import in.evdavio.android.ads.model.AdsCreateDetails;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.EditTextPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class PassCodeActivity extends BaseActivity implements AdCreateInjector {
    /**
     * Set in onCreate before any click can reach onClickContinue.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * The remote config key whose value the typed passcode must match.
     */
    private final static String PASSCODE = "passcode";
    @BindView(R.id.passcode_edittext)
    EditTextPlus passcodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        ButterKnife.bind(this);
        passcodeEditText.requestFocus();
        // The fetch only starts here; a click made before activation completes compares against
        // the values active at that moment.
        mFirebaseRemoteConfig = GenericUtils.setRemoteConfig();
        fetchValuesFromRemoteConfig();
    }


    private void fetchValuesFromRemoteConfig() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    // The activation result is not used further; onClickContinue reads the
                    // activated values through getString.
                    if (task.isSuccessful()) {
                        task.getResult();
                    }

                });
    }

    /**
     * The analytics event is logged on every press before the check, so incorrect entries are
     * counted too.
     */
    @OnClick(R.id.btn_continue)
    public void onClickContinue() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("passcode_entry_completed", null);
        // Case is ignored, so "ABC12" matches "abc12"; spaces are not trimmed, so " abc12" does
        // not match.
        if (passcodeEditText.getText().toString().equalsIgnoreCase(mFirebaseRemoteConfig.getString(PASSCODE))) {
            // Connectivity is checked only after the passcode matches.
            boolean isInternetConnected = DeviceUtils.isInternetConnected(this);
            if (isInternetConnected) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ad_description", PreferenceUtil.getString(getApplicationContext(), "ad_description"));
                    jsonObject.put("is_published", PreferenceUtil.getBoolean(getApplicationContext(), "is_published"));
                    jsonObject.put("ad_id", PreferenceUtil.getInt(getApplicationContext(), "ad_id"));
                    jsonObject.put("user_id", PreferenceUtil.getString(getApplicationContext(), "uuid"));
                    // This path always sends is_lifetime false, while the billing path sends the
                    // selected card.
                    jsonObject.put("is_lifetime", false);
                    firebaseAnalytics.logEvent("ad_creation_location", null);
                    // The activity is passed in as the injector, so the upload result returns to
                    // onDataReceived or onFailure.
                    AdCreateData editProfileData = new AdCreateData(this);
                    editProfileData.uploadAdCreateData(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else Toast.makeText(this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, "Pass Code is Incorrect", Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the profile JSON stored under ob_pref_json_key, overwrites its ad fields, and saves
     * them again as separate preferences that the next upload reads. A parse failure skips every
     * write and the navigation.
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
     * The server's error message is shown and the user can enter the passcode again.
     */
    @Override
    public void onFailure(ApiError apiError) {
        Toast.makeText(this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
