/*
 * Onboarding step where the user writes a short self-introduction, stored as short_description
 * inside the JSON profile kept in preferences under the ob_pref_json_key string. The same screen
 * serves two flows chosen by the isEditCall extra: the first-run flow moves on to
 * MaritalStatusActivity, while the edit flow saves and finishes. Every read and write parses the
 * whole preference string as a JSONObject, changes one key and writes the whole object back. The
 * text watcher keeps the underline colour, the continue button and the skip link in step with the
 * field's content.
 */
package in.evdavio.android.onboarding.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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

public class IntroductionActivity extends BaseActivity implements TextWatcher {

    /**
     * Set in onCreate from the intent. In edit mode an empty introduction may be saved, and the
     * skip link stays hidden.
     */
    boolean isEditCall=false;

    @BindView(R.id.ob_header_title)
    TextViewPlus tvTitle;
    @BindView(R.id.et_intro)
    EditTextPlus edIntro;
    @BindView(R.id.ob_birth_city)
    TextViewPlus tvIntroTitle;
    @BindView(R.id.ul_et_intro)
    View ulIntro;
    @BindView(R.id.ob_btn_continue)
    ButtonPlus btnContinue;
    @BindView(R.id.intro_skip_text)
    TextViewPlus tvSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        ButterKnife.bind(this);

        // Data is loaded before the text watcher is attached, so pre-filling the field does not
        // fire afterTextChanged. It also runs before isEditCall is read, so disableButton here can
        // show the skip link; the edit branch below then hides it again.
        getLocalData();
        edIntro.addTextChangedListener(this);


        // The assignment sits inside the condition, so isEditCall is stored and tested in one
        // step.
        if((isEditCall=getIntent().getBooleanExtra("isEditCall",false))){
            tvSkip.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.text_save));
            enableButton();
        }else{
            btnContinue.setText(getString(R.string.text_continue));
        }

    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back returns to the caller. In first-run mode it opens the previous step,
        // BirthLocationActivity, with reverse slide animations and finishes this one.
        if(isEditCall){
            super.onBackPressed();
        }else {
            startActivityWithAnimation(new Intent(this, BirthLocationActivity.class), R.anim.slide_exit_right_to_left, R.anim.slide_exit_left_to_right);
            finish();
        }
    }

    @OnClick(R.id.tooltip)
    public void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The layout is inflated without a parent because the dialog hosts it. The builder is
        // cancelable, so a tap outside the dialog or the back key closes the tip.
        View view = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_alert, null);
        builder.setView(view);

        TextView dialogMessage = view.findViewById(R.id.dialog_message);
        dialogMessage.setText(R.string.tooltip_about);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void getLocalData(){
        String pref=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));


        // Two separate try blocks are used so that a profile missing firstname or lastname still
        // gets its introduction loaded, and the reverse.
        try {
            JSONObject jsonObject=new JSONObject(pref);
            String fName=jsonObject.getString("firstname");
            String lName=jsonObject.getString("lastname");
            tvTitle.setText(fName+" "+lName);
            tvIntroTitle.setText(fName+getResources().getString(R.string.general_intro));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try{
            JSONObject jsonObject=new JSONObject(pref);
            String intro=jsonObject.getString("short_description");
            // A stored non-empty introduction pre-fills the field with the cursor at its end and
            // enables continue. An empty value leaves the button disabled. The JSONException
            // branch covers a missing key or a preference that is not valid JSON.
            if (intro!=null && !intro.equals("")){
                edIntro.setText(intro);
                edIntro.setSelection(edIntro.getText().length());
                enableButton();
            }else{
                disableButton();
            }
        }catch (JSONException e){
            e.printStackTrace();
            disableButton();
        }

    }

    @OnClick(R.id.ob_btn_continue)
    public void continueNext(){
        String pref=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));
        String intro=edIntro.getText().toString();

        // Outside edit mode, an empty field only shows a toast. In edit mode, an empty string is
        // saved as the introduction.
        if(intro.equals("")&&!isEditCall){
            Toast.makeText(this,"Complete all fields",Toast.LENGTH_SHORT).show();
        }else {
            try {
                JSONObject jsonObject = new JSONObject(pref);
                jsonObject.put("short_description",intro);
                PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());

                // The edit branch flags personal data as updated and finishes. The first-run
                // branch logs the step, stores screen_number 6 and opens MaritalStatusActivity. If
                // the stored preference is not valid JSON, nothing is saved and neither branch
                // runs.
                if (isEditCall){
                    PreferenceUtil.setPersonalDataUpdated(getApplicationContext(),true);
                    finish();
                }else{
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics.logEvent("ob_personal_intro_complete",null);
                    PreferenceUtil.setInt(this, "screen_number", 6);
                    startActivityWithAnimation(new Intent(IntroductionActivity.this, MaritalStatusActivity.class));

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
        // The underline shows the hint colour only while the field is empty.
        if(s.toString().length() == 0){
            ulIntro.setBackgroundColor(getResources().getColor(R.color.view_hint));
        }else {
            ulIntro.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        }


        // Edit mode keeps the button enabled even for empty text, matching the save path in
        // continueNext.
        if(!edIntro.getText().toString().equals("")||isEditCall){
            enableButton();
        }else{
            disableButton();
        }
    }


    /**
     * Stores a placeholder introduction that greets the user by firstname, then moves to
     * MaritalStatusActivity. If firstname is missing or the preference is not valid JSON, nothing
     * is saved and the screen stays.
     */
    public void skip(View view) {

        String pref=PreferenceUtil.getString(this,getResources().getString(R.string.ob_pref_json_key));

        try {
            JSONObject jsonObject=new JSONObject(pref);
            String fName=jsonObject.getString("firstname");
            String desc= "Hey "+fName+"! Remember to add some information here.";

            jsonObject.put("short_description",desc);
            PreferenceUtil.setString(this, getResources().getString(R.string.ob_pref_json_key), jsonObject.toString());
            startActivityWithAnimation(new Intent(this, MaritalStatusActivity.class));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The skip link appears only in first-run mode; enableButton always hides it.
     */
    private void disableButton(){
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
        if(!isEditCall)tvSkip.setVisibility(View.VISIBLE);

    }

    /**
     * This also sets the underline to the active colour, which covers the pre-filled case where no
     * text change has happened yet.
     */
    private void enableButton(){
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        ulIntro.setBackgroundColor(getResources().getColor(R.color.ob_personal));
        tvSkip.setVisibility(View.GONE);
    }
}
