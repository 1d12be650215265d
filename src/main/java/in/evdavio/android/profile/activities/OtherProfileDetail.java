/*
 * Reads the stored onboarding JSON on every resume and shows its "facts" value. When the
 * other-updated preference flag is set, it sends the parsed object through OtherData, with this
 * activity receiving the result. Success clears the flag and stops further uploads. Failure leaves
 * the flag set, so each later resume tries again until one succeeds.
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
import in.evdavio.android.onboarding.activities.OtherFactsActivity;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;
import in.evdavio.android.onboarding.onboardingRequest.otherRequest.OtherData;

import org.json.JSONObject;

/**
 * Shows the stored other facts from the onboarding JSON. Re-uploads them while the
 * other-updated flag is set.
 */
public class OtherProfileDetail extends BaseActivity implements OnboardingInjector {

    TextViewPlus tvFacts;
    /**
     * The object from the latest successful parse, passed to uploadData. A failed parse leaves the
     * earlier object in place, or null before any parse has succeeded.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_detail);
        tvFacts = findViewById(R.id.other_detail_facts_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads first so that the uploaded object matches the stored JSON, including edits made in
        // OtherFactsActivity before returning here.
        getLocalData();
        if (PreferenceUtil.getOtherDataUpdated(getApplicationContext())) {
            new OtherData(this).uploadData(jsonObject);
        }
    }

    private void getLocalData() {
        // The same resource key as the other profile screens, so all of them read one shared JSON
        // string.
        String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        try {
            jsonObject = new JSONObject(jsonString);
            // A missing key hides the view. INVISIBLE keeps the view's layout space.
            try {
                tvFacts.setText(jsonObject.getString("facts"));
                tvFacts.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvFacts.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // When the stored string is absent or not valid JSON, the view keeps its earlier text
            // and visibility.
            e.printStackTrace();
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void factsEditClick(View view) {
        Intent intent = new Intent(OtherProfileDetail.this, OtherFactsActivity.class);
        intent.putExtra("isEditCall", true);
        // On return, onResume reloads the JSON and checks the other-updated flag again.
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // Only this path clears the flag.
        PreferenceUtil.setOtherDataUpdated(getApplicationContext(), false);
    }

    /**
     * No handling here: the flag remains set and onResume repeats the upload.
     */
    @Override
    public void onUpdateFailed(ApiError error) {

    }
}
