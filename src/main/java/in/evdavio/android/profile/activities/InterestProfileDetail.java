/*
 * Reads the stored onboarding JSON on every resume and shows its "interests" value. When the
 * interest-updated preference flag is set, it uploads the whole parsed object through
 * InterestData, with this activity as the callback. A successful upload clears the flag, so later
 * resumes skip the upload. A failed one leaves the flag set, so the next resume uploads again.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.InterestActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.interestRequest.InterestData;

import org.json.JSONObject;

/**
 * Shows the stored interests from the onboarding JSON. Re-uploads them while the
 * interest-updated flag is set.
 */
public class InterestProfileDetail extends BaseActivity implements OnboardingInjector {

    TextViewPlus tvInterests;
    /**
     * The last object parsed by getLocalData(), which uploadData receives. If parsing fails, it
     * keeps its earlier value, or null if no parse has succeeded yet.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_profile_detail);
        tvInterests = findViewById(R.id.interest_detail_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the flag check so that the upload sends what is stored now, including
        // changes made in InterestActivity.
        getLocalData();
        if (PreferenceUtil.getInterestDataUpdated(getApplicationContext())) {
            new InterestData(this).uploadData(jsonObject);
        }
    }

    private void getLocalData() {
        // The preference key comes from a string resource, so every screen that uses the same
        // resource shares this JSON.
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            jsonObject = new JSONObject(jsonString);
            // A missing key hides the view. INVISIBLE keeps the view's layout space.
            try {
                tvInterests.setText(jsonObject.getString("interests"));
                tvInterests.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvInterests.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // JSON that is missing or does not parse leaves the text and visibility unchanged;
            // only the stack trace is printed.
            e.printStackTrace();
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void interestEditClick(View view) {
        Intent intent = new Intent(InterestProfileDetail.this, InterestActivity.class);
        // When this screen resumes after the edit, onResume reloads the stored JSON and checks the
        // flag again.
        intent.putExtra("isEditCall", true);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // Cleared only on success, which ends the repeat uploads from onResume.
        PreferenceUtil.setInterestDataUpdated(getApplicationContext(), false);
    }

    /**
     * The flag stays set, so the next onResume tries the upload again.
     */
    @Override
    public void onUpdateFailed(ApiError error) {

    }
}
