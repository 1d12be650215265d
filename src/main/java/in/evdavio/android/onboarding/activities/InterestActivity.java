/*
 * Lets the user enter their interests during onboarding, or edit them later when started with the
 * isEditCall extra. The text is read from and written back into a JSON object kept in preferences
 * under the onboarding key, and that object also supplies the user's name for the title. The
 * TextWatcher callback toggles the continue button, the skip link and the underline colour as the
 * field empties or fills. continueNext and skip save the value, then either finish (edit mode) or
 * record progress, upload the data and move on to FamilyIntroActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.UploadUserData;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestActivity extends BaseActivity implements TextWatcher, OnboardingInjector {

    @BindView(R.id.ul_et_interest)
    View ulInterest;

    @BindView(R.id.et_interest)
    EditTextPlus edInterest;

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;

    @BindView(R.id.ob_btn_skip)
    TextViewPlus tvSkip;
    /**
     * True when opened to edit a saved profile. It allows saving an empty field, hides skip, and
     * makes both save paths finish instead of moving forward.
     */
    boolean isEditCall = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ButterKnife.bind(this);
        // Saved text is loaded before the watcher is attached, so the setText inside getLocalData
        // does not trigger afterTextChanged. The skip link's visibility is then set only by the
        // branch below.
        getLocalData();
        edInterest.addTextChangedListener(this);
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        if (isEditCall) {
            tvSkip.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.text_save));
            // In edit mode the button is enabled whatever text was loaded, because an empty value
            // may be saved.
            enableButton();
        } else {
            tvSkip.setVisibility(View.VISIBLE);
            btnContinue.setText(getString(R.string.text_continue));
        }

    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Outside edit mode, back opens the interest intro screen with a slide animation and
        // closes this one, rather than following the normal back stack.
        if(isEditCall) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(InterestActivity.this, InterestIntroActivity.class);
            startActivityWithAnimation(intent, R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    public void skip(View v) {
        // Skipping still writes the field as an empty string, so the stored JSON carries an
        // interests key either way.
        String json = PreferenceUtil.getString(InterestActivity.this, getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject dataJson = new JSONObject(json);
            dataJson.put("interests", "");
            dataJson.put("user_id", PreferenceUtil.getUserId(InterestActivity.this));
            PreferenceUtil.setString(InterestActivity.this, getResources().getString(R.string.ob_pref_json_key), dataJson.toString());
            if (isEditCall) {
                PreferenceUtil.setInterestDataUpdated(getApplicationContext(), true);
                finish();
            } else {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.setUserProperty("skipped_section", "interest");
                // screen_number 12 and upload argument 2 match the values continueNext uses, so
                // skipping and completing leave the same progress marker.
                PreferenceUtil.setInt(InterestActivity.this, "screen_number", 12);
                new UploadUserData().uploadData(getApplicationContext(), 2);
                Intent intent = new Intent(InterestActivity.this, FamilyIntroActivity.class);
                startActivityWithAnimation(intent);
            }
        } catch (JSONException e) {
            // If the stored JSON cannot be parsed, nothing is saved and neither branch runs, so
            // the user stays on this screen.
            e.printStackTrace();
        }
    }

    private void getLocalData() {
        String json = PreferenceUtil.getString(InterestActivity.this, getResources().getString(R.string.ob_pref_json_key));
        try {
            // Name and interests are parsed in separate try blocks, so a missing name does not
            // stop the interests from loading.
            JSONObject dataJson = new JSONObject(json);
            String first_name = dataJson.getString("firstname");
            String last_name = dataJson.getString("lastname");
            // For example, firstname "A" and lastname "B" show the title "A B".
            tvTitle.setText(first_name + " " + last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            JSONObject dataJson = new JSONObject(json);
            String interests = dataJson.getString("interests");
            if (interests != null) {
                edInterest.setText(interests);
                // Puts the cursor after the loaded text so typing appends to it.
                edInterest.setSelection(edInterest.getText().length());
                enableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // A missing interests key makes getString throw, so a first visit starts with the
            // button disabled.
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String json = PreferenceUtil.getString(InterestActivity.this, getResources().getString(R.string.ob_pref_json_key));
        String interest = edInterest.getText().toString();
        // An empty field is rejected only in normal onboarding. In edit mode it is saved, clearing
        // the earlier interests.
        if (interest.equals("") && !isEditCall) {
            Toast.makeText(InterestActivity.this, getString(R.string.error_complete_fields), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject dataJson = new JSONObject(json);
                dataJson.put("interests", interest);
                // user_id is re-read from preferences and written on every save.
                dataJson.put("user_id", PreferenceUtil.getUserId(InterestActivity.this));
                PreferenceUtil.setString(InterestActivity.this, getResources().getString(R.string.ob_pref_json_key), dataJson.toString());
                if (isEditCall) {
                    // Records in preferences that interests changed, then returns to the caller.
                    PreferenceUtil.setInterestDataUpdated(getApplicationContext(), true);
                    finish();
                } else {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics.logEvent("interest_complete", null);
                    PreferenceUtil.setInt(InterestActivity.this, "screen_number", 12);
                    new UploadUserData().uploadData(getApplicationContext(), 2);
                    Intent intent = new Intent(InterestActivity.this, FamilyIntroActivity.class);
                    startActivityWithAnimation(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The underline turns grey while the field is empty and takes the interest colour once any
        // character is present.
        if (s.toString().length() == 0)
            ulInterest.setBackgroundColor(getResources().getColor(R.color.view_hint));
        else
            ulInterest.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        // Example outside edit mode: typing "a" enables the button and hides skip, and deleting it
        // disables the button and shows skip again. In edit mode the else branch always runs, so
        // skip stays hidden.
        if (edInterest.getText().toString().equals("") && !isEditCall) {
            disableButton();
            if (!isEditCall)
                tvSkip.setVisibility(View.VISIBLE);
        } else {
            enableButton();
            tvSkip.setVisibility(View.GONE);
        }
    }

    /**
     * Success callback of the onboarding update interface. It moves on to FamilyIntroActivity, the
     * same screen the save paths open.
     */
    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        Intent intent = new Intent(InterestActivity.this, FamilyIntroActivity.class);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateFailed(ApiError error) {

    }

    private void disableButton() {
        // Making the button non-clickable stops taps from reaching continueNext. The grey
        // background is the only visual cue.
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        // Also colours the underline, so text loaded from preferences shows as filled before any
        // edit.
        ulInterest.setBackgroundColor(getResources().getColor(R.color.ob_interest));
    }
}
