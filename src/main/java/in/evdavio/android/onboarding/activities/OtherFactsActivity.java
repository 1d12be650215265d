/*
 * Runs the optional "facts" step of onboarding, storing free text under "facts" in the JSON kept
 * in preferences under ob_pref_json_key. getLocalData shows the user's name and prefills any
 * stored text, and afterTextChanged switches between the continue and skip buttons. continueNext
 * saves the text and then either finishes, marking the other data as updated (edit mode), or
 * uploads, logs analytics and opens PhotoIntroActivity. skip moves to the same next screen without
 * saving anything.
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

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.UploadUserData;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherFactsActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.ob_btn_skip)
    TextViewPlus btnSkip;
    @BindView(R.id.ul_et_random_facts)
    View ulRandomFacts;
    @BindView(R.id.et_random_facts)
    EditTextPlus edRandomFacts;

    /**
     * Set from the "isEditCall" intent extra, which is read after getLocalData.
     */
    boolean isEditCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_facts);
        ButterKnife.bind(this);
        // Because getLocalData runs first, in edit mode its disableButton for empty stored facts
        // is overridden below, so even empty text can be saved.
        getLocalData();
        edRandomFacts.addTextChangedListener(this);
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);
        if (isEditCall) {
            btnSkip.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.text_save));
            enableButton();
        } else {
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    public void onBack(View view) {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        if (isEditCall)
            super.onBackPressed();
        else {
            // During onboarding, back always opens AddressInfoActivity with a slide animation and
            // finishes this screen.
            startActivityWithAnimation(new Intent(this, AddressInfoActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    private void getLocalData() {

        String prefJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));

        try {
            JSONObject rootObject = new JSONObject(prefJson);
            String first_name = rootObject.getString("firstname");
            String last_name = rootObject.getString("lastname");
            tvTitle.setText(first_name + " " + last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(prefJson);
            String fact = jsonObject.getString("facts");
            // An empty stored value counts as missing and leaves the button disabled.
            if (fact != null && !fact.equals("")) {
                edRandomFacts.setText(fact);
                edRandomFacts.setSelection(edRandomFacts.getText().length());
                enableButton();

            } else {
                disableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String prefJson = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
        String random_facts = edRandomFacts.getText().toString();
        // Edit mode accepts empty text, so saving an empty field stores "" and clears the facts.
        // Onboarding instead shows a toast.
        if (!random_facts.equals("") || isEditCall) {
            try {
                JSONObject rootObject = new JSONObject(prefJson);
                rootObject.put("facts", random_facts);
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), rootObject.toString());


                if (isEditCall) {
                    // Edit mode only sets a flag and finishes; it does not upload from here.
                    PreferenceUtil.setOtherDataUpdated(getApplicationContext(), true);
                    finish();
                } else {
                    UploadUserData uploadUserData = new UploadUserData();
                    // The upload gets argument 5, and its result is not used before the screen
                    // changes.
                    uploadUserData.uploadData(getApplicationContext(), 5);

                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics.logEvent("ob_contact_other_complete", null);
                    mFirebaseAnalytics.logEvent("contact_complete", null);

                    // screen_number is set to 20 on both the continue path and the skip path.
                    PreferenceUtil.setInt(this, "screen_number", 20);
                    startActivityWithAnimation(new Intent(this, PhotoIntroActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.error_complete_fields), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The underline turns grey when the field is empty and takes the section colour otherwise.
        if (editable.toString().length() == 0) {
            ulRandomFacts.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulRandomFacts.setBackgroundColor(getResources().getColor(R.color.ob_other));
        }
        // In onboarding, empty text disables continue and shows skip. Any other case, including
        // every edit-mode case, enables continue and hides skip.
        if (edRandomFacts.getText().toString().equals("") && !isEditCall) {
            disableButton();
            if (!isEditCall)
                btnSkip.setVisibility(View.VISIBLE);
        } else {
            enableButton();
            btnSkip.setVisibility(View.GONE);
        }

    }

    /**
     * Moves on without writing facts or starting an upload, and leaves this screen in the back
     * stack.
     */
    public void skip(View view) {
        PreferenceUtil.setInt(this, "screen_number", 20);
        startActivityWithAnimation(new Intent(this, PhotoIntroActivity.class));
    }
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Enabling also recolours the underline, which covers the prefill in getLocalData that happens
     * before the text watcher is attached.
     */
    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_other));
        ulRandomFacts.setBackgroundColor(getResources().getColor(R.color.ob_other));
    }

}
