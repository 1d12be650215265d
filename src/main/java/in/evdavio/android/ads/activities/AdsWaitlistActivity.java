/*
 * Runs the ads waitlist screen. It reads the user's name and uuid from the stored user JSON, and
 * reads a local is_waitlisted flag from package-named shared preferences. A set flag shows the
 * button disabled with a thank-you caption; otherwise the caption greets the user by name.
 * Submitting sends the stored user JSON through AdsData. Only a successful reply sets the flag and
 * disables the button. A remote config fetch is also started, and the bottom bar switches screens
 * as on the connections screen.
 */
package in.evdavio.android.ads.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.ads.adsRequest.AdsData;
import in.evdavio.android.ads.adsRequest.AdsInjector;
import in.evdavio.android.ads.adsRequest.AdsResponse;
import in.evdavio.android.core.utils.DeviceUtils;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.profile.activities.ProfileActivity;
import in.evdavio.android.profile.activities.ProfileInsightsActivity;
import in.evdavio.android.profile.activities.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsWaitlistActivity extends BaseActivity implements AdsInjector {

    @BindView(R.id.btn_signup)
    ButtonPlus btnSignup;

    @BindView(R.id.waitlist_caption)
    TextViewPlus waitlistCaption;

    @BindView(R.id.waitlist_title)
    TextViewPlus waitlistTitle;

    @BindView(R.id.bottom_nav)
    BottomNavigationView bottomNavigationView;

    String name;

    String uuid;

    String countryCodeValue = "";

    private static final String PASSCODE = "passcode";

    boolean isWaitlist;

    /**
     * The shared preferences file named after the package, which holds is_waitlisted. It is
     * assigned only once a read succeeds.
     */
    private SharedPreferences shared;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    JSONObject jsonObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_waitlist);
        ButterKnife.bind(this);

        // Must run before the branch below, since it sets isWaitlist and name. If reading fails,
        // isWaitlist stays false and the sign-up state is shown.
        checkWaitlistStatus();

        if(isWaitlist){
            disableWaitlist();
        }else {
            // With name "N" the caption is "N - " followed by the waitlist caption string.
            String caption = name+" - " + getString(R.string.waitlist_caption);
            waitlistCaption.setText(caption);
        }

        // Marked before the listener is attached, so it does not fire navigation.
        bottomNavigationView.setSelectedItemId(R.id.connections);

        //to disable default color filter
        bottomNavigationView.setItemIconTintList(null);

        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationMethod);

        String userAll = PreferenceUtil.getString(
                this, getResources().getString(R.string.ob_pref_json_key));

        try {
            // Replaces the object parsed in checkWaitlistStatus with a fresh parse of the same
            // preference. It is assigned before country_code is read, so a missing country code
            // still leaves it set for submit.
            jsonObject = new JSONObject(userAll);

            countryCodeValue = jsonObject.getString("country_code");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mFirebaseRemoteConfig = GenericUtils.setRemoteConfig();

        fetchValuesFromRemoteConfig();

    }

    private void fetchValuesFromRemoteConfig() {
        // The completion listener is scoped to this activity, so the Tasks API removes it when the
        // activity stops.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        task.getResult();
                    }
                });
    }

    //submit button for waitlist
    @OnClick(R.id.btn_signup)
    public void submit() {
        // The flag is stored and the button disabled only when the server's reply arrives.
        if (DeviceUtils.isInternetConnected(this)){
            // Sends the whole stored user JSON; the reply goes to onDataReceived or onFailure.
            new AdsData(this).waitListData(jsonObject);
        }else {
            Toast.makeText(this,"Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataReceived(AdsResponse response) {
        // Fetched again here because shared is left unset when checkWaitlistStatus failed before
        // reaching it.
        shared = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // apply writes in the background; the flag is read on the next onCreate through
        // checkWaitlistStatus.
        shared.edit().putBoolean("is_waitlisted", true).apply();
        disableWaitlist();
    }

    /**
     * Reads uuid, then firstname, then the flag. Any exception is printed and stops the sequence,
     * so a missing uuid leaves name unset and isWaitlist false.
     */
    public void checkWaitlistStatus(){
        String data = PreferenceUtil.getString(
                this, getResources().getString(R.string.ob_pref_json_key));
        try {
            jsonObject = new JSONObject(data);

            uuid = jsonObject.getString("uuid");
            name = jsonObject.getString("firstname");

            shared = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            isWaitlist = shared.getBoolean("is_waitlisted", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableWaitlist(){
        // The button stops taking clicks, and its 0.4 alpha shows it as disabled.
        btnSignup.setClickable(false);
        btnSignup.setAlpha(0.4f);
        btnSignup.setText(R.string.waitlist_true_btn);

        // The name sits directly before the caption string, with no separator added in code.
        String waitlistCaptionText = "Thank you " + name + getString(R.string.waitlist_true_caption);
        waitlistCaption.setText(waitlistCaptionText);
    }

    @Override
    public void onFailure(ApiError errorWaitlist) {
        // Nothing was stored and the button stays enabled, so the user can sign up again.
        Toast.makeText(this, errorWaitlist.getMessage(), Toast.LENGTH_SHORT).show();
    }

    //bottom navigation
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationMethod = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            // As on the connections screen, only home, insights and settings navigate, each
            // finishing this screen.
            switch (menuItem.getItemId()) {
                case R.id.home:
                    startActivityWithAnimation(new Intent(getApplicationContext(), ProfileActivity.class));
                    finish();
                    break;
                case R.id.insights:
                    startActivityWithAnimation(new Intent(getApplicationContext(), ProfileInsightsActivity.class));
                    finish();
                    break;
                case R.id.settings:
                    startActivityWithAnimation(new Intent(getApplicationContext(), SettingActivity.class));
                    finish();
                    break;
            }
            overridePendingTransition(0, 0);
            return true;
        }
    };

}
