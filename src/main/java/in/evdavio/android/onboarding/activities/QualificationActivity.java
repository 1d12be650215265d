/*
 * Runs the onboarding step that asks for a qualification, reading and writing it inside one JSON
 * string kept in preferences under ob_pref_json_key. onCreate fills the screen from that JSON, and
 * a TextWatcher then keeps the underline color and button state in step with the text.
 * continueNext and skip both write the field back with the user id. In onboarding mode they record
 * screen 11, start an upload and open InterestIntroActivity. With the isEditCall extra they flag
 * education data as updated and return to the caller. In onboarding mode, back goes explicitly to
 * SchoolActivity.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class QualificationActivity extends BaseActivity implements TextWatcher, OnboardingInjector {

    @BindView(R.id.ul_et_qualification)
    View ulQualification;

    @BindView(R.id.et_qualification)
    EditTextPlus edQualification;

    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;

    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;

    @BindView(R.id.ob_btn_skip)
    TextViewPlus btnSkip;

    /**
     * Read from the intent only after getLocalData has run, so getLocalData's button calls behave
     * as in onboarding mode. The edit branch in onCreate then hides skip and re-enables the
     * button.
     */
    boolean isEditCall=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);
        getLocalData();
        // The watcher is attached after the stored text is filled in, so that setText does not run
        // afterTextChanged.
        edQualification.addTextChangedListener(this);
        isEditCall=getIntent().getBooleanExtra("isEditCall",false);
        if (isEditCall){
            btnContinue.setText(getString(R.string.text_save));
            btnSkip.setVisibility(View.GONE);
            enableButton();
        }else{
            btnContinue.setText(getString(R.string.text_continue));
        }

    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, the normal back returns to the screen that opened this one. Otherwise the
        // previous onboarding step, SchoolActivity, is started with the exit animations and this
        // one is finished.
        if(isEditCall){
            super.onBackPressed();
        }else{
            startActivityWithAnimation(
                    new Intent(this, SchoolActivity.class),
                    R.anim.slide_exit_right_to_left,R.anim.slide_exit_left_to_right
            );
            finish();
        }
    }

    /**
     * Name and qualification are read in separate try blocks, so a missing name key only leaves
     * the header unset and the qualification still loads. getString throws JSONException for a
     * missing qualification key, which disables the button and shows skip. A stored empty string
     * leaves the button as it is.
     */
    private void getLocalData() {
        String json = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject object1 = new JSONObject(json);
            String firstname = object1.getString("firstname");
            String lastname = object1.getString("lastname");
            tvTitle.setText(firstname + " " + lastname);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        try {
            JSONObject object2 = new JSONObject(json);
            String qualification = object2.getString("qualification");
            if (qualification != null) {
                edQualification.setText(qualification);
                edQualification.setSelection(edQualification.getText().length());
            }

            if(!qualification.isEmpty()){
                enableButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    /**
     * Stores an empty qualification rather than removing the key, so getLocalData later finds the
     * key and leaves the field empty. Unlike continueNext, it logs no analytics events.
     */
    public void skip(View view) {
        String json = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject object = new JSONObject(json);
            object.put("qualification", "");
            object.put("user_id",PreferenceUtil.getUserId(this));
            PreferenceUtil.setString(this,getResources().getString(R.string.ob_pref_json_key),object.toString());
            Log.d("tag",object.toString());

            if(isEditCall){
                PreferenceUtil.setEducationDataUpdated(getApplicationContext(),true);
                onBackPressed();
            }else{
                PreferenceUtil.setInt(this,"screen_number",11);
                new UploadUserData().uploadData(getApplicationContext(),1);
                startActivityWithAnimation(new Intent(this,InterestIntroActivity.class));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {
        String json = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        String qualification = edQualification.getText().toString();
        // Empty text is rejected only in onboarding mode. In edit mode an empty value is saved,
        // which matches afterTextChanged keeping the button enabled there.
        if (qualification.equals("") && !isEditCall) {
            Toast.makeText(this,getString(R.string.error_complete_fields),Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The stored JSON is parsed, updated and written back whole, so keys saved by
                // earlier steps, such as firstname, stay in it.
                JSONObject object = new JSONObject(json);
                object.put("qualification", qualification);
                object.put("user_id",PreferenceUtil.getUserId(this));
                PreferenceUtil.setString(this,getResources().getString(R.string.ob_pref_json_key),object.toString());
                Log.d("tag",object.toString());

                if(isEditCall){
                    PreferenceUtil.setEducationDataUpdated(getApplicationContext(),true);
                    onBackPressed();
                }else{
                    FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(this);
                    Bundle params= null;
                    firebaseAnalytics.logEvent("ob_profession_quals_complete",params);
                    firebaseAnalytics.logEvent("professional_complete",params);
                    PreferenceUtil.setInt(this,"screen_number",11);
                    new UploadUserData().uploadData(getApplicationContext(),1);
                    startActivityWithAnimation(new Intent(this,InterestIntroActivity.class));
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

    @Override
    public void afterTextChanged(Editable editable) {

        // Example: in onboarding mode, typing the first letter turns the underline ob_education
        // and enables the button, which also hides skip. Deleting back to empty restores view_hint
        // and disables the button, which brings skip back.
        if (editable.toString().length() == 0) {
            ulQualification.setBackgroundColor(getResources().getColor(R.color.view_hint));
        } else {
            ulQualification.setBackgroundColor(getResources().getColor(R.color.ob_education));
        }

        if (edQualification.getText().toString().equals("") && !isEditCall) {
            disableButton();
        }else{
            enableButton();
        }
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // Opens the same next screen as the onboarding branch of continueNext when an onboarding
        // update reports success.
        startActivityWithAnimation(new Intent(this, InterestIntroActivity.class));
    }

    @Override
    public void onUpdateFailed(ApiError e) {
        Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Skip becomes visible only in onboarding mode, which gives the user a way forward while the
     * continue button is inactive.
     */
    private void disableButton() {
        if(!isEditCall)
            btnSkip.setVisibility(View.VISIBLE);

        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Hides skip in every mode and also colors the underline, so restored saved text shows the
     * field as filled.
     */
    private void enableButton() {
        btnSkip.setVisibility(View.GONE);
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_education));
        ulQualification.setBackgroundColor(getResources().getColor(R.color.ob_education));
    }


}
