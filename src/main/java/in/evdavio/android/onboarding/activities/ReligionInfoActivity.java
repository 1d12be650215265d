/*
 * Runs the onboarding step that collects religion and community, reading and writing both inside
 * the JSON string kept in preferences under ob_pref_json_key. onCreate fills the fields from that
 * JSON and focuses the one chosen by the editType extra. A single TextWatcher on both fields
 * recolors the underlines and enables continue only when both are filled. continueNext saves both
 * values with the user id. In onboarding mode it also logs analytics, records screen 16, starts
 * OnBoardingService and an upload, and opens ContactIntroActivity. With isEditCall it flags family
 * data as updated and finishes.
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

public class ReligionInfoActivity extends BaseActivity implements TextWatcher, OnboardingInjector {

    @BindView(R.id.ul_et_religion) View ulReligion;
    @BindView(R.id.ul_et_community) View ulCommunity;
    @BindView(R.id.et_religion) EditTextPlus edReligion;
    @BindView(R.id.et_community) EditTextPlus edCommunity;
    @BindView(R.id.ob_btn_continue) ButtonPlus btnContinue;
    @BindView(R.id.ob_header_title) TextViewPlus tvTitle;

    boolean isEditCall = false;
    /**
     * Picks the field focused on open: 1 focuses community, while 0 and any other value focus
     * religion.
     */
    int editType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_religion_info);
        ButterKnife.bind(this);
        getLocalData();
        // Watchers are attached after getLocalData, so restoring the saved text does not trigger
        // afterTextChanged.
        edReligion.addTextChangedListener(this);
        edCommunity.addTextChangedListener(this);

        isEditCall=getIntent().getBooleanExtra("isEditCall",false);
        editType = getIntent().getIntExtra("editType",0);
        if(isEditCall){
            btnContinue.setText(getString(R.string.text_save));
        }else{
            btnContinue.setText(getString(R.string.text_continue));
        }
        if(editType==0){
            edReligion.requestFocus();
        }else if(editType==1){
            edCommunity.requestFocus();
        }else{
            edReligion.requestFocus();
        }
    }

    /**
     * Name and religion data are parsed in separate try blocks, so a missing name leaves the
     * header unset without blocking the fields. Both the religion and community keys must exist;
     * if either is missing, getString throws and the button is disabled. When both exist, the
     * button is enabled even if the values are empty, and continueNext's own empty check still
     * stops the save.
     */
    private void getLocalData() {
        String json = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        try {
            JSONObject object1=new JSONObject(json);
            String firstname = object1.getString("firstname");
            String lastname = object1.getString("lastname");
            tvTitle.setText(firstname + " " + lastname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object2 = new JSONObject(json);
            String reli = object2.getString("religion");
            String comm = object2.getString("community");
            if (reli != null) {
                edReligion.setText(reli);
                edCommunity.setText(comm);
                edReligion.setSelection(edReligion.getText().length());
                edCommunity.setSelection(edCommunity.getText().length());
                enableButton();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            disableButton();
        }
    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext() {

        String json = PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        String religion = edReligion.getText().toString();
        String community = edCommunity.getText().toString();
        // Unlike the qualification step, both values are required in edit mode too, because this
        // check ignores isEditCall.
        if (religion.equals("") || community.equals("")) {
            Toast.makeText(this,getString(R.string.error_complete_fields),Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Parsing and rewriting the whole stored object keeps keys saved by earlier steps,
                // such as firstname.
                JSONObject object3 = new JSONObject(json);
                object3.put("religion", religion);
                object3.put("community", community);
                object3.put("user_id",PreferenceUtil.getUserId(this));
                PreferenceUtil.setString(this,getResources().getString(R.string.ob_pref_json_key),object3.toString());

                if(isEditCall){
                    PreferenceUtil.setFamilyDataUpdated(getApplicationContext(),true);
                    // finish() returns to the caller directly, without going through
                    // onBackPressed.
                    finish();
                }else{

                    FirebaseAnalytics firebaseAnalytics=FirebaseAnalytics.getInstance(this);
                    Bundle params= null;
                    firebaseAnalytics.logEvent("ob_family_religion_complete",params);
                    firebaseAnalytics.logEvent("family_complete",params);
                    // The religion text is also set as an analytics user property, not only sent
                    // in events.
                    firebaseAnalytics.setUserProperty("user_religion",religion);

                    PreferenceUtil.setInt(this,"screen_number",16);
                    startService(new Intent(this,OnBoardingService.class));
                    new UploadUserData().uploadData(getApplicationContext(),3);
                    startActivityWithAnimation(new Intent(this,ContactIntroActivity.class));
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
        int length = editable.toString().length();
        // One watcher serves both fields. edReligion's own Editable chooses the religion underline,
        // and any other Editable is treated as community.
        if (edReligion.getText() == editable) {

            if (length == 0) {
                ulReligion.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulReligion.setBackgroundColor(getResources().getColor(R.color.ob_interest));
            }
        } else {

            if (length == 0) {
                ulCommunity.setBackgroundColor(getResources().getColor(R.color.view_hint));
            } else {
                ulCommunity.setBackgroundColor(getResources().getColor(R.color.ob_interest));
            }
        }

        // Example: with religion "A" and community empty, the button is disabled. Typing one
        // character into community enables it, and enableButton also recolors both underlines.
        if (edCommunity.getText().toString().equals("") || edReligion.getText().toString().equals("")) {
            disableButton();
        }else{
            enableButton();
        }
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, the normal back returns to whatever opened this screen. In onboarding
        // mode, the previous step, SiblingInfoActivity, is started with the exit animations and
        // this one is finished.
        if(isEditCall){
            super.onBackPressed();
        }else{
            startActivityWithAnimation(
                    new Intent(this, SiblingInfoActivity.class),
                    R.anim.slide_exit_right_to_left,R.anim.slide_exit_left_to_right
            );
            finish();
        }
    }

    @Override
    public void onUpdateSuccess(OnboardingResponse response) {
        // Opens the same next screen as the onboarding branch of continueNext.
        startActivityWithAnimation(new Intent(this,ContactIntroActivity.class));
    }

    @Override
    public void onUpdateFailed(ApiError e) {

    }

    private void disableButton() {
        // This screen has no skip button, so while continue is inactive only back leads away.
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    /**
     * Colors both underlines as well, so a restored pair shows as filled even before any typing.
     */
    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        ulCommunity.setBackgroundColor(getResources().getColor(R.color.ob_interest));
        ulReligion.setBackgroundColor(getResources().getColor(R.color.ob_interest));
    }
}
