/*
 * Collects an email address during onboarding and stores it under email_id in the onboarding JSON
 * held in preferences. onCreate fills the header with the stored first and last name and pre-fills
 * any saved email. It then attaches the text watcher and reads isEditCall, which picks the button
 * label, what back does and where submitting leads. The button is enabled whenever the field has
 * text, but the address is checked against the email pattern only when continue is pressed.
 * Outside edit mode a valid address is saved and AddressInfoActivity opens; in edit mode it is
 * saved and the screen finishes.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_email)
    EditTextPlus edEmail;

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @BindView(R.id.ul_et_email)
    View ulEmail;

    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;

    boolean isEditCall=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_info);
        ButterKnife.bind(this);

        // Runs before the watcher is attached, so pre-filling the email does not trigger
        // afterTextChanged.
        getLocalData();

        edEmail.addTextChangedListener(this);
        isEditCall=getIntent().getBooleanExtra("isEditCall",false);

        if(isEditCall){

            btnContinue.setText(getString(R.string.text_save));

        }
        else{
            btnContinue.setText(getString(R.string.text_continue));
        }

    }

    /**
     * Takes a View so it can act as a click handler, and routes through onBackPressed so both
     * paths behave alike.
     */
    public void onBack(View view){
        onBackPressed();
    }

    /**
     * In edit mode, back simply pops this screen. During onboarding, it starts
     * ContactDetailsActivity afresh with the exit slide animations and finishes this one, so the
     * user lands on the previous step, which re-fills from stored JSON.
     */
    @Override
    public void onBackPressed() {
        if(isEditCall)
        {
            super.onBackPressed();

        }
        else{
            startActivityWithAnimation(new Intent(this, ContactDetailsActivity.class),R.anim.slide_exit_right_to_left,R.anim.slide_exit_left_to_right);
            finish();
        }

    }

    private void getLocalData() {

        String jsonString = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {

            JSONObject object = new JSONObject(jsonString);
            String name = object.getString("firstname");
            String lastname = object.getString("lastname");
            tvTitle.setText(name + " " + lastname);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String email;
        try {

            JSONObject object = new JSONObject(jsonString);
            // A missing email_id key throws, which leaves the field empty and the button disabled.
            // The header block above is unaffected because it has its own try.
            email = object.getString("email_id");

            if (email != null) {

                edEmail.setText(email);
                edEmail.setSelection(edEmail.getText().length());
                enableButton();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }


    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String jsonString = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        String email = edEmail.getText().toString();
        // Invalid input shows a toast and saves nothing. Otherwise email_id is put into the
        // existing JSON, so keys from other screens are kept. If the stored string is not valid
        // JSON, the error is only logged, with no save and no navigation.
        if (isValidEmail(edEmail.getText().toString())) {


            try {

                JSONObject object = new JSONObject(jsonString);
                object.put("email_id", email);
                PreferenceUtil.setString(this, this.getResources().getString(R.string.ob_pref_json_key), object.toString());
                // Edit mode sets the contact-data-updated flag and finishes, without the analytics
                // event or the screen_number write.
                if(isEditCall)
                {
                    PreferenceUtil.setContactDataUpdated(getApplicationContext(),true);
                    finish();

                }
                else{
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(EmailInfoActivity.this);
                    mFirebaseAnalytics.logEvent("ob_contact_email_complete", null);
                    PreferenceUtil.setInt(this, "screen_number", 18);
                    startActivityWithAnimation(new Intent(this, AddressInfoActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "Invalid input", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        String currentString = editable.toString();
        int length = currentString.length();

        if (length == 0) {

            ulEmail.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulEmail.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        }



        // Only emptiness is checked here, so text like abc enables the button and is rejected
        // later by isValidEmail in continueNext.
        if (!edEmail.getText().toString().equals("")) {

            enableButton();
        } else {
            disableButton();
        }

    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Moves on to AddressInfoActivity without saving email_id, logging analytics, writing
     * screen_number or finishing this screen.
     */
    public void skip(View view) {
        startActivityWithAnimation(new Intent(this, AddressInfoActivity.class));
    }

    private void disableButton() {

        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));

    }

    /**
     * Also paints the underline active, so a pre-filled email shows as entered.
     */
    private void enableButton() {

        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        ulEmail.setBackgroundColor(getResources().getColor(R.color.ob_contact));

    }
}
