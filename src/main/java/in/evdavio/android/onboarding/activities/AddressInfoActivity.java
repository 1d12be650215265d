/*
 * Onboarding screen where the user enters an address. The onboarding answers are kept as one JSON
 * string in preferences under the ob_pref_json_key resource. The screen reads that JSON to show
 * the user's name and prefill the address, and writes the address and user id back on continue or
 * skip. A text watcher keeps the continue button and skip link in step with whether the field is
 * empty. In the onboarding flow, finishing starts OnBoardingService and an upload, then opens
 * OtherFactsActivity; with the isEditCall extra set, it only saves, marks contact data updated and
 * finishes.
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
import in.evdavio.android.profile.OnBoardingService;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfoActivity extends BaseActivity implements TextWatcher, OnboardingInjector {

    @BindView(R.id.et_address)
    EditTextPlus edAddress;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.ob_btn_skip)
    TextViewPlus btnSkip;
    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.ul_et_address)
    View ulAddress;

    /**
     * Set from the isEditCall intent extra in onCreate. It changes the button label, back
     * navigation, skip visibility and what continueNext does after saving.
     */
    boolean isEditCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        ButterKnife.bind(this);

        // getLocalData runs before the watcher is attached, so filling in a stored address does
        // not fire afterTextChanged; getLocalData sets the button state itself.
        getLocalData();
        edAddress.addTextChangedListener(this);
        isEditCall = getIntent().getBooleanExtra("isEditCall", false);

        if (isEditCall) {
            btnSkip.setVisibility(View.GONE);
            btnContinue.setText(R.string.text_save);
            // In edit mode the button is enabled even with no stored address, because continueNext
            // accepts an empty address while editing.
            enableButton();
        }
        else {
            btnContinue.setText(getString(R.string.text_continue));
        }
    }

    public void onBack(View view) {
        this.onBackPressed();
    }

    /**
     * When editing, back returns to the caller; otherwise it opens EmailInfoActivity with reverse
     * slide animations and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (isEditCall) {
            super.onBackPressed();
        } else {
            this.startActivityWithAnimation(new Intent(this, EmailInfoActivity.class),
                    R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            this.finish();
        }
    }

    /**
     * Saves an empty address rather than the field's text, then starts the same service, upload
     * and next screen as onboarding continue, without the analytics event. If the stored JSON
     * fails to parse, nothing is saved and the screen stays.
     */
    public void skip(View view) {
        String s = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        String address = edAddress.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject(s);
            jsonObject.put("address", "");
            jsonObject.put("user_id", PreferenceUtil.getUserId(this));
            PreferenceUtil.setString(this, this.getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());
            startService(new Intent(this, OnBoardingService.class));
            new UploadUserData().uploadData(getApplicationContext(), 4);
            // The same screen number, 19, that continueNext and onUpdateSuccess store.
            PreferenceUtil.setInt(this, "screen_number", 19);
            this.startActivityWithAnimation(new Intent(this, OtherFactsActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The name and the address are parsed in separate try blocks, so a missing name still lets the
     * address load. getString throws when "address" is absent, so that case, like an empty
     * address, ends with the button disabled.
     */
    private void getLocalData() {
        String s = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject jsonObject = new JSONObject(s);
            String firstName = jsonObject.getString("firstname");
            String lastname = jsonObject.getString("lastname");
            tvTitle.setText(firstName + " " + lastname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            String address = jsonObject.getString("address");
            if (address != null && !address.equals("")) {
                edAddress.setText(address);
                // Moves the cursor to the end of the filled-in text.
                edAddress.setSelection(edAddress.getText().length());
                enableButton();
            }
            else {
                disableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    /**
     * In onboarding mode an empty address only shows a toast and nothing is saved; in edit mode an
     * empty address is accepted and saved. Screen number 19 is stored in both modes before the
     * branch.
     */
    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String s = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        String address = edAddress.getText().toString();
        if (address.equals("") && !isEditCall) {
            Toast.makeText(this, "Complete all fields", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(s);
                jsonObject.put("address", address);
                jsonObject.put("user_id", PreferenceUtil.getUserId(this));
                PreferenceUtil.setString(this, this.getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());
                PreferenceUtil.setInt(this, "screen_number", 19);
                if (isEditCall) {
                    // Edit mode marks contact data as updated in preferences and returns to the
                    // caller, with no service or upload started.
                    PreferenceUtil.setContactDataUpdated(getApplicationContext(), true);
                    finish();
                } else {
                    FirebaseAnalytics.getInstance(this).logEvent("ob_contact_address_complete", null);

                    // The JSON with the new address is written to preferences just above, before
                    // the service and upload start.
                    startService(new Intent(this, OnBoardingService.class));
                    new UploadUserData().uploadData(getApplicationContext(), 4);
                    this.startActivityWithAnimation(new Intent(this, OtherFactsActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * The underline turns grey for empty text and the contact color otherwise. Empty text in
     * onboarding mode shows skip and disables continue; in any other case skip is hidden and
     * continue enabled, so in edit mode a cleared field keeps continue enabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            ulAddress.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulAddress.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        }
        if (edAddress.getText().toString().equals("") && !isEditCall) {
            if (!isEditCall) {
                btnSkip.setVisibility(View.VISIBLE);
            }
            disableButton();
        } else {
            btnSkip.setVisibility(View.GONE);
            // enableButton also paints the underline, so the contact color wins here over the grey
            // set just above.
            enableButton();
        }
    }


    /**
     * Success records screen 19 and opens OtherFactsActivity.
     */
    @Override
    public void onUpdateSuccess(OnboardingResponse data) {
        PreferenceUtil.setInt(this, "screen_number", 19);
        this.startActivityWithAnimation(new Intent(this, OtherFactsActivity.class));
    }

    @Override
    public void onUpdateFailed(ApiError error) {
    }

    /**
     * Clicks are blocked through setClickable rather than setEnabled; only the background color
     * shows the disabled state.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Also paints the address underline in the contact color, even when onCreate calls this in
     * edit mode with an empty field.
     */
    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        ulAddress.setBackgroundColor(getResources().getColor(R.color.ob_contact));
    }
}
