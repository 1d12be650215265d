/*
 * Collects a contact person's name, relationship and phone number and stores them in the
 * onboarding JSON kept in preferences under the ob_pref_json_key string. onCreate binds the views
 * and pre-fills the header and fields from that JSON. It then reads the isEditCall and editType
 * extras, which choose the button label, where submitting leads and which field gets focus. Text
 * watchers on all three fields recolour their underlines and keep the continue button clickable
 * only while every field has text. continueNext merges the three values into the stored JSON
 * object, so keys written by other screens are kept, then either finishes in edit mode or moves on
 * to EmailInfoActivity.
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
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailsActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_name)
    EditTextPlus edName;

    @BindView(R.id.et_relationship)
    EditTextPlus edRelationShip;

    @BindView(R.id.et_phone)
    EditTextPlus edPhone;

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @BindView(R.id.ul_et_name)
    View ulName;

    @BindView(R.id.ul_et_phone)
    View ulPhone;

    @BindView(R.id.ul_et_relationship)
    View ulRelationShip;

    @BindView(R.id.ob_header_name)
    TextViewPlus tvTitle;

    /**
     * Set from the isEditCall extra. When true, submitting saves and finishes instead of
     * continuing onboarding, and the button shows the save text.
     */
    boolean isEditCall=false;
    /**
     * Taken from the editType extra: 0 focuses name, 1 relationship and 2 phone; any other value
     * falls back to name.
     */
    int editType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        ButterKnife.bind(this);
        // Pre-filling runs before the watchers are attached, so its setText calls do not trigger
        // afterTextChanged. The button state set by enableButton or disableButton during pre-fill
        // stands until the user types.
        getLocalData();
        edName.addTextChangedListener(this);
        edPhone.addTextChangedListener(this);
        edRelationShip.addTextChangedListener(this);
        isEditCall=getIntent().getBooleanExtra("isEditCall",false);
        editType=getIntent().getIntExtra("editType",0);

        if(isEditCall){

            btnContinue.setText(getString(R.string.text_save));

        }
        else{
            btnContinue.setText(getString(R.string.text_continue));
        }
        if (editType == 0) {
            edName.requestFocus();
        }
        else if (editType == 1) {
            edRelationShip.requestFocus();
        }
        else if (editType == 2) {
            edPhone.requestFocus();
        }
        else{
            edName.requestFocus();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {

        String userName = edName.getText().toString();
        String userPhone = edPhone.getText().toString();
        String userRelation = edRelationShip.getText().toString();

        // Raw strings are compared, so a field holding only spaces counts as filled and passes
        // this check.
        if(userName.equals("") || userPhone.equals("") || userRelation.equals("")){

            Toast.makeText(ContactDetailsActivity.this, in.evdavio.android.R.string.error_complete_fields, Toast.LENGTH_SHORT).show();
            return;
        }


        // The stored JSON is read and updated rather than replaced, so keys such as firstname and
        // lastname survive. If the stored text is not valid JSON, the catch below only logs, and
        // nothing is saved or opened.
        String jsonString = PreferenceUtil.getString(this, this.getResources().getString(R.string.ob_pref_json_key));
        try {

            JSONObject object = new JSONObject(jsonString);
            object.put("contact_person",userName);
            object.put("phone",userPhone);
            object.put("relationship",userRelation);
            PreferenceUtil.setString(this, this.getResources().getString(R.string.ob_pref_json_key), object.toString());
            // Edit mode sets the contact-data-updated preference flag and finishes back to the
            // previous screen. It skips the analytics event and the screen_number write.
            if(isEditCall)
            {
                PreferenceUtil.setContactDataUpdated(getApplicationContext(),true);
                finish();
                return;
            }
            else
            {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ContactDetailsActivity.this);
                mFirebaseAnalytics.logEvent("ob_contact_person_complete", null);
                PreferenceUtil.setInt(this, "screen_number", 17);
                startActivityWithAnimation(new Intent(this, EmailInfoActivity.class));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two separate try blocks are used, so a missing firstname or lastname only leaves the header
     * unset and does not stop the contact pre-fill. getString throws when a key is absent. For
     * example, if contact_person and phone are saved but relationship is not, the exception comes
     * before any setText, so the fields stay empty and the button is disabled.
     */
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


        String name;
        try {

            JSONObject object = new JSONObject(jsonString);
            name = object.getString("contact_person");
            String phone = object.getString("phone");
            String relation = object.getString("relationship");

            if (name != null) {

                edName.setText(name);
                edPhone.setText(phone);
                edRelationShip.setText(relation);

                // Each cursor is moved to the end of its field, so further typing appends to the
                // pre-filled text.
                edPhone.setSelection(edPhone.getText().length());
                edName.setSelection(edName.getText().length());
                edRelationShip.setSelection(edRelationShip.getText().length());

                enableButton();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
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

        String currentString = editable.toString();
        int length = currentString.length();

        // Identify which field's text changed and colour its underline
        if (edName.getText() == editable) {

            if (length == 0) {

                ulName.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulName.setBackgroundColor(getResources().getColor(R.color.ob_contact));
            }


        } else if (edPhone.getText() == editable) {

            if (length == 0) {

                ulPhone.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulPhone.setBackgroundColor(getResources().getColor(R.color.ob_contact));
            }
        } else {

            if (length == 0) {

                ulRelationShip.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulRelationShip.setBackgroundColor(getResources().getColor(R.color.ob_contact));
            }

        }
        // Button state is recomputed from all three fields on every change, not just the edited
        // one. For example, clearing phone while name and relationship have text disables the
        // button.
        if (!edRelationShip.getText().toString().equals("") && !edName.getText().toString().equals("") && !edPhone.getText().toString().equals("")) {

            enableButton();
        } else {
            disableButton();
        }
    }


    private void disableButton() {

        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));

    }

    /**
     * Besides making the button clickable, this paints all three underlines with the active
     * colour, which is how pre-filled fields show as active.
     */
    private void enableButton() {

        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        ulRelationShip.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        ulPhone.setBackgroundColor(getResources().getColor(R.color.ob_contact));
        ulName.setBackgroundColor(getResources().getColor(R.color.ob_contact));

    }
}
